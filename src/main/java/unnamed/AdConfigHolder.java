/*
 * Holds a GlobalConfigBean given at construction and answers whether ad frequency is switched on
 * by inspecting its adFrequencyConfig.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    /**
     * Set once and may be null, which isAdFrequencyEnabled treats as disabled.
     */
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long start = System.currentTimeMillis();
        try {
            return config;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isAdFrequencyEnabled() {
        long start = System.currentTimeMillis();
        try {
            // Short-circuits left to right, so a null config or adFrequencyConfig yields false
            // instead of throwing; true only when l is exactly 1, so 0 or 2 reads as disabled.
            return getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.l == 1;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
