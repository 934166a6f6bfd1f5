package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Stand-in for DSBridge 2.x's DWebView (not served by a registry): a WebView that takes a bridge object and lets
 * the page call its methods by name. The page calls {@code dsbridge.call(method, argsJson)}; the bridge method
 * must carry {@link JavascriptInterface} and take {@code (JSONObject)} or {@code (JSONObject, CompletionHandler)};
 * its return value comes back as a string. For an asynchronous call the page names a callback function under
 * {@link #CALLBACK_KEY} in its arguments; the handler's answers run it in the page as
 * {@code callback(data, complete)}.
 */
public class DWebView extends WebView {

    /** the name under which the page finds the bridge */
    public static final String BRIDGE_NAME = "dsbridge";
    /** the key of the page's callback function in the call arguments */
    public static final String CALLBACK_KEY = "_cb";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsInterface;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argsJson) {
                return dispatch(methodName, argsJson);
            }
        }, BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DWebView.super.evaluateJavascript(script, null);
                }
            });
        }
    }

    String dispatch(String methodName, String argsJson) {
        Object target = jsInterface;
        if (target == null || methodName == null) {
            return "";
        }
        try {
            JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            final String callback = args.optString(CALLBACK_KEY, null);
            Method method = null;
            Object ret;
            if (callback != null) {
                method = find(target.getClass(), methodName, JSONObject.class, CompletionHandler.class);
            }
            if (method != null) {
                ret = method.invoke(target, args, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(callback, value, false);
                    }
                });
            } else {
                method = find(target.getClass(), methodName, JSONObject.class);
                if (method == null) {
                    return "";
                }
                ret = method.invoke(target, args);
            }
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void answer(String callback, Object value, boolean complete) {
        String data = JSONObject.quote(value == null ? "" : value.toString());
        evaluateJavascript(callback + "(" + data + "," + complete + ")");
    }

    private static Method find(Class<?> cls, String name, Class<?>... types) {
        try {
            Method method = cls.getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
