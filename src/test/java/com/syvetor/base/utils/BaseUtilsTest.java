/*
 * Checks four base utilities under Robolectric, each test standing alone: a deflate and inflate
 * round trip, the orientation read from a landscape screen, month names formatted per locale, and
 * whether a notification channel counts as enabled. Each test builds its input, calls the utility,
 * and compares the result with what the platform or a JDK formatter gives for the same input, so
 * no expected value is typed in by hand.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DateFormatUtils;

/** The base utilities' rules, on the input their callers hand them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUtilsTest {

    @Test
    public void textOfAnyLengthComesBackFromDeflateAndInflate() {
        // The loop writes "0,1,...,999,", which is 10 one-digit, 90 two-digit and 900 three-digit
        // numbers plus 1000 commas: 10 + 180 + 2700 + 1000 = 3890 characters.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1000; i++) {
            text.append(i).append(',');
        }
        // The text is all ASCII digits and commas, so its char count also equals its byte count in
        // any common encoding, and text.length() is a fitting size to hand to inflate; the same
        // false flag goes to both calls.
        byte[] deflated = ZipUtils.deflate(text.toString(), 9, false);
        assertEquals(text.toString(), ZipUtils.inflate(deflated, text.length(), false));
    }

    @Test
    @Config(qualifiers = "land")
    public void aLandscapeScreenIsToldAsLandscape() {
        // initDisplayMetrics has to run before the static orientation field is read; the "land"
        // qualifier makes Robolectric's configuration landscape.
        DisplayUtils.initDisplayMetrics(RuntimeEnvironment.getApplication());
        assertEquals(DisplayUtils.ORIENTATION_LANDSCAPE, DisplayUtils.orientation);
    }

    @Test
    public void aDateIsFormattedInTheLocaleAskedFor() {
        // The expected text is built by SimpleDateFormat with the same pattern and locale rather
        // than written out, so the check does not depend on which month the machine's time zone
        // places epoch zero in.
        Date date = new Date(0);
        assertEquals(new SimpleDateFormat("MMMM", Locale.US).format(date),
                DateFormatUtils.formatDate(date, "MMMM", Locale.US));
        assertEquals(new SimpleDateFormat("MMMM", Locale.GERMANY).format(date),
                DateFormatUtils.formatDate(date, "MMMM", Locale.GERMANY));
    }

    @Test
    public void aChannelIsEnabledUntilTheUserTurnsItOff() {
        Application app = RuntimeEnvironment.getApplication();
        // An id for which no channel was ever made is reported enabled, while the channel created
        // below with IMPORTANCE_NONE is reported off.
        assertTrue(NotificationUtils.isChannelEnabled(app, "not_made_yet"));
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("off", "Off", NotificationManager.IMPORTANCE_NONE));
        assertFalse(NotificationUtils.isChannelEnabled(app, "off"));
    }
}
