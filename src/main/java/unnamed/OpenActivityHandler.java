/*
 * Opens the target activity set in AdConfigManager when the deep link's action equals one decoded
 * constant; any parse or start failure is swallowed without logging and yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONObject;

public class OpenActivityHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String deepLinkParams) {
        long m0 = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(deepLinkParams);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The config and its target class are both checked before use; if either is
                    // missing, nothing is started.
                    if (AdConfigManager.getConfig() != null && (AdConfigManager.getConfig().getTargetActivityClass() != null)) {
                        Intent intent = new Intent(context, AdConfigManager.getConfig().getTargetActivityClass());
                        // NEW_TASK is required because the context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    // Set for every matching action, even when no activity was started because the
                    // config or target class was missing.
                    handled = true;
                }
            }
        } catch (Exception e) {
            // not handled
        }
        long m1 = System.currentTimeMillis();
        if (m1 - m0 > 1675909186052L) {
            System.out.println((m1 - m0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
