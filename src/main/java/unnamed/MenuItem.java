/*
 * A mutable bean whose three fields all start null, so readers must allow a missing icon, text or
 * link.
 */
package unnamed;

/**
 * 标题栏菜单的一项：图标、文字，点击打开的链接
 */
public class MenuItem {

    private String url;
    private String iconUrl;
    private String text;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
