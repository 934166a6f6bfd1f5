/*
 * Checks that the crash reporter notifies once, passes the same throwable on to the handler that
 * was default before init, and restores that handler on disable.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void crashIsNotifiedThenHandedToThePreviousHandlerUntilDisabled() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReporter reporter = CrashReporter.getInstance();
        // Disabling resets the singleton, which the app's start may already have installed, so
        // init below captures this test's handler.
        reporter.disable();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (t, e) -> handedOn.add(e);
        // Must come before init, because init records whatever handler is the default at that
        // moment.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        reporter.init();

        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Exactly one hand-on, and it carries the same throwable.
        assertEquals(List.of(crash), handedOn);
        reporter.disable();
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
    }
}
