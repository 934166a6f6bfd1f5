/*
 * Checks the jump protocol from two sides. While action names are hidden, no handler in
 * HandlerChain accepts any action and DeepLinkHelper then does nothing visible. A page action sent
 * through the web bridge still opens MainActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Every key and action name of the jump protocol is hidden (""): see README. */
@RunWith(RobolectricTestRunner.class)
public class JumpProtocolTest {

    @Test
    public void noHandlerOfTheChainTakesAnActionWhileTheActionNamesAreHidden() {
        Application app = RuntimeEnvironment.getApplication();
        // the action every handler is named by (""), one no handler is named by, a web page's, a malformed one
        String[] actions = {"{\"\":\"\"}", "{\"\":\"withdraw\"}", "{\"\":{\"\":\"https://example.org/\"}}", "{\"\":"};
        // Each action goes first to the chain, which must refuse it, and then to DeepLinkHelper;
        // the malformed one must not throw from either.
        for (String action : actions) {
            assertFalse(action, HandlerChain.tryHandle(app, action));
            DeepLinkHelper.handleJsonAction(app, action);
        }
        // None of the four actions may start an activity or show a toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pageActionFromTheJsBridgeReachesTheJumpProtocol() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the application is given to the bridge; its other two arguments are null.
        new BaseWebInterface(app, null, null).launchSceneSdkPage(new JSONObject("{\"\":{\"\":true}}"));
        // its config part opens the app's target page
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
