/*
 * Sends two JSON actions through DeepLinkHelper.handleJsonAction and checks what each handler does
 * with a download served by FileServer. An ad plan's download launch goes straight to
 * DownloadManager2, so the test waits for the installer activity and compares the saved file's
 * size with the served one. A download action that asks to notify opens ConfirmDownloadActivity
 * carrying the info instead. The status for that url is left at zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The jump protocol's download handlers, reached through DeepLinkHelper, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.sandbox.handlers")
public class DownloadHandlersTest {

    private Application app;
    private FileServer files;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 100,000 bytes with the fast dispatcher. Only completion and size matter here.
        files = new FileServer(app, 100_000);
    }

    @After
    public void tearDown() throws Exception {
        files.shutdown();
    }

    @Test
    public void adPlanLaunchDownloadsAndADownloadActionAsksFirst() throws Exception {
        // an ad plan's download launch (AdDownloadHandler): downloaded and installed at once, nothing to ask
        AdPlanDto plan = new AdPlanDto();
        plan.setAppName("Plan game");
        plan.setPackageName("com.example.plan");
        plan.setDownloadLink(files.url("/plan/game.apk"));
        // makeDownLoadLaunch builds the action JSON from the plan's fields, including the served
        // download link.
        DeepLinkHelper.handleJsonAction(app, plan.makeDownLoadLaunch());
        // The download runs in the background, and the started installer activity is the sign it
        // has finished.
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The save path is derived from the download link, so the test locates the file from the
        // same url.
        File apk = new File(DownloadManager2.getSavePath(plan.getDownloadLink()));
        assertEquals(files.file.length, apk.length());
        assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith(apk.getName()));

        // a download action that wants to notify (DownloadActionHandler): the Zhike confirm page asks first
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl(files.url("/action/game.apk"));
        info.setAppName("Action game");
        info.setPackageName("com.example.action");
        info.setNeedNotify(true);
        // wrapJson packs the info, serialized by fastjson, into the action form that
        // handleJsonAction reads.
        DeepLinkHelper.handleJsonAction(app, DeepLinkHelper.wrapJson("", JSON.toJSONString(info)));
        // Taken at once without waiting, so the confirmation page must be started within
        // handleJsonAction itself.
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmDownloadActivity.class.getName(), confirm.getComponent().getClassName());
        // The page receives info equal to what was sent, so nothing is lost between the JSON
        // action and the extra.
        assertEquals(info, confirm.getSerializableExtra(""));
        // -0 is the int 0. The url's status still has that value after the action is handled.
        assertEquals(-0, DownloadManager2.getDownloadStatus(info.getDownloadUrl()));
    }
}
