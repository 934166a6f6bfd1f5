/*
 * Transparent dialog with two text buttons and a cancel view whose clicks are passed to an
 * optional InfoUpdateListener, with the button's current text. The views are looked up in the
 * constructor right after the layout is set, so setTexts can update them any time after
 * construction.
 */
package com.syvetor.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class InfoUpdateDialog extends Dialog {
    private TextView topTextView;
    private TextView bottomTextView;
    private View cancelView;

    /**
     * Last texts given to setTexts, index 0 for the top button and 1 for the bottom; getTexts
     * returns this same array, not a copy.
     */
    private String[] texts = new String[2];

    private InfoUpdateListener listener;  // 对外的按钮监听

    public InfoUpdateDialog(Context context) {
        super(context, R.style.TransparentDialog);
        // Content must be set before initClickListeners, or its findViewById calls would return
        // null and the setOnClickListener calls would throw.
        setContentView(R.layout.business_dialog_info_update);
        initClickListeners();
    }


    public InfoUpdateListener getListener() {
        return listener;
    }

    public void setListener(InfoUpdateListener listener) {
        this.listener = listener;
    }

    public String[] getTexts() {
        return texts;
    }

    /**
     * Stores both strings and shows them at once; a null string shows as empty text in a TextView.
     */
    public void setTexts(String top, String bottom) {
        texts[0] = top;
        texts[1] = bottom;
        if (topTextView != null && bottomTextView != null) {
            topTextView.setText(top);
            bottomTextView.setText(bottom);
        }
    }


    private void initClickListeners() {
        topTextView = findViewById(R.id.topView);
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一个按钮被点击
                if (null != listener) {
                    // Passes the shown text, so the listener sees what setTexts last put there.
                    listener.onTopClick(topTextView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bottomTextView = findViewById(R.id.bottomView);
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第二个按钮被点击
                if (null != listener) {
                    listener.onBottomClick(bottomTextView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only notifies the listener; closing the dialog is left to it.
        findViewById(R.id.cancelView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮被点击
                if (null != listener) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    // 对外的按钮监听
    public interface InfoUpdateListener {
        void onTopClick(String topText);

        void onBottomClick(String bottomText);

        /**
         * Fired by the cancel view only; a back press or outside tap doesn't reach it.
         */
        void onCancel();
    }

}
