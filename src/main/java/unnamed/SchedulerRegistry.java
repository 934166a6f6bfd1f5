/*
 * A process-wide cache that hands out one AlarmScheduler per name. getInstance lazily creates the
 * singleton from the first context it receives. getScheduler creates each scheduler on the first
 * request for that name, with action package name + SEPARATOR + name, and returns the cached one
 * after that.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 注册表
 */
public class SchedulerRegistry {
    private static SchedulerRegistry instance;
    private Context context;
    private HashMap<String, AlarmScheduler> schedulers;
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The application context is preferred, so the singleton and the receivers its schedulers
     * register do not hold on to a short-lived context. The given context is kept only if
     * getApplicationContext returns null.
     */
    private SchedulerRegistry(Context context) {
        this.schedulers = new HashMap<>();
        Context appContext = context.getApplicationContext();
        this.context = appContext != null?appContext:context;
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static SchedulerRegistry getInstance(Context context) {
        long j = System.currentTimeMillis();
        if(instance == null) {
            instance = new SchedulerRegistry(context);
        }

        SchedulerRegistry registry = instance;
        long i = System.currentTimeMillis() - j;
        if(i > 1675909186138L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return registry;
    }

    public AlarmScheduler getScheduler(String schedulerName) {
        long j = System.currentTimeMillis();
        // A null or empty name returns null instead of a scheduler.
        if(TextUtils.isEmpty(schedulerName)) {
            long i = System.currentTimeMillis() - j;
            if(i > 1675909186138L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // Locking the map means concurrent calls with the same name share one scheduler and
            // register only one receiver.
            synchronized(this.schedulers) {
                AlarmScheduler scheduler = this.schedulers.get(schedulerName);
                if(scheduler == null) {
                    scheduler = new AlarmScheduler(this.context, this.context.getPackageName() + SEPARATOR + schedulerName);
                    this.schedulers.put(schedulerName, scheduler);
                }

                long j0 = System.currentTimeMillis() - j;
                if(j0 > 1675909186138L) {
                    System.out.println(j0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return scheduler;
            }
        }
    }

}
