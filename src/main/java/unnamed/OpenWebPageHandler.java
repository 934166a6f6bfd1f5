/*
 * Converts a deep-link JSON payload into an intent for one of two in-app web view activities.
 * canHandle copies values from the nested params object into intent extras, each with its own
 * default when absent. It adds the ad position and source both raw and appended to the URL through
 * StatisticsUtils, then lets DeepLinkHelper add further extras from params and the URL. The web
 * type field picks the activity class, and the method returns true once startActivity returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtils;

import org.json.JSONObject;

public class OpenWebPageHandler extends AbstractHandler {
    public OpenWebPageHandler() {
    }

    @Override
    public boolean canHandle(Context context, String deepLinkParams) {
        long m0 = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject totalJson = new JSONObject(deepLinkParams);
            String action = totalJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // params is read before the action is checked; a missing or non-object value gives
            // null, which makes the branch below fail and the method return false.
            JSONObject params = totalJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && params != null) {
                    // An absent type reads as 0, which selects CommonWebViewActivity below; only
                    // the value 1 selects the style-1 activity.
                    int webType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webType);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The URL is kept in a local because it is stored raw and is also decorated
                    // with the ad path further down.
                    String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    // Boolean extras use per-field defaults: some are on unless the payload says
                    // false, others off unless it says true, so changing a default changes
                    // behaviour for every payload that omits that field.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));


                    // Missing position or source read as empty strings and still go into both the
                    // extras and the SceneAdPath.
                    String adPosition = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adSource = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosition);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                    SceneAdPath sceneAdPath = new SceneAdPath(adPosition, adSource);
                    // appendAdPath derives a second URL string carrying the scene ad path; the
                    // plain URL stays in its own extra.
                    String pathParams = StatisticsUtils.appendAdPath(url, sceneAdPath);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pathParams);

                    // setFlags replaces any flags already on the intent rather than adding to
                    // them; NEW_TASK is needed because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // optBoolean without a default yields false when the field is missing.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    // These run after all the fixed extras, so if they write a key already set
                    // above, the activity sees the later value.
                    DeepLinkHelper.addJsonExtra(intent, params);
                    DeepLinkHelper.addExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    // Only type 1 uses CommonWebViewStyle1Activity, and that branch forces two
                    // extras to false whatever the payload says.
                    if (webType == 1) {

                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }
                    // If the activity cannot be started, the exception is caught below and the
                    // method returns false.
                    context.startActivity(intent);
                    handled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long m1 = System.currentTimeMillis();
        if (m1 - m0 > 1675909186052L) {
            System.out.println((m1 - m0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
