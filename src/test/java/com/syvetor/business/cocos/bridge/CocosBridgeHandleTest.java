/*
 * Checks how CocosBridgeHandle calls a bound object by method name with the call's JSON, and that
 * it answers an empty string when nothing is bound, the method is missing or the argument is not
 * JSON.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    /** a bridge object as the game binds it: methods taking the call's JSON argument */
    static class Bridge {
        /**
         * Private, so the handle must find it among declared methods, not public ones. With a=2
         * and b=3 it answers "5".
         */
        private String sum(JSONObject obj) {
            return String.valueOf(obj.optInt("a") + obj.optInt("b"));
        }
    }

    @After
    public void unbind() {
        // The binding is static, so it is dropped after each test to keep a bridge from leaking
        // into other tests.
        CocosBridgeHandle.recycle();
    }

    @Test
    public void aGameCallReachesTheBoundBridgeByNameAndReturnsItsAnswer() {
        // Nothing is bound yet, so even a valid call answers empty.
        assertEquals("", CocosBridgeHandle.call("sum", "{\"a\":2,\"b\":3}", ""));

        CocosBridgeHandle.bindBridge(new Bridge(), null);
        assertEquals("5", CocosBridgeHandle.call("sum", "{\"a\":2,\"b\":3}", ""));
        // an asynchronous call to a method without a completion handler is answered synchronously
        assertEquals("7", CocosBridgeHandle.call("sum", "{\"a\":3,\"b\":4}", "cb1"));
        assertEquals("", CocosBridgeHandle.call("missing", "{}", ""));
        assertEquals("", CocosBridgeHandle.call("sum", "not json", ""));
    }
}
