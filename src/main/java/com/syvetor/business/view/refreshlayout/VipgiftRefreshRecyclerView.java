/*
 * Wraps a RecyclerView inside the pull-to-refresh layout and routes paging through a
 * BaseQuickAdapter's load-more row instead of the parent layout's own pull-up load. XML attributes
 * read in the constructor choose the layout manager, the no-more-data footer, the empty view and
 * whether headers and footers stay shown with the empty view. onFinishInflate then builds the
 * RecyclerView, and setAdapter pushes every stored setting into the adapter. Most setters store
 * their value in a field and forward it only once an adapter exists, so they work before or after
 * setAdapter. A scroll listener reports reading progress to an optional UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager XML attribute, matched in initAttrs.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    /**
     * Created in onFinishInflate, so it is null before inflation finishes and every method that
     * reads it needs that to have run.
     */
    private RecyclerView recyclerView;
    /**
     * Kept so a manager chosen before onFinishInflate can be applied when the RecyclerView is
     * built.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseQuickAdapter adapter;

    private boolean isEnableRefresh = true;
    /**
     * Applied to the adapter in setAdapter; true until setEnableLoadMore changes it.
     */
    private boolean isEnableLoadMore = true;

    /**
     * Built from XML attributes or given by setters, then handed to the adapter in setAdapter.
     */
    private EmptyView emptyView;
    private SimpleLoadMoreView loadMoreDataView;

    /**
     * Passed together to the adapter's setHeaderFooterEmpty; both default to false.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    /**
     * While null, the scroll listener reports nothing.
     */
    private UpdateFlowNumCallback updateFlowNumCallback;

    /**
     * onFlowCountChanged gets the 1-based position of the first visible row and the data size;
     * onFlowReset fires near the top or on an empty list; onScrolledToTop fires on each upward
     * scroll step.
     */
    public interface UpdateFlowNumCallback {
        void onFlowCountChanged(int currentNum, int totalNum);

        void onFlowReset();

        void onScrolledToTop();
    }

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * The parent's own load-more is turned off because paging runs through the adapter;
     * setOutsideEnableLoadMore turns it back on. With null attrs nothing else is set here, so no
     * empty view, no load-more view and no layout manager exist until the setters supply them.
     */
    private void initAttrs(AttributeSet attrs) {
        //一开始不设置加载监听
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        //解析自定义属性
        if (null != attrs) {
            // Every value is read before recycle(), since the TypedArray cannot be used after it
            // is returned to the pool.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutType = array.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            // The load-more view and empty view are on by default; showing headers and footers
            // with the empty view is off by default.
            boolean isSetLoadMoreView = array.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isSetEmptyView = array.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = array.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = array.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String commonNoMoreHint = array.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            array.recycle();

            if (isSetLoadMoreView) {
                if (TextUtils.isEmpty(commonNoMoreHint)) {
                    commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new SimpleLoadMoreView();
                loadMoreDataView.setNoMoreDataText(commonNoMoreHint);
            }
            if (isSetEmptyView) {
                // Retry on the empty view reruns the refresh through showLoadingRefresh;
                // trackViewOnClick reports the click to the analytics SDK.
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setRetryClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            switch (layoutType) {
                case LINEAR_LAYOUT_MANAGER:
                    mLayoutManager = new LinearLayoutManager(getContext());
                    break;
                case GRID_LAYOUT_MANAGER:

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // May be null here when no attributes were given; setLayoutManager applies one later.
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition == 0) {
                            View viewByPosition = layoutManager.findViewByPosition(0);
                            if (viewByPosition != null && Math.abs(viewByPosition.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.onFlowReset();
                            } else {
                                notifyFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            notifyFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            // Upward scrolls (dy < 0) only call onScrolledToTop; otherwise the count is the first
            // visible position plus one, capped at the data size. Example: position 9 of 50 items
            // reports 10 of 50; position 20 of 20 items, such as the load-more row, reports
            // min(21, 20) = 20; NO_POSITION (-1) gives 0 and is not reported.
            private void notifyFlowNum(int dy, UpdateFlowNumCallback callback) {
                if (dy < 0) {
                    callback.onScrolledToTop();
                } else {
                    List data = adapter.getData();
                    final int dataSize = data.size();
                    if (dataSize > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int currentNum = Math.min(firstVisibleItemPosition + 1, dataSize);
                            if (currentNum > 0) {
                                callback.onFlowCountChanged(currentNum, dataSize);
                            }
                        }
                    } else {
                        // An empty list resets the counter rather than reporting 0 of 0.
                        callback.onFlowReset();
                    }
                }
            }

        });
        addView(recyclerView);
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    /**
     * Pass null to stop progress reports.
     */
    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /**
     * Reads from the RecyclerView, so it only works after onFinishInflate.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before onFinishInflate the manager is only stored; afterwards it is applied and an existing
     * adapter is rebound so its RecyclerView-dependent setup is attached again.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 适用于请求onVipgiftLoadMoreListener时，触发加载更多事件
     */
    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        // Stored in the inherited field so setAdapter can attach it later when no adapter exists
        // yet.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Adapts the listener to the adapter's RequestLoadMoreListener, passing this view. A null
     * listener returns early and leaves any earlier adapter listener in place.
     */
    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }

            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Loading is shown first so the empty view is in its loading state before the refresh
        // starts.
        showLoading();
        return super.autoRefresh();
    }

    /**
     * 刷新完成
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Also ends the empty view's loading state, which a refresh started through autoRefresh or
        // the retry button turned on.
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    /**
     * 加载完成
     */
    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more row, not the parent's; finishOutsideLoadMore handles the
        // parent. Needs an adapter to be set.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    /**
     * 设置适配器
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // The adapter is fully configured before RecyclerView.setAdapter, and the RecyclerView
        // must already exist, so this needs onFinishInflate to have run.
        this.adapter = adapter;
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            // Goes through the setter, which attaches the stored listener now that an adapter
            // exists.
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // Asks for the next page a few rows (3) before the list end is reached.
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置显示空数据view时是否同时显示header
     */
    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        // Changes only the header flag on the adapter; the footer setting already on it stays.
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    /**
     * 设置显示空数据view时是否同时显示header和footer
     */
    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    /**
     * 设置没有更多数据view
     */
    public void setLoadMoreView(SimpleLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    /**
     * 设置空数据view
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 上拉加载内容，显示没有更多数据
     */
    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String errorMessage) {
        // The message goes on the load-more view before the failure, so the failed row shows it.
        if (loadMoreDataView != null) {
            loadMoreDataView.setFailPromptText(errorMessage);
        }
        showLoadMoreFail();
    }

    /**
     * 上拉加载失败
     */
    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Refresh is enabled
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enabled) {
        // The flag is stored together with the parent call.
        isEnableRefresh = enabled;
        super.setEnableRefresh(enabled);
        return this;
    }

    /**
     * 设置是否可以加载更多
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        // Toggles only the adapter's load-more row; the parent's pull-up load stays as
        // setOutsideEnableLoadMore left it.
        isEnableLoadMore = enabled;
        if (adapter != null) {
            adapter.setEnableLoadMore(enabled);
        }
        return this;
    }

    /**
     * Controls the parent layout's own pull-up load, which initAttrs turns off.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    /**
     * Counterpart to setOutsideEnableLoadMore; ends the parent's load rather than the adapter's.
     */
    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void showLoadingRefresh() {
        // Starts a refresh without the pull gesture, using the stored refresh listener if there is
        // one.
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    /**
     * 显示错误页
     */
    public void showErrorPage(String ErrorMessage) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 打开Item局部更新动画
     */
    public void openDefaultAnimator(){
        // Installs a new DefaultItemAnimator, undoing closeDefaultAnimator.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 取消Item局部更新动画
     */
    public void closeDefaultAnimator(){
        // Zero durations make add, move and remove instant; turning off change animations makes
        // changed rows rebind in place without a cross-fade.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
