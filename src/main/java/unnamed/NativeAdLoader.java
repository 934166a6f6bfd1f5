/*
 * One static flag, false until it is set, shared by the whole process.
 */
package unnamed;

/**
 * Native (TuiA interactive) ads: whether the page of the ad shown last has granted its reward.
 */
public class NativeAdLoader {
    public static boolean rewardFinished;
}
