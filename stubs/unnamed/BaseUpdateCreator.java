/*
 * Stand-in for the self-update library's "update available" prompt (not served): create shows it; onSuccess
 * starts the download, onFailure drops it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class BaseUpdateCreator {
    protected UpdateInfo update;
    Runnable accept;

    public abstract Dialog create(Activity activity);

    public void onSuccess() {
        if (accept != null) {
            accept.run();
        }
    }

    public void onFailure() {
        accept = null;
    }
}
