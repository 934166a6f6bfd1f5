/*
 * Base activity that injects routed extras on create and on each new intent, applies a translucent
 * status bar unless a subclass opts out, and returns resources at the app's target font scale or
 * its reset scale. It also sums foreground time: onResume stamps the clock, and onPause or
 * onDestroy adds the elapsed span. getViewTime and getViewTimeDouble then report that total in
 * seconds.
 */
package com.syvetor.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ElapsedTimeClock;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.crashreport.MemoryInspector;

import unnamed.FontScaleManager;

public class BaseActivity extends AppCompatActivity {
    /**
     * -1 means no open foreground span; it is set on resume and cleared once the span is added on
     * pause.
     */
    private long mLastResumeTime = -1;
    private long mTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        if (isNeedTranslateBar()) {
            StatusBarUtils.applyTranslucentStatus(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced before injecting, so injected fields take the new intent's
        // extras rather than the launching intent's.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    protected void initBeforeContentView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastResumeTime = ElapsedTimeClock.getInstance().now();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLastResumeTime != -1) {
            // Example: resumed at 10000 and paused at 12500 adds 2500 ms to the total.
            mTotalTime += ElapsedTimeClock.getInstance().now() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }

    @Override
    protected void onDestroy() {
        if (mLastResumeTime != -1) {
            mTotalTime += ElapsedTimeClock.getInstance().now() - mLastResumeTime;
        }
        MemoryInspector.hideKeyboard(this);
        super.onDestroy();
    }

    /**
     * @return 返回页面停留时间的数值，以秒为单位，小于1秒，则为0
     */
    public int getViewTime() {
        // Integer division truncates, so 2500 ms gives 2 and anything under 1000 ms gives 0.
        return (int) (mTotalTime / 1000);
    }

    /**
     * @return 返回页面停留时间的数值，以秒为单位，单位为1.0s
     */
    public double getViewTimeDouble() {
        return NumberUtils.roundToOneDecimal((mTotalTime * 1.0f) / 1000);
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        if (fontAdaptation()) {
            return FontScaleManager.getInstance().applyTargetScale(super.getResources());
        } else {
            return FontScaleManager.getInstance().resetFontScale(super.getResources());
        }
    }

    /**
     * 是否适配字体，供特殊页面（优化了字体适配的页面）做覆写
     */
    protected boolean fontAdaptation() {
        return true;
    }
}
