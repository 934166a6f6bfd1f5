/*
 * Static helpers that build or start Android view animations. The create methods return
 * AnimationSets that the caller must start on a view. playSpinAndScale and animateHeight start
 * property animators at once, and shake starts a view animation on its target directly.
 * makeSceneTransitionBundle builds the options bundle for a shared-element activity start. The
 * three interpolator fields are static, so every call that uses one shares the same instance.
 * Durations are fixed in milliseconds, except in animateHeight, where the caller passes one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the value pass 1.0 by more than the default tension of 2 does before it
     * settles.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Creating an instance throws, so callers use the static methods instead.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while scaling from 80% to full size about the view's centre over 150
     * ms. The bounce interpolator is set on the whole set, and the last 50 ms are scale only.
     */
    public static AnimationSet createBounceZoomIn(Context context) {
        final AnimationSet animationSet = new AnimationSet(context, null);
        final AlphaAnimation animation1 = new AlphaAnimation(0.0F, 1.0F);
        final ScaleAnimation animation2 = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F);
        animation1.setDuration(100L);
        animation2.setDuration(150L);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Scales from half size to full size about the centre over 3000 ms with a bounce. The returned
     * set holds just this scale animation.
     */
    public static AnimationSet createBounceZoomOutFill(Context context) {
        final AnimationSet animationSet = new AnimationSet(context, null);
        final AlphaAnimation animation1 = new AlphaAnimation(0.0F, 1.0F);
        final ScaleAnimation animation2 = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F);
        animation2.setDuration(3000);
        animation2.setFillAfter(true); //这里添加缩放动画保持
        animation2.setFillBefore(false);
        animation2.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(animation2);
        return animationSet;
    }

    /**
     * Reverse of createBounceZoomIn: fades out over 100 ms and shrinks to 80% about the centre
     * over 150 ms, with a default-tension overshoot set on the set.
     */
    public static AnimationSet createZoomOut(Context context) {
        final AnimationSet animationSet = new AnimationSet(context, null);
        final AlphaAnimation animation1 = new AlphaAnimation(1.0F, 0.0F);
        final ScaleAnimation animation2 = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5F);
        animation1.setDuration(100L);
        animation2.setDuration(150L);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Starts one full view height below its laid-out position (a Y fraction of 1.0 of itself) and
     * moves up into place in 250 ms, with X fixed at 0.
     */
    public static AnimationSet createSlideUpIn(Context context) {
        final AnimationSet animationSet = new AnimationSet(context, null);
        final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(250L);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    /**
     * Moves from the laid-out position down by one full view height (a Y fraction of 0.0 to 1.0 of
     * itself) in 250 ms, with X fixed at 0.
     */
    public static AnimationSet createSlideDownIn(Context context) {
        final AnimationSet animationSet = new AnimationSet(context, null);
        final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
        animation.setDuration(250L);
        animationSet.addAnimation(animation);

        return animationSet;
    }


    /**
     * 旋转 + 缩放动画
     */
    public static void playSpinAndScale(final TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet spinAnim = new AnimatorSet();

        // Takes its decoded property from 0 to 360 with an accelerating curve, and runs before the
        // other two animators.
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360f);
        spinAnimator.setDuration(250);
        spinAnimator.setInterpolator(accelerateInterpolator);

        // This and the next animator take their decoded properties from 0.2 to 1.0 with the shared
        // overshoot curve, so the value passes 1.0 before it settles.
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        bounceAnimX.setDuration(250);
        bounceAnimX.setInterpolator(overshootInterpolator);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        bounceAnimY.setDuration(250);
        bounceAnimY.setInterpolator(overshootInterpolator);
        // Only bounceAnimY gets the listener. It starts and lasts exactly as long as bounceAnimX,
        // so its end callback marks the end of the sequence.
        bounceAnimY.addListener(listener);

        // Both bounce animators start together once spinAnimator ends: 250 ms of spin plus 250 ms
        // of scale, about 500 ms in all.
        spinAnim.play(bounceAnimX).with(bounceAnimY).after(spinAnimator);
        spinAnim.start();
    }

    /**
     * bundle设置动画（共享元素动画）
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName) {

        List<Pair<View, String>> pairs = new ArrayList<>();
        // A null view leaves the list empty, which gives a transition bundle with no shared
        // elements.
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }

        // The list is copied into a Pair array of exact size to fill the varargs parameter of
        // makeSceneTransitionAnimation.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
        return bundle;
    }


    /**
     * 高度动画
     */
    public static void animateHeight(View view, int endHeight, long duration, Animator.AnimatorListener listener) {
        // startHeight is read once, so every frame interpolates from the height the view had when
        // this method was called.
        int startHeight = view.getHeight();
        // The animator counts from 1 to 100 and each value is divided by 100, so the fraction runs
        // from 0.01 to 1.0. Even the first frame moves a hundredth of the way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (int)animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // IntEvaluator returns start + fraction * (end - start), truncated to an int. From
                // 200 to 400, a value of 50 gives fraction 0.5 and a height of 300.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, endHeight);
                // Writing the layout params alone does not resize the view. requestLayout has it
                // measured and laid out again with the new height.
                view.requestLayout();
            }
        });

        // A null listener is skipped, so callers that need no callbacks may pass null.
        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator.setDuration(duration).start();
    }


    /**
     * 抖动属性
     */
    public static void shake(View target) {
        // The offset is 5 absolute pixels to the left, not a fraction of the view's width.
        final int delta = 5;
        TranslateAnimation animation = new TranslateAnimation(0.0f, -delta, 0.0f, 0.0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // A repeat count of 3 in REVERSE mode plays four 100 ms passes (left, back, left, back).
        // The shake lasts 400 ms and ends where it began.
        animation.setRepeatCount(3);
        animation.setRepeatMode(android.view.animation.Animation.REVERSE);
        target.startAnimation(animation);
    }
}
