/*
 * Bridges the UMeng share SDK's WeChat calls to an EventListener2. requestUserInfo asks for WeChat
 * platform info and on completion copies eleven entries of the result map into an ActionEvent
 * passed to register; revokeOauth deletes the WeChat authorization and signals completion with
 * register(null). In both, SDK errors reach onEvent as a message string and user cancellation
 * reaches clear, and every callback skips a null listener. onStart does nothing, so the listener
 * learns nothing when a request begins.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeChatAuthHelper {

    public static void requestUserInfo(Activity activity, EventListener2 eventListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (eventListener != null) {
                    ActionEvent event = new ActionEvent();
                    event.infoFirst = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoSecond = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoThird = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoFourth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoFifth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoSixth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoSeventh = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoEighth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoNinth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoTenth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    event.infoEleventh = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    eventListener.register(event);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (eventListener != null) {
                    // The message joins a prefix, the SDK's integer code and the throwable's
                    // message, using an empty string when no throwable is passed.
                    eventListener.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + i + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (eventListener != null) {
                    eventListener.clear();
                }
            }
        });
    }

    public static void revokeOauth(Activity activity, EventListener2 eventListener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (eventListener != null) {
                    // A revoke reports success as register(null), so a listener used here must
                    // accept a null event.
                    eventListener.register(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (eventListener != null) {
                    // Unlike requestUserInfo's error path, this message leaves out the SDK code
                    // and the throwable.
                    eventListener.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (eventListener != null) {
                    eventListener.clear();
                }
            }
        });
    }
}
