/*
 * Shows short on-screen messages through Android Toasts. showText and showTextWithDuration hand a
 * Runnable to ThreadUtils3.runOnMainThread. Inside it, one static Toast is created on first use
 * and then reused, with its text and duration set on every call. makeToast and
 * makeToastFromResource instead return a new, unshown Toast to the caller. Every method times its
 * own work and prints the elapsed milliseconds only when they pass a fixed constant threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

public class ToastHelper {
    /**
     * Shared by showText and showTextWithDuration. It stays null until the first show call, and
     * later calls change this one toast's text rather than making another.
     */
    private static Toast toast;

    public static void showText(final Context context, final String msg) {
        long startTimeStamp3 = System.currentTimeMillis();
        // The Toast is created, configured and shown inside this Runnable, which is passed to
        // ThreadUtils3.runOnMainThread.
        ThreadUtils3.runOnMainThread(new Runnable() {
            public void run() {
                long startTimeStamp = System.currentTimeMillis();
                // The unlocked check skips the lock once the toast exists. The second check inside
                // the lock stops two callers from both creating one.
                if (toast == null) {
                    synchronized (ToastHelper.class) {
                        try {
                            if (toast == null) {
                                // Uses the application context rather than the caller's, since the
                                // toast is kept in a static field. It starts with empty text
                                // because setText below fills it on every call.
                                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                                // Only on API level 25 is the toast passed to
                                // ToastCompat2.replaceHandler; other levels use it as made.
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastCompat2.replaceHandler(toast);
                                }
                            }
                        } catch (Throwable e) {
                            // A failure while creating the toast is timed, printed only if past
                            // the threshold, and then rethrown out of run().
                            long endTimeStamp = System.currentTimeMillis();
                            long costTimeStamp = (endTimeStamp - startTimeStamp);
                            if (costTimeStamp > 1675909186315L) {
                                System.out.println(costTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }

                // Set again on each call because the shared toast keeps whatever duration an
                // earlier call gave it.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setText(msg);
                toast.show();

                // Elapsed time is printed only when it exceeds the constant threshold; otherwise
                // nothing is output.
                long endTimeStamp2 = System.currentTimeMillis();
                long costTimeStamp2 = (endTimeStamp2 - startTimeStamp);
                if (costTimeStamp2 > 1675909186315L) {
                    System.out.println(costTimeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Times the hand-off to runOnMainThread in the calling thread, separately from the timing
        // inside the Runnable.
        long endTimeStamp3 = System.currentTimeMillis();
        long costTimeStamp3 = (endTimeStamp3 - startTimeStamp3);
        if (costTimeStamp3 > 1675909186316L) {
            System.out.println(costTimeStamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showTextWithDuration(final Context context, final String msg, final boolean longTimeShow) {
        long startTimeStamp3 = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(new Runnable() {
            public void run() {
                long startTimeStamp = System.currentTimeMillis();
                if (toast == null) {
                    synchronized (ToastHelper.class) {
                        try {
                            if (toast == null) {
                                // The initial duration follows longTimeShow, but it is reset below
                                // on every call anyway.
                                toast = Toast.makeText(context.getApplicationContext(), "", longTimeShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastCompat2.replaceHandler(toast);
                                }
                            }
                        } catch (Throwable e) {
                            long endTimeStamp = System.currentTimeMillis();
                            long costTimeStamp = (endTimeStamp - startTimeStamp);
                            if (costTimeStamp > 1675909186316L) {
                                System.out.println(costTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }

                // This reset is needed because the toast may have been created by showText with
                // LENGTH_LONG, or by an earlier call with the other flag.
                toast.setDuration(longTimeShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setText(msg);
                toast.show();

                long endTimeStamp2 = System.currentTimeMillis();
                long costTimeStamp2 = (endTimeStamp2 - startTimeStamp);
                if (costTimeStamp2 > 1675909186316L) {
                    System.out.println(costTimeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long endTimeStamp3 = System.currentTimeMillis();
        long costTimeStamp3 = (endTimeStamp3 - startTimeStamp3);
        if (costTimeStamp3 > 1675909186316L) {
            System.out.println(costTimeStamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new toast that is not shared, from the given context, text and duration, and
     * returns it without showing it, so the caller must call show(). It applies the same API level
     * 25 handling as the shared toast.
     */
    public static Toast makeToast(Context paramContext, CharSequence paramCharSequence, int paramInt) {
        long startTimeStamp = System.currentTimeMillis();
        Toast localToast = Toast.makeText(paramContext, paramCharSequence, paramInt);
        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat2.replaceHandler(localToast);
        }
        long endTimeStamp = System.currentTimeMillis();
        long costTimeStamp = (endTimeStamp - startTimeStamp);
        if (costTimeStamp > 1675909186316L) {
            System.out.println(costTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localToast;
    }

    /**
     * Looks up paramInt1 with getText, keeping it as a CharSequence so any styling survives. It
     * then passes that text and the duration paramInt2 to makeToast.
     */
    public static Toast makeToastFromResource(Context paramContext, int paramInt1, int paramInt2) {
        long startTimeStamp = System.currentTimeMillis();
        Toast localToast = makeToast(paramContext, paramContext.getResources().getText(paramInt1), paramInt2);
        long endTimeStamp = System.currentTimeMillis();
        long costTimeStamp = (endTimeStamp - startTimeStamp);
        if (costTimeStamp > 1675909186316L) {
            System.out.println(costTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localToast;
    }
}
