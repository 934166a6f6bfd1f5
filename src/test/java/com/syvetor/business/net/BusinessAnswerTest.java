/*
 * Sends a user API request to a local server whose JSON answer carries a meta code of 7. It checks
 * that the request treats this as a business error, reaching only the error listener as a
 * CommonServerError that keeps the code.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;

import unnamed.LocalServer;
import unnamed.UserApiClient;

/** The business ApiJsonRequest (through the user API) reads the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class BusinessAnswerTest {

    @Test
    public void theServersAnswerIsReadAndItsCodeReachesTheErrorPath() throws Exception {
        // Points the app's networking at LocalServer.SERVER before any request is made.
        LocalServer.wire(RuntimeEnvironment.getApplication());
        // the meta's status and error code stand under one hidden key (""), so no answer is status 1 with error 0
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":{\"\":7}}"));
        JSONObject[] answer = new JSONObject[1];
        VolleyError[] error = new VolleyError[1];
        UserApiClient.getInstance().postBasic(r -> answer[0] = r, e -> error[0] = e);
        // Waits for whichever listener fires first; assertNull then proves the success path was
        // not taken.
        LocalServer.await(() -> answer[0] != null || error[0] != null);
        assertNull(answer[0]);
        assertEquals(7, ((CommonServerError) error[0]).getErrorCode());
    }
}
