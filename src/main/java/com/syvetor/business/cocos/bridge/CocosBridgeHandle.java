/*
 * Static registry and dispatcher that lets game script call methods by name on one bound bridge
 * object. call parses the argument string as JSON, finds a declared method by reflection, invokes
 * it and returns its result as a string. When a callback id is given and the method also takes a
 * CompletionHandler, results are sent later: each is URL-encoded, formatted with the id, queued
 * onto the bound GL surface's thread and evaluated by the cocos service. bindBridge must run
 * before call, and recycle drops both references.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

/**
 * 通过反射调用已绑定的 bridge 对象的方法，并把异步结果回传给游戏端
 */
public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every call; while it is null, call returns an empty string.
     */
    private static Object sCocosBridgeObj; //注册的bridge 对象
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    /**
     * 初始化 bridge对象
     *
     * @param bridge    bridge 对象
     * @param glSurfaceView
     */
    public static void bindBridge(Object bridge, GLSurfaceView glSurfaceView) {

        CocosBridgeHandle.sCocosBridgeObj = bridge;

        CocosBridgeHandle.sCocos2dxGLSurfaceView = glSurfaceView;
    }

    /**
     * call fun from js
     *
     * @param methodName method name
     * @param argStr     arg
     * @param callbackId callback id, empty for a synchronous call
     * @return str
     */

    public static String call(String methodName, String argStr, final String callbackId) {
        if (sCocosBridgeObj == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        String result = "";
        // getDeclaredMethod finds only methods declared on the bridge's own class, not inherited
        // ones, and setAccessible below lets private ones be invoked too.
        Class cls = sCocosBridgeObj.getClass();
        try {
            Method method;
            // The call is async only when a callback id is present. Invalid JSON in argStr throws
            // on parsing, is caught at the end and yields an empty result.
            boolean asyn = !TextUtils.isEmpty(callbackId);
            // 解析json
            JSONObject args = new JSONObject(argStr);

            if (asyn) {
                try {
                    method = cls.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    method = cls.getDeclaredMethod(methodName, JSONObject.class);
                    asyn = false;
                }
            } else {
                method = cls.getDeclaredMethod(methodName, JSONObject.class);
            }
            method.setAccessible(true);
            Object ret;
            if (asyn) {
                final String finalCallbackId = callbackId;
                CompletionHandler<String> handler = new CompletionHandler<String>() {
                    @Override
                    public void complete(String data) {
                        respond(data, true);
                    }

                    @Override
                    public void complete() {
                        respond("", true);
                    }

                    @Override
                    public void setProgressData(String data) {
                        respond(data, false);
                    }

                    private void respond(String data, boolean complete) {
                        try {
                            // Null data is sent as an empty string; progress updates and final
                            // results go through the same encoding and dispatch.
                            String response = data == null ? "" : data;
                            // 先对数据编码，再传递给js端
                            String encodeData = URLEncoder.encode(response, java.nio.charset.Charset.defaultCharset().name()).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), finalCallbackId, encodeData);
                            // Without a bound surface the response is dropped.
                            if (sCocos2dxGLSurfaceView != null) {
                                sCocos2dxGLSurfaceView.queueEvent(() -> dispatchToGame(format));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
            /* prevent exception from crashing program */
                        }
                    }

                    private static void dispatchToGame(String result) {
                        ICocosService service = ServiceManager.getInstance().getCocosService();
                        service.evalString(result);
                    }

                };
                ret = method.invoke(sCocosBridgeObj, args, handler);
            } else {
                ret = method.invoke(sCocosBridgeObj, args);
            }
            // Void methods and null returns both yield an empty string.
            if (ret == null) {
                ret = "";
            }
            result = ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void recycle(){
        // Clearing both lets the bridge object and the surface be collected; later calls then
        // return an empty string.
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
