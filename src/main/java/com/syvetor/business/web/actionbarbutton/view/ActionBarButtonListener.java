/*
 * Reports a tap by the clicked button's position, not by the button object.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮点击
 */
public interface ActionBarButtonListener {

    void onButtonClicked(int position);
}
