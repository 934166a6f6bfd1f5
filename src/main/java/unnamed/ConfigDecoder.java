/*
 * Decrypts server-sent config JSON in which each top-level value is an RSA-encrypted JSON string.
 * parseEncryptedJson() walks the top-level keys, decrypts each value through decryptValue() with
 * the fixed private key, and uses parseItemFields() to read four fields in a fixed order.
 * reportConfig() decrypts the same way but swaps each value for its decrypted JSON object and logs
 * the whole result. It only does this once AdConfigManager reports that it is initialized.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {

    /**
     * 解密下发 config 所用的 RSA 私钥
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析服务端返回的加密 config 参数
     *
     * @param encryptedJsonStr 下发的整个加密的config原始字符串
     * @return 每个 key 对应解密后取出的四个字段值
     */
    public static Map<String, List<String>> parseEncryptedJson(String encryptedJsonStr) {
        long start = System.currentTimeMillis();
        // The map is created first, so empty input and a malformed outer JSON both return an
        // empty, non-null map.
        Map<String, List<String>> jsonMap = new HashMap<String, List<String>>();
        if (TextUtils.isEmpty(encryptedJsonStr)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185903L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonMap;
        }
        // Only the outer constructor throws here, before any put, so malformed input such as "abc"
        // yields an empty map.
        try {
            JSONObject jsonObject = new JSONObject(encryptedJsonStr);
            Iterator<String> itemKeys = jsonObject.keys();
            while (itemKeys.hasNext()) {
                String itemKey = itemKeys.next();
                // optString gives "" for a missing key and the string form of a non-string value.
                String item = jsonObject.optString(itemKey);
                // Every key gets an entry; the list has either zero or four items, for example
                // {"a":""} becomes {"a":[]}.
                List<String> itemValues = new ArrayList<>();
                if (!TextUtils.isEmpty(item)) {
                    String originItem = decryptValue(item);
                    if (!TextUtils.isEmpty(originItem)) {
                        itemValues.addAll(parseItemFields(originItem));
                    }
                }
                jsonMap.put(itemKey, itemValues);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185903L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonMap;
    }

    /**
     * Uses the fixed private key and returns the result unchanged; callers check it for emptiness.
     */
    public static String decryptValue(String item) {
        long start = System.currentTimeMillis();
        String result = RSAUtils.decryptByPrivate(item, privateKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185903L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按固定顺序取出解密后 JSON 中的四个字段，缺失时为空字符串
     */
    private static List<String> parseItemFields(String item) {
        long start = System.currentTimeMillis();
        List<String> itemValues = new ArrayList<>();
        try {
            // If the decrypted text is not JSON, the exception is caught below and an empty list
            // is returned.
            JSONObject bidJson = new JSONObject(item);
            // A missing field reads as "", so each value keeps its position from index 0 to 3.
            String firstValue = bidJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String secondValue = bidJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = bidJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = bidJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            // Values are added only after all four reads succeed, so the list is either complete
            // or empty.
            itemValues.add(firstValue);
            itemValues.add(secondValue);
            itemValues.add(thirdValue);
            itemValues.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185903L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemValues;
    }

    /**
     * 将服务端下发的 config 参数逐项解密后输出到日志
     */
    public static void reportConfig(String encryptedJsonStr) {
        long start = System.currentTimeMillis();
        //未初始化完成则不输出日志
        if (!AdConfigManager.isInitialized()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185903L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Empty input only logs a warning and returns.
        if (TextUtils.isEmpty(encryptedJsonStr)) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185903L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(encryptedJsonStr);
            Iterator<String> itemKeys = jsonObject.keys();
            while (itemKeys.hasNext()) {
                String itemKey = itemKeys.next();
                String item = jsonObject.optString(itemKey);
                // Empty values are left as they are in the logged output.
                if (!TextUtils.isEmpty(item)) {
                    String originItem = ConfigDecoder.decryptValue(item);
                    // A decrypted value that is not a JSON object throws JSONException, which the
                    // catch below handles.
                    JSONObject itemJsonObject = new JSONObject(originItem);
                    // The value under the same key is replaced, so the logged object keeps the
                    // original keys with decrypted objects as values.
                    jsonObject.put(itemKey, itemJsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure drops the partial results, so the log shows "{}" and not a mix of
            // encrypted and decrypted values.
            jsonObject = new JSONObject();
        }
        String originStr = jsonObject.toString();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
                new byte[]{}) + originStr);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185903L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
