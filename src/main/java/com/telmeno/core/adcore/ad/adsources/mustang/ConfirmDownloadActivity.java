/*
 * Screen that asks the user to confirm downloading an ad's app. It must be started with an Intent
 * carrying an AdPlanDto as a Serializable extra under KEY_DATA; without one it finishes at once.
 * The tip text is formatted with the app name from the plan's download info. Confirming hands the
 * plan to MustangDownloadManager and then closes; cancelling only closes. Every close goes through
 * the overridden finish, which turns off the transition animation.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.syvetor.business.activity.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Decoded once when the class loads. Callers must put the plan under this exact key for
     * onCreate to find it.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdPlanDto adPlanDto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent data = getIntent();
        // A missing Intent and a missing extra are handled the same way. The extra is read twice:
        // once for the check and once for the cast.
        if (data != null && data.getSerializableExtra(KEY_DATA) != null) {
            adPlanDto = (AdPlanDto) data.getSerializableExtra(KEY_DATA);
        } else {
            finish();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1675909185864L) {;
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
            }
            // This return is required: the code below dereferences adPlanDto, which is still null
            // on this path.
            return;
        }
        TextView tipTV = findViewById(R.id.download_tip);
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // The app name is substituted into a decoded format string with String.format.
        String tip = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getAppName());
        tipTV.setText(tip);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    @Override
    public void finish() {
        long currentTimeMillis = System.currentTimeMillis();
        super.finish();
        // Passing 0, 0 disables the exit animation, on both the cancel and confirm paths and after
        // a missing-data exit.
        overridePendingTransition(0, 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // The download is started before finishing, with this activity as the manager's
            // context.
            MustangDownloadManager.getInstance(this).startDownload(adPlanDto);
            finish();
        }
        // Runs for every click on this listener, including an id that matches neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }
}
