/*
 * Dropdown window that lists menu entries as text rows and routes a tapped row's URL through
 * ARouter. The constructor fixes the width from a dimension resource and inflates the row
 * container once through init. setItems then rebuilds the rows on each call. The show and dismiss
 * overrides print exceptions from the window framework instead of letting them propagate.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.MenuItem;

public class ActionBarSettingPopup extends PopupWindow {
    private final Context context;
    private ViewGroup contentView;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarSettingPopup(Context context) {
        // The width is a fixed pixel size from resources and the height wraps the rows, so
        // getWidth returns this resource value, which ActionBarMenu uses for its x offset.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        setOutsideTouchable(false);

        // A default BitmapDrawable draws nothing, so the inflated layout supplies the visible
        // background.
        BitmapDrawable dw = new BitmapDrawable();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // init must run in the constructor because setItems adds rows into the contentView it
        // creates.
        init();
    }

    private void init() {

        Resources res = context.getResources();
        // Each row spans the popup width and takes a fixed height from resources.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));

        // The layout is inflated with a null parent, so its root layout params are not applied and
        // the window's own size governs it.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentView);

    }

    public void setItems(ArrayList<MenuItem> items) {
        // Rows are cleared first, so a null list leaves the popup empty rather than stale;
        // duplicate entries produce duplicate rows.
        contentView.removeAllViews();

        if (items == null || itemLayoutParams == null) {
            return;
        }
        Resources res = context.getResources();
        for (final MenuItem item : items) {
            TextView itemView = new TextView(context);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.business_pop_setting_title_text_size));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setTextColor(res.getColor(R.color.common_action_title_text_color));
            contentView.addView(itemView, itemLayoutParams);
            itemView.setText(item.getText());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from Uri.parse or navigation, including a null URL, is dropped
                    // so the click is still tracked.
                    try {
                        ARouter.getInstance().build(
                                        Uri.parse(item.getUrl()))
                                .navigation();
                    } catch (Exception ignore) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Exceptions raised while showing, for example when the anchor's window is no longer
        // valid, are printed instead of reaching the click handler in ActionBarMenu.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The same guard applies to dismiss, which can throw if the host window is already gone.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
