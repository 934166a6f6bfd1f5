/*
 * Seeds the install-tracking store with an expired record, tracks three packages around the user's
 * agreement, and checks which records PendingInstallManager keeps across its periodic checks. It
 * then downloads a promoted apk, installs that package in Robolectric's package manager and
 * broadcasts PACKAGE_ADDED. The receiver is expected to launch the app, and the next check to drop
 * its record. Time moves only by hand through passTime, and kept reads the stored JSON, so each
 * assertion sees what would survive to the next start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.HandlerThread;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Promoted apps watched until installed (PendingInstallManager, started by the app's start) and the package-added
 * receiver (AppInstallReceiver, registered when the downloads start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.sandbox.install")
public class InstallTrackingTest {

    private Application app;
    private FileServer files;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A 20,000-byte apk is enough, since only completion matters here.
        files = new FileServer(app, 20_000);
    }

    @After
    public void tearDown() throws Exception {
        files.shutdown();
    }

    /** the package as the system installs it: with a launcher page */
    private void install(String packageName) {
        // Registers an enabled package with a launcher activity, so a launch intent for the
        // package can be resolved.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN and LAUNCHER filter the package manager finds no launch intent for the
        // package.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** the records kept for the next start (the store's name and key are hidden: they meet as they are) */
    private static String kept() {
        // Returns the stored records as JSON text. Callers test package names in it with contains.
        return MmkvUtils.openKv("").decodeString("");
    }

    private static void track(String packageName) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName(packageName);
        // The record is built from a bean that carries only the package name.
        PendingInstallManager.getInstance().addRecord(AdTrackingItem.create(bean));
    }

    /** the manager's worker ends the check under way and runs what is due */
    private static void idleWorker() {
        // Finds the worker among all live threads by a class name beginning with
        // PendingInstallManager's name, then idles its looper. The cast assumes that thread is a
        // HandlerThread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(PendingInstallManager.class.getName())) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }

    /** time passes (once the worker's check under way has ended): the main looper and the worker run what is due */
    private static void passTime(long amount, TimeUnit unit) throws InterruptedException {
        // Idling the worker first lets a check already under way finish, so the task it posts is
        // scheduled before the clock moves.
        idleWorker();
        ShadowLooper.idleMainLooper(amount, unit);
        // A second idle runs the worker tasks that the main-looper time just made due.
        idleWorker();
        // Gives background writes to the store time to land. Callers also poll after this.
        Thread.sleep(300);
    }

    @Test
    public void installedAppIsLaunchedReportedAndDroppedAndAnOldOneExpires() throws Exception {
        // kept from an earlier start: clicked four days ago, never installed
        MmkvUtils.openKv("").encode("", "{\"com.example.old\":{\"adAppPackageName\":\"com.example.old\",\"clickTime\":"
                + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)) + "}}");
        // Tracked before onUserLogin, so it must not be kept.
        track("com.example.early");
        ((VipgiftApplication) app).getApplicationProxy().onUserLogin(); // the user agreed: the SDK runs in full
        track("com.example.installed");
        track("com.example.never");
        // a record added while a check runs waits for the next check, a minute on (the worker keeps only its latest task)
        passTime(61, TimeUnit.SECONDS);
        // Both changes come from the same pass, so the wait polls for both at once.
        LocalServer.await(() -> kept().contains("com.example.never") && !kept().contains("com.example.old"));
        assertFalse(kept().contains("com.example.early")); // not watched before the user agreed
        assertFalse(kept().contains("com.example.old")); // expired after three days
        assertTrue(kept().contains("com.example.installed"));
        assertTrue(kept().contains("com.example.never"));

        // a promoted app downloaded here is installed: launched by the receiver, its record reported and dropped
        ZhikeDownloadManager.getInstance(app)
                .startDownloadTask(files.url("/promoted/app.apk"), "Installed", "com.example.installed", false);
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Consumes the installer activity so that the next peek sees only the app launch.
        shadowOf(app).getNextStartedActivity(); // the installer for the downloaded apk
        install("com.example.installed");
        // The data URI is package:com.example.installed, from which the receiver reads the package
        // name.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.installed", null)));
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The launched component's package shows that the receiver opened the newly installed app.
        assertEquals("com.example.installed", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Another check pass runs, and it reports and removes the installed record.
        passTime(61, TimeUnit.SECONDS);
        LocalServer.await(() -> !kept().contains("com.example.installed"));
        assertFalse(kept().contains("com.example.installed"));
        // The record clicked just now stays, because it is still far from the three-day limit.
        assertTrue(kept().contains("com.example.never"));
    }
}
