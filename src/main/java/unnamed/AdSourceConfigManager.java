/*
 * Keeps one shared map from ad source key to AdSourceIDConfig, filled from AdSourceCache.load().
 * init() or initialize() must run first: they create the single instance if needed and replace its
 * map, and getInstance() throws until then. reset() empties the current map and then reloads
 * through init(). getConfigs() and getConfig() read the map and return an empty map or null when
 * the field is null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    /**
     * Replaced wholesale in initialize(), so this starting map is overwritten right after the
     * instance is created.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();


    /**
     * Stays null until initialize() runs; getInstance() depends on this.
     */
    private static AdSourceConfigManager instance;

    /**
     * Used as the tag of the debug log written after each load.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Precondition: init() or initialize() has run; otherwise this throws IllegalStateException
     * rather than creating the instance.
     */
    public static AdSourceConfigManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185904L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 初始化
     */
    public static void init() {
        long start = System.currentTimeMillis();
        // initialize() never reads its context, so passing null is fine.
        initialize(null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void initialize(Context context) {
        long start = System.currentTimeMillis();
        // An existing instance is reused, so references already taken from getInstance() stay
        // valid and a repeated call only swaps the map.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }

        // The field points at the loaded map rather than merging into it, so a source missing from
        // the new load is gone.
        instance.configs = AdSourceCache.load();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{})+instance.configs.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long start = System.currentTimeMillis();
        // reset() before any init() skips the clear and just initializes.
        if (instance != null) {
            instance.configs.clear();
        }

        // init() assigns a fresh map, so the clear above empties the old map object that callers
        // may still hold from getConfigs().
        init();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Only initialize() creates instances.
     */
    private AdSourceConfigManager() {

    }

    /**
     * 获取当前的广告源ID配置
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long start = System.currentTimeMillis();
        // The field can only become null through the assignment in initialize(), so this covers a
        // null load result; the new empty map is not stored, so writes to it are lost.
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> emptyConfigs = new HashMap<String, AdSourceIDConfig>();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185904L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyConfigs;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The live map is returned, so changes a caller makes show up in later getConfig() calls.
        return configs;
    }

    /**
     * 按广告源获取对应的ID配置
     */
    public AdSourceIDConfig getConfig(String source) {
        long start = System.currentTimeMillis();
        if (configs == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185904L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An unknown source and a null map both give null, so callers cannot tell the two cases
        // apart.
        if (!configs.containsKey(source)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185904L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(source);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185904L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
