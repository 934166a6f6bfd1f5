/*
 * Runs DownloadManager2 against FileServer's local server and records what its listener hears. A
 * throttled download is paused after its first progress and checked to be partial, with its
 * notification still shown. It is then resumed at full speed once the old download thread is gone.
 * The test checks that every event came on the main thread, from pending first to complete last.
 * It also checks that the file is whole, the notification is gone and an install activity was
 * started for the saved file. Finally, at least one request must have asked for bytes from a
 * positive offset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The download engine (DownloadManager2 over FileDownloader) against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "unnamed.sandbox.engine")
public class DownloadEngineTest {

    private Application app;
    private FileServer files;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 300 000 bytes throttled at 8 KB per 50 ms take about 1.8 s, which leaves time to pause
        // midway.
        files = new FileServer(app, 300_000);
    }

    @After
    public void tearDown() throws Exception {
        files.shutdown();
    }

    /** what the manager tells a listener, each marked when it is not told on the main thread */
    static DownloadListener2 recorder(List<String> events) {
        return new DownloadListener2() {
            private void add(String event) {
                // Appends " off main" to any event that does not run on the main looper, so the
                // final check can find such events by their suffix.
                events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
            }
            @Override public void onPending(String u) { add("pending " + u); }
            @Override public void onProgress(String u, int percent, long speed) { add("progress"); }
            @Override public void onComplete(String u) { add("complete " + u); }
            @Override public void onPaused(String u) { add("paused"); }
            @Override public void onError(String u) { add("error"); }
        };
    }

    @Test
    public void downloadPausesAndResumesOnTheMainThreadSavesTheFileAndInstallsIt() throws Exception {
        files.serve(true);
        String url = files.url("/slow/app.apk");
        // Synchronized because callbacks may arrive on other threads while the test thread polls
        // contains.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        DownloadManager2 manager = DownloadManager2.getInstance(app);
        manager.addListener(recorder(events));

        manager.downloadFile(url, "Slow", true);
        LocalServer.await(() -> events.contains("progress"));
        manager.pauseDownload(url);
        LocalServer.await(() -> events.contains("paused"));

        // The events list is the failure message, so a wrong status shows everything the listener
        // heard.
        assertEquals(events.toString(), -2, DownloadManager2.getDownloadStatus(url));
        assertTrue(DownloadManager2.getDownloadedBytes(url) > 0);
        // A byte count strictly between zero and the file size shows the pause landed mid-file.
        assertTrue(DownloadManager2.getDownloadedBytes(url) < files.file.length);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

        // resume once the paused task's download thread has stopped
        FileServer.awaitDownloadThreadsGone();
        files.serve(false);
        // The same call resumes the paused task; the Range check at the end shows that it
        // continued from the saved bytes.
        manager.downloadFile(url, "Slow", true);
        LocalServer.await(() -> events.contains("complete " + url) && shadowOf(app).peekNextStartedActivity() != null);
        // Only the first and last events are fixed; any number of progress events may come in
        // between.
        assertEquals("pending " + url, events.get(0));
        assertEquals("complete " + url, events.get(events.size() - 1));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.endsWith("off main")));
        File file = new File(DownloadManager2.getSavePath(url));
        assertEquals(files.file.length, file.length());
        assertTrue(DownloadManager2.isFileDownloaded(url));
        // -3 is the status read once the download has completed.
        assertEquals(-3, DownloadManager2.getDownloadStatus(url));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent's URI has the app's package name as its authority and a path ending
        // in the saved file's name.
        assertEquals(app.getPackageName(), install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith(file.getName()));
        List<String> ranges = new ArrayList<>();
        // Drains every recorded request, in order, to collect its Range header.
        for (int i = files.server.getRequestCount(); i > 0; i--) {
            ranges.add(files.server.takeRequest().getHeader("Range"));
        }
        // A header such as bytes=4096-, with an offset above zero, proves the resume asked only
        // for the rest of the file.
        assertTrue(ranges.toString(), ranges.stream().anyMatch(r -> r.matches("bytes=[1-9]\\d*-")));
    }
}
