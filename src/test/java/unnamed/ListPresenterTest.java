/*
 * Drives BasePresenter's paging through RefreshListController into a VipgiftRefreshRecyclerView,
 * and checks that BaseViewHolder2 inflates against a ViewHost. PagePresenter answers from memory
 * by the presenter's page counter. Refresh loads page 1 and each load-more asks for the next page.
 * A failure leaves both the data and the page in place for a retry, and an empty page marks the
 * end of the list. Results reach the list through the paused main looper, so the test idles it
 * after each step before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshLoadMoreListener;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list presenter pages its data into the app's list view (RefreshListController); a view holder fills its host. */
@RunWith(RobolectricTestRunner.class)
public class ListPresenterTest {

    /**
     * The row layout's root is the TextView text1, which is why the list's children can be cast to
     * TextView below.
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

    /** a server of two pages: page 2 fails once, then answers; page 3 is empty */
    static class PagePresenter extends BasePresenter<RefreshListController<String, BaseViewHolder, Adapter>, String> {
        /**
         * Only the first request for page 2 fails, so the retry from the failure view gets a real
         * page.
         */
        boolean failOnce = true;

        PagePresenter(RefreshListController<String, BaseViewHolder, Adapter> view) {
            super(view);
        }

        @Override
        public void loadData() {
            // page is the presenter's own counter; the retry relies on it still being 2 after the
            // failure.
            if (page == 2 && failOnce) {
                failOnce = false;
                // A failure with no data; the controller is expected to show the load-more failure
                // view and keep its list.
                postError("offline");
            } else if (page > 2) {
                // An empty list past page 2 is what ends the list.
                onSuccess(Collections.emptyList());
            } else {
                List<String> items = new ArrayList<>();
                // Twenty items per page; the counts of 20 and 40 below are multiples of this.
                for (int i = 0; i < 20; i++) {
                    items.add("page " + page + " item " + i);
                }
                onSuccess(items);
            }
        }
    }

    @Test
    public void refreshLoadsTheFirstPageAndLoadingMoreAppendsUntilAnEmptyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftRefreshRecyclerView view = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        // The view is built in code, not inflated, so onFinishInflate is called by hand; it is
        // then put on screen so the RecyclerView lays out children.
        view.onFinishInflate();
        activity.setContentView(view);
        Adapter adapter = new Adapter();
        view.setAdapter(adapter);
        RefreshListController<String, BaseViewHolder, Adapter> controller = new RefreshListController<>();
        // The controller gets both the view and the adapter before the presenter uses it.
        controller.setRecyclerView(view);
        controller.setAdapter(adapter);
        PagePresenter presenter = new PagePresenter(controller);
        // Load-more calls loadData directly, so the presenter's page counter decides which page
        // comes next.
        view.setOnVipgiftRefreshLoadMoreListener(new VipgiftRefreshLoadMoreListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onLoadMore(VipgiftRefreshLayout refreshLayout) {
                presenter.loadData();
            }
        });

        presenter.refresh();
        // The results are delivered through the main looper, so it is idled before asserting.
        idle();
        assertEquals(20, controller.getData().size());
        RecyclerView list = view.getRecyclerView();
        assertEquals("page 1 item 0", ((TextView) list.getChildAt(0)).getText().toString());

        // scrolled to the end the list asks for page 2, which fails: the list shows the failure and keeps its data
        View loadMore = scrollToEnd(list, adapter);
        assertEquals(View.VISIBLE, loadMore.findViewById(R.id.load_more_load_fail_view).getVisibility());
        assertEquals(20, controller.getData().size());

        // tapped, the failure asks again; then the empty page 3 ends the list
        loadMore.performClick();
        idle();
        // 40 = 20 from page 1 + 20 from page 2; the last item is page 2's item 19, so the page was
        // appended and did not replace the data.
        assertEquals(40, controller.getData().size());
        assertEquals("page 2 item 19", controller.getData().get(39));
        // Reaching the new end asks for page 3, which is empty: the count stays 40 and the end
        // view shows.
        loadMore = scrollToEnd(list, adapter);
        assertEquals(40, controller.getData().size());
        assertEquals(View.VISIBLE, loadMore.findViewById(R.id.load_more_load_end_view).getVisibility());

        // a refresh starts again at the first page
        presenter.refresh();
        idle();
        // Back to 20: refresh replaces the data rather than appending to it.
        assertEquals(20, controller.getData().size());
    }

    /**
     * initView looks up text1 with findView, so text is set once the holder has built its root.
     */
    static class TextHolder extends BaseViewHolder2 {
        TextView text;

        TextHolder(ViewHost host) {
            super(host);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            text = findView(android.R.id.text1);
        }
    }

    @Test
    public void aViewHolderInflatesItsLayoutForItsHostsContainerAndFindsItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        TextHolder holder = new TextHolder(new ViewHost() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public ViewGroup getContainer() {
                return container;
            }
        });

        // The root is inflated for the container but not added to it, and has no parent until
        // addView.
        View root = holder.getRootView();
        assertNull(root.getParent());
        assertSame(root.findViewById(android.R.id.text1), holder.text);
        container.addView(root);
        assertEquals(FrameLayout.LayoutParams.class, root.getLayoutParams().getClass());
        // After release the holder no longer holds its host.
        holder.release();
        assertNull(holder.host);
    }

    /**
     * The last adapter position is the load-more footer. Laying it out triggers load-more, and
     * after idling the footer is returned so its state views can be checked.
     */
    private static View scrollToEnd(RecyclerView list, Adapter adapter) {
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        return list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
    }

    /**
     * Runs everything queued on the paused main looper, including posted results and layout
     * passes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
