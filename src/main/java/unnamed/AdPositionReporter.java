/*
 * Reports an ad's eCPM only for loaders whose position type is 5. reportLoad has EcpmStatistics
 * turn the loader's double eCPM into a BigDecimal, and the callback logs the position id and
 * value, then passes the value's string form to the listener. Request events are ignored, and
 * getType supplies the code that the dispatcher attaches to each report.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 广告位ecpm相关
 */
public class AdPositionReporter implements AdCallback {

    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void reportLoad(AdLoader adContainer, AdCallback.AdCallbackListener listener) {
        if (adContainer == null) {
            return;
        }

        // Any other position type returns without calling the listener.
        if (adContainer.getPositionType() == 5) {
            final String positionId = adContainer.getPositionId();
            EcpmStatistics.getInstance().toDecimal(adContainer.getEcpm(), ecpm -> reportEcpm(positionId, listener, ecpm));
        }
    }

    private static void reportEcpm(String positionId, AdCallback.AdCallbackListener listener, final BigDecimal ecpm) {
        LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // The listener is used without a null check, so callers must pass one.
        listener.onReport(ecpm.toString());
    }

    @Override
    public void onRequest(AdCallback.AdCallbackListener listener) {
        // 请求时不做处理
    }

    @Override
    public int getType() {
        return 6;
    }
}
