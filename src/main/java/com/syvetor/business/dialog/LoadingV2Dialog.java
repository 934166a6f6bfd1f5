/*
 * Shows a spinner first and swaps it for an image loaded by Glide once a non-empty URL is set.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * 加载中对话框：可带一张图片
 */
public class LoadingV2Dialog extends Dialog {

    private final Activity mActivity;
    private final ImageView mImageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mImageView = new ImageView(activity);
        setContentView(new ProgressBar(activity));
    }

    public void setImageUrl(String imageUrl) {
        // A null or empty URL keeps the spinner; otherwise the spinner is replaced, and Glide,
        // scoped to the activity's lifecycle, fills the image view.
        if (!TextUtils.isEmpty(imageUrl)) {
            setContentView(mImageView);
            Glide.with(mActivity).load(imageUrl).into(mImageView);
        }
    }

    @Override
    public void show() {
        // Showing is skipped while the activity is finishing, because its window is going away.
        if (!mActivity.isFinishing()) {
            super.show();
        }
    }
}
