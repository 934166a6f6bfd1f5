/*
 * Sets the active network on Robolectric's ConnectivityManager and reads it back through
 * DeviceInfo2. A connected Wi-Fi network counts as connected and as Wi-Fi, a connected mobile
 * network only as connected, and no active network as not connected. The helper is read after each
 * change, so it has to query the service on every call rather than keep an earlier answer.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The device's network state comes from the system's connectivity service (looked up by its class). */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfo2Test {

    @Test
    public void theNetworkStateIsTheConnectivityServices() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the same service instance DeviceInfo2 reaches through the application, so its
        // shadowed active network is what the helper reads.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceInfo2.isNetworkConnected(app));
        assertTrue(DeviceInfo2.isWifiConnected(app));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceInfo2.isNetworkConnected(app));
        // The mobile type, though connected, is what separates isWifiConnected from
        // isNetworkConnected.
        assertFalse(DeviceInfo2.isWifiConnected(app));

        // A null active network is the no-network case. isWifiConnected is not checked for it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(DeviceInfo2.isNetworkConnected(app));
    }
}
