/*
 * An immutable event; subscribers compare getState with 0 or 1 to tell connected from
 * disconnected.
 */
package unnamed;

/**
 * EventBus event of NetWorkChangeBroadcastReceiver: state 0 = a network is available, 1 = none.
 */
public class NetworkStateEvent {

    private final int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
