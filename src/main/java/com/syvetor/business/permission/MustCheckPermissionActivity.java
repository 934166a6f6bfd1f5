/*
 * Shows a permission statement screen, runs one runtime permission request through
 * PermissionRequester and reports each outcome to StatisticsReporter before closing.
 * checkPermission starts it from the application context. onCreate quits at once if a denial was
 * recorded within the last day. Otherwise it fills two labels and asks for either the phone-state
 * set or the storage set, as isNotNeedImeiPermission decides. The grant, denial and
 * never-ask-again handlers each end in finish. Denials store a timestamp in PrefsManager, which
 * hasDenied reads to skip prompting for 24 hours.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    // A denial suppresses the prompt for 24 hours
    private static boolean hasDenied() {
        // Elapsed milliseconds since the stored denial; with no stored value the default of 0
        // makes the difference huge, so the result is false; a stored time ahead of the clock
        // gives a negative difference and counts as denied.
        long time = System.currentTimeMillis() - PrefsManager.getInstance(AppUtils2.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // 86400000 is 24 × 60 × 60 × 1000.
        return time < 86400000L;
    }

    private static boolean isNotNeedImeiPermission(){
        // False only when the device runs below API 29 and an install has been recorded; for
        // example SDK 28 with a recorded install returns false.
        boolean isNot = !(Build.VERSION.SDK_INT < 29 && AppPrefs.getInstance().hasRecordedInstall());

        // The log call runs only on the true case.
        if (isNot) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isNot;
    }


    private static void saveDenied() {
        PrefsManager prefsManager = PrefsManager.getInstance(AppUtils2.getApplication());
        prefsManager.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        prefsManager.commitAsync();
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(),
                new String[]{}
        );
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(),
                new String[]{}
        );
    }

    public static boolean needRequestPermission(Context context) {
        // Prompting is due only when the permissions are missing and no denial falls within the
        // last day.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context){
        // The permission set checked depends on isNotNeedImeiPermission.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }

        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    public static void checkPermission() {
        Context application = AppUtils2.getApplication();
        Intent intent = new Intent(application, MustCheckPermissionActivity.class);
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasDenied()) {
            // This goes through the overridden finish, so reportStage3 and RESULT_OK still happen
            // on this early exit.
            finish();
            return;
        }

        setContentView(R.layout.permission_statement);
        TextView storage = findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters; Math.min keeps the span end within the text, so a
        // three-character string gets a span of 0 to 3 instead of throwing.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, spannableString.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        storage.setText(spannableString);

        TextView phoneState = findViewById(R.id.permission_phonestate);
        SpannableString spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, spannableString1.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phoneState.setText(spannableString1);

        // In this branch the phone-state label is hidden and only the phone-state set is
        // requested; the other branch requests storage and reports two substages.
        if (isNotNeedImeiPermission()) {
            phoneState.setVisibility(View.GONE);

            PermissionRequester.requestPhoneState(this);
            StatisticsReporter.reportSubstageOne();
        } else {
            PermissionRequester.requestStorage(this);
            StatisticsReporter.reportSubstageOne();
            StatisticsReporter.reportSubstageTwo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code decides which outcome handler PermissionRequester calls back.
        PermissionRequester.handlePermissionResult(this, requestCode, grantResults);
    }

    void checkStorageNeedPermission() {
        StatisticsReporter.reportStateChange(true);
        StatisticsReporter.reportStateChangeAlt(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStateChange(true);
        finish();
    }

    void onStorageDenied() {
        saveDenied();
        // Reports the actual current grant state of each set, not a fixed false.
        StatisticsReporter.reportStateChange(hasStoragePermission());
        StatisticsReporter.reportStateChangeAlt(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStateChange(false);
        finish();
    }

    void onStorageShowRationale(PermissionRequest request) {
        // Skips any rationale UI and reissues the system request at once.
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStateChange(hasStoragePermission());
        StatisticsReporter.reportStateChangeAlt(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStateChange(false);
        finish();
    }

    @Override
    public void finish() {
        StatisticsReporter.reportStage3();
        setResult(RESULT_OK, null);
        super.finish();
        // Called after super.finish so the closing transition has no animation.
        overridePendingTransition(0, 0);
    }


}
