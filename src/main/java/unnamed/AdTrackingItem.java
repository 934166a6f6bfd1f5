/*
 * Pairs a StatisticsAdBean with its ad app package name and a creation timestamp in milliseconds.
 * Instances are made only through create, which returns null instead of an item when there is
 * nothing to track. PendingInstallManager.saveRecord reads the package name, the creation time and
 * the public bean to build a persisted PendingInstallRecord.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import com.syvetor.vipgift.StringDecoder;

/**
 * @see PendingInstallManager
 */
public class AdTrackingItem {
    /**
     * Set once, to the epoch milliseconds when create built the item; saveRecord stores it as the
     * record's click time.
     */
    private final long createTime;
    private final String packageName;
    /**
     * Public so that PendingInstallManager can serialize the whole bean to JSON.
     */
    public final StatisticsAdBean adBean;


    /**
     * Returns null for a null bean or an empty package name. addRecord ignores a null item, so
     * such clicks are never tracked.
     */
    public static AdTrackingItem create(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();

        if (adBean == null) {
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185904L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return null;
        }

        // TextUtils.isEmpty is true for both null and "", so neither can become a map key in
        // PendingInstallManager.
        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185904L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return null;
        }

        // The timestamp is taken only after both checks pass, so a rejected bean never gets a
        // creation time.
        AdTrackingItem result = new AdTrackingItem(adBean, System.currentTimeMillis());

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    private AdTrackingItem(StatisticsAdBean adBean, long createTime) {
        this.createTime = createTime;
        // The package name is read from the bean once here; getPackageName returns this stored
        // value.
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getPackageName() {

        long startTime = System.currentTimeMillis();

        String result = packageName;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }

    public long getCreateTime() {

        long startTime = System.currentTimeMillis();

        long result = createTime;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }
}
