/*
 * onCreate sets the main service's home view as content, checks the network, and routes any scheme
 * extra carried by the launch intent. onNewIntent routes later intents the same way.
 */
package com.syvetor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ServiceManager;

/**
 * The main screen: shows the home view of the main service and opens the scheme it was started with.
 */
public class MainActivity extends BaseActivity {

    private IMainService mainService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainService = ServiceManager.getInstance().getMainService();
        setContentView(mainService.createHomeView(this));
        checkNetwork();
        handleScheme(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() would still return the first intent here, since setIntent is not called, so
        // the new intent is passed in directly.
        handleScheme(intent);
    }

    private void checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            // Passes checkNetwork itself as the callback, so each callback re-checks and registers
            // again while the device stays offline.
            mainService.registerPlugin(this, this::checkNetwork);
        }
    }

    private void handleScheme(Intent intent) {
        String scheme = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            ARouter.getInstance().build(Uri.parse(scheme)).navigation(this);
        }
    }
}
