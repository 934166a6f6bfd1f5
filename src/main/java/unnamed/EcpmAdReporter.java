/*
 * Reports eCPM for ad positions of type 6 or 4. reportLoad hands the loader's eCPM to
 * EcpmStatistics for conversion to a BigDecimal. The supplied lambda then logs the position id and
 * value and passes the value's string form to the listener. Null loaders and other types are
 * ignored, onRequest does nothing and getType returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmAdReporter implements AdCallback {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void reportLoad(AdLoader loader, AdCallbackListener callback) {
        long start = System.currentTimeMillis();
        try {
            if (loader == null) {
                return;
            }
            int adType = loader.getPositionType();

            if (adType == 6||adType == 4) {
                // Reporting happens in the callback given to toDecimal, so when and on which
                // thread it runs depends on EcpmStatistics.
                EcpmStatistics.getInstance().toDecimal(loader.getEcpm(), ecmp -> reportEcpm(loader, callback, ecmp));
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null ecpm or callback throws NullPointerException here and propagates to whatever runs the
     * conversion callback.
     */
    private static void reportEcpm(AdLoader loader, AdCallbackListener callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        String positionId = loader.getPositionId();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // toString may use exponent form: new BigDecimal("1E+3") reports "1E+3", whereas
        // toPlainString would give "1000".
        callback.onReport(ecpm.toString());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186049L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onRequest(AdCallbackListener callback) {
        long start = System.currentTimeMillis();
        try {
            // 不执行任何操作
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        try {
            // Tells this reporter apart from AdLoadCounter, which returns 5.
            return 7;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
