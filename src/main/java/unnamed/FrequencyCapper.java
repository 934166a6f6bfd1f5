/*
 * Caps ad loading per placement for one ad source, with the cap lasting until the day of month
 * changes. setConfig stores a block chance and the ad codes the cap covers, and turns the policy
 * on only for a non-empty list. onAdUpdate marks a placement capped when that source reports error
 * code 20001 with the expected message, and lifts the mark on any other update. shouldBlock then
 * returns 5 with the configured probability for a capped placement whose ad code is listed,
 * otherwise 0. Both paths call resetIfNewDay before touching the capped set.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告加载频率限制
 * {@link FrequencyCapper#setConfig(int, List)}
 */
public class FrequencyCapper implements AdPolicy {
    /**
     * Error code that, together with expectedToken, marks a placement as capped in onAdUpdate.
     */
    private final int addCode = 20001;

    /**
     * Compared as expectedToken.equals(errorMessage), so a null message just fails the match
     * instead of throwing.
     */
    private final String expectedToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Block probability in percent: nextInt(100) gives 0 to 99, so 0 never blocks and 100 or more
     * always blocks; with 30, draws 0 to 29 block, about 30% of calls.
     */
    private int chancePercent;

    /**
     * Kept as the caller's list, so later changes to that list are seen by shouldBlock's contains
     * check.
     */
    private List<String> allowedIds;

    /**
     * -1表示未初始化
     * {@link Calendar#get(int)}
     */
    private int lastDay = -1;

    /**
     * 被限制的key
     */
    private Set<String> cappedKeys = new HashSet<>();

    /* 是否有需要处理的adcode */
    private boolean enabled = false;

    public void setConfig(int chance, List<String> allowedIds) {
        long start = System.currentTimeMillis();
        chancePercent = chance;
        this.allowedIds = allowedIds;
        // A null or empty list leaves the policy off, and shouldBlock and onAdUpdate then return
        // at once without changing any state.
        this.enabled = allowedIds != null && allowedIds.size() > 0;
        // A null list is replaced by a constant for the log text so toString is never called on
        // null.
        String idsStr = allowedIds != null ? allowedIds.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + chance +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        idsStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                        new byte[]{})) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 to let the load go ahead and 5 to block it. Checks run in order (enabled, ad
     * source, video end or reward shown, empty ad code, listed ad code), and any failed check
     * returns 0 before the day reset is reached.
     */
    @Override
    public int shouldBlock(String placementId, String adSource, String adCode, boolean
            isVideoEnd, boolean hasShownRewardAd) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // equals is called on the decoded constant, so a null adSource gives false and returns 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // After the video has ended or a reward ad has been shown, the load is never blocked.
        if (isVideoEnd || hasShownRewardAd) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(adCode)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (allowedIds == null || !allowedIds.contains(adCode)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Resetting before the lookup keeps caps set on an earlier day from blocking loads today.
        resetIfNewDay();

        if (cappedKeys.contains(keyOf(placementId))) {
            // A fresh Random is drawn per call, so each load of a capped placement is decided on
            // its own and may pass even while capped.
            if (new Random().nextInt(100) < chancePercent) {
                StatsRouter.getInstance().log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + placementId);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1675909185907L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // The draw let the load through; the event is logged and control falls to the
                // final return 0.
                StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Show events change nothing here; only onAdUpdate sets or clears caps.
     */
    @Override
    public void onAdShow(String placementId, String adSource, String adCode) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdUpdate(String placementId, String adCode, String adSource,
                           int errorCode, String errorMessage) {
        long start = System.currentTimeMillis();

        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1675909185907L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reset runs before the set is changed, so a cap added now starts from the current day's
        // set.
        resetIfNewDay();

        if (errorCode == addCode && expectedToken.equals(errorMessage)) {
            // add returns false when the placement is already capped, so the log entry is written
            // only the first time per day.
            if (cappedKeys.add(keyOf(placementId))) {
                StatsRouter.getInstance().log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adCode + "   " + placementId );
            }
        } else {
            // Any other update, success or a different error, lifts the cap; remove returns true
            // only if it was present, so the log entry is written only then.
            if (cappedKeys.remove(keyOf(placementId))) {
                StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})  + adCode + "   " + placementId+ errorCode + "  " + errorMessage );
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* 日期变化时清空限制列表 */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();

        // Calendar.DATE is the day of the month in the default time zone, and only this number is
        // compared with lastDay.
        int currentDay = Calendar.getInstance().get(Calendar.DATE);
        // The first call only records the day; the set is not cleared.
        if (lastDay == -1) {
            lastDay = currentDay;
        } else if (lastDay != currentDay) {
            cappedKeys.clear();
            lastDay = currentDay;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* 生成限制列表的key */
    private String keyOf(String placementId) {
        long start = System.currentTimeMillis();
        // The key is the placement id itself, so one cap covers every ad code on that placement.
        String key = placementId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1675909185907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
