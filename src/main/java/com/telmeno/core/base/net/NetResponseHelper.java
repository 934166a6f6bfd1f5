/*
 * Turns a possibly null server answer into a JSONObject that callers can read without a null
 * check.
 */
package com.telmeno.core.base.net;

import org.json.JSONObject;

/**
 * Reads a server answer; an absent answer reads as an empty object.
 */
public class NetResponseHelper {

    public static JSONObject parseResponse(JSONObject response) {
        return response != null ? response : new JSONObject();
    }
}
