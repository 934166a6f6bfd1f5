/*
 * Adds query parameters to a URL string or overwrites them. addQueryParams splits the requested
 * parameters: those already present with a non-empty value are rewritten in place through
 * replaceQueryParam, and the rest are appended with Uri.Builder. Both methods print their elapsed
 * time only above a fixed threshold.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syvetor.vipgift.StringDecoder;

public class UrlParamUtils {

    /**
     * 为url添加query参数，已存在的参数则替换其值
     */
    public static String addQueryParams(String url, Map<String, String> queryParams) {
        long startTs = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        // A HashMap, so appended parameters come out in no guaranteed order, whatever the input
        // map's order.
        Map<String, String> appendingParams = new HashMap<>();

        for (Map.Entry<String, String> queryParam : queryParams.entrySet()) {
            String param = queryParam.getKey();

            // Presence is judged on the first parse. A parameter present with an empty value, such
            // as "a=", counts as absent and is appended, so the URL then holds that key twice.
            String uriParamValue = uri.getQueryParameter(param);
            if (TextUtils.isEmpty(uriParamValue)) {
                appendingParams.put(param, queryParam.getValue());
            } else {
                //已经存在的参数值，用来替换
                url = replaceQueryParam(url, param, queryParam.getValue());
            }
        }

        if (appendingParams.size() > 0) { //有新参数要插入
            // Re-parsed from the possibly rewritten url, so the appended parameters keep the
            // earlier replacements; Uri.Builder encodes the keys and values it appends.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> queryParam : appendingParams.entrySet()) {
                uriBuilder.appendQueryParameter(queryParam.getKey(), queryParam.getValue());
            }

            url = uriBuilder.toString();
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * 替换url中已存在的参数
     */
    private static String replaceQueryParam(String url, String param, String value) {
        long startTs = System.currentTimeMillis();
        // An empty url or parameter name returns the url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            // The name is quoted so regex characters in it match literally, quoteReplacement keeps
            // $ or \ in the new text from being read as group references, and Uri.encode
            // percent-encodes the value.
            url = url
                    .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(param)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Matcher.quoteReplacement(param + StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(value)));
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
