/*
 * Keeps one process-wide table of TimerRecord objects keyed by name and forwards mark calls to
 * them by name. Registering a name creates a fresh record and fills its seed from a token in the
 * name itself. Each static mark method looks the name up and calls the record's matching mark
 * method, doing nothing when the name has not been registered, so register must run before any
 * marks for that name take effect. Callers read durations through find, which hands back the
 * stored record itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
  /**
   * Static, so the same table is shared by every caller in the process; entries are never removed
   * here.
   */
  private static Map<String, TimerRecord> timers = new HashMap<>();

  /**
   * Throws NullPointerException for a null name, since StringTokenizer reads the string's length
   * on construction.
   */
  public static void register(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = new TimerRecord();
    // The third argument, false, means the delimiter characters are dropped rather than returned
    // as tokens, so only the text between them is scanned.
    StringTokenizer itr = new StringTokenizer(name, com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    // Stays 0 when no token carries the prefix, so a name without one still registers, with seed
    // 0.
    long seed = 0;
    // the seed comes from the first token with the prefix; a bad number leaves it at 0
    while (itr.hasMoreTokens()) {
      String token = itr.nextToken();
      // Only the first token with the prefix is used; both branches below break, so later matching
      // tokens are ignored.
      if (token != null && token.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
        try {
          // String.replace removes every occurrence of the prefix in the token, not only the
          // leading one, before the rest is parsed as a signed decimal long; a token made of the
          // prefix and then 42 gives seed 42.
          seed = Long.parseLong(token.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
          break;
        } catch (Exception e) {
          // A non-numeric remainder, an empty remainder, or one outside the long range lands here
          // and leaves the seed at 0 instead of failing registration.
          seed = 0;
          break;
        }
      }
    }
    timer.setSeed(seed);
    // Registering a name that is already present replaces its record, discarding all marks taken
    // on the old one.
    timers.put(name, timer);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Returns null for a name that was never registered; callers must check before reading
   * durations.
   */
  public static TimerRecord find(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord ret = timers.get(name);
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return ret;
  }

  /**
   * Silently ignores unknown names, so a misspelled or unregistered name records nothing and
   * raises no error.
   */
  public static void markStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markLapStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markLapStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markLapEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markLapEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markSplitStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markSplitStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Every method below repeats this lookup-then-delegate shape, each forwarding to the record
   * method of the same name.
   */
  public static void markPauseStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markPauseStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markPauseEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markPauseEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markSplitEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markSplitEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markSegmentStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markSegmentStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markSegmentEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markSegmentEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markStepStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markStepStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markStepEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markStepEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markTaskStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markTaskStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markTaskEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markTaskEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markFrameStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markFrameStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  public static void markFrameEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markFrameEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Marks the record's total start; together with markStart on the same name this sets the span
   * getTotalDuration reports.
   */
  public static void markTotalStart(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markTotalStart();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Marks the record's total end, which getTotalDuration uses only when the total start gives no
   * positive span.
   */
  public static void markTotalEnd(String name) {
    long startName = System.currentTimeMillis();
    TimerRecord timer = timers.get(name);
    if (timer != null) {
      timer.markTotalEnd();
    }
    long endName = System.currentTimeMillis() - startName;
    if (endName > 1675909186294L) {
      System.out.println(endName+ com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
