/*
 * Draws an overlaid title bar that starts fully transparent and fades in as the page scrolls, and
 * is set up from a JSON object. applyConfig reads the bar type, title, colours, background image,
 * text style and fade distance; type 1 shows the bar and passes the style to applyStyle. onScroll
 * turns the scroll distance into an alpha fraction, and updateBarStyle reports whether the status
 * bar icons should be light through CoveredActionBarCallback. The callback is stored by
 * setTitleWithCallback, and applyConfig, applyStyle and updateBarStyle call it, so it has to be
 * set before those run.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {

    /**
     * 沉浸式actionbar样式回调接口
     */
    public interface CoveredActionBarCallback {
        void setMenuVisibility(int visibility);
        void setLightStatusIcons(boolean isLight);
        void setBackVisibility(int visibility);
    }

    /**
     * Receives menu, back and status-icon changes; only setTitleWithCallback assigns it.
     */
    private CoveredActionBarCallback callback;

    //背景整体透明，透明度随滑动距离变大而增加
    private RelativeLayout contentLayout;
    //如果有背景图，铺满整个title bar
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;
    /**
     * True for styles 3 and 4; it decides which side of the 0.6 fraction threshold gets light
     * status icons.
     */
    private boolean darkStyle;
    /**
     * True only for styles 1 and 3; when false, scrolling leaves the status icons as applyStyle
     * set them.
     */
    private boolean callbackEnabled;
    /**
     * 记录滑动过程中透明度
     */
    private float scrollFraction;
    /**
     * 默认滑动200px后Actionbar全显
     */
    private int maxScrollOffset;
    /**
     * Status bar height plus the action bar dimension; used as the background image height and
     * subtracted from the configured fade distance.
     */
    private int barHeight;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        // Sizes the placeholder to the status bar so the title row sits below it.
        DeviceUtils.setViewHeightToStatusBar(AppUtils2.getApplication(), statusBarView);
        // Starts invisible; only onScroll raises the alpha.
        setAlpha(0);
        // Fade distance in pixels unless applyConfig supplies a larger one.
        maxScrollOffset = 200;
        barHeight = DeviceUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * 根据滑动距离绘制actionbar
     * @param scrollDistance 滑动距离
     */
    public void onScroll(int scrollDistance) {
        //透明度随滑动距离变化
        float fraction = (float) scrollDistance / maxScrollOffset;
        // With the default of 200, a scroll of 50 gives 0.25 and a scroll of 120 gives 0.6; the
        // fraction is kept so refreshStyle can reuse it.
        scrollFraction = fraction;
        setAlpha(fraction);
        //滑动过程中去调整状态栏投射颜色
        updateBarStyle(fraction);
    }

    /**
     * Null or empty titles are ignored, so the previous text stays.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void setBarBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String imageUrl) {
        // ActionBar的高度+沉浸式状态栏到顶部的高度
        backgroundImage.getLayoutParams().height = barHeight;
        // Glide fills the image view, and the view is made visible right away.
        Glide.with(getContext()).load(imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * 一些样式设置
     * 字体颜色一共四种样式选择
     */
    private void applyStyle(int styleType) {
        boolean shouldWhite;
        // Style table (dark flag / white text / scroll callback): 1 and any unknown value =
        // no/no/yes; 2 = no/yes/no; 3 = yes/yes/yes; 4 = yes/no/no. Light icons are requested when
        // the dark flag is off.
        switch (styleType) {
            case 2:
                darkStyle = false;
                shouldWhite = true;
                callbackEnabled = false;
                break;
            case 3:
                darkStyle = true;
                shouldWhite = true;
                callbackEnabled = true;
                break;
            case 4:
                darkStyle = true;
                shouldWhite = false;
                callbackEnabled = false;
                break;
            case 1:
            default:
                darkStyle = false;
                shouldWhite = false;
                callbackEnabled = true;
                break;
        }
        //设置状态栏投射颜色
        callback.setLightStatusIcons(!darkStyle);
        //按照不同的样式设置标题字体颜色
        setTitleColor(shouldWhite ? Color.WHITE : getResources().getColor(R.color.color_222222));
        //返回按钮样式，全亮、全灭
        if (backButton.getVisibility() == View.VISIBLE) {
            // Only a back button that is already visible gets its icon swapped; one shown later
            // keeps its earlier drawable.
            backButton.setImageResource(shouldWhite ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    private void updateBarStyle(float fraction) {
        // Styles 2 and 4 keep a fixed status icon choice however far the page scrolls.
        if (!callbackEnabled) {
            return;
        }
        // The icons flip once the fraction passes 0.6. For example, with an offset of 200, a
        // scroll of 130 gives 0.65, so a non-dark style switches to dark icons and a dark style
        // switches to light ones.
        if (darkStyle) {
            if (fraction > 0.6f) {
                callback.setLightStatusIcons(true);
            } else {
                callback.setLightStatusIcons(false);
            }
        } else {
            if (fraction > 0.6f) {
                callback.setLightStatusIcons(false);
            } else {
                callback.setLightStatusIcons(true);
            }
        }
    }

    /**
     * 重置样式
     */
    public void refreshStyle() {
        // Re-sends the icon choice for the last fraction recorded by onScroll without touching
        // alpha; it does nothing for styles 2 and 4.
        updateBarStyle(scrollFraction);
    }

    /**
     * 设置沉浸式actionbar标题
     * @param title 标题
     * @param callback 状态栏样式回调接口
     */
    public void setTitleWithCallback(String title, CoveredActionBarCallback callback) {
        setTitle(title);
        // Only stores the callback; nothing is sent to it until applyConfig or onScroll runs.
        this.callback = callback;
    }

    /**
     * 根据配置调整沉浸式Actionbar
     * @param config ActionBar样式配置
     */
    public void applyConfig(JSONObject config) {
        // Missing keys fall back to these defaults: type 0, title colour 0, background white,
        // style 1, fade distance 0.
        int type = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //actionbar标题
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //actionbar标题颜色
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        //actionbar背景颜色
        int backgroundColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.WHITE);
        //actionbar背景图链接
        String backgroundUrl = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int style = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        //滑动到actionbar不透明时滑动的距离
        int scrollDistance = DisplayUtils.dpToPx(config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        //default:200
        if (scrollDistance - barHeight > 0) {
            // Replaces the offset only when the result is positive. For example, 500 px minus a
            // bar height of 200 gives 300; anything at or below the bar height keeps the current
            // offset.
            maxScrollOffset = scrollDistance - barHeight;
        }
        // Type 1 shows the bar, hides the menu and applies the style; type 2 hides the bar and
        // asks the host to show its back button; any other type just hides the bar.
        switch (type) {
            //设置actionbar样式和actionbar
            case 1:
                //设置menu不可见
                callback.setMenuVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                applyStyle(style);
                break;
            case 2:
                //设置back可见
                callback.setBackVisibility(View.VISIBLE);
                setVisibility(View.GONE);
                break;
            case 0:
            default:
                setVisibility(View.GONE);
                break;
        }
        // Title, colour and background are applied for every type, so a hidden bar is still set
        // up.
        setTitle(title);
        // A colour of 0, which is also the default when the key is missing, leaves the current
        // title colour unchanged.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        //如果给了背景图就不设置背景颜色
        if (TextUtils.isEmpty(backgroundUrl)) {
            // The background colour is used only when no image URL is given; an image takes
            // precedence.
            this.setBarBackgroundColor(backgroundColor);
        } else {
            this.loadBackgroundImage(backgroundUrl);
        }
    }
}
