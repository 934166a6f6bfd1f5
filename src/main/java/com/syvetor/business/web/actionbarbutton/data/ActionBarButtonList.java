/*
 * Holds the buttons a page sent, plus the flag saying whether they collapse into a menu. buttons
 * starts as an empty list rather than null.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页定义的一组标题栏按钮；更多类型时收进“更多”菜单
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    /** 是否有按钮带红点 */
    public boolean hasRedpoint() {
        // Stops at the first button with a red dot; an empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
