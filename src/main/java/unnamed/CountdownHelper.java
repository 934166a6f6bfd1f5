/*
 * Runs a fixed five-second countdown and reports the time left to a Callback2 about every half
 * second. Callers get a running countdown from start and may stop it with cancel. The constructor
 * both builds and starts the CountDownTimer, so there is no separate start step. Each method also
 * times its own body and prints the elapsed milliseconds with a decoded suffix only when that
 * exceeds a fixed threshold.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import com.syvetor.vipgift.StringDecoder;

public class CountdownHelper {

    private CountDownTimer timer;

    /**
     * Five seconds is 5000 ms, and the tick interval below is a tenth of it, 500 ms, so a full run
     * gives roughly ten ticks.
     */
    private static final long durationMillis = TimeUnit.SECONDS.toMillis(5);

    private CountdownHelper(Callback2 callback) {
        timer = new CountDownTimer(durationMillis, durationMillis / 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTs = System.currentTimeMillis();
                // The callback receives the milliseconds still left, about 4500 on a tick half a
                // second in; nothing is passed to it on finish.
                callback.accept(millisUntilFinished);
                long costTs = System.currentTimeMillis() - startTs;
                if (costTs > 1675909186068L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTs = System.currentTimeMillis();
                long costTs = System.currentTimeMillis() - startTs;
                if (costTs > 1675909186068L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * Sole way to create a helper, since the constructor is private; the returned helper is
     * already counting down.
     */
    public static CountdownHelper start(Callback2 callback) {
        long startTs = System.currentTimeMillis();
        CountdownHelper result = new CountdownHelper(callback);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void cancel() {
        long startTs = System.currentTimeMillis();
        // The constructor always assigns the timer, so this early return covers only a null field.
        if (timer == null) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186069L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stops further ticks; the field is left set, so a later call cancels the same timer
        // again.
        timer.cancel();
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
