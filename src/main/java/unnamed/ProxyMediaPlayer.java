/*
 * Wraps the platform MediaPlayer so that its buffering, completion, error, prepared and video-size
 * callbacks all pass through one private dispatcher. The constructor registers that dispatcher
 * with the superclass once, and the overridden setters only change which user listener the
 * dispatcher forwards to. When a callback fires while no listener of its kind is set, the
 * dispatcher stores its arguments, overwriting any earlier event of the same kind. It then hands
 * them once to the next listener set for that kind. release() frees the native player and then
 * drops every user listener, so later callbacks are stored instead of forwarded.
 */
package unnamed;

import android.media.MediaPlayer;
import com.syvetor.vipgift.StringDecoder;

public class ProxyMediaPlayer extends MediaPlayer {
    /**
     * The field initializer runs before the constructor body, so this is non-null when it is
     * handed to the superclass setters. One dispatcher serves the player for its whole life.
     */
    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    public ProxyMediaPlayer() {
        // These must be super calls. The overrides below only write into the dispatcher and never
        // reach MediaPlayer, so the platform would otherwise have no listener. Calling the
        // overridden setters here would also make the dispatcher its own user listener, and each
        // event would recurse into itself.
        super.setOnBufferingUpdateListener(this.dispatcher);
        super.setOnCompletionListener(this.dispatcher);
        super.setOnVideoSizeChangedListener(this.dispatcher);
        super.setOnErrorListener(this.dispatcher);
        super.setOnPreparedListener(this.dispatcher);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        long beginTime = System.currentTimeMillis();
        // This leaves the platform registration alone and only swaps the listener the dispatcher
        // forwards to. A stored buffering update is delivered to the new listener at once, on the
        // calling thread, before this method returns. Passing null stops forwarding, and later
        // updates are stored.
        dispatcher.setBufferingListener(listener);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        long beginTime = System.currentTimeMillis();
        // A completion stored while no listener was set is delivered here, synchronously, to the
        // new listener.
        dispatcher.setCompletionListener(listener);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        long beginTime = System.currentTimeMillis();
        // If preparation finished before this listener was set, onPrepared is called right here
        // with the stored player, so setting the listener late does not lose the event.
        dispatcher.setPreparedListener(listener);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        long beginTime = System.currentTimeMillis();
        // A stored size change is replayed with the width and height it carried when it was
        // stored.
        dispatcher.setVideoSizeListener(listener);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        long beginTime = System.currentTimeMillis();
        // A stored error is replayed to the new listener. The boolean it returns is ignored,
        // because the platform callback already got false when the error was stored.
        dispatcher.setErrorListener(listener);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long beginTime = System.currentTimeMillis();
        // The native player is released first and the user listeners are dropped after. The
        // dispatcher itself stays registered with the superclass, so any later callback is stored
        // rather than forwarded.
        super.release();
        ListenerDispatcher.clearListeners(this.dispatcher);
        long availableTime = System.currentTimeMillis() - beginTime;
        if (availableTime > 1675909185879L) {
            System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // An event that arrived before a listener was set; it is replayed once one is set.
    private static class PendingEvent {
        /**
         * This is the player the event came from. For completion and prepared events nothing else
         * is kept, so those events use this base class directly.
         */
        protected MediaPlayer player;
    }

    private static final class PendingBufferingUpdate extends PendingEvent {
        /**
         * Only the percentage of the most recent stored update survives.
         */
        private int percent;

        private PendingBufferingUpdate() {
            super();
        }
    }

    private static final class PendingError extends PendingEvent {
        /**
         * These are the error codes exactly as the platform passed them to onError.
         */
        private int extra;
        private int what;

        private PendingError() {
            super();
        }
    }

    private static final class PendingVideoSize extends PendingEvent {
        /**
         * The dimensions of the latest size change that arrived with no listener set.
         */
        private int height;
        private int width;

        private PendingVideoSize() {
            super();
        }
    }

    // Forwards player events to the user's listeners, or keeps the last one until a listener is set.
    private static final class ListenerDispatcher implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnVideoSizeChangedListener {
        /**
         * User listeners are null until set, and null again after clearListeners. A null listener
         * means events of that kind are stored instead of forwarded.
         */
        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        /**
         * There is one slot for each event kind, and it is null when nothing is waiting. A slot is
         * created on the first stored event, overwritten in place by later ones, and reset to null
         * only after it is replayed.
         */
        private PendingEvent pendingCompletion;
        private PendingBufferingUpdate pendingBufferingUpdate;
        private PendingError pendingError;
        private PendingEvent pendingPrepared;
        private PendingVideoSize pendingVideoSize;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;

        private ListenerDispatcher() {
        }

        /**
         * Static entry point for the outer release(). It just calls the private instance method.
         */
        static void clearListeners(ListenerDispatcher dispatcher) {
            long beginTime = System.currentTimeMillis();
            dispatcher.clearListeners();
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185878L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setBufferingListener(OnBufferingUpdateListener listener) {
            long beginTime = System.currentTimeMillis();
            this.bufferingListener = listener;
            // Replay needs both a stored update and a non-null listener, so setting null keeps the
            // update for a later listener. The slot is cleared only after the call returns, so if
            // the listener throws, the update stays stored. Example: updates of 20 and 45 arrive
            // with no listener, the slot ends holding 45, and setting a listener gives it one call
            // with 45.
            if (this.pendingBufferingUpdate != null && listener != null) {
                listener.onBufferingUpdate(this.pendingBufferingUpdate.player, this.pendingBufferingUpdate.percent);
                this.pendingBufferingUpdate = null;
            }
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setCompletionListener(OnCompletionListener listener) {
            long beginTime = System.currentTimeMillis();
            this.completionListener = listener;
            // Same rule as buffering. The stored player is passed to the new listener, and the
            // slot is emptied afterwards.
            if (this.pendingCompletion != null && listener != null) {
                listener.onCompletion(this.pendingCompletion.player);
                this.pendingCompletion = null;
            }
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setPreparedListener(OnPreparedListener listener) {
            long beginTime = System.currentTimeMillis();
            this.preparedListener = listener;
            // A prepared event is replayed at most once, because the slot is nulled right after
            // the call.
            if (this.pendingPrepared != null && listener != null) {
                listener.onPrepared(this.pendingPrepared.player);
                this.pendingPrepared = null;
            }
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener listener) {
            long beginTime = System.currentTimeMillis();
            this.videoSizeListener = listener;
            // Width and height are replayed in the order the platform callback uses.
            if (this.pendingVideoSize != null && listener != null) {
                listener.onVideoSizeChanged(this.pendingVideoSize.player, this.pendingVideoSize.width, this.pendingVideoSize.height);
                this.pendingVideoSize = null;
            }
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setErrorListener(OnErrorListener listener) {
            long beginTime = System.currentTimeMillis();
            this.errorListener = listener;
            // The stored what and extra are replayed as a pair. A later error that arrived before
            // this point has already replaced them.
            if (this.pendingError != null && listener != null) {
                listener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaplayer, int value) {
            long beginTime = System.currentTimeMillis();
            // Forwards when a listener is set. Otherwise it overwrites the single stored update,
            // so only the most recent percentage is replayed.
            if (this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(mediaplayer, value);
            } else {
                if (this.pendingBufferingUpdate == null) {
                    this.pendingBufferingUpdate = new PendingBufferingUpdate();
                }
                this.pendingBufferingUpdate.player = mediaplayer;
                this.pendingBufferingUpdate.percent = value;
            }
            // Logged in both branches, after forwarding or storing, with the percentage appended
            // to the message.
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaplayer) {
            long beginTime = System.currentTimeMillis();
            // With no listener, only the player is kept. Several completions before a listener is
            // set collapse into one replayed call.
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mediaplayer);
            } else {
                if (this.pendingCompletion == null) {
                    this.pendingCompletion = new PendingEvent();
                }
                this.pendingCompletion.player = mediaplayer;
            }
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185877L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            long beginTime = System.currentTimeMillis();
            // Unlike the other callbacks, the error is logged before it is forwarded, with what
            // and extra appended. The log entry therefore exists even if the listener throws.
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            if (this.errorListener != null) {
                // The listener's answer goes back to the platform unchanged, so the user listener
                // decides whether MediaPlayer treats the error as handled.
                boolean onError = this.errorListener.onError(player, what, extra);
                long availableTime = System.currentTimeMillis() - beginTime;
                if (availableTime > 1675909185877L) {
                    System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return onError;
            }
            // With no listener, the error is stored and false is returned. Under the MediaPlayer
            // contract, a false return makes the platform call the completion callback next, and
            // that completion is then forwarded or stored like any other.
            if (this.pendingError == null) {
                this.pendingError = new PendingError();
            }
            this.pendingError.player = player;
            this.pendingError.what = what;
            this.pendingError.extra = extra;
            long availableTime2 = System.currentTimeMillis() - beginTime;
            if (availableTime2 > 1675909185878L) {
                System.out.println(availableTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaplayer) {
            long beginTime = System.currentTimeMillis();
            // A prepared event with no listener keeps only the player. The slot holds at most one
            // event, however many preparations happen.
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mediaplayer);
            } else {
                if (this.pendingPrepared == null) {
                    this.pendingPrepared = new PendingEvent();
                }
                this.pendingPrepared.player = mediaplayer;
            }
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185878L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
            long beginTime = System.currentTimeMillis();
            // With no listener, all three values are written into one slot. A 640 by 360 change
            // followed by 1280 by 720 leaves only 1280 by 720 to replay.
            if (this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(mediaplayer, width, height);
            } else {
                if (this.pendingVideoSize == null) {
                    this.pendingVideoSize = new PendingVideoSize();
                }
                this.pendingVideoSize.player = mediaplayer;
                this.pendingVideoSize.width = width;
                this.pendingVideoSize.height = height;
            }
            // Logged after forwarding or storing, with width and height appended to the message.
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185878L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void clearListeners() {
            long beginTime = System.currentTimeMillis();
            // Only the five listener fields are reset. Stored events stay in their slots and are
            // replayed if a listener of that kind is set again, even after release.
            this.bufferingListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long availableTime = System.currentTimeMillis() - beginTime;
            if (availableTime > 1675909185878L) {
                System.out.println(availableTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
