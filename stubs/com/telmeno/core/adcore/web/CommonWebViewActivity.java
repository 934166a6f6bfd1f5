// Stand-in for the ad SDK's own web page (the SDK is not served): a plain page that shows the URL it is given.
// The handler that opens it (OpenWebPageHandler) puts every extra under the SDK's hidden names, which meet here as
// they are, so the page shows the text extra left under that name (the URL, when the action's params are one URL).
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class CommonWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView url = new TextView(this);
        url.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setContentView(url);
    }
}
