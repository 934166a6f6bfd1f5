/*
 * Template activity that builds a shared page with a title bar above a content frame and inflates
 * the subclass layout into that frame. onCreate sets the status bar colors and installs the base
 * layout. It then runs initBaseView before the subclass initView, so views from layoutResID
 * already exist when initView runs. Subclasses supply the layout, the title options and the init
 * step, and may override the color and window-fitting hooks.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.R;
import com.syvetor.business.view.SuperCommonActionbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * activity 页面带title的基础，如果布局文件不适合用  layoutResID() 方法添加
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected SuperCommonActionbar titleBar;
    protected FrameLayout baseContentMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent bar the second color comes from statusBarColor; otherwise
        // statusBarMColor is used for both colors.
        int textColor = isNeedTranslateBar() ? statusBarColor() : statusBarMColor();
        unnamed.StatusBarUtils.setTranslucentStatusBar(this, isNeedTranslateBar(), getResources().getColor(statusBarMColor()), getResources().getColor(textColor));
        setContentView(R.layout.activity_base_title_layout);
        StatusBarUtils.setFitsSystemWindows(this, isFitsSystemWindows());
        initBaseView();
        initView();
    }

    protected abstract void initView();


    protected abstract int layoutResID();

    private void initBaseView() {
        titleBar = (SuperCommonActionbar) findViewById(R.id.base_title_bar);
        TitleBarOptions options = titleBarOptions();
        // A null options object hides the title bar entirely, while the back button listener is
        // still attached below.
        if (options != null) {
            titleBar.setTitle(options.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        baseContentMain = (FrameLayout) findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());
        // Inflating with the frame as root attaches the subclass layout as the frame's child.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    protected boolean isFitsSystemWindows() {
        return true;
    }

    protected int backgroundColor() {
        return R.color.color_ffffff;
    }

    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }

    protected int statusBarColor() {
        return R.color.color_33000000;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Calls with a null title, or before the title bar has been found in onCreate, are
        // ignored.
        if ((title != null) & (titleBar != null)) {
            titleBar.setTitle(title);
        }
    }

    protected abstract TitleBarOptions titleBarOptions();
}
