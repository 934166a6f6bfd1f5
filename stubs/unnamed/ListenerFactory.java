/*
 * Stand-in for the self-update library's listener factory (not served): creates the download callback for a
 * task; `updater` gives the installer that installs the downloaded apk.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public abstract class ListenerFactory {
    protected Updater updater = new Updater();

    public abstract DownloadListener createListener(DownloadTask downloadTask, Activity activity);

    public static class Updater {
        private File apk;

        public void setApk(File apk) {
            this.apk = apk;
        }

        public Installer getInstaller() {
            return new Installer(apk);
        }
    }

    /** Hands the downloaded apk to the system installer. */
    public static class Installer {
        private final File apk;

        Installer(File apk) {
            this.apk = apk;
        }

        public void install(Activity activity) {
            if (activity == null || apk == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
