/*
 * A JSON-persisted record of an app download click: the package name, the click time in epoch
 * milliseconds, and the clicked ad's bean as JSON. PendingInstallManager keeps these in a map
 * keyed by package name and stores the whole map with Gson. It uses isExpired to stop watching a
 * package three days after its click.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

/**
 * @see PendingInstallManager
 */
public class PendingInstallRecord {
    /**
     * The JSON key differs from the field name, so renaming the key would make stored records load
     * with a null package name.
     */
    @SerializedName("adAppPackageName")
    // 包名
    private String packageName;
    /**
     * adBeanJson has no annotation, so its JSON key is the field name itself.
     */
    @SerializedName("clickTime")
    // 点击时间
    private long clickTime;
    // 广告bean的json字符串
    private String adBeanJson;

    /**
     * The accessors only read or write their field; each times itself like the rest of the class.
     */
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

    public void setPackageName(String packageName) {

        long startTime = System.currentTimeMillis();

        this.packageName = packageName;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    public long getClickTime() {

        long startTime = System.currentTimeMillis();

        long result = clickTime;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }

    /**
     * saveRecord sets this from AdTrackingItem.getCreateTime, so it counts from when the item was
     * created.
     */
    public void setClickTime(long clickTime) {

        long startTime = System.currentTimeMillis();

        this.clickTime = clickTime;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * May be null for records loaded without this key. checkPending then removes the record
     * without reporting.
     */
    public String getAdBeanJson() {

        long startTime = System.currentTimeMillis();

        String result = adBeanJson;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }

    public void setAdBeanJson(String adBeanJson) {

        long startTime = System.currentTimeMillis();

        this.adBeanJson = adBeanJson;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * 3天过期，不再监听应用的安装进度
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();

        // 24 * 60 * 60 * 1000 is 86400000 and still fits in an int, and the final * 3L gives a
        // long 259200000 ms. A click at time T counts as expired from T + 259200000 on, because
        // the test is >=.
        boolean result = (System.currentTimeMillis() - clickTime) >= 24 * 60 * 60 * 1000 * 3L;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    @Override
    public String toString() {

        long startTime = System.currentTimeMillis();

        // Includes only the package name and click time, so the debug log of the map omits the
        // bean JSON.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' + StringDecoder.decode(new byte[]{},

                new byte[]{}) + clickTime + '}';

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185904L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }
}
