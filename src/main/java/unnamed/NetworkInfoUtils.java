/*
 * Maps the current network type reported by the utilcode NetworkUtils to one of several decoded
 * label strings and returns that label.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkInfoUtils {

    public static String getNetworkName(Context context) {
        long start = System.currentTimeMillis();
        // Stays as the result when the reported type matches none of the cases below.
        String strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The type is queried afresh on each call, so the label reflects the connection at call
        // time; each case then picks its own decoded label.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_WIFI:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_3G:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                strCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strCode;
    }
}
