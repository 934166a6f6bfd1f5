/*
 * The host page for the game bridge: its Activity, the feed ad container, a way to post work to
 * the GL thread, and switches for back handling and resume and pause callbacks.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * 游戏页：桥接口用到的页面能力
 */
public interface CocosCallback {

    Activity getActivity();

    FeedAdContainerView getAdContainer();

    void runOnGLThread(Runnable runnable);

    void enableOnBackPressed(boolean take);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
