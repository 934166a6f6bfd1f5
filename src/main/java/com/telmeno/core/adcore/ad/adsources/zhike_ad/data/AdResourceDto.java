/*
 * Holds one ad resource record as ten mutable fields, nine strings plus an int id, written through
 * setters and read back through getters. The equals, hashCode and toString methods read every
 * field through its getter rather than directly, so a subclass that overrides a getter changes
 * what these three methods see. equals and hashCode cover the same ten fields, which keeps any two
 * equal objects at the same hash code. No field is validated or required, so a freshly built
 * instance has id 0 and every string null, and all three methods accept that state.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written and read by Java serialization; every field
 * is a String or an int, both of which serialize without extra handling.
 */
public class AdResourceDto implements Serializable {

    private String adPlatform;
    private String adSourceId;
    private String adType;
    private String categoryName;
    /**
     * The only primitive field, so it defaults to 0 rather than null and needs no null handling in
     * equals or hashCode.
     */
    private int id;
    private String launch;
    private String name;
    private String packageName;
    private String prdId;
    /**
     * Declared last and compared and hashed last, but set by a setter that sits in alphabetical
     * order among the others, so the setter order says nothing about the comparison order.
     */
    private String clickUrl;

    /**
     * Returns true only when the argument is an AdResourceDto or a subclass of it. equals calls
     * this on the other object, so a subclass can override it to refuse equality with plain
     * instances, and the refusal then holds whichever side equals is called on.
     */
    protected boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isInstance = o instanceof AdResourceDto;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInstance;
    }

    /**
     * Two instances are equal when they pass the type checks and agree on all ten fields. The id
     * check runs first because an int compare is cheaper than a string compare, and each later
     * field is compared only if every earlier one matched, so the first mismatch returns false at
     * once.
     */
    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Comparing an object with itself returns true at once without reading any field.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A null argument fails this instanceof test and returns false, so equals(null) never
        // throws.
        if (!(o instanceof AdResourceDto)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The cast is safe here because the instanceof test above has already rejected anything
        // that is not an AdResourceDto.
        AdResourceDto dto = (AdResourceDto) o;
        // Asks the other object, not this one, whether it accepts this type. Keeping the call in
        // this direction keeps equals symmetric when only one of the two classes overrides
        // canEqual.
        if (!dto.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Compares the ids by value through the getters; two fresh instances both have id 0 and
        // pass this check.
        if (getId() != dto.getId()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adPlatform = getAdPlatform();
        String otherAdPlatform = dto.getAdPlatform();
        // Null-safe test used for each string field: two nulls count as equal, a null and a
        // non-null count as different, and otherwise String.equals decides, so the check is
        // case-sensitive and "Ad" does not match "ad".
        if (adPlatform == null ? otherAdPlatform != null : !adPlatform.equals(otherAdPlatform)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adSourceId = getAdSourceId();
        String otherAdSourceId = dto.getAdSourceId();
        if (adSourceId == null ? otherAdSourceId != null : !adSourceId.equals(otherAdSourceId)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adType = getAdType();
        String otherAdType = dto.getAdType();
        if (adType == null ? otherAdType != null : !adType.equals(otherAdType)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String categoryName = getCategoryName();
        String otherCategoryName = dto.getCategoryName();
        if (categoryName == null ? otherCategoryName != null : !categoryName.equals(otherCategoryName)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String launch = getLaunch();
        String otherLaunch = dto.getLaunch();
        if (launch == null ? otherLaunch != null : !launch.equals(otherLaunch)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String name = getName();
        String otherName = dto.getName();
        if (name == null ? otherName != null : !name.equals(otherName)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String packageName = getPackageName();
        String otherPackageName = dto.getPackageName();
        if (packageName == null ? otherPackageName != null : !packageName.equals(otherPackageName)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String prdId = getPrdId();
        String otherPrdId = dto.getPrdId();
        if (prdId == null ? otherPrdId != null : !prdId.equals(otherPrdId)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The last field compared; reaching the return below means all ten fields matched.
        String clickUrl = getClickUrl();
        String otherClickUrl = dto.getClickUrl();
        if (clickUrl == null ? otherClickUrl != null : !clickUrl.equals(otherClickUrl)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1675909185870L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Folds the same ten fields that equals compares into one int, so objects that equals calls
     * equal always get the same hash code. It starts from the id plus 59, then for each string
     * multiplies the running value by 59 and adds that string's hash, or 43 when the string is
     * null.
     */
    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Worked start for a fresh instance: id 0 gives 0 + 59 = 59, and the null adPlatform on
        // the next step makes it 59 * 59 + 43 = 3524.
        int result = getId() + 59;
        String adPlatform = getAdPlatform();
        int nullHash = 43;
        // The multiply by 59 makes field position count, so swapping the values of two fields
        // usually changes the result. Int arithmetic wraps on overflow without error, which is
        // expected for a hash and leaves the result deterministic.
        result = result * 59 + (adPlatform == null ? 43 : adPlatform.hashCode());
        String adSourceId = getAdSourceId();
        result = result * 59 + (adSourceId == null ? 43 : adSourceId.hashCode());
        String adType = getAdType();
        result = result * 59 + (adType == null ? 43 : adType.hashCode());
        String categoryName = getCategoryName();
        result = result * 59 + (categoryName == null ? 43 : categoryName.hashCode());
        String launch = getLaunch();
        result = result * 59 + (launch == null ? 43 : launch.hashCode());
        String name = getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        String packageName = getPackageName();
        result = result * 59 + (packageName == null ? 43 : packageName.hashCode());
        String prdId = getPrdId();
        result = result * 59 + (prdId == null ? 43 : prdId.hashCode());
        String clickUrl = getClickUrl();
        // Uses nullHash, which holds the same 43 used as a literal for the other fields, so all
        // ten steps treat null the same way even though this one is written with the condition
        // reversed.
        result = result * 59 + (clickUrl != null ? clickUrl.hashCode() : nullHash);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the argument as given, null included. Every setter works the same way and none checks
     * or trims its value, so any later check on a field has to be done by the caller.
     */
    public void setAdPlatform(String adPlatform) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adPlatform = adPlatform;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdSourceId(String adSourceId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adSourceId = adSourceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdType(String adType) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCategoryName(String categoryName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.categoryName = categoryName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setClickUrl(String clickUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickUrl = clickUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a primitive int, so id can never be null. Any int value, including negative ones, is
     * accepted as is.
     */
    public void setId(int id) {
        long currentTimeMillis = System.currentTimeMillis();
        this.id = id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLaunch(String launch) {
        long currentTimeMillis = System.currentTimeMillis();
        this.launch = launch;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setName(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPackageName(String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrdId(String prdId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prdId = prdId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a one-line text form by placing each getter's value between separators returned by
     * StringDecoder.decode. The values appear in alphabetical order of field name, with id between
     * categoryName and launch, which differs from the order equals compares them in.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // String concatenation turns a null field into the text "null" instead of throwing, and
        // the int id is turned into its decimal digits, so this works on a fresh instance.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getAdSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getCategoryName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getLaunch() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getPrdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getClickUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Returns the stored value, which may be null; every string getter here does the same, and
     * equals, hashCode and toString all read fields through these getters.
     */
    public String getAdPlatform() {
        long currentTimeMillis = System.currentTimeMillis();
        String adPlatform = this.adPlatform;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlatform;
    }

    public String getAdSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String adSourceId = this.adSourceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceId;
    }

    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    public String getCategoryName() {
        long currentTimeMillis = System.currentTimeMillis();
        String categoryName = this.categoryName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return categoryName;
    }

    /**
     * Returns the stored id, 0 until setId is called.
     */
    public int getId() {
        long currentTimeMillis = System.currentTimeMillis();
        int id = this.id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public String getLaunch() {
        long currentTimeMillis = System.currentTimeMillis();
        String launch = this.launch;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launch;
    }

    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        String name = this.name;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public String getPrdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String prdId = this.prdId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prdId;
    }

    /**
     * Returns the stored click value exactly as set, with no checks; equals and hashCode treat it
     * like any other string field.
     */
    public String getClickUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String clickUrl = this.clickUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1675909185870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickUrl;
    }
}
