/*
 * A fullscreen dialog whose whole layout is built in code: a vertical LinearLayout with a spinner
 * above the title text.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖住整个页面的加载中对话框：转圈和标题
 */
public class CoverPageLoadingDialog extends Dialog {

    private final Activity mActivity;

    public CoverPageLoadingDialog(Activity activity, String title, boolean cancelable, boolean canceledOnTouchOutside) {
        // The fullscreen no-title theme makes the dialog window fill the screen, covering the page
        // behind it.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mActivity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(activity));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        layout.addView(titleView);
        setContentView(layout);
        setCancelable(cancelable);
        // On Android, setCanceledOnTouchOutside(true) also turns cancelable on, so calling it
        // second means passing true here overrides a false cancelable.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void show() {
        // A finishing activity's window token is going away, so show does nothing then.
        if (!mActivity.isFinishing()) {
            super.show();
        }
    }
}
