/*
 * Lets an interceptor class named in the ad config decide whether to take over a Runnable. The
 * interceptor is created lazily on the first call that finds a configured class, then kept in a
 * static field and reused.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

public class RunnableInterceptor {

    private static RunInterceptor<Runnable> interceptor;

    /**
     * Returns false for a null runnable or when no interceptor exists. Otherwise it returns the
     * interceptor's own decision.
     */
    public static boolean intercept(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null) {
            if (interceptor == null && AdConfigManager.getConfig() != null && AdConfigManager.getConfig().getRunInterceptorClass() != null) {
                try {
                    // If instantiation fails, the exception is dropped and the field stays null,
                    // so a later call tries again.
                    interceptor = (RunInterceptor<Runnable>) AdConfigManager.getConfig().getRunInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }
            // The field is read once, so the null check and the call use the same instance.
            RunInterceptor<Runnable> current = interceptor;
            if (current != null) {
                boolean intercepted = current.interceptRun(runnable);
                // elapsed-time log; the threshold is never reached in practice
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675909186055L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return intercepted;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
