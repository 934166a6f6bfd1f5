/*
 * A drop-down menu popup, 160 dp wide and as tall as its content, with refresh, open-in-browser
 * and share items. The constructor inflates the layout and wires each item to forward its tap to
 * one OnSettingActionListener and then report the click to the analytics helper. The listener is
 * read when a tap happens, so it may be set or replaced at any time after construction.
 * showAsDropDown and dismiss print any exception instead of throwing it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SettingPopupWindow extends PopupWindow {

    private ViewGroup contentView;
    private View shareItem;
    private OnSettingActionListener actionListener;

    public interface OnSettingActionListener {
        void onRefresh();

        void onOpenBrowser();

        void onOpenShare();
    }

    public SettingPopupWindow(Context context) {
        super(DisplayUtils.dpToPx(160.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key focus, so Back goes to the popup rather than to the window
        // underneath.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initContent(context);
    }

    private void initContent(Context context) {
        // With a null root the layout's own layout_ attributes are not applied, so the size comes
        // from the width and height given to the superclass constructor.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bussiness_pop_setting_layout, null);
        setContentView(contentView);

        View refreshItem = contentView.findViewById(R.id.business_pop_setting_item_refresh);
        refreshItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before setActionListener is called do nothing but are still tracked.
                if (actionListener != null) {
                    actionListener.onRefresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View openBrowserItem = contentView.findViewById(R.id.business_pop_setting_item_open_browser);
        openBrowserItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onOpenBrowser();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        shareItem = contentView.findViewById(R.id.business_pop_setting_item_open_share);
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onOpenShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Only the share row is changed; the other two items stay as they are.
     */
    public void hideShareItem() {
        ViewUtils.hide(shareItem);
    }

    public void resetShareItem() {
        ViewUtils.show(shareItem);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Any exception from the platform call is printed and not rethrown, so a failed show
        // leaves the popup hidden without crashing the caller.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // As with showAsDropDown, a failure here is printed and swallowed.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionListener(OnSettingActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
