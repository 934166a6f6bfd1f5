/*
 * Tests PrefsManager's storage rules and AppPrefs' update check against the Robolectric
 * application's preferences. Writes through a PrefsManager stay pending until commit2, and each
 * read goes through a freshly opened manager, so it sees only what was stored. The secondary and
 * primary stores are kept apart, so a key written to one is absent from the other.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.base.utils.date.DateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAreStoredOnCommitAndAnotherTypeReadsTheDefault() {
        PrefsManager prefs = PrefsManager.openSecondary(app);
        prefs.putString("k", "text");
        assertEquals("none", PrefsManager.openSecondary(app).getString("k", "none"));
        assertTrue(prefs.commit2());
        assertEquals("text", PrefsManager.openSecondary(app).getString("k", "none"));
        // Reading the stored string as a boolean yields the given default true and does not throw.
        assertTrue(PrefsManager.openSecondary(app).getBoolean("k", true));
        assertEquals("none", PrefsManager.openPrimary(app).getString("k", "none"));
        prefs.remove2("k");
        assertFalse(PrefsManager.openSecondary(app).contains("k"));
    }

    @Test
    public void updateIsDueWhenNeverSyncedOrLastSyncOver55DaysAgo() {
        // With no sync date stored, an update is due.
        assertTrue(AppPrefs.getInstance().isUpdateDue());
        storeLastSync(DateUtils.addDays(new Date(), -56));
        assertTrue(AppPrefs.getInstance().isUpdateDue());
        // Fifty-five days back is the boundary: 56 days is due, exactly 55 days is not yet due.
        storeLastSync(DateUtils.addDays(new Date(), -55));
        assertFalse(AppPrefs.getInstance().isUpdateDue());
    }

    private void storeLastSync(Date date) {
        PrefsManager prefs = PrefsManager.openSecondary(app);
        // The last sync date is kept as formatted date text under the key that isUpdateDue reads,
        // and is committed at once.
        prefs.putString("", DateUtils.formatAsDate(date));
        prefs.commit2();
    }
}
