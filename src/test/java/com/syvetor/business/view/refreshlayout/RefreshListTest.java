/*
 * Exercises VipgiftRefreshRecyclerView together with RefreshListController under Robolectric. A
 * touch drag triggers onRefresh, the controller loads the first page and ends the refresh, and
 * scrolling to the last row triggers onLoadMore once. A further page followed by finishLoadMore
 * and showNoMoreData stops further load-more calls and shows the footer's end view. The static
 * drag helper simulates a finger pull and is shared with other tests.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RefreshListController;

@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {

    /**
     * Minimal adapter that binds each string into the platform's simple list row, whose root is
     * the TextView with id text1. That is why a list child can be cast to TextView below.
     */
    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private static List<String> items(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            list.add("item " + i);
        }
        return list;
    }

    @Test
    public void pullDownRefreshesAndScrollingToTheEndLoadsMoreThroughTheListController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built from an empty attribute set and onFinishInflate is called by hand,
        // because the view is not inflated from XML here.
        VipgiftRefreshRecyclerView view = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        view.onFinishInflate();
        activity.setContentView(view);
        Adapter adapter = new Adapter();
        view.setAdapter(adapter);
        // The controller gets the same view and adapter, so its data calls change the rows the
        // view shows.
        RefreshListController<String, BaseViewHolder, Adapter> controller = new RefreshListController<>();
        controller.setRecyclerView(view);
        controller.setAdapter(adapter);
        List<VipgiftRefreshLayout> refreshed = new ArrayList<>();
        List<VipgiftRefreshLayout> loaded = new ArrayList<>();
        view.setOnVipgiftRefreshLoadMoreListener(new VipgiftRefreshLoadMoreListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                refreshed.add(refreshLayout);
            }

            @Override
            public void onLoadMore(VipgiftRefreshLayout refreshLayout) {
                loaded.add(refreshLayout);
            }
        });
        // Lets pending layout and posted work finish before the first gesture.
        shadowOf(Looper.getMainLooper()).idle();

        // a pull shorter than the header does not refresh; a longer one does once let go
        drag(view, 100, 180);
        assertEquals(0, refreshed.size());
        drag(view, 100, 600);
        assertEquals(1, refreshed.size());
        // The listener receives the view itself as its refresh layout.
        assertSame(view, refreshed.get(0));

        controller.setNewData(items(0, 30));
        // Ending the refresh and then idling lets the header close and the new rows lay out, so
        // row 0 shows item 0.
        controller.finishRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = view.getRecyclerView();
        assertEquals("item 0", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(0, loaded.size());

        // Scrolling to the last of the 30 rows reaches the end and fires onLoadMore exactly once.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        controller.addData(items(30, 5));
        controller.finishLoadMore();
        // After showNoMoreData, a second scroll to the end fires no further onLoadMore, so loaded
        // stays at 1 while the data grows to 35.
        controller.showNoMoreData();
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, controller.getData().size());
        assertEquals(1, loaded.size());
        // Position 35 is one past the 35 data rows, which is the adapter's load-more footer; it
        // now shows its end view.
        View end = list.getLayoutManager().findViewByPosition(35).findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
    }

    /** a finger pulls the view from one height to another and lets go */
    public static void drag(View view, float fromY, float toY) {
        // Event times are offsets from the current uptime: down at t, four moves 10 ms apart, and
        // up at t+60. Each move covers a further quarter of the distance; from 100 to 600 the
        // moves land at 225, 350, 475 and 600.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling after the release runs any animation or callback it posted, so callers can assert
        // right after drag returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
