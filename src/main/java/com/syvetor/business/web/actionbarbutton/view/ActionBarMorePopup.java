/*
 * A focusable drop-down that lists action bar buttons as text rows and passes the index of a
 * tapped row to an ActionBarButtonListener before dismissing itself. The constructor fixes the
 * width from a dimension and inflates an empty container; bindButtons then fills it and may be
 * called again to replace the rows. Row clicks read the current buttons and listener fields, so
 * clearListener silences rows that are still shown. Showing and dismissing are wrapped so failures
 * are printed rather than thrown.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * ActionBarButton更多
 */

public class ActionBarMorePopup extends PopupWindow {

    private final Context context;

    private ViewGroup contentContainer;

    /**
     * Shared by every row, giving each one full width and the item-height dimension.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    private List<ActionBarButtonBean> buttons;

    private ActionBarButtonListener listener;

    public ActionBarMorePopup(Context context) {
        // Width is a fixed pixel size from resources, and getWidth returns it for the renderer's
        // offset calculation; height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        final Resources resources = context.getResources();
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentContainer);
    }

    public void bindButtons(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        // Old rows are removed even when buttons is null, which leaves an empty menu while the
        // previous buttons and listener fields stay set.
        contentContainer.removeAllViews();
        if (buttons == null || itemLayoutParams == null) {
            return;
        }
        this.buttons = buttons;
        this.listener = listener;
        final LayoutInflater inflater = LayoutInflater.from(context);
        int index = 0;
        for (ActionBarButtonBean buttonBean : buttons) {
            final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more_item, null);
            contentContainer.addView(view, itemLayoutParams);
            ((TextView) view.findViewById(R.id.text)).setText(buttonBean.getSrc());
            // The first row hides its divider so lines appear only between rows.
            if (index == 0) {
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            if (buttonBean.hasRedPoint()) {
                view.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            view.setTag(index);
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the lookup, the listener or dismiss is swallowed, and the
                    // tracking call below still runs.
                    try {
                        int pos = (int) v.getTag();
                        final ActionBarButtonBean bean = ActionBarMorePopup.this.buttons.get(pos);
                        // The red point is cleared before the listener runs, so a listener that
                        // checks the list sees this button as read.
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        if (ActionBarMorePopup.this.listener != null) {
                            ActionBarMorePopup.this.listener.onButtonClicked(pos);
                        }
                        dismiss();
                    } catch (Exception e) {}
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            view.setOnClickListener(onClickListener);
            index++;
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除当前监听
     */
    public void clearListener() {
        // After this, rows still shown clear their red point and dismiss but notify no one.
        this.listener = null;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
