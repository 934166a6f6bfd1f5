/*
 * Builds the addresses the app opens. Most of them are a decoded prefix followed by a
 * percent-encoded target made from the current host,
 * RequestParams.getHost(DebugFlags.getEnabled()), and one of the decoded path constants below. The
 * host is read again on every call and never cached, so a change to the debug flag shows up in the
 * next URL built. Some builders nest the target twice: once encoded in place, and again inside a
 * trailing parameter. Two methods pass a route and extras to ARouter instead of returning a
 * string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Has only static members and no instance state, so every method can be called directly on the
 * class from any thread without setup.
 */
public class ApiUrlBuilder {

    /**
     * Each constant is decoded once, when the class is first initialised, and then reused by every
     * call. Builders append one of them directly after the host, before encoding.
     */
    private static final String urlRootParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareTokenParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String apiRootParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String vipParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String uidParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String couponParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The public constants can be read by other classes. The private ones are used only by the
     * builders in this class.
     */
    public static final String tabParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String accountParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String nameParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String separatorParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String priceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String loginParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String signParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String deviceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String typeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sourceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String idParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String policyParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String modelParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pageIndexParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keywordParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String hostParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rankParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String favoriteParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reportParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String feedbackParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String callbackParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String formatParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getAccountStatusUrl() {
        // Picks between two fixed strings by comparing the current host with a decoded value. The
        // host only selects the branch; it is not part of the result.
        if (RequestParams.getHost(DebugFlags.getEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getConnectionUrl() {
        // The build-flavor check alone chooses the result; the host plays no part here.
        if (RequestParams.isFlavorOne()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getPolicyUrl() {
        // URLEncoder.encode percent-escapes the whole host plus path, so a target like a:b/c
        // becomes a%3Ab%2Fc. That lets it sit inside the prefix as one query value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + policyParam);
    }

    public static String getLoginUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + loginParam);
    }

    public static String getShareLogUrl() {
        String hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.getHost(DebugFlags.getEnabled()) + shareTokenParam;
        // Logs at error level exactly the string returned on the next line; the encoding is
        // computed twice, once for the log and once for the result.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hostUrl + URLEncoder.encode(url));
        return hostUrl + URLEncoder.encode(url);
    }

    public static String getUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + userParam);
    }

    public static String getTabUrl(int tab) {
        // The int is appended in plain decimal after a decoded separator, for example 3 as "3" and
        // -1 as "-1", before the whole target is encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + tabParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + tab);
    }

    public static String getOrderUrl(int id) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The order id is appended in decimal inside the unencoded target, which is encoded only
        // when the result is assembled.
        String param = RequestParams.getHost(DebugFlags.getEnabled()) + orderParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        // Builds a trailing part that holds the prefix plus the raw target, encoded together as a
        // single value.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + param);
        // The result carries the target twice: once encoded after the prefix, and again nested
        // inside the trailing part built above.
        return str + URLEncoder.encode(param) + url;
    }

