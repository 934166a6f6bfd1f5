/*
 * Footer for a load-more list that shows one of three child views: loading, failure or end. The
 * child views are looked up in onFinishInflate, so setState depends on the footer having been
 * inflated from a layout that contains them. setState hides all three and then shows the one that
 * matches the state; the fail and error states share the failure view with different prompt text.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    /**
     * STATE_FAIL and STATE_ERROR both show the failure view and differ only in the prompt text.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_ERROR = 3;

    private View loadingView;
    private View failView;
    private View endView;
    private TextView failPromptView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setState(int state) {
        // Hiding everything first ensures that at most one view shows; a value outside 0–3 leaves
        // the footer empty.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        if (state == STATE_FAIL) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_ERROR) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the whole footer, behind all three child views.
     */
    public void setFooterBackgroundColor(int backgroundColor) {
        setBackgroundColor(backgroundColor);
    }
}
