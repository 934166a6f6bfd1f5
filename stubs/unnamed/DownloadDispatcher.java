/*
 * Stand-in for the self-update library's download dispatcher (not served): runs the update check, asks first
 * where an update creator says so, downloads the url into the FileCreator's apk file on a background thread
 * (okhttp), reports start / progress / success / error to the ListenerFactory's listener on the main thread,
 * then shows the install prompt.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadDispatcher {
    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public void start(DownloadInfo info, DownloadOptions options) {
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                if (options.updateTask != null) {
                    options.updateTask.prepare();
                    if (!info.isDirectUpdate() && options.updateCreator != null && options.updateTask.isAvailable()) {
                        main.post(() -> {
                            options.updateCreator.update = info;
                            options.updateCreator.accept = () -> begin(info, options);
                            options.updateCreator.create(ActivityUtils.getTopActivity());
                        });
                        return;
                    }
                }
            } catch (Exception e) {
                return;
            }
            main.post(() -> begin(info, options));
        });
    }

    /** On the main thread: the listener is made and told of the start, then the file is fetched. */
    private void begin(DownloadInfo info, DownloadOptions options) {
        File file = options.fileCreator.getApkFile(info);
        DownloadListener listener = options.listenerFactory == null ? null
                : options.listenerFactory.createListener(new DownloadTask(info.getUrl(), file), ActivityUtils.getTopActivity());
        if (listener != null) {
            listener.onStart();
        }
        BackgroundExecutor.getInstance().execute(() -> download(info, options, file, listener));
    }

    private void download(DownloadInfo info, DownloadOptions options, File file, DownloadListener listener) {
        try (Response response = client.newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null) {
                        final long d = done;
                        main.post(() -> listener.onProgress(d, total < 0 ? d : total));
                    }
                }
            }
        } catch (Exception e) {
            file.delete();
            if (listener != null) {
                main.post(() -> listener.onError(e));
            }
            return;
        }
        main.post(() -> {
            if (options.listenerFactory != null) {
                options.listenerFactory.updater.setApk(file);
            }
            if (listener != null) {
                listener.onSuccess(file);
            }
            if (options.installCreator != null) {
                options.installCreator.apk = file;
                options.installCreator.activity = ActivityUtils.getTopActivity();
                options.installCreator.create(options.installCreator.activity);
            }
        });
    }
}
