/*
 * Handles a deep link whose action field equals one decoded constant by opening a general dialog
 * through ISupportService. It passes a dialog type, the dialog's parameter string and a
 * SceneAdPath built from the ad position and source. It returns true only after the service call
 * has returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String deepLinkParams) {
        long m0 = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(deepLinkParams);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Without this nested object nothing is launched and the method returns false.
                    JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != params) {
                        // Missing values fall back to the org.json defaults, 0 for the type and
                        // empty strings for the others, so the dialog is still requested.
                        int dialogType = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String dialogParams = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String adPosition = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String adSource = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SceneAdPath sceneAdPath = new SceneAdPath(adPosition, adSource);
                        ISupportService supportService = ServiceLocator.getService(ISupportService.class);
                        // If ServiceLocator returns null for the service, this call throws and the
                        // catch leaves handled false.
                        supportService.LaunchGeneralDialog(context, dialogType, dialogParams, sceneAdPath);
                        handled = true;
                    }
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
