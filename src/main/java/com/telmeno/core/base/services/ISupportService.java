/*
 * Lets SDK code open the general dialog, given its type, parameter text and ad path, or open the
 * withdraw screen.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 广告模块的辅助功能服务：通用弹窗和提现页
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int dialogType, String dialogParams, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);
}
