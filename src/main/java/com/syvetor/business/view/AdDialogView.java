/*
 * Shows a full-screen reward popup filled from an AdDialogBean, with an optional banner ad below
 * it, and reports taps back to the caller through OnActionListener. A caller first places the view
 * into an activity's content view with attachToActivity, then calls bindData, which fills each
 * widget, hides any widget whose data is empty or not positive, starts the banner load and the
 * close-button countdown, and finally makes the view visible. A Handler ticks once per second
 * until the close control may appear, and hide() and the back-key check share the
 * canCloseAfterCountdown flag with it. Banner AdWorkers are cached per scene id, and the
 * bannerLoading, bannerLoaded and bannerScene flags stop a new load while one is pending or
 * already finished for the same scene.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.ImageLottieLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 以View的形式展示弹窗，相比于窗体形式弹窗，随着窗体销毁而销毁
 */
public class AdDialogView extends FrameLayout {

    private final int layoutType = 1;
    private final Context context;
    private FrameLayout bannerContainer;

    private FrameLayout bgShadow;
    private RelativeLayout dialogLayout;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashView;
    private TextView btnView;
    private TextView tagView;
    private TextView subBtnView;
    private ImageView titleLogoView;
    private TextView countdownView;
    private View closeView;
    private LinearLayout addBeanLayout;
    private TextView addBeanView;

    private RotateAnimation rotateAnim;
    private ObjectAnimator pulseAnim;

    /**
     * Means the popup may be dismissed right now. setCloseState writes it, the countdown sets it
     * to true at zero, and tryCloseIfCountdownDone reads it; hide() does not reset it because the
     * next bindData rewrites it.
     */
    private boolean canCloseAfterCountdown = false;
    /**
     * These three flags guard loadBanner. bannerLoaded and bannerScene are set together in
     * onAdLoaded and cleared in hide(), and bannerLoading is true from the load request until a
     * load, show or failure callback arrives.
     */
    private boolean bannerLoaded = false;
    private String bannerScene = "";
    private boolean bannerLoading = false;

