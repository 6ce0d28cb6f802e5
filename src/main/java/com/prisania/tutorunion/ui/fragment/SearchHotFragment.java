/*
 * Shows a paged list of hot search terms inside SearchActivity. Tapping a term hands its text to
 * the activity's searchHot. Refreshes from loadData and from the swipe layout, and appends from
 * the adapter's load-more listener, all go through the view model's networkRequest. The result
 * arrives when notifyChanged turns true and is handled by the callback set in initViewObservable.
 * That callback fills the adapter from mList and sets the spinner and footer. initData has to run
 * first, because it creates the adapter that the other methods use.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.HotSearchAdapter;
import com.prisania.tutorunion.databinding.FragmentHotSearchBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.HotSearchBean;
import com.prisania.tutorunion.ui.activity.SearchActivity;
import com.prisania.tutorunion.ui.vm.SearchHotFragmentModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchHotFragment extends BaseFragment<FragmentHotSearchBinding, SearchHotFragmentModel> {

    /**
     * Assigned in initAdapter. The refresh paths and the result callback assume it already exists.
     */
    private HotSearchAdapter hotSearchAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hot_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The user is cached in the view model, but nothing in this class reads it back.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        binding.fragmentHotSearchSrlRefresh.setRefreshing(true);
        // Paging stays off during a refresh so an append cannot overlap it, and the result
        // callback turns it back on.
        hotSearchAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public SearchHotFragmentModel initViewModel() {
        return new SearchHotFragmentModel(getContext());
    }

    private void initAdapter() {
        hotSearchAdapter = new HotSearchAdapter();
        binding.fragmentHotSearchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentHotSearchRecycler.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //热搜标签词条点击事件，直接搜索
                HotSearchBean hotSearchBean = (HotSearchBean) adapter.getItem(position);
                ((SearchActivity) getActivity()).searchHot(hotSearchBean.getContent());
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentHotSearchSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentHotSearchSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mirrors loadData, apart from the spinner, which the pull gesture has already
                // started.
                hotSearchAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The reset at the end fires this callback too, and this check skips it so each
                // result is applied once.
                if (viewModel.notifyChanged.get()) {
                    // Size of the delivered page only. A null mList counts as 0 and is treated as
                    // the final page.
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    // Whatever the outcome, a refresh ends the spinner and re-enables paging. A
                    // failed refresh keeps the existing rows.
                    if (viewModel.isRefresh.get()) {
                        hotSearchAdapter.setEnableLoadMore(true);
                        binding.fragmentHotSearchSrlRefresh.setRefreshing(false);

                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            hotSearchAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            hotSearchAdapter.addData(viewModel.mList.get());
                        } else {
                            // Replaces the loading footer with the adapter's retry footer. The
                            // footer logic below then leaves it untouched.
                            hotSearchAdapter.loadMoreFail();
                        }
                    }
                    // Footer state changes only after a refresh or a successful append. A failed
                    // append keeps the retry footer.
                    if (viewModel.isRefresh.get() || viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                        if (size < 20) {
                            // Example: a first page of 8 terms calls loadMoreEnd(true), so no end
                            // footer shows. An appended page of 8 calls loadMoreEnd(false), so the
                            // end footer appears.
                            hotSearchAdapter.loadMoreEnd(viewModel.isRefresh.get());
                        } else {
                            // Exactly 20 or more terms counts as a full page, so paging stays open
                            // for the next request.
                            hotSearchAdapter.loadMoreComplete();
                        }
                    }
                    // Resetting lets the next true register as a change.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }
}
