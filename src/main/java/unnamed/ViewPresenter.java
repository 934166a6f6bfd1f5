/*
 * The host adds getRootView to its container and calls release when it is done with it.
 */
package unnamed;

import android.view.View;

/**
 * 交给宿主放置的一块视图，宿主不再需要时释放
 */
public interface ViewPresenter {

    View getRootView();

    void release();
}
