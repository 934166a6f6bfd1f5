/*
 * Drives BaseActivity through its lifecycle with Robolectric's activity controller and shadow
 * clock, and checks the view time and the font scale the activity reports. The first test moves
 * the clock between lifecycle calls, so only the span between resume and pause should count. The
 * second test writes FontScaleManager's singleton fields by reflection before reading the page's
 * configuration.
 */
package com.syvetor.business.activity;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.FontScaleManager;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void viewTimeCountsOnlyTheTimeTheActivityWasResumed() {
        // Timeline: 3 s resumed, then 10 s paused before stop and destroy. The expected 3 means
        // paused time is not added and the result is in whole seconds.
        ActivityController<BaseActivity> shown = Robolectric.buildActivity(BaseActivity.class).create().resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        shown.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        shown.stop().destroy();
        assertEquals(3, shown.get().getViewTime());

        // Created but never resumed, then 5 s pass before destroy, so the expected view time is 0.
        ActivityController<BaseActivity> neverShown = Robolectric.buildActivity(BaseActivity.class).create();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        neverShown.destroy();
        assertEquals(0, neverShown.get().getViewTime());
    }

    @Test
    public void theFirstPageOfTheAppTakesTheTargetFontScale() throws Exception {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).create().get();
        // Both names must match float fields declared on FontScaleManager itself; if either is
        // renamed, getDeclaredField throws NoSuchFieldException and the test fails before it
        // asserts.
        for (String scale : new String[]{"systemScale", "targetScale"}) { // not yet read, as at the app's start
            Field field = FontScaleManager.class.getDeclaredField(scale);
            field.setAccessible(true);
            field.setFloat(FontScaleManager.getInstance(), -1.0f);
        }
        // A delta of 0 makes this an exact float comparison against 1.0f.
        assertEquals(1.0f, page.getResources().getConfiguration().fontScale, 0);
    }
}
