/*
 * Dropdown popup that lists the overflow header buttons as text rows. The constructor sets a fixed
 * width from a dimension resource with wrap-content height, then inflates the row container.
 * setItems rebuilds the rows and stores the list and listener. A tapped row clears its red point,
 * reports its position to the listener and dismisses the popup. Exceptions from show and dismiss
 * are printed rather than thrown, and releaseListener detaches the callback.
 */
package com.telmeno.core.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @desc: 浏览器功能按钮过多时候的popup view
 */
public class ActionBarMorePopup extends PopupWindow {
    private final Context context;
    private ViewGroup buttonContainer;
    private ViewGroup.LayoutParams itemLayoutParams;
    /**
     * Lets a row click map its tag back to a bean. Replaced only by a setItems call that gets a
     * non-null list.
     */
    private List<ActionBarButtonBean> buttons;
    /**
     * Receives row positions. After releaseListener it is null, and a tap then only clears the red
     * point and dismisses.
     */
    private ActionBarButtonListener listener;

    public ActionBarMorePopup(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.ssdk_pop_setting_width), WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable lets the popup take key events such as back. The empty BitmapDrawable
        // background is set because older platform versions only dismiss a popup on back or
        // outside touch when it has a background.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        Resources r = context.getResources();
        // Each row fills the popup's width and gets the fixed item height from resources.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, r.getDimensionPixelOffset(R.dimen.ssdk_pop_setting_item_height));
        buttonContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ssdk_web_view_action_bar_setting_layout, null);
        setContentView(buttonContainer);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186102L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setItems(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        // Rows are cleared even when the list is null. A null list therefore leaves the popup
        // empty while the old buttons and listener stay stored.
        buttonContainer.removeAllViews();
        if (buttons == null || itemLayoutParams == null) {
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1675909186102L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        this.buttons = buttons;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        int index = 0;
        for (ActionBarButtonBean button : buttons) {
            RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button_more_item, null);
            buttonContainer.addView(buttonLayout, itemLayoutParams);

            ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
            // The first row hides its divider, so lines appear only between rows.
            if (index == 0) {
                buttonLayout.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            if (button.hasRedPoint()) {
                buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The position tag is read back on click to index into the stored buttons list.
            buttonLayout.setTag(index);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long jCurrentTimeMillis =
                            System.currentTimeMillis();
                    // Any exception during handling is swallowed, for example a tag beyond the
                    // current list size. Dismiss is inside the try, so it is skipped in that case,
                    // but analytics tracking still runs.
                    try {
                        int index = (int) v.getTag();
                        ActionBarButtonBean button = ActionBarMorePopup.this.buttons.get(index);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        if (ActionBarMorePopup.this.listener != null)
                            ActionBarMorePopup.this.listener.onButtonClicked(index);
                        dismiss();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1675909186102L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            index++;
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186102L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        try {
            // Exceptions from the platform show call are printed and not passed on, so a failed
            // show does not stop the caller.
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186102L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void releaseListener() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        // Only the callback is dropped; rows and the stored button list stay in place.
        listener = null;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186102L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        try {
            // Exceptions from the platform dismiss are printed and not passed on; the row click
            // handler calls this on every successful tap.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186102L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
