/*
 * Checks the denial rule of MustCheckPermissionActivity. After a storage denial the page finishes,
 * and a new page opened right away finishes without showing its view. Once the stored denial time
 * is moved back 25 hours, the next page shows the storage view again.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.business.R;
import com.syvetor.business.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Test
    public void aDenialKeepsTheScreenAwayFor24Hours() {
        MustCheckPermissionActivity first = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.permission_storage));
        first.onStorageDenied();
        assertTrue(first.isFinishing());

        // Opened right after the denial, the page finishes before the storage view is set up.
        MustCheckPermissionActivity again = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.permission_storage));

        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // 25 hours back is 90,000,000 ms, just past the 24-hour window, so the next page must show
        // again.
        prefs.putLong("", System.currentTimeMillis() - 25 * 3600 * 1000L);
        // The value must be written before the next page reads it.
        prefs.commit2();
        MustCheckPermissionActivity dayLater = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertNotNull(dayLater.findViewById(R.id.permission_storage));
    }
}
