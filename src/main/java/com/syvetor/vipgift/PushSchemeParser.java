/*
 * Extracts a push payload from a launch Intent. It uses the data URI first and falls back to a
 * string extra. The payload is parsed as JSON whose nested extra object supplies a type and
 * content for a NotificationExtraBean. A matching type hands the content to the push service, and
 * a matching alternate type returns the content as a scheme. The parser is a lazily created
 * singleton.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceManager;

public class PushSchemeParser {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PushSchemeParser PUSH_SCHEME_PARSER_INSTANCE = null;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PushSchemeParser() {
    }

    public static PushSchemeParser getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check under the
        // lock stops two racing threads from each creating one.
        if (PUSH_SCHEME_PARSER_INSTANCE == null) {
            synchronized (PushSchemeParser.class) {
                if (PUSH_SCHEME_PARSER_INSTANCE == null) {
                    PUSH_SCHEME_PARSER_INSTANCE = new PushSchemeParser();
                }
            }
        }
        return PUSH_SCHEME_PARSER_INSTANCE;
    }

    public String parseScheme(Intent intent){
        String pushData = null;
        // The data URI takes precedence, and the extra is read only when the URI is missing or
        // empty.
        if (intent.getData() != null){
            pushData = intent.getData().toString();
        }

        if (TextUtils.isEmpty(pushData) && intent.getExtras() != null){
            pushData = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pushData);

        // Returns an empty string rather than null, so callers can treat no payload and no scheme
        // the same way.
        if (TextUtils.isEmpty(pushData)){
            return "";
        }
        NotificationExtraBean extraBean = parseExtraBean(pushData);
        // The two checks are independent: a bean that matches both is dispatched to the push
        // service and also returned as the scheme.
        if (extraBean.matchesType()) {
            ServiceManager.getInstance().getPushService().handlePushContent(extraBean.getContent());
        }
        if (extraBean.matchesAltType()) {
            String schemeUri = extraBean.getContent();
            return schemeUri;
        }
        return "";
    }

    private NotificationExtraBean parseExtraBean(String pushData){
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(pushData);
            String message = jsonObject.optString(KEY_MESSAGE);
            int type = jsonObject.optInt(KEY_TYPE);
            String content = jsonObject.optString(KEY_CONTENT);
            String url = jsonObject.optString(KEY_URL);
            String extra = jsonObject.optString(KEY_EXTRA);

            // When the extra key is missing, optString yields an empty string and this constructor
            // throws a JSONException, so the bean keeps its defaults.
            JSONObject extraJson = new JSONObject(extra);
            String extraType = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String extraContent = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            notificationExtraBean.setType(extraType);
            notificationExtraBean.setContent(extraContent);
        } catch (JSONException exception) {
            exception.printStackTrace();
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notificationExtraBean;
    }

    private String describeType(byte bType) {
        String strType;
        // Codes 0 to 6 and 8 have their own labels; 7 and any other value fall to the default
        // label.
        switch (bType) {
            case 0:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                strType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return strType;
    }
}
