/*
 * Base presenter whose onViewAttached does nothing useful, so subclasses that do not override it
 * bind no click handling and report no show on attach.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class GenericAdRenderer<T> extends BaseAdPresenter<T> {
    public GenericAdRenderer(T adInfo, IAdListener listener) {
        super(adInfo, listener);
    }

    /**
     * Binds nothing and dispatches no show event.
     */
    @Override
    public void onViewAttached(ViewGroup adContainer, View adView) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185902L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
