/*
 * Runs the app's launch sequence. onCreate parses a push scheme and opens the privacy-agreement
 * check. Once the user agrees, requestPermission either goes straight to handleActivityResult or
 * first opens MustCheckPermissionActivity and returns through onActivityResult.
 * handleActivityResult starts device activation and, depending on stored sync state, opens
 * MainActivity at once or only after activation succeeds. The scheme field is shared across these
 * steps and is forwarded to MainActivity at the end.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsHelper;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceAppGuard;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.FullAppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.EcpmManager;
import unnamed.ProductConfig;
import unnamed.ServiceManager;
import unnamed.SessionManager;
import unnamed.ThreadUtils2;

/**
 * 1、隐私协议
 * 2、QD激活
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Set in onCreate from the launch Intent and also writable by the ARouter syringe. It is
     * forwarded to MainActivity only when non-empty.
     */
    protected String scheme;
    /**
     * Request code for MustCheckPermissionActivity; onActivityResult continues the launch only for
     * this code.
     */
    private static final int REQUEST_PERMISSTION = 0x01;
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch into an existing task carrying both the given category and action ends here,
        // before any privacy or activation work.
        if (!isTaskRoot()) {
            //非任务栈根且带有指定 category 与 action 时，直接结束当前页
            if (getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        j.m(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsed before the privacy check so the value is ready whenever gotoMainActivity
        // eventually runs; parseScheme returns an empty string rather than null when nothing
        // applies.
        scheme = PushSchemeParser.getInstance().parseScheme(getIntent());
        checkPrivacyAgreement();

    }

    private void checkPrivacyAgreement() {
        j.a(this, new com.telmeno.core.privacyAgreement.a() {
            /**
             * 当隐私协议检查跑起来然后同意了，调用次方法
             */
            @Override
            public void a() {
                StatisticsReporter.reportLaunch();
                StatisticsHelper.stageTracker.markStage(-4);
                requestPermission();
            }

            @Override
            public void a(int actionType) {
                // Only action types 0, 1 and 2 are recorded; any other value is silently dropped.
                switch (actionType) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }

        });
    }

    /**
     * Skips the permission screen for non-nature channels, for this app's own package, and for
     * nature-channel launches where no splash is due and skipPermission holds. Otherwise it opens
     * MustCheckPermissionActivity only when it reports permissions are still needed.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (DeviceAppGuard.isSelfPackage(this)) {
                handleActivityResult();
            } else {
                if (!AppPrefs.getInstance().shouldShowSplash() && skipPermission()) {
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                } else {
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (MustCheckPermissionActivity.needRequestPermission(this)) {
                        // The result comes back in onActivityResult, and only RESULT_OK continues
                        // to activation.
                        startActivityForResult(new Intent(this, MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
                    } else {
                        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handleActivityResult();
                    }
                }
            }
        }
    }

    /**
     * Returns true for device group C or E. Group A also returns true, but only when PRODUCT_ID
     * contains the decoded marker and parses to at least 660128. For example, an ID of 660200
     * passes and group A is checked, while a non-numeric ID throws, is caught and gives false.
     */
    private boolean skipPermission() {
        if (DeviceAppGuard.isBlockedGroupC(this)) {
            return true;
        }
        if (DeviceAppGuard.isBlockedGroupE(this)) {
            return true;
        }

        if (ProductConfig.PRODUCT_ID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                if (Integer.parseInt(ProductConfig.PRODUCT_ID) >= 660128) {
                    if (DeviceAppGuard.isBlockedGroupA(this)) {
                        return true;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Finishing after the start keeps back navigation from returning to this launch screen; the
     * finish override also removes the exit animation.
     */
    private void gotoMainActivity() {
        Intent in = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            in.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(in);
        finish();
    }

    private void upLoadActionRecord(int actionType) {
        ServiceManager.getInstance().getMainService().recordPrivacyAction(actionType);
    }

    /**
     * If sync is done and no update is due, activation starts without a callback and MainActivity
     * opens at once without waiting for the result. Otherwise MainActivity opens only from
     * onSuccess, and a failure shows a relaunch dialog instead.
     */
    private void handleActivityResult() {

        if (AppPrefs.getInstance().isSyncDone()
                && !AppPrefs.getInstance().isUpdateDue()) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onSuccess() {
                    // Without the new-user flag the ECPM upload runs on a background thread,
                    // because upLoadEcpm sleeps while polling. With the flag, a boolean preference
                    // is written and committed and finishCheck(false) is called instead.
                    if (!AppPrefs.getInstance().isNewUserFlagSet()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ThreadUtils2.postToBackground(this::uploadEcpmInBackground);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PrefsManager pm = PrefsManager.openSecondary(AppUtils2.getApplication());
                        pm.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        pm.commit2();
                        EcpmManager.getInstance().finishCheck(false);
                    }
                    // Called right after posting the background upload, so MainActivity starts
                    // while the upload may still be polling.
                    gotoMainActivity();
                }

                private void uploadEcpmInBackground() {
                    upLoadEcpm();
                }

                @Override
                public void onFail() {
                    // The dialog is posted to the main thread because Android UI must be shown
                    // there.
                    ThreadUtils2.postToMainThread(this::showLaunchFailDialog);
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // Skipped while the activity is finishing, since the dialog needs a live
                    // window to attach to.
                    if (!LaunchActivity.this.isFinishing()) {
                        launchAppFailDialog.show();
                    }
                }

                private static void relaunchApp() {
                    // With true, the utility library kills the current process after starting the
                    // app again.
                    AppUtils.relaunchApp(true);
                }
            });
        }
    }

    /**
     * The mode passed on is 2 when hasSelfPermissions returns false and 1 otherwise. A result code
     * of 200 stores the activity channel, the isNature privacy flag and the attribution count,
     * then calls onSuccess. Any other code calls onFail. A null callback still stores the results
     * but triggers nothing further.
     */
    private void deviceActivate(final ActivateCallback callback) {

        final int i = !PermissionUtils.hasSelfPermissions(LaunchActivity.this, new String[]{}) ? 2 : 1;
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (i == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The proxy may be null, and onUserLogin is then skipped.
        FullAppInitializer proxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (proxy != null) {
            proxy.onUserLogin();
        }
        j.a(i, new com.telmeno.core.deviceActivate.c() {
            @Override
            public void a(DeviceActivateBean deviceActivateBean) {
                if (deviceActivateBean.code == 200) {
                    //激活成功，给其余sdk设置渠道
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                    ServiceManager.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                    AppPrefs.getInstance().setPrivacyFlag(deviceActivateBean.isNature());
                    AppPrefs.getInstance().setRetryCount(deviceActivateBean.attributionCount);

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });
        // Runs right after activation is started, not after its result arrives, and only for the
        // nature channel.
        if (isNatureChannel()) {

            SessionManager.getInstance().reportStatisticsOnce();
        }
    }

    /**
     * Polls a secondary preference every 50 ms, up to 100 times (about five seconds), until it is
     * non-empty, so it must stay off the main thread. The default of an empty string keeps result
     * non-null for the equals check.
     */
    private void upLoadEcpm() {
        PrefsManager pm = PrefsManager.openSecondary(AppUtils2.getApplication());
        String result = pm.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int i = 0;

        while (TextUtils.isEmpty(result) && i < 100) {
            try {
                Thread.sleep(50);
                result = pm.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                pm.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                pm.commit2();
                EcpmManager.getInstance().reportResult(false, false);
            }
        }

        // An empty result or one equal to the decoded marker writes the flag; any other value is
        // stored with setEcpm. An empty result is then reported as missing, and a non-empty one is
        // reported with true only when it is not the marker.
        boolean bEmpty = TextUtils.isEmpty(result);
        boolean b1 = result.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bEmpty || b1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            pm.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            pm.commit2();
        } else {
            EcpmManager.getInstance().setEcpm(result);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        }

        if (bEmpty) {
            EcpmManager.getInstance().reportMissing();
        } else {
            EcpmManager.getInstance().reportResult(!b1, false);
        }
    }

    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.b.a().i();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the early exit in onCreate, so none of them animate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the system has handled the back press.
        StatisticsReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
