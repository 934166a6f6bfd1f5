/*
 * Keeps one shared router that passes ad events to an ordered list of policies: a
 * FrequencyLimiter, then a FrequencyCapper. configure gives each policy its own settings, and
 * check asks the policies in order, stopping at the first positive answer. acquire and release
 * forward show and update events to every policy. The limiter stays disabled until configure runs,
 * so check cannot get a block from it before then.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StatsRouter {
  /**
   * Declared volatile so the double-checked locking in getInstance hands other threads a fully
   * constructed router.
   */
  private static volatile StatsRouter instance;
  private ArrayList<AdPolicy> handlers = new ArrayList<>();

  public static StatsRouter getInstance() {
    long startMillis = System.currentTimeMillis();
    try {
      if (instance == null) {
        synchronized (StatsRouter.class) {
          if (instance == null) {
            instance = new StatsRouter();
          }
        }
      }
      return instance;
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The list order sets priority in check: the limiter's code is returned before the capper is
   * asked. The constructor is public, so calling new creates a separate router with its own
   * policies.
   */
  public StatsRouter() {
    handlers.add(new FrequencyLimiter());
    handlers.add(new FrequencyCapper());
  }
  
  /**
   * window and maxCount go to the FrequencyLimiter, and expPerc and the list go to the
   * FrequencyCapper. Any other policy type is skipped.
   */
  public void configure(int window, int maxCount, int expPerc, List<String> whteltlst) {
    long startMillis = System.currentTimeMillis();
    try {
      for (AdPolicy handler : handlers) {
        if (handler instanceof FrequencyLimiter) {
          ((FrequencyLimiter) handler).configure(window, maxCount);
        } else if (handler instanceof FrequencyCapper) {
          ((FrequencyCapper) handler).setConfig(expPerc, whteltlst);
        }
      }
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Returns the first positive result of any handler, or 0 if none blocks
  public int check(String posid, String feeType, String srcId, boolean replaceTryed, boolean firstTry) {
    long startMillis = System.currentTimeMillis();
    try {
      for (AdPolicy handler : handlers) {
        int r = handler.shouldBlock(posid, feeType, srcId, replaceTryed, firstTry);
        // Zero and negative results both mean allow. Once one handler returns a positive code, the
        // later handlers are not asked.
        if (r > 0) {
          return r;
        }
      }
      return 0;
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Notifies every handler of a shown ad in list order, without asking check first.
   */
  public void acquire(String posid, String feeType, String srcId) {
    long startMillis = System.currentTimeMillis();
    try {
      for (AdPolicy handler : handlers) {
        handler.onAdShow(posid, feeType, srcId);
      }
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  /**
   * Passes errorcode and the message to every handler. FrequencyLimiter ignores them.
   */
  public void release(String posid, String feeType, String srcId, int errorcode, String errorMsg) {
    long startMillis = System.currentTimeMillis();
    try {
      for (AdPolicy handler : handlers) {
        handler.onAdUpdate(posid, feeType, srcId, errorcode, errorMsg);
      }
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Adds a decoded prefix to the tag before passing it to LogUtils2.logInfo. The limiter logs its
   * decisions through this method.
   */
  public void log(String tag, String msg) {
    long startMillis = System.currentTimeMillis();
    try {
      LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, msg);
    } finally {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1675909185906L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

}
