/*
 * Keeps the Application handed to init and returns it both as the Application and as its Context,
 * so both getters return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class AbstractApplicationHost implements ApplicationHost {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }
}
