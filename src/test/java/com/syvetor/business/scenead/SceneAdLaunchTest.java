/*
 * Checks the scene-ad launch path: SceneAdDispatcher starts SenceAdLaunchActivity, which hands its
 * action to the jump protocol, and the protocol opens MainActivity before the page finishes. It
 * also checks that the dispatcher returns a LaunchAppHandler for the shared type and null for
 * "rank", and that this handler forwards the extras as an object that opens MainActivity.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The extras' keys, type and param are hidden (""): the page reads what their collision leaves (see README). */
@RunWith(RobolectricTestRunner.class)
public class SceneAdLaunchTest {

    @Test
    public void launchedSceneAdPageHandsItsActionToTheJumpProtocolAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the start of the page is checked here; the started Intent is then reused to build
        // that page.
        SceneAdDispatcher.launchAndTrack("true");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), launch.getComponent().getClassName());

        // what the router's injector does with the page's extras (see README: nothing injects on this host)
        ActivityController<SenceAdLaunchActivity> page = Robolectric.buildActivity(SenceAdLaunchActivity.class, launch);
        // Injection runs by hand before setup, so the fields are filled before onCreate reads
        // them.
        new SenceAdLaunchActivity$$ARouter$$Autowired().inject(page.get());
        SenceAdLaunchActivity activity = page.setup().get();

        // {"": {"": "true"}}: its config part opens the app's target page
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The page closes right after passing the action on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dispatcherAnswersTheLaunchHandlerForTheTypeAllTypesShareAndItHandsOnTheExtras() {
        SceneAdDispatcher dispatcher = new SceneAdDispatcher();
        SceneAdParams params = new SceneAdParams();
        params.type = "";
        assertTrue(dispatcher.createHandler(params) instanceof LaunchAppHandler);
        params.type = "rank";
        // A type with no handler gives null, which would make calling handle on it throw.
        assertNull(dispatcher.createHandler(params));

        params.type = "";
        // The extras are a fastjson object, matching the field's type, with one boolean entry.
        params.extras = new com.alibaba.fastjson.JSONObject();
        params.extras.put("", true);
        dispatcher.createHandler(params).handle(RuntimeEnvironment.getApplication(), params);
        // {"": {"": true}}: the extras reach the jump protocol as an object, whose config part opens the target page
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
