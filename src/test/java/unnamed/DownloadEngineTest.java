package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The download engine (DownloadManager2 over FileDownloader) against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadEngineTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    /** FileDownloader's download service, bound in this process as the system would bind it. */
    static void bindDownloadService(Application app) {
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        bindDownloadService(app);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** the file, from the byte a resumed download asks for on */
    private void serve(byte[] file, boolean slow) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                MockResponse response = new MockResponse()
                        .setBody(new Buffer().write(file, from, file.length - from));
                if (range != null) {
                    response.setResponseCode(206).setHeader("Content-Range",
                            "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                }
                return slow ? response.throttleBody(8_192, 50, TimeUnit.MILLISECONDS) : response;
            }
        });
    }

    private static DownloadListener2 recorder(List<String> events) {
        return new DownloadListener2() {
            private void add(String event) {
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
        byte[] apk = new byte[300_000];
        new java.util.Random(2).nextBytes(apk);
        serve(apk, true);
        String url = server.url("/slow/app.apk").toString();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        DownloadManager2 manager = DownloadManager2.getInstance(app);
        DownloadListener2 listener = recorder(events);
        manager.addListener(listener);

        manager.downloadFile(url, "Slow", true);
        LocalServer.await(() -> events.contains("progress"));
        manager.pauseDownload(url);
        LocalServer.await(() -> events.contains("paused"));

        assertEquals(events.toString(), -2, DownloadManager2.getDownloadStatus(url));
        assertTrue(DownloadManager2.getDownloadedBytes(url) > 0);
        assertTrue(DownloadManager2.getDownloadedBytes(url) < apk.length);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

        serve(apk, false);
        manager.downloadFile(url, "Slow", true);
        LocalServer.await(() -> events.contains("complete " + url));
        assertEquals("pending " + url, events.get(0));
        assertEquals("complete " + url, events.get(events.size() - 1));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.endsWith("off main")));
        File file = new File(DownloadManager2.getSavePath(url));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertTrue(DownloadManager2.isFileDownloaded(url));
        assertEquals(-3, DownloadManager2.getDownloadStatus(url));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith(file.getName()));
        List<String> ranges = new ArrayList<>();
        for (int i = server.getRequestCount(); i > 0; i--) {
            ranges.add(server.takeRequest().getHeader("Range"));
        }
        assertTrue(ranges.toString(), ranges.stream().anyMatch(r -> r.matches("bytes=[1-9]\\d*-")));
        manager.removeListener(listener);
    }
}
