/*
 * Signals only success or failure of an image or animation load, with no details for either.
 */
package com.syvetor.business.utils;

/**
 * 图片、动画加载结果
 */
public interface LoadResultListener {

    void onLoadSuccess();

    void onLoadFailure();
}
