/*
 * Stores one boolean flag in the tertiary preference store under a decoded key, through a single
 * lazily created instance.
 */
package unnamed;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

/**
 * SP标记
 */
public class PreferenceFlag implements FlagStore {

    /**
     * The holder class is initialized on the first call, so the instance is created then, and the
     * JVM keeps that initialization thread-safe.
     */
    public static PreferenceFlag getInstance() {
        return PreferenceFlag.Holder.INSTANCE;
    }

    @Override
    public boolean isFlag() {
        // Reads false when nothing has been stored yet.
        return PrefsManager.openTertiary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    }

    @Override
    public boolean setFlag(boolean flag) {
        PrefsManager preferences = PrefsManager.openTertiary(AppUtils2.getApplication());
        preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        // Returns what commit2 reports for this write.
        return preferences.commit2();
    }

    private static class Holder {
        private static final PreferenceFlag INSTANCE = new PreferenceFlag();
    }
}
