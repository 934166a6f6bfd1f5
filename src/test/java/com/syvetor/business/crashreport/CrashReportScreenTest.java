/*
 * Follows a crash from the uncaught-exception handler to its notification, then to the report
 * screen that notification opens, and finally to the POST the screen sends. The reporter is a
 * singleton installed at app start, so it is disabled and re-initialised around a no-op previous
 * handler, and disabled again at the end whatever happens. The report address is pointed at a
 * local mock server, so the request body can be read back.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.syvetor.business.R;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportScreenTest {

    @Test
    public void theReportScreenOpensFromItsNotificationAndSendsTheReport() throws Exception {
        CrashReporter reporter = CrashReporter.getInstance(); // started by the app's start, notification mode
        // Disabling first removes any handler chain left by the app's start, so init below wraps
        // the no-op handler set next.
        reporter.disable();
        // The reporter hands the crash on to the previous handler after notifying, so this must do
        // nothing, or it would end the test.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        reporter.init();
        try (MockWebServer server = new MockWebServer()) {
            // Port 0 lets the system choose a free port; the reporter gets the resulting address
            // below.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            // the report address is a hidden string (""): pointed at this machine
            reporter.setReportUri(Uri.parse(server.url("/report").toString()));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));

            NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // The notification's PendingIntent is unwrapped to the Intent it would start, so the
            // screen can be built from exactly that Intent.
            Intent opened = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
            CrashReportDialog screen = Robolectric.buildActivity(CrashReportDialog.class, opened).setup().get();
            assertFalse(screen.isFinishing());
            // Opening the screen also clears the crash notification.
            assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

            screen.findViewById(R.id.sure_report).performClick();
            assertTrue(screen.isFinishing());
            RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
            // The body is form-encoded, so "RuntimeException: boom" appears with the colon as %3A
            // and the space as +.
            assertTrue(post.getBody().readUtf8().contains("RuntimeException%3A+boom"));
        } finally {
            reporter.disable();
        }
    }
}
