/*
 * Limits how many ads of one fee type can be counted in a sliding time window. onAdShow marks a
 * posid/feeType key as pending, and onAdUpdate turns that key into a timestamp. shouldBlock drops
 * timestamps older than the window, then compares the remaining timestamps plus the pending keys
 * against maxCount. Until configure gets a positive window and count, every entry point returns
 * straight away.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements AdPolicy{
  private int windowSeconds = 0;
  private int maxCount = 0;
  /**
   * Keys for ads shown but not yet updated. Because this is a set, showing the same posid and fee
   * type twice before an update counts only once.
   */
  private Set pendingKeys = new HashSet<String>();
  /**
   * Update times from SystemClock.elapsedRealtime, oldest first. offer appends at the tail and
   * eviction polls from the head, so the order holds.
   */
  private LinkedList<Long> timestamps = new LinkedList<>();
  private boolean enabled = false;
  
  public void configure(int window, int maxCount) {
    long startMillis = System.currentTimeMillis();
    try {
      this.windowSeconds = window;
      this.maxCount = maxCount;
      // A zero or negative value for either argument turns the limiter off. Pending keys and
      // timestamps already recorded are kept.
      this.enabled = (this.windowSeconds > 0) && (this.maxCount > 0);
      StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{124, 76, 25, 21, 9, 95}, new byte[]{}) : StringDecoder.decode(new byte[]{-65, 103, -23, 11, -51, 79}, new byte[]{}))+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  /**
   * Returns 6 to block and 0 to allow, and only counts the decoded fee type when no replacement
   * was tried. For example, with maxCount 3, two timestamps still in the window plus one pending
   * key give a total of 3. That is not below 3, so the request is blocked.
   */
  @Override
  public int shouldBlock(String posid, String feeType, String srcId, boolean replaceTryed, boolean firstTry) {
    long startMillis = System.currentTimeMillis();
    try {
      if (!enabled) {
        return 0;
      }
      String expectedFeeType = StringDecoder.decode(new byte[]{}, new byte[]{});
      if (!expectedFeeType.equals(feeType)) {
        return 0;
      }
      if (replaceTryed) {
        return 0;
      }
      
      // Eviction has to run before counting, or entries older than the window would still add to
      // the total.
      this.evictExpired();
      // shown ads still inside the window plus ads shown but not yet finished
      int total = this.timestamps.size() + this.pendingKeys.size();
      StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sb.append(posid);
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sb.append(this.timestamps.size());
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sb.append(this.pendingKeys.size());
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (total < this.maxCount) {
        StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),  sb.toString() );
        return 0;
      } else {
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatsRouter.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),  sb.toString() );
        return 6;
      }
      
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Tracks the ad only when srcId matches the decoded source id. feeType is not filtered here.
   */
  @Override
  public void onAdShow(String posid, String feeType, String srcId) {
    long startMillis = System.currentTimeMillis();
    try {
      if (!enabled) {
        return;
      }
      if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(srcId)) {
        return;
      }
      this.pendingKeys.add(this.buildKey(posid, feeType));
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Any update for a pending key becomes a timestamp, whatever errorcode says. An update with no
   * matching pending key is ignored, so repeated updates add at most one timestamp.
   */
  @Override
  public void onAdUpdate(String posid, String feeType, String srcId, int errorcode, String errormsg) {
    long startMillis = System.currentTimeMillis();
    try {
      if (!enabled) {
        return;
      }
      if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(srcId)) {
        return;
      }
      
      if (this.pendingKeys.remove(this.buildKey(posid, feeType))) {
        this.timestamps.offer(SystemClock.elapsedRealtime());
      }
      
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  /**
   * Polls from the head while entries are at least one window old and stops at the first younger
   * one. This works only because timestamps are kept in time order. With windowSeconds 60, an
   * entry is dropped once 60000 ms have passed.
   */
  private void evictExpired() {
    long startMillis = System.currentTimeMillis();
    try {
      Long ts = this.timestamps.peekFirst();
      while (ts != null) {
        if ((SystemClock.elapsedRealtime() - ts) >= (windowSeconds * 1000)) {
          this.timestamps.poll();
        } else {
          break;
        }
        ts = this.timestamps.peekFirst();
      }
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Show and update calls for the same ad must build the same key, or the pending entry is never
   * removed.
   */
  private String buildKey(String posid, String feeType) {
    long startMillis = System.currentTimeMillis();
    try {
      return posid + StringDecoder.decode(new byte[]{}, new byte[]{}) + feeType;
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185907L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

  }

}
