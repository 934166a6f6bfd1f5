/*
 * Null-tolerant helpers that show, hide or detach an Android View. Visibility is written only when
 * it would change, and a missing view or parent turns a call into a no-op. Each method prints its
 * elapsed time only above a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

/**
 * view显示隐藏的工具类
 */
public class ViewVisibilityUtils {
    /**
     * 显示view
     */
    public static void show(View view) {
        long startTs = System.currentTimeMillis();
        // A null view is ignored, and setVisibility is skipped when the view is already visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 隐藏view
     */
    public static void hide(View view) {
        long startTs = System.currentTimeMillis();
        // GONE rather than INVISIBLE, so the hidden view also stops taking layout space; a null or
        // already gone view is left alone.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将view从父布局中移除
     */
    public static void detach(View view) {
        long startTs = System.currentTimeMillis();
        // The parent is cast to ViewGroup to call removeView; a null view or one with no parent
        // takes the early return with no change.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186069L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186069L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
