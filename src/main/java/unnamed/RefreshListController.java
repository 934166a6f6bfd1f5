/*
 * Generic controller that sends list state to a refreshable recycler view and item data to a quick
 * adapter. Refresh, load-more, no-more and error calls go to the recycler view; data calls go to
 * the adapter. Call both setters before any interface method, because each method uses its target
 * without a null check.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import java.util.List;

public class RefreshListController<T, K extends BaseViewHolder, Adapter extends BaseQuickAdapter<T, K>> implements BaseView<T> {

    protected VipgiftRefreshRecyclerView recyclerView;
    // 列表适配器
    protected Adapter adapter;

    public void setRecyclerView(VipgiftRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 刷新结束
     */
    @Override
    public void finishRefresh() {
        recyclerView.finishRefresh();
    }

    /**
     * 加载更多结束
     */
    @Override
    public void finishLoadMore() {
        recyclerView.finishLoadMore();
    }

    /**
     * 没有更多数据
     */
    @Override
    public void showNoMoreData() {
        recyclerView.showNoMoreData();
    }

    @Override
    public void setNewData(List<T> newData) {
        // Replaces the whole list, while addData below appends to it.
        adapter.setNewData(newData);
    }

    @Override
    public void addData(List<T> newData) {
        adapter.addData(newData);
    }

    @Override
    public List<T> getData() {
        return adapter.getData();
    }

    @Override
    public void showErrorPage(String msg) {
        // Shows the error page, with msg as its message, on the recycler view.
        recyclerView.showErrorPage(msg);
    }

    @Override
    public void showLoadMoreFail(String msg) {
        recyclerView.showLoadMoreFail(msg);
    }

}
