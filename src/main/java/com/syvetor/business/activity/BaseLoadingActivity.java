/*
 * Adds one lazily built progress dialog to BaseActivity that every show and hide call reuses, and
 * dismisses it when the activity is destroyed.
 */
package com.syvetor.business.activity;

import android.app.AlertDialog;

import unnamed.ProgressDialogHelper;

/**
 * 带加载中对话框的页面
 */
public class BaseLoadingActivity extends BaseActivity {

    private AlertDialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity's window is going away, so a show request at that point is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Created on first use and then kept, so repeated calls never stack dialogs.
            loadingDialog = ProgressDialogHelper.createProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
