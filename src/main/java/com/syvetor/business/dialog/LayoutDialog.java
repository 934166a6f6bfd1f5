/*
 * Dialog around a layout inflated at construction, so callers can reach its views through
 * getContentView before showing it. It records when it has stopped, and wraps show and dismiss so
 * exceptions from those framework calls are caught rather than passed to the caller.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.Logger;

public class LayoutDialog extends Dialog {
    protected View contentView;
    private int layoutResource;
    /**
     * Set in onStop and never cleared, so it stays true after a later re-show.
     */
    private boolean stopped;

    public LayoutDialog(@NonNull Activity activity, int layoutRes) {
        this(activity, R.style.customDialog, layoutRes);
    }

    public LayoutDialog(@NonNull Activity activity, int themeId, int layoutRes) {
        super(activity, themeId);
        this.layoutResource = layoutRes;
        // Inflated with no parent, so the root's own layout params are dropped; onCreate attaches
        // this same view.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResource, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    public void dismiss() {
        try {
            // Any exception is swallowed silently.
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Logs only when debug flags are on; otherwise a failed show is ignored.
            if (DebugFlags.getEnabled()) {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());

            }
        }
    }
}
