/*
 * Result holder whose data is expected to be a JSON string. jsonCode parses that string and reads
 * an integer from a nested object. Sixteen KIND constants, numbered one to sixteen, are declared
 * for callers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the raw ValueHolder type, so getData returns Object and jsonCode casts it to String.
 */
public class JsonValue extends ValueHolder {

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public static final int KIND_13 = 13;
    public static final int KIND_14 = 14;
    public static final int KIND_15 = 15;
    public static final int KIND_16 = 16;

    public JsonValue() {
        super();
    }

    public JsonValue(int code) {
        super(code);
    }

    public JsonValue(int code, Object data) {
        super(code, data);
    }

    public Integer jsonCode() {
        // data must be a String. Any other type fails this cast with a ClassCastException, which
        // the catch below does not handle.
        String json = (String) getData();
        JSONObject object = null;
        try {
            object = new JSONObject(json);
            object = object.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing nested object or a value that isn't an integer throws JSONException. The
            // exception is printed and the method returns null.
            return object == null ? null : object.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
