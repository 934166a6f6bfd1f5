/*
 * Shows a confirmation screen for downloading an ad's app. onCreate reads a CommonAdDownloadInfo
 * extra from the launching intent, puts the app name into the tip text, and wires the cancel and
 * ok buttons to this activity's onClick. Ok hands the URL, app name, package name and notify flag
 * to ZhikeDownloadManager and closes; cancel only closes. Every close goes through the overridden
 * finish, which turns off the exit animation.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.syvetor.business.activity.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ZhikeDownloadManager;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate from the intent extra. onClick reads it, and the buttons only get listeners
     * after it is assigned.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;

    /**
     * The launcher must put a Serializable CommonAdDownloadInfo under this key; without it the
     * activity closes at once.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);

        Intent intent = getIntent();
        // Without the extra there is nothing to show or download. The activity therefore finishes
        // before any listener is attached, so onClick can never see a null info.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long jCurrentTimeMillis2 =
                    System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1675909185876L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        mAdDownloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(KEY_DATA);
        TextView contentView = findViewById(R.id.download_tip);
        String msgTip = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The tip string is a format pattern whose placeholder takes the app name.
        contentView.setText(String.format(msgTip, mAdDownloadInfo.getAppName()));

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909185876L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        super.finish();
        // Passing 0 and 0 removes the exit transition, so the screen closes without animation
        // whichever button caused it.
        overridePendingTransition(0, 0);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909185876L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View view) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // The manager instance is obtained with this activity as context. All four download
            // parameters come from the info captured in onCreate.
            ZhikeDownloadManager.getInstance(this).startDownloadTask(mAdDownloadInfo.getDownloadUrl(),
                    mAdDownloadInfo.getAppName(), mAdDownloadInfo.getPackageName(),
                    mAdDownloadInfo.isNeedNotify());
            finish();
        }
        // Analytics click tracking runs for every tapped view, after the button's action and
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909185876L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
