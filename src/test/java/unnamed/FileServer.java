package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * For the download tests: a local server (127.0.0.1) that serves one file, from the byte a resumed download asks
 * for on, and FileDownloader's download service bound in this process as the system would bind it (with room on
 * the external storage). The download classes are singletons: each test class runs in a sandbox of its own.
 */
final class FileServer {

    final MockWebServer server = new MockWebServer();
    final byte[] file;

    FileServer(Application app, int size) throws IOException {
        file = new byte[size];
        new Random(size).nextBytes(file);
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        ShadowStatFs.registerStats(app.getCacheDir(), 100_000, 100_000, 100_000);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serve(false);
    }

    String url(String path) {
        return server.url(path).toString();
    }

    /** slow: 8 KB every 50 ms, so that a download can be paused on the way */
    void serve(boolean slow) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                MockResponse response = new MockResponse().setBody(new Buffer().write(file, from, file.length - from));
                if (range != null) {
                    response.setResponseCode(206).setHeader("Content-Range",
                            "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                }
                return slow ? response.throttleBody(8_192, 50, TimeUnit.MILLISECONDS) : response;
            }
        });
    }

    /** The engine marks a task paused at once; its download thread stops writing later. Waits for that. */
    static void awaitDownloadThreadsGone() throws InterruptedException {
        LocalServer.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().endsWith(".DownloadLaunchRunnable")));
    }

    void shutdown() throws IOException {
        server.shutdown();
    }
}
