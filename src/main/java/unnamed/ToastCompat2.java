/*
 * Uses reflection on Toast to swap the Handler held in its inner object for a SafeHandler, so
 * exceptions thrown while that Handler processes messages are printed instead of thrown. The
 * static block looks up both fields once. If that lookup fails the exception is dropped and the
 * fields stay null, and replaceHandler then catches the resulting NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

public class ToastCompat2 extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastCompat2(Context context) {
        super(context);
    }

    /**
     * 使用SafeHandler替换掉handler
     */
    public static void replaceHandler(Toast toast) {
        long tid = System.currentTimeMillis();
        try {
            Object tn = tnField.get(toast);
            Handler originHandler = (Handler) handlerField.get(tn);
            // Wraps the existing handler instead of replacing it, so the Toast's messages still
            // reach the original handler.
            handlerField.set(tn, new SafeHandler(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
