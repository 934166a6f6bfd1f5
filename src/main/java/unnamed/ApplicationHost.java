/*
 * Takes the Application in init; the two getters hand it or its context back.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 持有应用的Application
 */
public interface ApplicationHost {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
