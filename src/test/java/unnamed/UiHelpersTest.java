/*
 * Checks the page UI helpers inside a Robolectric sandbox, using real Android objects in place of
 * mocks. Each test calls a helper and then reads the outcome back from the window, from
 * ShadowToast, or from a Canvas subclass that records the draw call instead of painting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.Toast;

import com.syvetor.business.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The status bar, toast and text-span helpers as pages use them. */
@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void aDarkFrontAsksForDarkIconsAndClearingTheTintUndoesAStyle() {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist before the flags are read.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = page.getWindow().getDecorView();

        StatusBarUtils3.setStatusBarLightMode(page, true);
        // Masking out the one flag keeps the check independent of any other visibility bits the
        // page may have set.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        StatusBarUtils3.setStatusBarLightMode(page, false);
        assertFalse((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        StatusBarUtils2.setStatusBarStyle(page, true, Color.RED, 0);
        // The style sets red first, so the assertions that follow show that clearing resets both
        // the colour and the light-status flag.
        StatusBarUtils2.clearStatusBarTint(page);
        assertEquals(Color.TRANSPARENT, page.getWindow().getStatusBarColor());
        assertFalse((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(DeviceUtils.getNavigationBarHeight(app), StatusBarUtils2.getNavigationBarHeight(app.getResources()));
    }

    @Test
    public void theSharedToastTakesTheDurationAskedForEachTime() {
        Application app = RuntimeEnvironment.getApplication();
        ToastHelper.showText(app, "saved");
        // Both calls go to the same toast; the second call's text and duration must replace the
        // first's, with false expected to give LENGTH_SHORT.
        ToastHelper.showTextWithDuration(app, "sent", false);
        // Toasts are shown through the main looper, so it must run before the shadow has a latest
        // toast to report.
        ShadowLooper.idleMainLooper();
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void aGradientBackgroundRunsAcrossTheWholeRoundedRect() {
        RoundBackgroundSpan span = new RoundBackgroundSpan.RoundBackgroundSpanBuilder(40)
                .setTextSize(20).setPadding(6).setGradient(Color.RED, Color.BLUE).build();
        RectF[] rect = new RectF[1];
        float[] gradientEnd = new float[1];
        Canvas canvas = new Canvas() {
            @Override
            public void drawRoundRect(RectF bounds, float rx, float ry, Paint paint) {
                rect[0] = new RectF(bounds);
                // LinearGradient has no getter for its end x, so the private field is read
                // directly.
                gradientEnd[0] = ReflectionHelpers.getField((LinearGradient) paint.getShader(), "mX1");
            }
        };
        // Draws "VIP" (characters 0 to 3) at x 10 with top 0, baseline 30 and bottom 40.
        span.draw(canvas, "VIP", 0, 3, 10, 0, 30, 40, new Paint());
        // A gradient that ends at the rect's right edge covers the whole rounded rect, padding
        // included.
        assertEquals(rect[0].right, gradientEnd[0], 0.01f);
    }
}
