/*
 * Vertical, centered layout built in code. The hint text is added first and the retry button
 * second, so the text sits above the button. Taps on the button do nothing until
 * setOnRetryClickListener hands it a listener, which replaces any earlier one.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 加载失败页：提示文字和一个重试按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText(R.string.business_common_error_hint);
        addView(hint);
        retryButton = new Button(context);
        retryButton.setText(R.string.business_common_error_retry);
        addView(retryButton);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
