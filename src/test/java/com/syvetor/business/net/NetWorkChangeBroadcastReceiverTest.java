/*
 * Checks that the app's connectivity receiver turns two CONNECTIVITY_ACTION broadcasts into
 * NetworkStateEvent posts on the default EventBus. The first comes with the default active network
 * and gives state 0; the second comes with no active network and gives state 1.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkStateEvent;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    /**
     * Public and static so EventBus can reach the subscriber method by reflection without an
     * enclosing test instance.
     */
    public static class States {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(NetworkStateEvent event) {
            seen.add(event.getState());
        }
    }

    @Test
    public void theAppsReceiverPassesNetworkChangesOn() {
        Application app = RuntimeEnvironment.getApplication();
        States states = new States();
        EventBus.getDefault().register(states);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling delivers the broadcast to the receiver on the main looper, so the event is
            // posted before the network is changed.
            shadowOf(Looper.getMainLooper()).idle();
            // With no active network, the next broadcast must give a different state than the
            // first.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even if
            // the broadcasts throw.
            EventBus.getDefault().unregister(states);
        }
        assertEquals(List.of(0, 1), states.seen);
    }
}
