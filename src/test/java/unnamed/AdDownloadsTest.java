/*
 * Drives both ad confirm pages end to end against a local file server. Pressing OK on the Zhike
 * page starts a throttled download that shows one notification. A pause broadcast stops it, and a
 * second broadcast, sent once the old download thread is gone, resumes it at full speed to
 * completion. Completion removes the notification and starts an install activity for the saved
 * file. The Mustang page then downloads the same bytes unthrottled and must start its own install
 * activity. The steps share state only through DownloadManager2's static status, byte-count and
 * save-path lookups.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.vipgift.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;

/** The Zhike and Mustang ad downloads, from their confirm pages, with their notifications, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.sandbox.addownloads")
public class AdDownloadsTest {

    private Application app;
    private FileServer files;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 300 000 random bytes. In slow mode, at 8 KB per 50 ms, they take about 300000 / 8192 ≈
        // 37 chunks, or 1.8 s, so the pause lands mid-download.
        files = new FileServer(app, 300_000);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server after each test so its port and dispatcher do not outlive the
        // test.
        files.shutdown();
    }

    private static CommonAdDownloadInfo info(String url, String appName, String packageName) {
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl(url);
        info.setAppName(appName);
        info.setPackageName(packageName);
        // Notification is switched on, which the notification counts later in the test depend on.
        info.setNeedNotify(true);
        return info;
    }

    /** the pause button of a download notification (its action and extra key are hidden: they meet as they are) */
    private void pressPause(String url) {
        // The same broadcast serves as pause and, once the task is paused, as resume; the test
        // sends it twice for that reason.
        app.sendBroadcast(new Intent("").addCategory(app.getPackageName()).putExtra("", url));
    }

    @Test
    public void confirmedDownloadsShowTheirNotificationPauseResumeAndInstall() throws Exception {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Throttled so that the download is still running when the pause arrives.
        files.serve(true);
        String zhikeUrl = files.url("/zhike/game.apk");
        Intent zhike = new Intent(app,
                com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class)
                .putExtra("", info(zhikeUrl, "Zhike game", "com.example.zhike"));
        Robolectric.buildActivity(com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class,
                zhike).setup().get().findViewById(R.id.ok_btn).performClick();

        // Waits until bytes have actually arrived, so the download has begun before its
        // notification is counted.
        LocalServer.await(() -> DownloadManager2.getDownloadedBytes(zhikeUrl) > 0);
        assertEquals(1, notifications.size());
        pressPause(zhikeUrl);
        // -2 is the status read back after the pause; the notification stays up while the task is
        // paused.
        LocalServer.await(() -> DownloadManager2.getDownloadStatus(zhikeUrl) == -2);
        assertEquals(-2, DownloadManager2.getDownloadStatus(zhikeUrl));
        assertEquals(1, notifications.size());
        // Switched to full speed so that the rest of the file arrives quickly after the resume.
        files.serve(false);
        // the download service drops a start while the paused task's download thread still runs
        FileServer.awaitDownloadThreadsGone();
        pressPause(zhikeUrl);
        // Completion shows as two things together: an activity has been started and the
        // notification is gone.
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null && notifications.size() == 0);
        // The saved file must be whole: its length equals the 300 000 served bytes, so the resume
        // filled in the rest.
        assertEquals(files.file.length, new File(DownloadManager2.getSavePath(zhikeUrl)).length());
        assertEquals(0, notifications.size());
        assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith(
                new File(DownloadManager2.getSavePath(zhikeUrl)).getName()));

        String mustangUrl = files.url("/mustang/game.apk");
        // Unlike the Zhike page, the Mustang page receives its download info wrapped in an
        // AdPlanDto.
        AdPlanDto plan = new AdPlanDto();
        plan.setCommonAdDownloadInfo(info(mustangUrl, "Mustang game", "com.example.mustang"));
        Intent mustang = new Intent(app, com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.class)
                .putExtra("", plan);
        Robolectric.buildActivity(com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.class,
                mustang).setup().get().findViewById(R.id.ok_btn).performClick();
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Compares every byte and not just the length, since the served body is random data.
        assertArrayEquals(files.file, Files.readAllBytes(new File(DownloadManager2.getSavePath(mustangUrl)).toPath()));
        assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith(
                new File(DownloadManager2.getSavePath(mustangUrl)).getName()));
    }
}
