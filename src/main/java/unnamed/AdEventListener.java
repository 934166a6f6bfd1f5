/*
 * Adds onEvent for SDK events that IAdListener's own methods do not cover.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * An ad listener that also takes the SDK's other events.
 */
public interface AdEventListener extends IAdListener {
    void onEvent(Object obj);
}
