/*
 * Fans each ad lifecycle callback out to one optional primary listener and then to a list of
 * further listeners. Every dispatch calls the primary listener first and then the list entries in
 * the list's iteration order, and skips a null primary, a null list and null entries. The primary
 * can be replaced through setListener, while the list is fixed at construction. The extra-reward
 * callback reaches only listeners that implement IAdListener2. A show failure reaches every
 * listener through the no-argument form, and IAdListener2 implementers also through the ErrorInfo
 * form. A failure without details is first wrapped in an ErrorInfo and then dispatched.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.a;

import java.util.List;

public class AdListenerGroup implements IAdListener2 {
    /**
     * Holds the caller's own list reference rather than a copy, so entries the caller adds or
     * removes later take part in later dispatches. It may be null, which dispatch treats as no
     * extra listeners.
     */
    private final List<IAdListener> listeners;
    /**
     * Primary listener, notified before the list; null means there is none. This is the only field
     * that changes after construction.
     */
    private IAdListener listener;

    /**
     * Replaces the primary listener for all later dispatches. Passing null stops primary
     * notification while the list keeps receiving events.
     */
    public void setListener(IAdListener adListener) {
        // Every method here wraps its work in the same pair of clock reads and a comparison
        // against a fixed constant. The print branch does not change what any listener receives.
        long startTime = System.currentTimeMillis();
        this.listener = adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a group with no primary listener, so events go only to the list entries.
     */
    public AdListenerGroup(List<IAdListener> list) {
        this(null, list);
    }

    /**
     * Either argument may be null; both are stored exactly as given.
     */
    public AdListenerGroup(IAdListener iAdListener, List<IAdListener> list) {
        this.listener = iAdListener;
        this.listeners = list;
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
        // If the list holds [a, null, b], a gets the event and then b; the null entry is skipped
        // without error.
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String str) {
        long startTime = System.currentTimeMillis();
        // The message is passed through unchanged, null included, to the primary and then to each
        // list entry.
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(str);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onAdFailed(str);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        // An exception thrown by one listener leaves the method, so listeners after it are not
        // notified of that event.
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdClicked();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This overload has no error details of its own. It builds an ErrorInfo with code -500 and an
     * empty message and hands it to the ErrorInfo overload, which does the dispatching.
     */
    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // A plain IAdListener still receives onAdShowFailed() through the overload. An
        // IAdListener2 receives the -500 ErrorInfo as well.
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        // Dispatched like the other lifecycle events: with a null list only the primary listener,
        // if set, is called.
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            iAdListener.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null) {
                    iAdListener2.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each non-null listener, an IAdListener2 first gets the detailed ErrorInfo call. Then
     * every listener, IAdListener2 or not, gets the no-argument call, so an IAdListener2 hears
     * about one failure through both overloads, in that order.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener2
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null) {
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(errorInfo);
            }
            IAdListener iAdListener2 = this.listener;
            if (iAdListener2 != null) {
                iAdListener2.onAdShowFailed();
            }
        }
        // List entries follow the same two-step rule one entry at a time: entry 1 gets both calls
        // before entry 2 gets any.
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener3 : list) {
                if (iAdListener3 != null) {
                    if (iAdListener3 instanceof IAdListener2) {
                        ((IAdListener2) iAdListener3).onAdShowFailed(errorInfo);
                    }
                    if (iAdListener3 != null) {
                        iAdListener3.onAdShowFailed();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * IAdListener has no counterpart for the reward payload, so listeners that implement only
     * IAdListener are skipped and never see it.
     */
    @Override // com.telmeno.core.adcore.core.IAdListener2
    public void onAdExtraReward(a rewardInfo) {
        long startTime = System.currentTimeMillis();
        IAdListener iAdListener = this.listener;
        if (iAdListener != null && (iAdListener instanceof IAdListener2)) {
            ((IAdListener2) iAdListener).onAdExtraReward(rewardInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener iAdListener2 : list) {
                if (iAdListener2 != null && (iAdListener2 instanceof IAdListener2)) {
                    ((IAdListener2) iAdListener2).onAdExtraReward(rewardInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
