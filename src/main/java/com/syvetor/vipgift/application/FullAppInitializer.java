/*
 * Runs the full app startup on top of the basic setup: crash reporting, routing, background
 * services, notification channel, preferences, the ad core and a web resource cache. Full Umeng
 * and share setup runs in initUmeng, either at once when AppPrefs reports an earlier completed
 * init, or later from onUserLogin. The sdkStarted flag stops onUserLogin from repeating initUmeng
 * after it has run. buildAdConfig builds one static config object on first use, and initAdCore and
 * initAnalytics both pass that same object on.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportInitializer;
import com.syvetor.business.download.update.DownloadUpdateNotifier;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceAppGuard;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AccountLoginService;
import unnamed.AppConfig;
import unnamed.CacheConfig;
import unnamed.ChannelHelper;
import unnamed.DebugFlags;
import unnamed.NotificationHelper;
import unnamed.ServiceManager;
import unnamed.ThreadUtils2;
import unnamed.WebResourceInterceptor;

public class FullAppInitializer extends BasicAppInitializer {

    /**
     * Built on the first buildAdConfig call and returned by every later call; static, so all
     * instances share it.
     */
    private static i adConfig;
    private final boolean pushEnabled = false;
    /**
     * True once initUmeng has been started from initSdk or onUserLogin.
     */
    private boolean sdkStarted = false;

    public FullAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        // Started ahead of super.initSdk, so it is already in place while every later step runs.
        new CrashReportInitializer().init();

        // Runs before anything here that reads DebugFlags.getEnabled(), such as initAdCore and
        // initWebCache, so they see the cleared flag.
        super.initSdk();
        initRouter();
        ServiceManager.getInstance().getMainService().start();
        DisplayUtils.init(application);
        SensorsTracker.init(application);
        ServiceManager.getInstance().getPushService().init(application);
        NotificationHelper.getInstance(application).createChannelIfNeeded(DownloadUpdateNotifier.createDownloadInfo(), true, true);

        // PrefsManager.initAll runs on a pool thread, and the AppPrefs calls that follow do not
        // wait for it to finish.
        ThreadUtils2.executeOnPool(PrefsManager::initAll);
        AppPrefs.getInstance().initFirstLaunchRecord();
        initAdCore();

        // Full Umeng init only runs now if an earlier launch recorded init as done; otherwise it
        // waits for onUserLogin.
        if (AppPrefs.getInstance().isInitDone()) {
            sdkStarted = true;
            initUmeng();
        }
        initWebCache();
    }

    private void initWebCache() {
        CacheConfig.Builder builder = new CacheConfig.Builder(application);
        // Both directories sit under the app cache dir. Max size is 1024 * 1024 * 100 =
        // 104,857,600 bytes.
        builder.setCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setFallbackDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMaxSize(1024 * 1024 * 100)
                .setTimeout(20)
                .setRetryCount(20)
                .setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setConfig(cacheConfig);
        builder.setDebug(DebugFlags.getEnabled());
        // Hands the finished builder to the interceptor, which keeps the cache settings.
        WebResourceInterceptor.getInstance().register(builder);
    }

    /**
     * Public and static so it can be posted as a method reference. It turns on authorization when
     * fetching user info, then registers the WeChat, QQ Zone and Sina Weibo keys from AppConfig
     * and the WeChat file provider.
     */
    public static void initShare()  {
        UMShareAPI.get(AppUtils2.getApplication());
        com.umeng.socialize.UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppUtils2.getApplication()).setShareConfig(shareConfig);

        PlatformConfig.setWeixin(AppConfig.appKeyB, AppConfig.appKeyC);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfig.appKeyF, AppConfig.appKeyG);
        PlatformConfig.setSinaWeibo(AppConfig.appKeyH, AppConfig.appKeyI, AppConfig.appKeyJ);
    }
    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmeng() {
        // Posted rather than called, so share setup runs later on the main thread, not inside this
        // call.
        ThreadUtils2.postToMainThread(FullAppInitializer::initShare);

        // Analytics and ad core setup run before UMConfigure.init.
        initAnalytics();
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelString = String.valueOf(ChannelHelper.getChannel(AppUtils2.getApplication()));
        UMConfigure.init(AppUtils2.getApplication(),
                channel,
                channelString,
                UMConfigure.DEVICE_TYPE_PHONE, AppConfig.appKeyAG);
        String versionCode = Integer.toString(com.syvetor.base.utils.AppUtils2.getVersionCode(
                AppUtils2.getApplication(), AppUtils2.getApplication().getPackageName()));
        String versionName = com.syvetor.base.utils.AppUtils2.getVersionName(
                AppUtils2.getApplication(), AppUtils2.getApplication().getPackageName());
        // In debug mode the spare code is the interval seconds from AppPrefs; otherwise it is
        // AppConfig.appIdNumeric. With debug off and appIdNumeric 12, the string is "12".
        final String spareVersionCode = Integer.toString(
                DebugFlags.getEnabled() ? AppPrefs.getInstance().getIntervalSeconds() : AppConfig.appIdNumeric);
        UMCrash.setAppVersion(versionName, spareVersionCode, versionCode);
        // The callback returns a decoded prefix plus the captured spare code each time a crash
        // report asks for it.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + spareVersionCode;
            }
        });

        // Refresh only runs for a logged-in account, meaning a non-empty token, when no update is
        // due; start on the next line runs either way.
        if (!TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getAccountToken())
                && !AppPrefs.getInstance().isUpdateDue()) {
            ServiceManager.getInstance().getMainService().refresh();
        }
        ServiceManager.getInstance().getMainService().start();
        reportChannelIfNeeded();
    }

    /**
     * Returns at once if initUmeng has already been started. The flag is set before initUmeng
     * runs, so a repeated call made during that init also returns early.
     */
    public void onUserLogin() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        AppPrefs.getInstance().setLaunchedFlag();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();

        // The Sensors ID is AppConfig.appKeyMM, a decoded separator, then the device ID from
        // RequestParams.
        SensorsDataAPI.sharedInstance().identify(AppConfig.appKeyMM
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + RequestParams.getDeviceId(AppUtils2.getApplication()));
    }


    /**
     * Passes the cached config from buildAdConfig; in debug mode the device ID is passed as well.
     */
    private void initAdCore() {
        j.a(application, true);
        j.b(application, buildAdConfig());
        if (DebugFlags.getEnabled()) {
            j.i(RequestParams.getDeviceId(application));
        }
    }

    private static void initAnalytics() {
        final String accountIdentifier = ServiceManager.getInstance().getAccountService().getAccountIdentifier();
        // When the account identifier is empty, the channel from ChannelHelper is used as the
        // distinct ID instead.
        final String distinctId = TextUtils.isEmpty(accountIdentifier) ? ChannelHelper.getChannel(AppUtils2.getApplication()) : accountIdentifier;
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j.a(AppUtils2.getApplication(), false);
        // buildAdConfig returns the same cached object that initAdCore passed on.
        j.a(AppUtils2.getApplication(), buildAdConfig());
        AppPrefs.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    /**
     * Builds the config only when adConfig is null, then returns the cached object. The flavor
     * value is 0 when RequestParams.isFlavorOne() is true, 2 for flavor two, and 1 otherwise, so a
     * build that is neither flavor gets 1.
     */
    private static i buildAdConfig() {
        if (adConfig == null) {
            adConfig = i.K()
                    .a(DebugFlags.getEnabled())
                    .a(RequestParams.isFlavorOne() ? 0 :
                            RequestParams.isFlavorTwo() ? 2 : 1)
                    .a(AppConfig.appKeyM)
                    .b(AppConfig.appKeyX)
                    .c(AppConfig.appKeyY)
                    .d(AppConfig.appKeyY)
                    .Q(AppConfig.appKeyZ)
                    .aj(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelHelper.getChannel(AppUtils2.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .c(AppConstants.AD_CONFIG_CODE.intValue())
                    .s(AppUtils2.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        // The lambda defers to loginWeChat, so no login happens while the config
                        // is being built.
                        loginWeChat();
                    })
                    .g(AppConfig.appKeyBB)
                    .h(AppConfig.appKeyCC)
                    .v(AppConfig.appKeyB)
                    .a((com.telmeno.core.adcore.core.c) () -> buildDeviceInfo())
                    .a((com.telmeno.core.adcore.core.b)null)
                    .ai(AppUtils2.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppConfig.appKeyLL)
                    .A(AppConfig.appKeySS)
                    .B(AppConfig.appKeyTT)
                    .H(AppConfig.appKeyUU)
                    .j(AppConfig.appKeyVV)
                    .k(AppConfig.appKeyWW)
                    .l(AppConfig.appKeyXX)
                    .K(AppConfig.appKeyYY)
                    .L(AppConfig.appKeyZZ)
                    .M(AppConfig.appKeyAA)
                    .P(AppConfig.appKeyAB)
                    .O(AppConfig.appKeyAC)
                    .ah(AppConfig.appKeyAD)
                    .ag(AppConfig.appKeyAE)
                    .C(AppConfig.appKeyAF)
                    .f(AppConfig.appKeyHH)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppConfig.appKeyAG)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(AppConfig.appKeyZZ)
                    .M(AppConfig.appKeyAA)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(DebugFlags.getEnabled())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(!DeviceAppGuard.isBlockedPackage(AppUtils2.getApplication()))
                    .f(DeviceAppGuard.isSupportedBrand() ? 1 : 0)
                    .g(0)
                    .b(DeviceAppGuard.getBlockedPackageList())
                    .a(new NatureChannelChecker())
                    .Z(DeviceAppGuard.getManufacturerName(AppUtils2.getApplication()))
                    .a(DeviceAppGuard.getBlockedPackageList())
                    .Y(DeviceAppGuard.getRomName())
                    .a();
        }
        return adConfig;
    }

    /**
     * Starts a WeChat login with a decoded string and the application, passing null as the
     * callback.
     */
    private static void loginWeChat() {
        AccountLoginService.getInstance().loginWeChatWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getApplication(), null);
    }

    /**
     * Builds fresh device info each time it is called, with false as the second argument.
     */
    private static JSONObject buildDeviceInfo() {
        return RequestParams.buildDeviceInfoFull(AppUtils2.getApplication(), false, !com.telmeno.core.deviceActivate.f.a().c());
    }

    private void reportChannelIfNeeded() {
        ApplicationInfo appInfo = null;
        try {
            // If the lookup throws, the exception is printed and appInfo stays null, so the method
            // returns on the next check.
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            return;
        }
        // The device is bound for push only when the meta-data value under the decoded key is
        // present and non-empty.
        if (!TextUtils.isEmpty(appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            ServiceManager.getInstance().getPushService().bindDevice(AppUtils2.getApplication());
        }
    }
}
