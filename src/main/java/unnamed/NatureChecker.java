/*
 * Answers through NatureCallback rather than a return value, so the check may finish after
 * checkNatureChannel returns.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Decides whether the install counts as a nature channel, given the ad SDK's pre-judgement.
 */
public interface NatureChecker {

    void checkNatureChannel(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback);

    interface NatureCallback {
        void onResult(boolean isNature);
    }
}
