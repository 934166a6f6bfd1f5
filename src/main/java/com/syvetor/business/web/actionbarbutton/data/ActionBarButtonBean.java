/*
 * Read-only data for one title-bar button. The only change allowed is clearRedPoint, which turns
 * the red-dot flag off for good on this object.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页定义的标题栏按钮：type 0 图标，1 文字，其他 图标加文字；点击时执行 javascript
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public String getJavascript() {
        return javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }
}
