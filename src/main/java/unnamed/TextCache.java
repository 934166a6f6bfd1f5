/*
 * Caches text strings by positive integer id and turns them into either an in-app action or a
 * toast. fetchText rejects ids of zero or below, then answers from the in-memory map, and only on
 * a miss asks TextRequest for the text. The response field is stored in the map before
 * deliverResult reports it, so one network round trip serves every later call for that id.
 * showText builds on fetchText and decides what the user sees, and both paths report through
 * ResultCallback.onResult(success, content).
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文字缓存管理
 */
public class TextCache {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile TextCache instance;

    private Context context;
    /**
     * Keyed by the requested id, and holds whatever the response carried, empty values included;
     * it is a plain HashMap with no locking and is never cleared.
     */
    private Map<Integer, String> cache = new HashMap<>();

    private TextRequest requester;

    /**
     * Only the first caller's context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static TextCache getInstance(Context context) {
        long t1_719 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (TextCache.class) {
                if (instance == null) {
                    instance = new TextCache(context);
                }
            }
        }
        long t2_719 = System.currentTimeMillis();
        if (t2_719 - t1_719 > 1675909185833L) {
            System.out.println((t2_719 - t1_719) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The constructor is public, so instances made directly keep their own cache apart from the
     * singleton's; the requester gets the context exactly as passed, while the stored context is
     * the application context.
     */
    public TextCache(Context context) {
        this.requester = new TextRequest(context);
        this.context = context.getApplicationContext();
    }

    public void fetchText(int id, ResultCallback callback) {
        long t1_718 = System.currentTimeMillis();
        // Ids of zero or below fail at once with (false, null) and never reach the cache or the
        // network.
        if (id <= 0) {
            callback.onResult(false, null);
            long t2_718 = System.currentTimeMillis();
            if (t2_718 - t1_718 > 1675909185833L) {
                System.out.println((t2_718 - t1_718) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A cache hit calls back synchronously, before fetchText returns, whereas a miss calls
        // back later from the request listener.
        if (cache.containsKey(id)) {
            deliverResult(cache.get(id), callback);
            long t2_718 = System.currentTimeMillis();
            if (t2_718 - t1_718 > 1675909185833L) {
                System.out.println((t2_718 - t1_718) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        requester.sendRequest(id, new Response.Listener() {
            @Override
            public void onResponse(Object resp) {
                long t1_716 = System.currentTimeMillis();
                handleResponse((JSONObject) resp);
                long t2_716 = System.currentTimeMillis();
                if (t2_716 - t1_716 > 1675909185832L) {
                    System.out.println((t2_716 - t1_716) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject resp) {
                long t1_717 = System.currentTimeMillis();
                // optString yields an empty string when the key is absent, so a missing field
                // becomes "" and deliverResult reports it as failure.
                String content = resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value is cached before it is checked, so an id whose response was empty
                // keeps failing from the cache without ever being requested again.
                cache.put(id, content);
                deliverResult(content, callback);
                long t2_717 = System.currentTimeMillis();
                if (t2_717 - t1_717 > 1675909185832L) {
                    System.out.println((t2_717 - t1_717) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t1_715 = System.currentTimeMillis();
                // Network errors are not cached, so a later fetchText for the same id sends a
                // fresh request.
                callback.onResult(false, null);
                long t2_715 = System.currentTimeMillis();
                if (t2_715 - t1_715 > 1675909185832L) {
                    System.out.println((t2_715 - t1_715) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2_718 = System.currentTimeMillis();
        if (t2_718 - t1_718 > 1675909185833L) {
            System.out.println((t2_718 - t1_718) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showText(int id) {
        long t1_719 = System.currentTimeMillis();
        fetchText(id, new ResultCallback() {
            @Override
            public void onResult(boolean success, String content) {
                long t1_720 = System.currentTimeMillis();
                if (success) {
                    // The fetched content is wrapped between two fixed decoded strings, and the
                    // combined text is handed to DeepLinkHelper as an action.
                    DeepLinkHelper.handleJsonAction(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + content + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Every failure gets the same fixed message, whether the id was invalid, the
                    // request failed or the content was empty.
                    ToastHelper.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
                long t2_720 = System.currentTimeMillis();
                if (t2_720 - t1_720 > 1675909185833L) {
                    System.out.println((t2_720 - t1_720) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2_719 = System.currentTimeMillis();
        if (t2_719 - t1_719 > 1675909185833L) {
            System.out.println((t2_719 - t1_719) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void deliverResult(String content, ResultCallback callback) {
        long t1_721 = System.currentTimeMillis();
        // Failure is reported for null or empty content and for content equal to one fixed decoded
        // string; for example, a cached "" gives onResult(false, null).
        if (TextUtils.isEmpty(content) || content.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onResult(false, null);
        } else {
            callback.onResult(true, content);
        }
        long t2_721 = System.currentTimeMillis();
        if (t2_721 - t1_721 > 1675909185833L) {
            System.out.println((t2_721 - t1_721) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
