/*
 * Reports the outcome of a social share back to a web page: on result, error and cancel it shows a
 * toast on the owning interface's context and then completes the bridge handler, while start does
 * nothing. It keeps the owning BaseWebInterface and the CompletionHandler given at construction.
 */
package com.syvetor.business.web;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wendu.dsbridge.CompletionHandler;

class BaseWebInterface$1 implements UMShareListener {

     /**
      * Used only to reach mContext when a toast is shown.
      */
     final  BaseWebInterface this$0;
final  CompletionHandler val$handler;

    BaseWebInterface$1(BaseWebInterface baseWebInterface , CompletionHandler completionHandler) {
        this.this$0 = baseWebInterface;
        this.val$handler = completionHandler;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The toast is shown before completion, and each of the three outcomes calls complete
        // once, so the page gets one answer per callback.
        ToastUtils.makeToast(this.this$0.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        this.val$handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable th) {
        ToastUtils.makeToast(this.this$0.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        this.val$handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.makeToast(this.this$0.mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        this.val$handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
