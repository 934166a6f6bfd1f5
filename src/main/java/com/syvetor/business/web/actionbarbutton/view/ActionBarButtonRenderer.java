/*
 * Fills a LinearLayout with action bar buttons described by an ActionBarButtonList and runs each
 * button's JavaScript in the bound BaseWebView when it is tapped. A plain list becomes one
 * inflated view per button, tagged with its index; a more-type list becomes a single button that
 * opens an ActionBarMorePopup, which reports taps back through onButtonClicked. Click handlers
 * read buttonList, webView and container at click time, so a later render or release changes what
 * an earlier view's tap does. The popup is created once and rebound on each render until release
 * drops it.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 直接使用renderer来渲染ActionBar button
 */

public class ActionBarButtonRenderer implements ActionBarButtonListener {

    private BaseWebView webView;

    public Context context;

    private ActionBarMorePopup moreMenu;
    private LinearLayout container;
    public ActionBarButtonList buttonList;

    public ActionBarButtonRenderer(Context context) {
        this.context = context;
    }

    public void render(ActionBarButtonList data, final LinearLayout container, BaseWebView webView) {
        buttonList = data;
        this.webView = webView;
        this.container = container;
        // Clearing first keeps repeated render calls from stacking buttons, and the tags restart
        // at 0 so they match indices into the new list.
        container.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (!data.isMoreType()) {
            int index = 0;
            for (ActionBarButtonBean buttonBean : data.getButtons()) {
                final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(view);
                // Type 0 shows an icon loaded from src, type 1 shows src as text, and any other
                // type shows both the icon from src and getText in the second label.
                if (buttonBean.getType() == 0) {
                    Glide.with(view.getContext()).load(buttonBean.getSrc()).into((ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (buttonBean.getType() == 1) {
                    ((TextView) view.findViewById(R.id.text)).setText(buttonBean.getSrc());
                    view.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(view.getContext()).load(buttonBean.getSrc()).into((ImageView) view.findViewById(R.id.icon));
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text2)).setText(buttonBean.getText());
                    view.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (buttonBean.hasRedPoint()) {
                    view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                view.setTag(index);
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from the tag, not from a bean captured at render time,
                        // so the lookup uses whatever list the renderer holds when tapped.
                        int pos = (int) v.getTag();
                        // The JavaScript runs before this button's red point is cleared.
                        onButtonClicked(pos);
                        ActionBarButtonBean bean = buttonList.getButtons().get(pos);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                view.setOnClickListener(listener);
                index++;
            }
        } else {
            // more type
            final RelativeLayout morebtn = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(morebtn);
            if (data.hasRedpoint()) {
                morebtn.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The popup survives re-renders; bindButtons replaces its rows and listener each time.
            if (moreMenu == null) {
                moreMenu = new ActionBarMorePopup(context);
            }
            moreMenu.bindButtons(data.getButtons(), this);
            morebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offset puts the popup's right edge 30% into the button: showAsDropDown
                    // aligns left edges, -popupWidth moves the right edge to the button's left
                    // edge, then 0.3 of the button width is added; a 300 px popup and 100 px
                    // button give -270.
                    moreMenu.showAsDropDown(morebtn, -moreMenu.getWidth() + (int)(morebtn.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public void onButtonClicked(int position) {
        // After release webView is null, so taps from views still on screen do nothing.
        if (webView == null || buttonList.getButtons().get(position) == null) {
            return;
        }
        ActionBarButtonBean bean = buttonList.getButtons().get(position);
        // The script is a decoded prefix followed by the button's own JavaScript.
        WebViewHelper.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());
        // In more type the container holds only the more button, at index 0; its red point is
        // hidden once no button in the list still has one. The popup clears the tapped row's red
        // point before calling here, so that change is already counted.
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 清除当前的webview、容器和监听
     */
    public void release() {
        // buttonList and context are kept; the next more-type render builds a new popup because
        // moreMenu is null.
        webView = null;
        container = null;
        if (moreMenu != null) {
            moreMenu.clearListener();
            moreMenu = null;
        }
    }
}