    private OnActionListener listener;
    /**
     * Maps scene id to its AdWorker, so binding the same scene again reuses the worker and its
     * listener. Entries are only ever added in the shown code.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    private AdDialogBean dialogBean;

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with this view as root adds the layout's views as children, which must happen
        // before initViews so the findViewById lookups resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);

        // 初始化视图
        initViews();
        // 设置监听器
        setListeners();
        // 默认隐藏
        setVisibility(GONE);
    }

    private void initViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);

        bgShadow = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);

        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    /**
     * Seconds left before the close control shows. It is written by showCountdown and decremented
     * only by the handler below.
     */
    private int countdownSeconds = 0;
    /**
     * Handles the countdown tick (what == 1) on the Looper of the thread that built the view. Each
     * tick lowers the count and queues the next tick one second later. Example: starting at 3, the
     * label reads 3, then 2 after 1 s and 1 after 2 s; after 3 s it reaches 0, the close control
     * appears and no further tick is queued.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    // Drops any other queued ticks so that a duplicate tick cannot take the count
                    // below zero after close has been enabled.
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(View.GONE);
                    closeView.setVisibility(VISIBLE);
                    canCloseAfterCountdown = true;
                }
                // The label is refreshed even on the final tick, although by then it has just been
                // hidden.
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The caller must already have set canCloseAfterCountdown to false. The first decrement
     * happens one second after this call, while the label shows the full count at once.
     */
    private void showCountdown(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        closeView.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(this.countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void setListeners() {
        // 拦截背景点击，避免穿透到下层
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 关闭按钮
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the popup before notifying the listener, so a listener that rebinds or
                // shows it again runs against a reset view. The decoded string passed to the
                // listener is how it recognises the close action.
                hide();
                if (listener != null) {
                    listener.onAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // 自动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 按钮点击
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the button's shown text, so the caller tells the
                    // buttons apart by the btnTopText and btnBottomText it supplied.
                    listener.onAction(btnView.getText().toString());
                }

                // 自动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same contract as the main button: the action id is the secondary button's
                    // current text.
                    listener.onAction(subBtnView.getText().toString());
                }

                // 自动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only bindData calls this, after every widget is filled, so the popup never appears
     * half-populated.
     */
    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears the banner state so the next bindData reloads the banner even for the same scene. It
     * also stops both animations and any pending countdown tick. bannerLoading, the listener and
     * the cached workers are left as they are, and the view stays attached to its parent.
     */
    public void hide() {
        bannerLoaded = false;
        bannerScene = "";
        setVisibility(GONE);
        cancelAnimations();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 处理返回键：弹窗可见时返回true（倒计时结束后同时关闭弹窗），不可见时返回false
     */
    public boolean tryCloseIfCountdownDone() {
        // A false result lets the caller go on with its normal back handling.
        if (getVisibility() != VISIBLE) {
            return false;
        }

        if (canCloseAfterCountdown) {
            hide();
        }
        // Returns true whenever the popup is visible, so the back key is consumed even while
        // closing is not yet allowed. The popup only goes away once the countdown has ended or
        // closing was allowed from the start.
        return true;
    }

    /**
     * 停止动画
     */
    private void cancelAnimations() {
        // 停止动画
        if (rotateAnim != null && rotateAnim.hasStarted()) {
            // Cancelling leaves the animation set on bgImage. updateBgAnimation clears it from the
            // view when the rotation is turned off.
            rotateAnim.cancel();
        }
        if (pulseAnim != null && pulseAnim.isRunning()) {
            pulseAnim.cancel();
        }
    }

    /**
     * Uses the activity's content view as the host. The work is posted so it runs on that view's
     * message queue after pending work, and nothing happens if the content view is not a
     * ViewGroup. The class name serves as the tag, so only one popup of this class stays in a
     * host.
     */
    public void attachToActivity(Activity context) {
        View container = context.findViewById(android.R.id.content);
        String clzName = getClass().getName();
        if (container instanceof ViewGroup) {
            container.post(() -> {
                attachToView(container, clzName);
            });
        }
    }

    /**
     * findViewWithTag also matches descendants of parent. When this same view is found, it is
     * already in place and nothing changes. Any other holder of the tag is removed before this
     * view is added at full size.
     */
    private void attachToView(View parent, String tag) {
        View el = parent.findViewWithTag(tag);
        if (el != null) {
            if (el == this) {
                return;
            }
            ((ViewGroup) parent).removeView(el);
        }
        setTag(tag);
        ((ViewGroup) parent).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Puts the popup above earlier siblings, so it covers the activity's content and
        // intercepts its touches.
        this.bringToFront();
    }

    /**
     * 显示广告位
     *
     * @param scene
     */
    public void showBanner(String scene) {
        // Goes through the same guards as bindData's banner load (test mode, same scene already
        // loaded, a load already pending).
        loadBanner(scene);
    }

    // ******************* 以下为弹窗UI显示逻辑 **********************//

    public void bindData(AdDialogBean dialogBean, OnActionListener listener) {
        // dialogBean must not be null. The listener is stored before anything can be tapped,
        // updateBgAnimation runs before setTagText because its default branch cancels the tag
        // pulse too, and show() comes last.
        this.dialogBean = dialogBean;
        this.listener = listener;
        setTitleLogo(dialogBean.getTitleLogo());
        updateBgAnimation(dialogBean.getTitleLogoAnim());
        setTitle(dialogBean.getTitle());
        setSubTitle(dialogBean.getSubTitle());
        setAddGold(dialogBean.getAddGold());
        setCurrentGold(dialogBean.getCurrentGold(), dialogBean.getCurrentGoldToMoney());
        setBtnText(dialogBean.getBtnTopText());
        setBtnColor(dialogBean.getBtnTopColor());
        setTagText(dialogBean.getBtnTopTagText());
        setSubBtnText(dialogBean.getBtnBottomText());
        loadBanner(dialogBean.getAdPosition());
        setCloseState(dialogBean.getCanClose(), dialogBean.getDelayCloseSecond());

        show();
    }

    /**
     * 设置标题logo
     *
     * @param url
     */
    private void setTitleLogo(String url) {
        // An empty URL hides the logo rather than leaving the previous image in place.
        if (!TextUtils.isEmpty(url)) {
            ImageLottieLoader.loadImage(context, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * 设置旋转动画
     *
     * @param type
     */

    private void updateBgAnimation(int type) {
        // Only type 1 shows the rotating background. Any other value cancels both animations,
        // detaches the rotation from bgImage and drops it, so the next type 1 builds a fresh one.
        switch (type) {
            case 1:
                bgImage.setVisibility(View.VISIBLE);
                startRotation(bgImage); // 顺时针旋转
                break;
            default:
                cancelAnimations();
                if (rotateAnim != null) {
                    bgImage.clearAnimation();
                    rotateAnim = null;
                }
                bgImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listener receives either a button's shown text or the decoded close label.
     */
    public interface OnActionListener {
        void onAction(String button);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示副标题
     *
     * @param subTitle
     */
    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示当前新增金币
     */
    private void setAddGold(int addGold) {
        // A value of zero or below hides the row. Otherwise the row shows a decoded prefix
        // followed by the number.
        if (addGold > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(View.VISIBLE);

        } else {
            addBeanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示当前金币以及金币折合的金额
     *
     * @param currentGold
     */
    private void setCurrentGold(int currentGold, String goldToMoney) {
        // Builds the text as gold count, a decoded separator, then goldToMoney plus a decoded
        // suffix, and colours only that last part. The span starts at the full length minus the
        // tail length. For example, a 12-character string with a 5-character tail is coloured from
        // index 7 to 12. A count of zero or below hides the row.
        if (currentGold > 0) {
            String currentGoldStr = goldToMoney + StringDecoder.decode(new byte[]{}, new byte[]{});
            String fullString = currentGold + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentGoldStr;
            SpannableString spannableString = new SpannableString(fullString);
            spannableString.setSpan(
                    new ForegroundColorSpan(0xFFFFEF00),  // 黄色（完全不透明）
                    fullString.length() - currentGoldStr.length(),  // 起始位置
                    fullString.length(),  // 结束位置
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 应用样式
            beanAndCashView.setText(spannableString);
            beanAndCashLayout.setVisibility(View.VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮文字
     *
     * @param btnText
     */
    private void setBtnText(String btnText) {
        // With an empty text the main button is hidden, and then no main-button action can reach
        // the listener.
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置角标文字
     *
     * @param tagText
     */
    private void setTagText(String tagText) {
        // Showing the tag also starts its pulse. Hiding the tag here does not stop the pulse; only
        // cancelAnimations does.
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(View.VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置按钮背景颜色
     *
     * @param btnColor 颜色字符串，包含多个颜色时使用渐变色
     */
    private void setBtnColor(String btnColor) {
        {
            // An empty colour leaves the button's current background unchanged. Color.parseColor
            // throws IllegalArgumentException for any part it cannot parse.
            if (TextUtils.isEmpty(btnColor))
                return;
            // When the string contains the decoded marker, it is split on the decoded separator
            // and each part becomes one stop of a left-to-right gradient. Otherwise the value is
            // treated as a single solid colour.
            if (btnColor.contains(StringDecoder.decode(new byte[]{33}, new byte[]{}))) {
                String[] parts = btnColor.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int[] colors = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    colors[i] = Color.parseColor(parts[i]);
                }
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                );
                // Only the gradient branch gets 21 dp rounded corners. setBackgroundColor in the
                // solid branch replaces the background with a plain, unrounded colour.
                gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
                btnView.setBackground(gradientDrawable);
            } else {
                int parsedColor = Color.parseColor(btnColor);
                // 设置背景（实色）
                btnView.setBackgroundColor(parsedColor);
            }
        }
    }

    /**
     * 设置次按钮文字
     *
     * @param btnText
     */
    private void setSubBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            subBtnView.setText(btnText);
            subBtnView.setVisibility(View.VISIBLE);
        } else {
            subBtnView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否可关闭
     * @param canClose
     * @param delayCloseSecond
     */
    private void setCloseState(int canClose, int delayCloseSecond) {
        // Three cases. If canClose is not 1, close stays hidden and no countdown runs, so back is
        // consumed without closing. If canClose is 1 with delay 0, close shows at once. If
        // canClose is 1 with delay 5, close is hidden for 5 seconds, then shown by the handler.
        canCloseAfterCountdown = canClose == 1;
        if (canCloseAfterCountdown) {
            if (delayCloseSecond > 0) {
                canCloseAfterCountdown = false;
                showCountdown(delayCloseSecond);
            }
        }
        if (canCloseAfterCountdown) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    /**
     * 在底部加载广告
     */
    private void loadBanner(String sceneId) {
        // In test mode no banner is requested and the container keeps whatever state it had.
        if (AppPrefs.getInstance().isTestMode())
            return;
        // The scene is already shown, so reloading would only replace the same ad.
        if (bannerLoaded && bannerScene.equals(sceneId)) {
            return;
        }
        // While a load is pending, any new request is dropped rather than queued, even one for a
        // different scene.
        if (bannerLoading)
            return;
        if (TextUtils.isEmpty(sceneId)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        // Removes the previous ad's views without triggering a layout request.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        // Collapses the container until onAdLoaded switches it to WRAP_CONTENT.
        params.height = 0;
        AdWorker bannerWorker = bannerWorkers.get(sceneId);
        if (bannerWorker == null) {
            // The view's context is cast to Activity here and in onAdLoaded, so the view must be
            // built with an Activity context.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            // 通过场景ID创建AdWorker加载广告
            bannerWorker = new AdWorker((Activity) context, new SceneAdRequest(sceneId),
                    adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Looks the worker up by the captured scene id. The flags are updated only
                    // while that scene's worker is in the cache.
                    if (bannerWorkers != null && bannerWorkers.get(sceneId) != null) {
                        bannerWorkers.get(sceneId).a((Activity) context); // 加载完，需要显示出来
                        bannerLoaded = true;
                        bannerScene = sceneId;
                        params.height = LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }

                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // A failure clears only the pending flag, so bannerLoaded stays false and a
                    // later call for this scene tries again.
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                }

                @Override
                public void onAdClicked() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (bannerWorkers != null) {
                bannerWorkers.put(sceneId, bannerWorker);
            }
        }
        bannerWorker.y();
        // Blocks later loadBanner calls until one of the load, show or failure callbacks clears
        // this flag.
        bannerLoading = true;
    }


    /**
     * 开启背景旋转动画
     */
    private void startRotation(View view) {
        // 仅当需要时才创建新动画（避免重复创建）
        if (rotateAnim == null) {
            // 动画参数
            final float ANGLE_FROM = 0f;
            // One full turn every 2000 ms about the view's centre, at a constant rate and
            // repeating forever. For example, the image sits at 180 degrees after 1 s.
            final float ANGLE_TO = 360f;
            final float PIVOT_X = 0.5f;
            final float PIVOT_Y = 0.5f;
            final int DURATION = 2000;
            final int REPEAT_COUNT = Animation.INFINITE;

            // 创建旋转动画（逆时针为负数）
            rotateAnim = new RotateAnimation(ANGLE_FROM, ANGLE_TO,
                    Animation.RELATIVE_TO_SELF, PIVOT_X,
                    Animation.RELATIVE_TO_SELF, PIVOT_Y);

            // 匀速旋转
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnim.setInterpolator(linearInterpolator);
            rotateAnim.setDuration(DURATION);
            // 设置重复次数为无限
            rotateAnim.setRepeatCount(REPEAT_COUNT);
            // 动画结束后保持在最后状态
            rotateAnim.setFillAfter(true);
            rotateAnim.setStartOffset(10);
            // setAnimation only attaches the animation to the view; start() below schedules it.
            view.setAnimation(rotateAnim);
        }

        // 动画未启动或已结束时重新启动
        if (!rotateAnim.hasStarted() || rotateAnim.hasEnded()) {
            rotateAnim.start();
        }
    }

    /**
     * 启动角标跳动动画
     */
    private void startPulse(View view) {
        // The animator is built once and stays bound to the first view passed in; later calls only
        // restart it.
        if (pulseAnim == null) {
            pulseAnim = createPulseAnimator(view);
            // 无限循环
            pulseAnim.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnim.setStartDelay(100);
        }

        // During the 100 ms start delay the animator counts as started but not running, so a call
        // in that window restarts it.
        if (!pulseAnim.isStarted() || !pulseAnim.isRunning()) {
            pulseAnim.start();
        }
    }

    // 角标动画
    private ObjectAnimator createPulseAnimator(View view) {
        // 时间线：0% ~ 30% 保持原始大小 -> 70% 放大到1.15倍 -> 100% 恢复原始大小
        Keyframe originalFirst = Keyframe.ofFloat(0f, 1f);
        // Across the 1000 ms cycle: scale stays 1 until 300 ms, rises linearly to 1.15 at 700 ms,
        // and returns to 1 at 1000 ms. With infinite repeat, each cycle begins with a 300 ms
        // pause.
        Keyframe originalLast = Keyframe.ofFloat(1f, 1f);

        Keyframe scaleUpStart = Keyframe.ofFloat(0.3f, 1f);
        scaleUpStart.setInterpolator(new LinearInterpolator());
        Keyframe scaleUpPeak = Keyframe.ofFloat(0.7f, 1.15f);
        scaleUpPeak.setInterpolator(new LinearInterpolator());

        // 创建X和Y缩放属性动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                originalFirst,
                scaleUpStart,
                scaleUpPeak,
                originalLast
        );

        // Uses the same keyframes as X, so the tag grows uniformly.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                originalFirst,
                scaleUpStart,
                scaleUpPeak,
                originalLast
        );

        // 旋转角度始终为0
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, 0f)
        );

        // 设置缩放中心点：左侧，距顶部20dp
        view.setPivotX(0f);
        // With the pivot on the left edge, 20 dp down, the tag grows rightward and away from that
        // point instead of around its centre.
        view.setPivotY(SizeUtils.dp2px(20));

        // 创建动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view, scaleX, scaleY, rotation
        );

        // 设置动画总时长
        animator.setDuration(1000);

        // Repeat count and start delay are left to startPulse.
        return animator;
    }
}
