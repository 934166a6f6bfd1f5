/*
 * Facade for request hashing and sealing. encrypt and decrypt turn any failure into null after
 * printing the stack trace, so callers must check for null.
 */
package com.telmeno.core.encode;

import org.json.JSONObject;

import unnamed.Md5Utils;

/**
 * Digests and sealing for requests: encode/sign are MD5 (Md5Utils), encrypt/decrypt are AESUtils.
 */
public class EncodeUtils {

    public static String encode(String text) {
        return Md5Utils.stringMd5(text);
    }

    /**
     * Hashes the JSON text exactly as toString renders it, so the key order in that text changes
     * the digest.
     */
    public static String sign(JSONObject json) {
        return Md5Utils.stringMd5(json.toString());
    }

    public static String encrypt(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
