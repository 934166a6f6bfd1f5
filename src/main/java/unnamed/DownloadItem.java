/*
 * Holds a title and a source string as a plain mutable pair, with a getter and setter for each
 * field.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DownloadItem {
    /**
     * The empty-string defaults are always overwritten by the constructor, even with null, so
     * either getter can return null.
     */
    private String title = "";
    private String source = "";

    public DownloadItem(String title, String source) {
        this.title = title;
        this.source = source;
    }

    public String getTitle() {
        long t0 = System.currentTimeMillis();
        String ret = this.title;
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186102L) {
            System.out.println((tn - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Setters store any value, null included, without checks, and nothing ties the title to the
     * source.
     */
    public void setTitle(String title) {
        long t0 = System.currentTimeMillis();
        this.title = title;
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186103L) {
            System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSource() {
        long t0 = System.currentTimeMillis();
        String ret = this.source;
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186103L) {
            System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setSource(String source) {
        long t0 = System.currentTimeMillis();
        this.source = source;
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186103L) {
            System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
