/*
 * Base for view presenters that inflate one layout for a ViewHost and let subclasses look up child
 * views in it. The constructor inflates the layout chosen by getLayoutId and then calls initView,
 * so initView can already use findView. release drops only the host; the inflated root view stays
 * reachable through getRootView.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseViewHolder2 implements ViewPresenter {

    protected View rootView;
    protected ViewHost host;
    /**
     * getLayoutId and initView run inside this constructor, before any subclass field initializers
     * or constructor body, so they must not rely on subclass fields.
     */
    BaseViewHolder2(ViewHost host) {
        this.host = host;
        // attachToRoot is false: the container supplies layout parameters, but the view is not
        // added to it, so the caller must attach getRootView itself.
        rootView = LayoutInflater.from(host.getContext())
                .inflate(getLayoutId(), host.getContainer(), false);
        initView(); }

    protected abstract int getLayoutId();
    protected abstract void initView();

    /**
     * Returns null while rootView is null; the cast is unchecked, so a wrong type parameter fails
     * with ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findView(int resId) { final long thisMethodStartedAtMillis = System.currentTimeMillis();
        final View result = rootView == null ? null : rootView.findViewById(resId); final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185877L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return (T) result;
    }

    @Override public View getRootView() { final long thisMethodStartedAtMillis = System.currentTimeMillis();
    final View result = rootView; final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185877L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result; }
    /**
     * Clears only the host; getRootView keeps returning the same view afterwards.
     */
    @Override public void release() {final long thisMethodStartedAtMillis = System.currentTimeMillis();
    host = null; final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185877L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

}
