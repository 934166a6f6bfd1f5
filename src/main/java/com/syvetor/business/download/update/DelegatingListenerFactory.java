/*
 * Wraps a single DownloadListener so that every listener this factory creates forwards onStart,
 * onSuccess, onProgress and onError to it unchanged. The task and activity passed to
 * createListener are ignored, so all downloads built from one factory report to the same listener.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.ListenerFactory;

/**
 * 代理ListenerFactory，将下载过程的回调转发给传入的DownloadListener
 */
public class DelegatingListenerFactory extends ListenerFactory {

    /**
     * Shared by every wrapper that createListener returns; a null value only fails when the first
     * callback fires.
     */
    private DownloadListener listener;

    /**
     * @param listener 接收下载过程回调的监听器
     */
    public DelegatingListenerFactory(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadTask downloadTask, Activity activity) {
        return new DownloadListener() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onProgress(long downloaded, long total) {
                listener.onProgress(downloaded, total);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }
        };
    }
}
