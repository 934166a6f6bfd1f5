/*
 * Gives hosted views a Context and the ViewGroup they are added to.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 承载子视图的宿主：提供Context与放置子视图的容器
 */
public interface ViewHost {

    Context getContext();

    ViewGroup getContainer();
}
