/*
 * Checks the periodic report scheduler under Robolectric. A user service is registered with an
 * attribution time of now, and the SDK is set up as at the app's start. Starting the scheduler
 * must then arm an alarm about five minutes ahead. Firing that alarm must make
 * DeviceActivateManager record the show counter's report and arm the next alarm about 25 minutes
 * later. A second test arms one alarm through the registry's "all" scheduler and checks that
 * cancelling everything clears it.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AlarmScheduler;
import unnamed.ReportScheduler;
import unnamed.SchedulerRegistry;
import unnamed.WxUserManager;

/** The SDK's periodic report: five minutes after the start, then every 25 minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "unnamed.reportscheduler")
public class ReportSchedulerTest {

    @Test
    public void eachAlarmAsksTheStrategiesForTheirReportsAndArmsTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does
        WxUserManager users = new WxUserManager(app);
        users.saveTimestamp(System.currentTimeMillis()); // a user attributed now: the show counter reports for a day
        ServiceManager.registerService(IUserService.class, users);
        j.a(app, i.K().a(false).a());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // Read just before start, so the rounded difference is the scheduled delay: a trigger 300
        // 000 ms after now gives 300000 / 60000.0 = 5.0, which rounds to 5.
        long now = System.currentTimeMillis();
        ReportScheduler.start();
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(5, Math.round((first.getTriggerAtMs() - now) / 60000.0));

        // Reset before the alarm is sent, so the next alarm's delay is measured from this firing
        // and not from the start.
        now = System.currentTimeMillis();
        first.operation.send();
        ShadowLooper.idleMainLooper();
        // The report arrives asynchronously, so this polls every 10 ms for at most 500 rounds,
        // about five seconds, and then lets the assertion decide.
        for (int n = 0; n < 500 && !DeviceActivateManager.getInstance().reports.containsKey(10030); n++) {
            Thread.sleep(10);
        }
        // 10030: the show counter counts the requests
        assertEquals("1", DeviceActivateManager.getInstance().reports.get(10030));
        assertEquals(25, Math.round((alarms.peekNextScheduledAlarm().getTriggerAtMs() - now) / 60000.0));
    }

    @Test
    public void cancellingAllAlarmsLeavesNoneScheduled() {
        AlarmScheduler scheduler = SchedulerRegistry.getInstance(RuntimeEnvironment.getApplication()).getScheduler("all");
        // Arms alarm 1 for 60 000 ms with a callback that does nothing, so only the scheduling
        // state is under test.
        scheduler.schedule(1, 60000L, false, requestId -> { });
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(1));
    }
}
