/*
 * Forwards chosen analytics events to a remote endpoint as an encrypted post. execUpload checks
 * the event name against a fixed list, logs the name with the JSON payload, and hands the JSON to
 * SecureApiClient.postEncrypted with callbacks that log the response or the error.
 */
package com.syvetor.vipgift.application;

import android.content.Context;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SecureApiClient;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Event names that execUpload forwards; a name not in this list is dropped with no log and no
     * request.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String eventName, JSONObject json) {
        if (EVENTS.contains(eventName)) {
            // A null json makes toString throw inside this block, so it is caught below rather
            // than reaching the caller.
            try {
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                SecureApiClient.getInstance().postEncrypted(
                        json,
                        response -> LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString()),
                        error -> LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error, new Object[0]));
            } catch (Exception e) {
                // Any failure while building the log text or starting the post is printed and
                // swallowed, so reporting never breaks the calling code.
                e.printStackTrace();
            }
        }
    }
}
