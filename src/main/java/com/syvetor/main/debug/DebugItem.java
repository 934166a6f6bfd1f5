/*
 * A centered text label. When tapped, it resolves the activity behind its context and passes it to
 * the main service's bindActivity; if no activity is found, nothing happens.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;

import unnamed.ServiceManager;

/**
 * The debug entry: a tap asks the main service to open the (password-guarded) debug page.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(R.string.main_debug_entry);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            // The view's context may be a wrapper, so ActivityUtils resolves it to an Activity.
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) {
                ServiceManager.getInstance().getMainService().bindActivity(activity);
            }
        });
    }
}
