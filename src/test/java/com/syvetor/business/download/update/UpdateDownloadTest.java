/*
 * Runs two downloads through DownloadDispatcher against a local mock server, each shaped by the
 * options added to it. The first writes an APK to the external or internal cache under its version
 * code. It shows a progress notification, replaces that with an install notification, and that
 * notification opens the system installer. The second writes into a named cache folder, reports
 * start and progress to a listener, and deletes the older APK left there. Both poll through
 * waitFor, which idles the main looper so posted callbacks and notifications happen while the
 * download thread works.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.blankj.utilcode.util.Utils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.DownloadDispatcher;
import unnamed.DownloadInfo;
import unnamed.DownloadListener;
import unnamed.DownloadOptions;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    /** The update download as the game bridge starts it (not direct): progress notification, file, install prompt. */
    @Test
    public void updateDownloadShowsProgressWritesTheApkAndPromptsInstall() throws Exception {
        // Each byte holds i mod 256, so a lost, doubled or reordered chunk makes the final array
        // comparison fail.
        byte[] apk = new byte[40000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // 8192 bytes every 50 ms splits 40000 bytes into five chunks over about a quarter second,
        // long enough for a nonzero progress value to be posted.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(8192, 50, TimeUnit.MILLISECONDS));
        // blankj tracks the activity stack of the Application it was started with: this test's one
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = shown.get();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        DownloadInfo info = new DownloadInfo();
        // Not a direct update, so the flow ends with a notification whose tap starts the
        // installer.
        info.setDirectUpdate(false);
        info.setUrl(server.url("/app.apk").toString());
        // The version code becomes the file name, which is why the file is looked up as "203".
        info.setVersionCode("203");
        DownloadOptions options = DownloadOptions.create();
        options.add(new ExternalFileCreator());
        options.add(new DownloadUpdateNotifier());
        options.add(new NotificationInstallCreator());
        options.add(new NoopUpdateTask());
        DownloadDispatcher.getInstance().start(info, options);

        int[] progressSeen = {0};
        // Follows the same choice as the file creator: external cache when it exists, otherwise
        // the internal cache.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "203");
        // Progress is kept as a running maximum, because the progress notification is later
        // replaced under the same id. Done means the file exists, one notification remains, some
        // progress was seen and that notification no longer has a progress bar.
        waitFor(() -> {
            for (Notification n : notifications.getAllNotifications()) {
                progressSeen[0] = Math.max(progressSeen[0], n.extras.getInt(Notification.EXTRA_PROGRESS));
            }
            return file.exists() && notifications.size() == 1 && progressSeen[0] > 0
                    && notifications.getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS_MAX) == 0;
        });
        assertTrue(progressSeen[0] > 0);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        Notification install = notifications.getAllNotifications().get(0);
        assertEquals(0, install.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // Sending the content intent and idling runs the install action: it starts ACTION_VIEW on
        // the file URI and cancels the notification.
        install.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(file), installer.getData());
        assertEquals(0, notifications.size());
        shown.pause().stop().destroy();
        server.shutdown();
    }

    /** The download whose progress goes back to the game: into its cache folder, older files there removed. */
    @Test
    public void progressDownloadGoesToItsCacheFolderAndRemovesOlderFiles() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("apk-7"));
        // The same folder CacheFileCreator("games") writes into. An APK named for version 6 is
        // placed there so the later download has an older file to remove.
        File folder = CacheFileCreator.getCacheFile("games");
        folder.mkdirs();
        File old = new File(folder, CacheFileCreator.buildApkName("6"));
        Files.write(old.toPath(), new byte[]{1});
        List<String> events = new ArrayList<>();
        File[] done = {null};

        DownloadInfo info = new DownloadInfo();
        info.setUrl(server.url("/7.apk").toString());
        info.setVersionCode("7");
        DownloadOptions options = DownloadOptions.create();
        options.add(new CacheFileCreator("games"));
        options.add(new NoopUpdateTask());
        // The listener records start and progress as strings and keeps the success file. Any error
        // shows up as "error" in the list and fails the comparison.
        options.add(new DelegatingListenerFactory(new DownloadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(File file) {
                done[0] = file;
            }

            @Override
            public void onProgress(long downloaded, long total) {
                events.add(downloaded + "/" + total);
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }
        }));
        DownloadDispatcher.getInstance().start(info, options);
        // Removal of the old file may finish after success, so both must hold before checking.
        waitFor(() -> done[0] != null && !old.exists());

        assertEquals(new File(folder, CacheFileCreator.buildApkName("7")), done[0]);
        assertEquals("apk-7", new String(Files.readAllBytes(done[0].toPath())));
        // The five-byte body "apk-7" arrives as one progress event, 5 of 5, after start and with
        // no error.
        assertEquals(Arrays.asList("start", "5/5"), events);
        assertFalse(old.exists());
        server.shutdown();
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each time so callbacks
     * posted there run. On timeout it returns quietly, and the asserts that follow report the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
