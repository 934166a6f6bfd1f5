/*
 * A lazily created singleton that holds two session flags. One records whether an account token
 * exists; it is read once at construction and can later be set. The other records whether
 * statistics were reported. Neither flag is ever reset to false.
 */
package unnamed;

import android.text.TextUtils;
import com.syvetor.business.statistics.EventReporter;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceUtils;

public class SessionManager {

    private boolean tokenPresent = false;
    private boolean statsReported = false;

    // singleton
    private SessionManager() {
        tokenPresent = !TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getToken());
    }

    public static SessionManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Construction, and so the token lookup, waits until the first getInstance call and happens
     * only once.
     */
    private static class Singleton {
        private static final SessionManager INSTANCE = new SessionManager();
    }

    public void markTokenPresent() {
        tokenPresent = true;
    }

    /**
     * The flag is set before the device ID is sent, and it is not checked here, so each call sends
     * a report.
     */
    public void reportStatisticsOnce() {
        statsReported = true;
        EventReporter.reportText(DeviceUtils.getDeviceId(AppUtils2.getApplication()));
    }

    public boolean isStatsReported() {
        return statsReported;
    }

}
