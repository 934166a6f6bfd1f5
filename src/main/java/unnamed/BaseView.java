/*
 * setNewData replaces the list and addData appends to it; the finish and show methods end loading
 * states or report errors.
 */
package unnamed;

import java.util.List;

/**
 * 列表页面：刷新、加载更多与数据
 */
public interface BaseView<T> {
    void finishRefresh();

    void finishLoadMore();

    void showNoMoreData();

    void setNewData(List<T> newData);

    void addData(List<T> newData);

    List<T> getData();

    void showErrorPage(String msg);

    void showLoadMoreFail(String msg);
}
