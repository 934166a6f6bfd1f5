/*
 * A singleton map from package name to its InstallAppData, shared across threads through a
 * ConcurrentHashMap.
 */
package unnamed;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The downloaded ad apps not installed yet, by package: kept when their apk is there, dropped once installed. */
public class InstallAppManager {
    private static final InstallAppManager INSTANCE = new InstallAppManager();

    private final Map<String, InstallAppData> cachedApps = new ConcurrentHashMap<>();

    public static InstallAppManager getInstance() {
        return INSTANCE;
    }

    public void handleAdData(InstallAppData data) {
        // ConcurrentHashMap rejects null keys, hence the checks; a second entry for the same
        // package replaces the first.
        if (data != null && data.getPackageName() != null) {
            cachedApps.put(data.getPackageName(), data);
        }
    }

    public void removeCachedApp(String packageName) {
        // Null is skipped for the same reason; removing an absent package does nothing.
        if (packageName != null) {
            cachedApps.remove(packageName);
        }
    }
}
