/*
 * Turns a JSON action-state string into icon buttons inside a horizontal container. Each entry of
 * the parsed section becomes an ImageView that routes its URL through ARouter on click. A
 * non-empty header adds one more icon, which opens an ActionBarSettingPopup listing the header's
 * entries; that popup is built once and reused, with only its items replaced on later renders.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItem;
import unnamed.Section;
import unnamed.SectionHeader;

public class ActionBarMenu {
    private final Context context;
    private final LinearLayout.LayoutParams itemLayoutParams;
    private ActionBarSettingPopup popup;

    public ActionBarMenu(Context context) {
        this.context = context;

        // Every icon added below shares these params, so all get the same 10dp right margin and
        // vertical centering.
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.rightMargin = DisplayUtils.dpToPx(10.0F);
        itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void renderMenu(LinearLayout container, String actionState) {
        if (container == null) {
            return;
        }

        // Views are cleared before the null check, so a null state leaves the bar empty instead of
        // showing the previous render's icons.
        container.removeAllViews();

        if (actionState == null || itemLayoutParams == null) {
            return;
        }

        Section section = JSON.parseObject(actionState, Section.class);
        List<MenuItem> items = section.getEntries();
        for (final MenuItem item : items) {
            ImageView itemView = new ImageView(context);
            container.addView(itemView, itemLayoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ARouter.getInstance().build(
                                        Uri.parse(item.getUrl()))
                                .navigation();
                    } catch (Exception ignore) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Glide loads the icon asynchronously; the view is already attached, so it holds its
            // position in the row before the image arrives.
            Glide.with(context).load(item.getIconUrl()).into(itemView);
        }


        SectionHeader header = section.getHeader();
        if (header == null || header.getEntries() == null) {
            return;
        }

        ArrayList<MenuItem> settings = header.getEntries();
        if (settings.isEmpty()) {
            return;
        }

        ImageView container2 = new ImageView(context);
        container.addView(container2, itemLayoutParams);
        // The popup survives across renders, and setItems replaces its rows rather than a new
        // window being created.
        if (popup == null) {
            this.popup = new ActionBarSettingPopup(context);
        }
        popup.setItems(settings);
        container2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The x offset is -popupWidth + 0.8 * anchorWidth. For a 300px popup and a 50px
                // icon this gives -300 + 40 = -260, so the popup's right edge sits 40px right of
                // the icon's left edge, at 80% of the icon.
                popup.showAsDropDown(container2, -(popup.getWidth()) + (int) (container2.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The header's title value is loaded as this settings icon's image.
        Glide.with(context).load(header.getTitle()).into(container2);


    }
}
