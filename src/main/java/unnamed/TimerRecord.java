/*
 * Records named time points and a numeric seed, and turns pairs of those points into non-negative
 * durations. Each mark method stores the current SystemClock.elapsedRealtime() reading, in
 * milliseconds since boot, into one field, and the duration getters subtract a start field from
 * its matching end field, clamping at zero. Every field starts at 0, so a pair that was never
 * marked, or whose end was taken before its start, reads as a zero duration. The start mark serves
 * as the baseline for the total duration and is read alongside the total marks. Every method also
 * times its own body with the wall clock and prints that figure only past a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

public class TimerRecord {
  /**
   * Opaque number attached to the record; only setSeed writes it and only getSeed reads it, so
   * nothing in this class uses it in any calculation.
   */
  private long seed = 0;
  /**
   * Baseline for getTotalDuration and the value getStartMark returns; it stays 0 until markStart
   * is called.
   */
  private long startMark = 0;
  private long lapStart = 0;
  private long lapEnd = 0;
  private long splitStart = 0;
  private long pauseStart = 0;
  private long pauseEnd = 0;
  private long splitEnd = 0;
  private long spareMark = 0;
  private long segmentStart = 0;
  private long segmentEnd = 0;
  private long stepStart = 0;
  private long stepEnd = 0;
  private long taskStart = 0;
  private long taskEnd = 0;
  private long frameStart = 0;
  private long frameEnd = 0;
  private long totalStart = 0;
  private long totalEnd = 0;
  /**
   * Stores the seed unchanged, with no range check, so zero and negative values are kept as given.
   */
  public void setSeed(long seed) {
    long startName = System.currentTimeMillis();
    this.seed = seed;
    long endName = System.currentTimeMillis() - startName;
    // Guard shared by every method: the time the body took, measured by System.currentTimeMillis,
    // is printed with a decoded suffix only when it exceeds this fixed constant; otherwise the
    // method has no output.
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Sets the baseline that getTotalDuration subtracts from; calling it again moves the baseline
   * and changes later totals.
   */
  public void markStart() {
    long startName = System.currentTimeMillis();
    this.startMark = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Each start and end mark overwrites its field, so only the latest reading of each is kept and
   * repeated laps do not accumulate.
   */
  public void markLapStart() {
    long startName = System.currentTimeMillis();
    this.lapStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Must come after markLapStart for getLapDuration to be positive; an end with no start leaves
   * the start at 0 and yields the raw clock reading as the span.
   */
  public void markLapEnd() {
    long startName = System.currentTimeMillis();
    this.lapEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * The split pair works the same way as the lap pair and is read by getSplitDuration.
   */
  public void markSplitStart() {
    long startName = System.currentTimeMillis();
    this.splitStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Start of the pause pair read by getPauseDuration; nothing here subtracts pauses from any other
   * duration.
   */
  public void markPauseStart() {
    long startName = System.currentTimeMillis();
    this.pauseStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markPauseEnd() {
    long startName = System.currentTimeMillis();
    this.pauseEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markSplitEnd() {
    long startName = System.currentTimeMillis();
    this.splitEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Segment, step, task and frame pairs below follow the same pattern: one field per mark, each
   * read only by its own duration getter.
   */
  public void markSegmentStart() {
    long startName = System.currentTimeMillis();
    this.segmentStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markSegmentEnd() {
    long startName = System.currentTimeMillis();
    this.segmentEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markStepStart() {
    long startName = System.currentTimeMillis();
    this.stepStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markStepEnd() {
    long startName = System.currentTimeMillis();
    this.stepEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markTaskStart() {
    long startName = System.currentTimeMillis();
    this.taskStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markTaskEnd() {
    long startName = System.currentTimeMillis();
    this.taskEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markFrameStart() {
    long startName = System.currentTimeMillis();
    this.frameStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public void markFrameEnd() {
    long startName = System.currentTimeMillis();
    this.frameEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Read by getTotalDuration, which measures from startMark to here, and returned first by
   * getTotalMark when it is nonzero.
   */
  public void markTotalStart() {
    long startName = System.currentTimeMillis();
    this.totalStart = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Used as the total's end only when totalStart gives no positive span from startMark, and
   * returned by getTotalMark when totalStart is still 0.
   */
  public void markTotalEnd() {
    long startName = System.currentTimeMillis();
    this.totalEnd = SystemClock.elapsedRealtime();
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Clamps to zero, so with lapStart 5000 and lapEnd 4000 the result is 0 rather than -1000; with
   * lapStart 4000 and lapEnd 5000 it is 1000 ms.
   */
  public long getLapDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.lapEnd - this.lapStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Same clamped subtraction over the split pair.
   */
  public long getSplitDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.splitEnd - this.splitStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Same clamped subtraction over the pause pair.
   */
  public long getPauseDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.pauseEnd - this.pauseStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Same clamped subtraction over the segment pair.
   */
  public long getSegmentDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.segmentEnd - this.segmentStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  public long getStepDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.stepEnd - this.stepStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  public long getTaskDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.taskEnd - this.taskStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  public long getFrameDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.frameEnd - this.frameStart);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Worked example: startMark 1000, totalStart 0 and totalEnd 6000 gives max(0, -1000) = 0, so the
   * fallback returns 6000 - 1000 = 5000; with totalStart 3000 it returns 2000 and totalEnd is
   * ignored.
   */
  public long getTotalDuration() {
    long startName = System.currentTimeMillis();
    long ret = Math.max(0, this.totalStart - this.startMark);
    // falls back to the end mark when the start mark gave no positive span
    if (ret <= 0) {
      ret = Math.max(0, this.totalEnd - this.startMark);
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Returns the raw baseline reading, or 0 if markStart was never called.
   */
  public long getStartMark() {
    long startName = System.currentTimeMillis();
    long ret = this.startMark;
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Treats 0 as "not marked": returns totalStart when it has been set, otherwise totalEnd, which
   * may also be 0.
   */
  public long getTotalMark() {
    long startName = System.currentTimeMillis();
    if (this.totalStart != 0) {
      long endName = System.currentTimeMillis() - startName;
      if (endName > 1675909186294L) {
        System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return this.totalStart;
    }
    long endName1 = System.currentTimeMillis() - startName;
    if (endName1 > 1675909186294L) {
      System.out.println(endName1+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return totalEnd;
  }

  /**
   * Returns whatever setSeed last stored, or 0 if it was never called.
   */
  public long getSeed() {
    long startName = System.currentTimeMillis();
    long ret = this.seed;
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }
}
