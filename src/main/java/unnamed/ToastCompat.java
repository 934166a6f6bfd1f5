/*
 * Toast subclass whose static hookHandler swaps the handler held by a toast's inner object for a
 * SafeHandlerWrapper, so exceptions thrown while that handler processes messages are printed
 * instead of propagated. The two reflective fields are looked up once in the static initializer;
 * if that lookup fails they stay null, and the catch in hookHandler absorbs the resulting
 * exception.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * Toast 子类，可通过反射替换 Toast 内部的 Handler，吞掉处理消息时抛出的异常
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    private static Field toastTnField;
    private static Field tnHandlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{ },new byte[]{ }));
            toastTnField.setAccessible(true);

            tnHandlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{ },new byte[]{ }));
            tnHandlerField.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    public static void hookHandler(Toast toast) {
        try {
            final Object tn = toastTnField.get(toast);
            final Handler preHandler = (Handler) tnHandlerField.get(tn);
            // 创建一个安全的 Handler
            tnHandlerField.set(tn, new SafeHandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
