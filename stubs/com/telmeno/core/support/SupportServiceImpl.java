// Stand-in for the ad SDK's support module service (the SDK is not served): its general dialogs are not in this
// build, so a general dialog shows its params in a toast; the withdraw page hands on to the app's withdraw flow
// (WithdrawManager fetches the withdraw info and posts its WithdrawEvents).
package com.telmeno.core.support;

import android.content.Context;
import android.widget.Toast;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import unnamed.WithdrawManager;

public class SupportServiceImpl implements ISupportService {

    @Override
    public void LaunchGeneralDialog(Context context, int dialogType, String dialogParams, SceneAdPath sceneAdPath) {
        Toast.makeText(context, dialogParams, Toast.LENGTH_LONG).show();
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        WithdrawManager.getInstance(context).fetchWithdrawInfo();
    }
}
