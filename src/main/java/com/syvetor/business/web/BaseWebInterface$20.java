/*
 * Handles an ad result string from the page: it parses it as JSON, passes it to reportAdResult
 * with the stored handler, then reads an integer code that picks a follow-up on the owning
 * interface. Code 4 updates the ad tip text, code 6 removes the tip view, and any other code does
 * nothing.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class BaseWebInterface$20 extends BaseWebInterface.AdResultReporter {

    final  BaseWebInterface this$0;
    final  CompletionHandler val$handler;

    BaseWebInterface$20(BaseWebInterface baseWebInterface, CompletionHandler completionHandler) {
        // The outer-instance super call is needed because AdResultReporter is an inner class of
        // BaseWebInterface.
        baseWebInterface.super();
        this.this$0 = baseWebInterface;

        this.val$handler = completionHandler;
    }

    @Override
    public void call(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);

            reportAdResult(jSONObject, this.val$handler);
            int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // A missing code reads as 0 and leads to no follow-up.
            if (optInt != 4) {
                if (optInt == 6) {
                    this.this$0.destoryAdTipView();
                    return;
                }
                return;
            }
            // With no tip view, code 4 does nothing; a missing text field sets an empty string.
            if (this.this$0.mAdTipView != null) {
                this.this$0.mAdTipView.setTipText(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
        } catch (Exception e) {
            // Malformed JSON or any exception thrown here is only printed, and nothing else is
            // done.
            e.printStackTrace();
        }
    }
}
