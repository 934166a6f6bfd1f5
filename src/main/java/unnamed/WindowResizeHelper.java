/*
 * Resizes an activity's first content child to follow the visible window height. The constructor
 * takes the first child of android.R.id.content, registers a global layout listener on it and
 * keeps its FrameLayout params. Each layout pass calls resizeContent, which compares
 * getVisibleHeight with the last seen value and only on change rewrites params.height and requests
 * layout. A drop of more than a quarter shrinks the child; anything smaller restores the full
 * measured height. detach removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class WindowResizeHelper {

    private View childView;
    private FrameLayout.LayoutParams contentParams;
    private final FrameLayout contentView;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public WindowResizeHelper(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        // The content view must already have a child, for example after setContentView; otherwise
        // childView is null and the next line throws.
        childView = contentView.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long start = System.currentTimeMillis();
                resizeContent();
                long _tf = System.currentTimeMillis() - start;
                if (_tf > 1675909186066l) {
                    System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast requires a FrameLayout parent. This params object is mutated in place by
        // resizeContent.
        contentParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    private void resizeContent() {
        long start = System.currentTimeMillis();
        int usableHeightNow = getVisibleHeight();
        // requestLayout triggers another global layout pass; this check sees the same height there
        // and stops the loop.
        if (usableHeightNow != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentView.getMeasuredHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: measured 2000 and visible 1200 give a difference of 800, which exceeds 500,
            // so the height becomes 1200 on older APIs. Visible 1900 gives 100, so the height is
            // 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    // On API 19 and later the status bar height is added: with the numbers above
                    // and a 60 px bar, the height is 1260.
                    contentParams.height = usableHeightSansKeyboard - heightDifference + StatusBarUtils3.getStatusBarHeight(contentView.getResources());
                } else {
                    contentParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                contentParams.height = usableHeightSansKeyboard;
            }
            childView.requestLayout();
            lastVisibleHeight = usableHeightNow;
        }
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186067l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {

        long start = System.currentTimeMillis();
        Rect r = new Rect();
        childView.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible display frame as reported for childView.
        int _tf = r.bottom - r.top;
        long _tf2 = System.currentTimeMillis() - start;
        if (_tf2 > 1675909186067l) {
            System.out.println(_tf2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _tf;
    }

    public void detach() {

        long start = System.currentTimeMillis();
        // Nulling the listener makes repeat calls no-ops. The child keeps the last height that was
        // applied.
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186067l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
