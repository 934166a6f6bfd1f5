/*
 * Builds the right-hand action buttons of a web page header from an ActionBarButtonList and runs a
 * button's JavaScript in the bound DWebView when it is tapped. In normal mode bindButtons inflates
 * one view per button into the container and tags each view with its list position. In "more" mode
 * it inflates a single overflow button and fills an ActionBarMorePopup, which reports taps back
 * through onButtonClicked using the same positions. onButtonClicked depends on the list, web view
 * and container stored by bindButtons. clear drops the web view, the container and the popup.
 */
package com.telmeno.core.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.web.WebScriptExecutor;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonListener;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wendu.dsbridge.DWebView;

/**
 * @desc: 浏览器头右侧的功能按钮集合
 */
public class ActionBarButtonsView implements ActionBarButtonListener {
    /**
     * Replaced on every bindButtons call. Click handlers look positions up in it, so it must match
     * the views now in the container.
     */
    public ActionBarButtonList buttonList;
    public Context context;

    private DWebView webView;
    private LinearLayout container;
    /**
     * Created on the first "more"-mode bind and reused by later binds until clear.
     */
    private ActionBarMorePopup morePopup;


    public ActionBarButtonsView(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList buttons, LinearLayout container, DWebView webView) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        this.buttonList = buttons;
        this.webView = webView;
        this.container = container;
        // Views from the previous bind are removed, so repeated binds replace the buttons instead
        // of adding to them.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttons.isMoreType()) {
            int index = 0;
            for (ActionBarButtonBean button : buttons.getButtons()) {
                RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button, null);
                container.addView(buttonLayout);

                // Type 0 shows only an icon loaded from src. Type 1 shows src as text. Any other
                // type shows the icon from src plus getText in text2.
                if (button.getType() == 0) {
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if (button.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag stores the list position. The handler reads it back and looks the bean
                // up in the current buttonList; for example, the third button gets tag 2.
                buttonLayout.setTag(index);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long jCurrentTimeMillis =
                                System.currentTimeMillis();
                        int index = (int) v.getTag();
                        // The script runs first; after that the red point is cleared on both the
                        // bean and the view.
                        onButtonClicked(index);
                        ActionBarButtonBean button = buttonList.getButtons().get(index);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                        if (jCurrentTimeMillis2 > 1675909186101L) {
                            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                index++;
            }
        } else {
            // In "more" mode the container holds only this overflow button, which is why
            // onButtonClicked can reach it as child 0.
            final RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button_more, null);
            container.addView(buttonLayout);
            // The overflow badge follows the list-level red point flag, not any single button's
            // flag.
            if (buttons.hasRedpoint()) {
                buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (morePopup == null) {
                morePopup = new ActionBarMorePopup(context);
            }
            morePopup.setItems(buttons.getButtons(), this);

            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long jCurrentTimeMillis =
                            System.currentTimeMillis();
                    // The x offset moves the popup left by its own width and then right by 30% of
                    // the anchor's width, so the popup's right edge lands 30% into the button. For
                    // example, a 300 px popup and a 100 px button give -300 + 30 = -270.
                    morePopup.showAsDropDown(buttonLayout, -morePopup.getWidth() + (int) (buttonLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1675909186101L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186101L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the JavaScript of the button at index in the web view, prefixed by a fixed string. In
     * "more" mode the popup clears the tapped item's red point before calling here, and the
     * overflow badge is hidden once the list reports no red point left. After clear the web view
     * is null, so nothing happens.
     */
    @Override
    public void onButtonClicked(int index) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        if (webView != null && buttonList.getButtons().get(index) != null) {
            final ActionBarButtonBean button = buttonList.getButtons().get(index);
            WebScriptExecutor.loadJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript());
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186101L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the web view and container, so later onButtonClicked calls do nothing. The popup's
     * listener is detached before the popup is discarded, so a popup still on screen cannot call
     * back. buttonList and context are kept.
     */
    public void clear() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        webView = null;
        container = null;
        if (morePopup != null) {
            morePopup.releaseListener();
            morePopup = null;
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186101L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
