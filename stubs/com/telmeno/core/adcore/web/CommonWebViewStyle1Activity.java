// Stand-in for the ad SDK's second web page style (the SDK is not served): the same plain page as
// CommonWebViewActivity, showing the URL it is given.
package com.telmeno.core.adcore.web;

public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
