/*
 * A process-wide, builder-style helper that shares a link, plain text or an image through the
 * share SDK and records each attempt with the analytics SDK. Callers configure the single instance
 * by chaining setContext, setShareContent or setShareBean, setShareType and setSource, then call
 * share, shareText or shareImage with a listener. Each share method checks its inputs, builds a
 * ShareAction, picks a platform from shareType via setPlatform, attaches the payload and calls
 * doShare only when a platform was set. Once the input checks pass, the tracking event is sent
 * even if no share started. Fields persist between calls until overwritten or until clearContext
 * drops the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享工具
 */
public class ShareManager {
    /**
     * Source-only annotation with no members; it is dropped at compile time and does not check the
     * int values passed to setShareType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * The TYPE_ constants are the values setShareType expects. setPlatform handles 1 to 5, and any
     * other value, TYPE_UNKNOWN included, sets no platform.
     */
    public static final int TYPE_UNKNOWN = 0;

    /**
     * 微信
     */
    public static final int TYPE_WECHAT = 1;
    /**
     * 微信朋友圈
     */
    public static final int TYPE_WECHAT_CIRCLE = 2;
    /**
     * QQ
     */
    public static final int TYPE_QQ = 3;
    /**
     * QQ空间
     */
    public static final int TYPE_QZONE = 4;
    /**
     * 新浪微博
     */
    public static final int TYPE_SINA = 5;

    /**
     * Must be an Activity, because every share path casts it to Activity for ShareAction and
     * doShare. The singleton keeps it until clearContext or the next setContext.
     */
    private Context context;
    /**
     * The raw JSON last passed to setShareContent; shareText requires it to be non-empty.
     */
    private String shareContent;
    private ShareBean shareBean;
    /**
     * Defaults to 1, which is TYPE_WECHAT, and keeps the last value set for later shares.
     */
    private int shareType = 1;
    //埋点 数据收集 参数 分享来源
    private String source;

    private ShareManager() {
    }

    /**
     * Each setter returns getInstance(), which is this same object once the singleton exists, so
     * calls can be chained.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    private static ShareManager instance;

    /**
     * Lazily creates the single instance on the first call, without locking.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Empty or null text leaves the previous shareBean in place. There is no catch here, so a
     * parse exception reaches the caller.
     */
    public ShareManager setShareContent(String shareContent) {
        this.shareContent = shareContent;
        if (!TextUtils.isEmpty(shareContent)) {
            shareBean = JSON.parseObject(shareContent, ShareBean.class);
        }

        return getInstance();
    }

    /**
     * Replaces the bean without touching shareContent, so shareText still depends on text from an
     * earlier setShareContent.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * Shares shareBean as a web link. With no context or bean, it logs an error and returns before
     * any tracking.
     */
    public void share(UMShareListener listener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        ShareBean shareContent = this.shareBean;
        // setPlatform may leave the platform null and show a toast; the web media is still built
        // and the event below is still tracked.
        setPlatform(shareAction);
        setWebMedia(content, shareContent);
        if (shareAction.getPlatform() != null) UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);

        // 埋点
        JSONObject jsonObject2 = new JSONObject();
        // The event carries the label from getTypeName under StatConfig.staticKeyS, plus the
        // source from setSource. org.json omits that key when source is null, and a put failure is
        // only printed.
        try {
            jsonObject2.put(StatConfig.staticKeyS, getTypeName());
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2);
    }

    /**
     * 分享纯文字
     */
    public void shareText(UMShareListener listener) {
        // Text sharing needs the bean for getContent and also a non-empty shareContent.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareContent)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction action = new ShareAction((Activity) context);
        // Only the bean's content text is sent; its title, URL and icon are not used here.
        action.withText(shareBean.getContent());
        setPlatform(action);
        if (action.getPlatform() != null) UMShareAPI.get(context).doShare((Activity) context, action, listener);

        // 埋点
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put(StatConfig.staticKeyS, getTypeName());
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2);
    }

    /**
     * Needs only the context; neither the bean nor shareContent is read.
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBitmap, UMShareListener listener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        setPlatform(shareAction);
        setImageMedia(content, bitmap, thumbBitmap);
        if (shareAction.getPlatform() != null) UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);


        // 埋点
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatConfig.staticKeyS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    public void setImageMedia(ShareContent content, Bitmap bitmap, Bitmap thumbBitmap) {
        // The full bitmap is the shared image. When thumbBitmap is null, the same bitmap is
        // wrapped again as its own thumbnail.
        UMImage umImage = new UMImage(context, bitmap);
        if (thumbBitmap != null) {
            umImage.setThumb(new UMImage(context, thumbBitmap));
        } else {
            umImage.setThumb(new UMImage(context, bitmap));
        }
        content.mMedia = umImage;
    }

    /**
     * Public so callers can fill their own ShareContent from any bean.
     */
    public void setWebMedia(ShareContent content, ShareBean bean) {
        String webUrl = null;
        try {
            webUrl = URLDecoder.decode(bean.getWebUrl(), java.nio.charset.Charset.defaultCharset().name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(bean.getTitle());
        umWeb.setDescription(bean.getContent());

        // A thumbnail is attached only for a non-empty icon URL.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            umWeb.setThumb(new UMImage(context, bean.getIconUrl()));
        }
        content.mMedia = umWeb;
    }

    /**
     * The two WeChat types need AppUtils2.hasPhonePermission, while QQ, QZone and Sina need the
     * SDK to report the app as installed. A failed check shows a toast and leaves the platform
     * unset.
     */
    private void setPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WECHAT:
                if (AppUtils2.hasPhonePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppUtils2.hasPhonePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }
    }

    /**
     * Returns the label tracked for the current shareType. TYPE_QZONE has no case, so it gets the
     * default label, as TYPE_UNKNOWN does.
     */
    private String getTypeName() {
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Drops the Activity reference so the singleton stops holding it; the other fields stay set
     * for the next share.
     */
    public void clearContext() {
        context = null;
    }
}
