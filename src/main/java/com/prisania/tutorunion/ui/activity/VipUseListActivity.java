/*
 * Shows a paged list of card usage records with pull-to-refresh and load-more. onResume and the
 * swipe gesture send "NETWORK_REFRESH" and the adapter's load-more sends "NETWORK_LOAD_MORE". The
 * view model answers by setting mList, isRefresh and requestDataState and then notifyChanged to
 * true. The observer replaces or appends rows, settles the load-more footer and sets notifyChanged
 * back to false.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.VipUseListAdapter;
import com.prisania.tutorunion.databinding.ActivityVipUseListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.VipUseListViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描    述 ：使用列表
 */
public class VipUseListActivity extends BaseActivity<ActivityVipUseListBinding, VipUseListViewModel> {

    private VipUseListAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_use_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public VipUseListViewModel initViewModel() {
        return new VipUseListViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        initSwipeRefreshLayout();
        // Creates mAdapter, which the refresh listener and onResume both call.
        initAdapter();
    }

    private void initSwipeRefreshLayout() {
        binding.activityVipUseListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityVipUseListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                mAdapter.setEnableLoadMore(false);
                // Load-more is switched off first so it cannot start while this refresh runs; the
                // observer switches it back on.
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initAdapter() {
        mAdapter = new VipUseListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        binding.activityVipUseListRecycler.setAdapter(mAdapter);
        binding.activityVipUseListRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.notifyChanged.get()) {
                    // Size of the page just delivered, 0 when mList is null; it decides below
                    // whether more pages exist.
                    int pageSize = 0;
                    if (viewModel.mList.get() == null) {
                        pageSize = 0;
                    } else {
                        pageSize = viewModel.mList.get().size();
                    }

                    boolean isRefresh = viewModel.isRefresh.get();
                    // After a refresh the spinner stops and load-more is re-enabled; rows are
                    // replaced only on success, so a failed refresh keeps the old rows.
                    if (isRefresh) {
                        mAdapter.setEnableLoadMore(true);
                        binding.activityVipUseListSwipeLayout.setRefreshing(false);
                        //数据请求成功
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        // After load-more a successful page is appended, while a failure puts the
                        // footer into the retry state.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.mList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // A failed load-more keeps its retry footer; otherwise a page of fewer than 20
                    // rows, e.g. 7, ends loading, and a full page of 20 marks loading complete so
                    // the next scroll requests more.
                    if (!isRefresh && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        //load more failed, keep the retry state
                    } else if (pageSize < 20) {
                        //the end of loading
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        //loading completed,
                        mAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false); //value set false,wait for next notify
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows the spinner and turns off load-more before requesting a refresh, so
        // the list reloads each time the screen returns.
        binding.activityVipUseListSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
