/*
 * Base dialog that fills the window, plays an enter animation on its content frame each time it
 * starts and an exit animation before it really closes. The constructor builds both animation sets
 * once and hooks the exit set so that its end posts callDismiss, which reaches the framework
 * dismiss. Taps on the bare content frame count as taps outside the dialog and cancel it when both
 * cancel flags allow. Cancel is routed back into the overridden dismiss, so it animates too.
 * Subclasses supply the layout and an init step, which runs at the end of onCreate once the views
 * exist.
 */
package com.syvetor.business.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnimationUtils;

/**
 * 有进场/出场动画的对话框
 */
public abstract class AnimationDialog extends AppCompatDialog {

    /**
     * Window content frame (android.R.id.content); null until onCreate runs, and while null the
     * enter animation is skipped and dismiss closes at once.
     */
    protected ViewGroup mDialogView;
    /**
     * Mirror of the cancelable setting; setCancelable(false) also clears mCanceledOnTouchOutside.
     */
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;

    /**
     * Built once in the constructor; a null set means no animation in that direction.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.common_animation_dialog);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView in onCreate, since window features can't be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialized.
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        // Needs mAnimOut already assigned; only the exit set gets a listener.
        initAnimListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResource());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (getWindow() != null) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        if (getWindow() != null) {
            // With a full-screen window the content frame covers the whole screen, so empty space
            // around the layout belongs to the frame and its click acts as an outside tap.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mDialogView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);

            // Each direct child is made clickable so taps on the layout are consumed there instead
            // of reaching the frame's listener; only taps on empty frame space cancel.
            for (int i = 0; i < mDialogView.getChildCount(); i++) {
                mDialogView.getChildAt(i).setClickable(true);
            }
            mDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (mOnCancelable && mCanceledOnTouchOutside) {
                        if (isShowing()) {
                            cancel();
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // super.onCreate runs after setContentView; the flag is then pushed back through the
        // override so the framework and mCanceledOnTouchOutside agree.
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Sends a cancel through the animated dismiss path.
                dismiss();
            }
        });
        // Subclass setup runs last, when the layout is set and mDialogView is assigned.
        init();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mOnCancelable = cancelable;
        // Only the field is cleared, which is enough to stop the frame listener from cancelling.
        if (!mOnCancelable) {
            mCanceledOnTouchOutside = false;
        }
    }

    protected AnimationSet getInAnimation() {
        AnimationSet animIn = AnimationUtils.createBounceZoomIn(getContext());
        return animIn;
    }

    protected AnimationSet getOutAnimation() {
        return AnimationUtils.createZoomOut(getContext());
    }

    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animation animation) {
                    // Posting defers the real dismiss until after the animation callback returns,
                    // so the window isn't removed while the view is still dispatching the
                    // animation end.
                    mDialogView.post(new Runnable() {

                        @Override
                        public void run() {
                            callDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {
                }
            });
        }
    }

    /**
     * Goes straight to the framework dismiss with no exit animation; the exit set's end and
     * dismissNoAnimation both land here.
     */
    protected void callDismiss() {
        super.dismiss();
    }

    /**
     * Initialize dialog.
     */
    protected abstract void init();

    /**
     * Get main content layout resource.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the enter animation replays each time.
        startWithAnimation();
    }

    @Override
    public void dismiss() {
        // Doesn't close immediately: the window goes away when the exit animation ends.
        dismissWithAnimation();
    }

    private void startWithAnimation() {
        if (mDialogView != null && mAnimIn != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    public void dismissNoAnimation() {
        callDismiss();
    }

    /**
     * Falls back to an immediate close before onCreate (no frame yet) or when no exit set was
     * built.
     */
    private void dismissWithAnimation() {
        if (mDialogView != null) {
            if (mAnimOut != null) {
                mDialogView.startAnimation(mAnimOut);
            } else {
                callDismiss();
            }
        } else {
            callDismiss();
        }
    }
}
