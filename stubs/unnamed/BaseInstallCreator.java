/*
 * Stand-in for the self-update library's install prompt (not served): create shows it once the apk is
 * downloaded; onSuccess hands the apk to the system installer, onFailure leaves it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

public abstract class BaseInstallCreator {
    Activity activity;
    File apk;

    public abstract Dialog create(Activity activity);

    public void onSuccess() {
        new ListenerFactory.Installer(apk).install(activity);
    }

    public void onFailure() {
    }
}
