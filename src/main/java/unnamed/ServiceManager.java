/*
 * Provides app services from a lazily created singleton. Each service is resolved by route path
 * through ARouter, and each resolved path is cached in a map, so later calls for that path return
 * the same object. The typed getters pass a decoded path to getProvider. The account, main and
 * cocos getters fall back to providers handed in through addProvider, matched by interface type.
 * The push getter falls back to an implementation that only logs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
     */
    private static volatile ServiceManager instance;
    /**
     * Keyed by route path. Entries are never removed, and a null result is stored like any other.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();
    /**
     * A copy-on-write list, so orAdded can iterate it while addProvider replaces entries.
     */
    private final List<IProvider> added = new CopyOnWriteArrayList<>();
    /**
     * Also exposed through getAppHandler and setAppHandler. It is unrelated to the provider cache.
     */
    public com.syvetor.business.router.app.AppHandler appHandler;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    //账户服务
    public IAccountService getAccountService() {
        // Falls back to an added IAccountService when routing yields null.
        return orAdded(getProvider(StringDecoder.decode(new byte[]{}, new byte[]{})), IAccountService.class);
    }

    //App服务
    public IAppService getAppService() {
        // There is no fallback here, so this returns null when the route resolves to nothing.
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //推送服务，未注册时返回只打日志的空实现
    public IPushService getPushService() {
        IPushService iPushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (iPushService == null) {
            // A new fallback is built on each call and is never cached.
            iPushService = new IPushService() {
                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setup(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void releaseActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int type, PendingIntent pendingIntent, String title, String message, String id, String data, int count, String action, String extra) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void start() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stop() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void release() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Returns an empty token rather than null, so callers need no null check.
                    return "";
                }

                @Override
                public void setUserId(String userID) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handleActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return iPushService;
    }

    //主页服务
    public IMainService getMainService() {
        return orAdded(getProvider(StringDecoder.decode(new byte[]{}, new byte[]{})), IMainService.class);
    }

    //Cocos服务
    public ICocosService getCocosService() {
        return orAdded(getProvider(StringDecoder.decode(new byte[]{}, new byte[]{})), ICocosService.class);
    }

    //调用到本方法的时候，可以不管是什么服务，直接根据服务的Path路由就可以了
    //Tips:服务全局唯一，一旦注册便不能被move掉
    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without touching the cache.
        if (TextUtils.isEmpty(path)) return null;
        if (providers.containsKey(path)) {
            // The cast is unchecked, so a mismatched T fails with ClassCastException where the
            // caller assigns the result.
            return (T) providers.get(path);
        } else {
            IProvider provider = null;
            try {
                provider = (IProvider) ARouter.getInstance().build(path).navigation();
                // A null navigation result is cached as well, so that path keeps returning null
                // afterwards.
                providers.put(path, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (T) provider;
        }
    }

    //路由表之外直接交给本类的服务，按类型查找
    public void addProvider(IProvider provider) {
        // Removes any earlier provider of exactly the same class, so each concrete class is held
        // once. A re-added provider moves to the end of the list.
        added.removeIf(old -> old.getClass() == provider.getClass());
        added.add(provider);
    }

    /**
     * Prefers the routed result. Otherwise it returns the first added provider of the given type
     * in list order, or null if there is none.
     */
    private <T extends IProvider> T orAdded(T found, Class<T> type) {
        if (found != null) {
            return found;
        }
        for (IProvider provider : added) {
            if (type.isInstance(provider)) {
                return type.cast(provider);
            }
        }
        return null;
    }

    public com.syvetor.business.router.app.AppHandler getAppHandler() {
        return appHandler;
    }

    public void setAppHandler(com.syvetor.business.router.app.AppHandler handler) {
        appHandler = handler;
    }
}
