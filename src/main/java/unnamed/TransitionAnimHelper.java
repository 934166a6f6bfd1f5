/*
 * Builds and plays view animations. Factory methods return AnimationSet objects (bounce-in, zoom,
 * fade-out, slide up and slide down) that the caller starts. Other methods start animations on a
 * view directly: a rotate-then-scale sequence, a layout-height change, and a horizontal shake. One
 * method also builds a scene-transition Bundle for a single shared element. The constructor
 * throws, so the class is used only through its static methods, and each method prints its elapsed
 * time only when it passes a fixed threshold.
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
import android.view.animation.Animation;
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

public class TransitionAnimHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 pushes past the end value further than the default tension of 2. This
     * instance and accelerateInterpolator are shared by playRotateScaleAnimator, while the factory
     * methods create their own interpolators.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Always throws, so no instance can ever be created.
     */
    public TransitionAnimHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades the view from transparent to opaque over 100 ms and scales it from 80% to full size
     * over 150 ms. A bounce interpolator is set on the set itself.
     */
    public static AnimationSet createBounceInSet(Context context) {
        long l0 = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1f);
        // Pivot values of 0.5 relative to the view put the scale origin at the view's centre.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaIn.setDuration(100);
        scaleAnim.setDuration(150);

        animationSet.addAnimation(alphaIn);
        animationSet.addAnimation(scaleAnim);
        animationSet.setInterpolator(new BounceInterpolator());
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Only the scale animation is added to the set. It grows the view from half size to full size
     * over 3000 ms with a bounce.
     */
    public static AnimationSet createZoomFillSet(Context context) {
        long l0 = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(3000);
        // setFillAfter(true) keeps the full-size end state once the animation finishes.
        // setFillBefore(false) stops the half-size start state from applying before the animation
        // begins.
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnim);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Mirrors createBounceInSet. The view goes from opaque to transparent over 100 ms and shrinks
     * about its centre to 80% over 150 ms, using an overshoot interpolator at default tension.
     */
    public static AnimationSet createFadeOutSet(Context context) {
        long l0 = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaOut.setDuration(100);
        scaleAnim.setDuration(150);

        animationSet.addAnimation(alphaOut);
        animationSet.addAnimation(scaleAnim);
        animationSet.setInterpolator(new OvershootInterpolator());
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    public static AnimationSet createSlideUpSet(Context context) {
        long l0 = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        // The Y delta runs from 1 to 0 of the view's own height. The view starts one full height
        // below its place and moves up into it over 250 ms, and X stays fixed.
        TranslateAnimation slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideUpAnim.setDuration(250);
        animationSet.addAnimation(slideUpAnim);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    public static AnimationSet createSlideDownSet(Context context) {
        long l0 = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        // The reverse of the slide-up: Y runs from 0 to 1 of the view's height, so the view moves
        // from its place to one full height below it over 250 ms.
        TranslateAnimation slideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        slideDownAnim.setDuration(250);
        animationSet.addAnimation(slideDownAnim);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return animationSet;
    }

    /**
     * The property names for all three animators are decoded at run time. Each animator lasts 250
     * ms. The rotation goes from 0 to 360 degrees with acceleration, and the two scale animators
     * go from 0.2 to 1 with the shared overshoot.
     */
    public static void playRotateScaleAnimator(TextView view, AnimatorListenerAdapter listener) {
        long l0 = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1});
        scaleAnim.setDuration(250);
        scaleAnim.setInterpolator(overshootInterpolator);

        ObjectAnimator pairedScaleAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1});
        pairedScaleAnim.setDuration(250);
        pairedScaleAnim.setInterpolator(overshootInterpolator);
        // The listener is attached only to the second scale animator, so it fires on that
        // animator's events, not on the rotation's.
        pairedScaleAnim.addListener(listener);

        // Both scale animators start together once the rotation ends, so the whole sequence takes
        // about 500 ms.
        animatorSet.play(scaleAnim).with(pairedScaleAnim).after(rotateAnim);
        animatorSet.start();
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Bundle makeSharedElementBundle(final Activity addActivity, View view, final String viewName) {
        long l0 = System.currentTimeMillis();
        List<Pair<View, String>> list = new ArrayList<>();
        // When view is null the pair array is empty, and the scene transition is built with no
        // shared elements.
        if (view != null) {
            list.add(Pair.create(view, viewName));
        }

        // The array is sized to the list, so toArray fills it and returns it.
        Pair<View, String>[] pairArray = new Pair[list.size()];
        pairArray = list.toArray(pairArray);

        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(addActivity, pairArray);
        Bundle bundle = optionsCompat.toBundle();
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bundle;
    }

    /**
     * @param targetView view
     * @param height     height
     */
    public static void animateHeight(final View targetView, final int height, long duration, Animator.AnimatorListener listener) {
        long l0 = System.currentTimeMillis();
        // The start height is read once, when the call is made, so every frame interpolates from
        // that fixed value. A view that has not been laid out yet reports 0 here.
        int currentH = targetView.getHeight();

        // Animates an integer from 1 to 100, which is used as a percentage, so the first frame is
        // already 1% of the way. For example, starting at 200 with a target of 400, a value of 50
        // gives a factor of 0.5, and IntEvaluator returns 200 + 0.5 × 200 = 300.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long l2 = System.currentTimeMillis();
                int curValue = (Integer) animation.getAnimatedValue();
                float factor = curValue / 100.0f;

                IntEvaluator intEvaluator = new IntEvaluator();
                int newH = intEvaluator.evaluate(factor, currentH, height);
                // Writes the height straight into the layout params, so the view needs params
                // here. requestLayout then makes the new height take effect on the next layout
                // pass.
                targetView.getLayoutParams().height = newH;
                targetView.requestLayout();
                long l3 = System.currentTimeMillis() - l2;
                if (l3 > 1675909186264L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The listener is optional; passing null just skips registering it.
        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator
                .setDuration(duration)
                .start();
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view 5 px left from its position and back. With 100 ms per run, a repeat count of
     * 3 and REVERSE mode, there are four runs in total (left, back, left, back), which takes about
     * 400 ms.
     */
    public static void shake(View view) {
        long l0 = System.currentTimeMillis();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186264L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
