/*
 * Dispatches JSON action strings and fills intent extras. handleJsonAction first applies settings
 * from a nested config object in the action: a config value, a statistics parameter and an
 * optional activity launch. It then offers the raw action to up to two static methods found by
 * reflection at class load. If neither reports the action handled, it goes to HandlerChain. The
 * remaining helpers put keyed values into an Intent or wrap a value and JSON text into a new JSON
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHelper {
    /**
     * Stay null when the class or method is not found, because the static block swallows the
     * exception; handleJsonAction then skips them.
     */
    private static Method primaryHandler = null;
    private static Method secondaryHandler = null;

    static {
        // Each lookup has its own try, so a failed primary lookup does not prevent the secondary
        // one.
        try{
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Invoked later with a null receiver, so only a static method succeeds, and its return
            // value is cast to boolean.
            primaryHandler = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class, String.class);
        } catch (Exception e) {
        }

        try{
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryHandler = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class, String.class);
        } catch (Exception e) {
        }
    }
    /**
     * 先处理动作中的配置对象，再依次尝试反射得到的处理器和处理链
     */
    public static void handleJsonAction(Context context, String action) {
        long start = System.currentTimeMillis();
        try {
            try {
                // Any parse failure, including a non-JSON action, is swallowed here, and dispatch
                // below still runs with the raw string.
                JSONObject jsonObject = new JSONObject(action);
                JSONObject configObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (configObject != null) {
                    String configValue = configObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // An empty config value leaves the current config untouched.
                    if (!TextUtils.isEmpty(configValue)) {
                        AdConfigManager.updateConfigValue(configValue);
                    }
                    // Unlike the config value, this is passed even when absent, since optString
                    // then returns an empty string.
                    StatisticsManager.updateParam(configObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Launching needs the flag to be true and a target activity class to be
                    // configured; NEW_TASK lets a non-Activity context start it.
                    if (configObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                        if (AdConfigManager.getParams() != null && AdConfigManager.getParams().getTargetActivityClass() != null) {
                            Intent intent = new Intent(context, AdConfigManager.getParams().getTargetActivityClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
            }
            boolean handled = false;
            if (primaryHandler != null) {
                try {
                    // A throw, a null return or a non-Boolean result is caught and leaves handled
                    // false, so the next option is tried.
                    handled = (boolean) primaryHandler.invoke(null, context, action);
                } catch (Exception e) {
                }
            }

            //如果主处理器未处理，则尝试备用处理器
            if (!handled) {
                if (secondaryHandler != null) {
                    try {
                        handled = (boolean) secondaryHandler.invoke(null, context, action);
                    } catch (Exception e) {
                    }
                }
            }

            // The chain runs only when no reflected handler exists or none claimed the action; the
            // chain's own result is discarded.
            if (!handled) {
                HandlerChain.tryHandle(context, action);
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public static void addJsonExtra(Intent intent, JSONObject json) {
        long start = System.currentTimeMillis();
        try {
            // A null intent or json leaves the intent unchanged; a missing json key is stored as
            // an empty string.
            if (intent != null && json != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), json.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void addExtras(Intent intent, String value, String extraValue) {
        long start = System.currentTimeMillis();
        try {
            // The second extra is added only alongside the first; an empty value skips both.
            if (intent != null && !TextUtils.isEmpty(value)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                if (!TextUtils.isEmpty(extraValue)) {
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraValue);
                }
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String wrapJson(String value, String jsonText) {
        long start = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                // If jsonText does not parse, the exception is printed and the result holds only
                // the first field, because that put already succeeded.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonText));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
