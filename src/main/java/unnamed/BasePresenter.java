/*
 * Drives a paged list view: a subclass's loadData fetches the page held in page, and its results
 * come back through onSuccess, onError or postError, which update the view. refresh resets page to
 * firstPage before loading; handleData advances page after each non-empty result, so the next
 * loadData fetches the following page. Requests stored in requests are cancelled together by
 * cancelRequests.
 */
package unnamed;

import com.telmeno.core.base.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用模板方法，实现通用的Presenter作用
 * （1）分页
 * （2）取消请求
 *
 * */
public abstract class BasePresenter<IView extends BaseView<Data>,Data> implements Presenter{
    protected IView view;
    protected int firstPage = 1;
    protected int page;

    /**记录已发送网络请求*/
    protected List<NetRequest> requests = new ArrayList<>();

    public BasePresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void cancelRequests() {
        //取消网络请求
        for (NetRequest request : requests) {
            NetRequest.cancel(request);
        }
    }

    @Override
    public void onStop() {

    }
    /**刷新数据*/
    public void refresh() {
        page = firstPage;
        loadData();
    }

    public abstract void loadData();

    /**
     * A page equal to firstPage replaces the list and any other page appends to it. Example with
     * maxPage 3: data on page 3 leaves page at 3 and shows no more data.
     */
    protected void handleData(int maxPage,List<Data> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        //是否刷新数据
        if (page == firstPage) {
            view.setNewData(datas);
            view.finishRefresh();
        }else {
            view.addData(datas);
            view.finishLoadMore();
        }

        if (datas.isEmpty()) {
            view.showNoMoreData();
        } else {
            if (page <maxPage) {
                page++;
            }else {
                view.showNoMoreData();
            }
        }
    }


    protected void onSuccess(List<Data> datas){
        try {
            // Integer.MAX_VALUE as maxPage means only an empty result ends paging.
            handleData(Integer.MAX_VALUE,datas);
        }catch (Exception e){
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String reason){
        // page is left unchanged, so a retried loadData fetches the same page again.
        if (page == firstPage) {
            view.finishRefresh();
            view.showErrorPage(reason);
        }else {
            view.finishLoadMore();
            view.showLoadMoreFail(reason);
        }
    }

    private void deliverError(String reason){
        onError(reason);
    }

    protected void postError(String reason){
        ThreadUtils2.postToMainThread(()->{
            deliverError(reason);
        });
    }
}
