/*
 * Builds an activity, reads the full content height, and attaches WindowResizeHelper. It then
 * halves and restores the shadow display's height, asking for a layout and idling the main looper
 * after each change. After each change it checks the layout height the helper gave the page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

/**
 * A soft keyboard that covers more than a quarter of the window shrinks the page to what stays visible (plus the
 * status bar); closed, the page gets the whole window back. The keyboard is played by a shorter visible display.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowResizeHelperTest {

    @Test
    public void thePageFitsAboveTheKeyboardAndGrowsBackWhenItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        idle();
        // The content frame's measured height stands for the whole window; it is read before the
        // helper is attached.
        int window = ((FrameLayout) activity.findViewById(android.R.id.content)).getMeasuredHeight();
        new WindowResizeHelper(activity);
        ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());

        // Hiding half the window is more than a quarter, so the page becomes the visible height
        // plus the status bar: for a 1000 px window and a 50 px status bar, that is 500 + 50 =
        // 550.
        display.setHeight(window / 2);
        page.requestLayout();
        idle();
        assertEquals(window / 2 + StatusBarUtils3.getStatusBarHeight(page.getResources()), page.getLayoutParams().height);

        display.setHeight(window);
        page.requestLayout();
        idle();
        assertEquals(window, page.getLayoutParams().height);
    }

    private static void idle() {
        // Runs the layout passes that are waiting, along with the resize work they set off.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