    public static String getOrderDetailUrl(int id) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Follows the same three steps as getOrderUrl: a raw target, then a trailing part holding
        // prefix plus target encoded, then prefix plus encoded target plus trailing part.
        String param = RequestParams.getHost(DebugFlags.getEnabled()) + orderParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + param);
        return str + URLEncoder.encode(param) + url;
    }

    public static String getVipUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + vipParam);
    }

    public static String getAccountUrl() {
        // Goes through getAccountPath, so this URL and the raw path always share the same host and
        // constant.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getAccountPath());
    }

    public static String getAccountPath() {
        // Returns the target without a prefix and without encoding, for callers that need the bare
        // address.
        return RequestParams.getHost(DebugFlags.getEnabled()) + accountParam;
    }

    public static String getEncodedAccountPath() {
        String encodePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String utf8Path = null;
        try {
            // Passes the default charset name explicitly, which is UTF-8 on Android. Only this
            // two-argument form declares the checked exception caught below.
            utf8Path = URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + nameParam, java.nio.charset.Charset.defaultCharset().name());
        } catch (UnsupportedEncodingException e) {
            // If the charset is rejected, the stack trace is printed and utf8Path stays null.
            e.printStackTrace();
        }
        // When utf8Path is null, string concatenation appends the text null after the prefix.
        return encodePath + utf8Path;
    }

    public static String getPackageUrl() {
        // AppConfig.appKeyMM is appended after the path constant, inside the part that gets
        // encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + packageParam + AppConfig.appKeyMM);
    }

    public static String getPackageNameUrl() {
        // Unlike most builders, no host is used: the key sits between two decoded pieces, and the
        // whole thing is encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.appKeyMM + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + tokenParam);
    }

    public static String getPriceUrl(double price) {
        // The double is appended by Double.toString, so 9.9 gives "9.9", 10 gives "10.0" and
        // 10000000 gives "1.0E7".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + priceParam + price);
    }

    public static String getSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + sessionParam);
    }

    public static String getUidUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + uidParam);
    }

    public static String getCouponUrl(String token, int coupon) {
        // A StringBuffer is used to join the prefix, the token and the rest in order.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The token is appended as given, with no encoding; only the host part appended after it
        // is percent-encoded.
        sb.append(token).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The coupon int is appended in decimal straight after couponParam, with no separator
        // between them.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + couponParam + coupon));
        return sb.toString();
    }

    public static String getSeparatedUrl(String type, int order, int start, boolean ascending) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The appended order is: host, separatorParam, type, order, start, ascending, each joined
        // by a decoded piece. The boolean appears as "true" or "false", and all of it is encoded
        // as one value.
        sb.append(URLEncoder.encode(new StringBuffer(RequestParams.getHost(DebugFlags.getEnabled())).append(separatorParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ascending).toString()));
        return sb.toString();
    }

    public static String getRangeUrl(String type, double start, double end, boolean ascending) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same layout as getSeparatedUrl, but with two doubles in Double.toString form, so a start
        // of 0 appears as "0.0". It also shares separatorParam with that method.
        sb.append(URLEncoder.encode(new StringBuffer(RequestParams.getHost(DebugFlags.getEnabled())).append(separatorParam).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(end).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ascending).toString()));
        return sb.toString();
    }

    public static String getSignUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + signParam);
    }

    public static String getChannelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + channelParam);
    }

    public static String getDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + deviceParam);
    }

    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + versionParam);
    }

    public static String getVersionUrlFor(String version) {
        // The version text is concatenated before encoding, so a null version appears as the text
        // null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + versionParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + version);
    }

    public static String getProductUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + productParam);
    }

    public static String getProductUrlFor(String version) {
        // Mirrors getVersionUrlFor, with productParam in place of versionParam.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + productParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + version);
    }

    public static String getTypeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + typeParam);
    }

    public static String getSourceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + sourceParam);
    }

    public static String getIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + idParam);
    }

    public static String getStatusUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + statusParam);
    }

    public static String getFlagUrl(int id, boolean on) {
        // The boolean is written as 1 for true and 0 for false, not as a word, after the id and a
        // decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + flagParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + (on ? 1 : 0));
    }

    public static String getModelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + modelParam);
    }

    public static String getPageIndexUrl(int index) {
        // The index is appended directly after pageIndexParam, with no separator, so 2 gives a
        // target ending in that constant followed by 2.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + pageIndexParam + index);
    }

    public static String getSearchUrl(String text) {
        // The search text is joined before encoding, so it is escaped as part of the target. A
        // space becomes +, so "red shoes" becomes red+shoes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + searchParam + text);
    }

    public static String getKeywordUrl(String text) {
        // Same handling as getSearchUrl, with keywordParam in place of searchParam.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + keywordParam + text);
    }

    public static String getFallbackUrl() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The flavor decides which decoded target is encoded. The host plays no part, unlike most
        // builders here.
        if (RequestParams.isFlavorOne()) {
            return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getDefaultShareUrl() {
        // Passing null takes the branch in getShareUrlFor that omits the id.
        return getShareUrlFor(null);
    }

    public static String getShareUrlFor(String id) {
        // the id part is only appended when an id is given
        String pth;
        // TextUtils.isEmpty treats null and "" alike, so both produce the shorter target.
        if (TextUtils.isEmpty(id)) {
            pth = URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + shareParam);
        } else {
            pth = URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + shareParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        }
        // The encoded path is placed into a decoded format template. The template must have a
        // specifier for the single argument, or String.format throws.
        String tmp = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), pth);
        // The formatted text is encoded again for the trailing part, so an already-escaped %2F
        // inside pth becomes %252F there.
        String params = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(tmp);
        // Returns the formatted text once as-is, followed by its doubly encoded copy.
        return tmp + params;
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + rankParam);
    }

    public static void openIntPage(int i, int j) {
        // Uses ARouter's singleton, so ARouter must have been initialised first. The two ints go
        // in as extras, in argument order, under two decoded keys.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), j)
                .navigation();
    }

    public static String getHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + historyParam);
    }

    public static String getCartUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The cart target is built raw first because it is used twice below: encoded alone, and
        // inside the trailing part.
        String param = RequestParams.getHost(DebugFlags.getEnabled()) + cartParam;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + param);
        // Assembled the same way as getOrderUrl, but with no id appended.
        return str + URLEncoder.encode(param) + url;
    }

    public static String getFavoriteUrl() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same construction as getCartUrl, using favoriteParam.
        String param = RequestParams.getHost(DebugFlags.getEnabled()) + favoriteParam;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(str + param);
        return str + URLEncoder.encode(param) + url;
    }

    public static String getReportUrl(String suffix, String type) {
        // Although the parameters are listed suffix first, the target places type before suffix,
        // each after a decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + reportParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + feedbackParam);
    }

    public static void openBooleanPage(String str) {
        // Sets three fixed boolean extras, in the order true, false, true, plus the given string,
        // then navigates through ARouter.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str)
                .navigation();
    }

    public static boolean containsProductToken(String str) {
        // Checks for the substring rankParam. A null argument throws NullPointerException, because
        // contains is called on it.
        return str.contains(rankParam);
    }

    public static String getCallbackUrl(String pth) {
        // Returns host plus callbackParam plus the given path, with no prefix and no encoding, so
        // pth is appended exactly as given.
        return RequestParams.getHost(DebugFlags.getEnabled()) + callbackParam + pth;
    }

    public static String getFormattedUrl(String type, String id, long timestamp) {
        // Uri.encode, unlike URLEncoder, writes a space as %20, not +. It also leaves letters,
        // digits and _-!.~'()* as they are. The template receives five arguments, in the order
        // host, formatParam, type, id, timestamp.
        String tmp = Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getHost(DebugFlags.getEnabled()), formatParam, type, id, timestamp));
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp;
    }

    public static String getPackageInfoUrl() {
        // Builds from vipParam, the same constant getVipUrl uses, behind its own decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + vipParam);
    }

    public static String getAccountTokenUrl() {
        // The path after the host is a decoded literal here, not one of the class constants, so it
        // cannot be reused elsewhere.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getHost(DebugFlags.getEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
