/*
 * Shows a paged list of notices with pull-to-refresh and load-more, driven by NoticeViewModel. A
 * swipe, a load-more request and every onStart all call viewModel.networkRequest with a tag. The
 * view model reports each finished request by setting notifyChanged to true. The callback in
 * initViewObservable then reads isRefresh, requestState and mList to replace or append the adapter
 * data, and sets notifyChanged back to false. Because refresh() dereferences mAdapter, initAdapter
 * must have run before onStart.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.NoticeListAdapter;
import com.prisania.tutorunion.databinding.ActivityNoticeListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.NoticeViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NoticeListActivity extends BaseActivity<ActivityNoticeListBinding, NoticeViewModel> {

    private NoticeListAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notice_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public NoticeViewModel initViewModel() {
        return new NoticeViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the locally stored user record into the view model's observable so later requests
        // can use it.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
        initSwipeRefreshLayout();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new NoticeListAdapter();
        binding.activityNoticeListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityNoticeListRecycler.setAdapter(mAdapter);
        // Load-more fires when the list is scrolled to its end; the result comes back through
        // notifyChanged, not through this listener.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        binding.activityNoticeListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//设置刷新图标动画色彩，最多四种交替
        binding.activityNoticeListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);//设置暂时不允许加载，刷新未结束之前
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //viewModel的值改变（刷新结束）时回调
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Acts only on true; when the flag is set back to false at the end, this callback
                // fires again and the guard ignores it.
                if (viewModel.notifyChanged.get()) {
                    // Counts only the page just delivered, not the whole adapter list; a null list
                    // counts as 0.
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    if (viewModel.isRefresh.get()) {
                        //下拉刷新
                        mAdapter.setEnableLoadMore(true);
                        binding.activityNoticeListSwipeLayout.setRefreshing(false);
                        // A failed refresh keeps the old items on screen but still stops the
                        // spinner and re-enables load-more.
                        if (viewModel.requestState.get()== Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        //上拉加载更多
                        if (viewModel.requestState.get()== Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.mList.get());

                        } else {
                            // A failed page returns before the page-size check, so load-more stays
                            // open for a retry instead of being ended.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // 20 acts as the full page size: a page of 12 ends loading, while a page of 20
                    // reopens load-more for the next page.
                    if (size < 20) {//数量不够，加载结束
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {//数量够，打开加载更多开关，等待下次上拉刷新事件
                        mAdapter.loadMoreComplete();
                    }

                    // Clears the flag so the next completion setting it to true registers as a new
                    // change.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen always reloads the first page and
        // replaces the list.
        refresh();
    }

    /**
     * 自动刷新
     */
    public void refresh() {
        //自动刷新
        binding.activityNoticeListSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);//设置暂时不允许加载，刷新未结束之前
        viewModel.networkRequest("NETWORK_REFRESH");
    }

}
