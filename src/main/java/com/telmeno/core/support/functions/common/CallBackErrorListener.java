/*
 * Takes a failed request's CommonResp, whose code and msg tell why it failed.
 */
package com.telmeno.core.support.functions.common;

/**
 * 请求失败的回调（主线程）：错误码和原因
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
