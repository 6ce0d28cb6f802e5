/*
 * Shows a paged list of sports venues found by a search, with pull-to-refresh, load-more and a tap
 * that opens the venue's detail page in AgentWebActivity. Requests go through the view model's
 * networkRequest, with NETWORK_REFRESH from loadData and the swipe layout, or NETWORK_LOAD_MORE
 * from the adapter. The view model then sets notifyChanged. The callback in initViewObservable
 * uses isRefresh, requestState and mList to update the adapter, the spinner and the footer. The
 * adapter is created in initData, which must therefore precede loadData.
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
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.SearchGymAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentSearchGymBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.SearchGymModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.SearchGymFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchGymFragment extends BaseFragment<FragmentSearchGymBinding, SearchGymFragmentViewModel> {

    /**
     * Stays null until initAdapter runs inside initData. Every request path and the result
     * callback use it.
     */
    private SearchGymAdapter gymAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_gym;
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
        // The stored user is kept in the view model only to supply the uid in detail URLs. A null
        // user gives an empty uid.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        binding.fragmentSearchGymSwipeLayout.setRefreshing(true);
        // Disabling load-more before a refresh keeps an append from overlapping it. The result
        // callback enables it again.
        gymAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public SearchGymFragmentViewModel initViewModel() {
        return new SearchGymFragmentViewModel(getContext());
    }

    private void initAdapter() {
        gymAdapter = new SearchGymAdapter();
        binding.fragmentSearchGymRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentSearchGymRecycler.setAdapter(gymAdapter);
        gymAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        gymAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item跳转场馆详情页
                SearchGymModel.SearchGym gymBean = (SearchGymModel.SearchGym) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Example: g_id 5 and user id 9 give YDCG_DETAIL followed by "?id=5&uid=9". The
                // same g_id is also passed on as extra_id.
                String url = Constants.YDCG_DETAIL + "?id=" + gymBean.getG_id() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", gymBean.getG_id());
                bundle.putInt("type", 6);
                bundle.putString("TOOLBAR_TITLE", "运动场馆详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentSearchGymSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentSearchGymSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same sequence as loadData, but the spinner is already showing because the user
                // pulled.
                gymAdapter.setEnableLoadMore(false);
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
                // Handles only the transition to true. The reset to false further down fires this
                // callback again and is skipped here.
                if (viewModel.notifyChanged.get()) {
                    // Counts only the page just received. A null mList counts as 0 and is treated
                    // as the last page.
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    // A refresh always stops the spinner and allows paging again. Rows are
                    // replaced only when the request succeeded.
                    if (viewModel.isRefresh.get()) {
                        gymAdapter.setEnableLoadMore(true);
                        binding.fragmentSearchGymSwipeLayout.setRefreshing(false);

                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            gymAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            gymAdapter.addData(viewModel.mList.get());
                        } else {
                            gymAdapter.loadMoreFail();
                        }
                    }
                    // The branches run in this order: a failed append leaves the footer alone, any
                    // other result with fewer than 20 rows ends paging, and a full page keeps
                    // paging open.
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed append keeps the retry footer shown by loadMoreFail.
                    } else if (size < 20) {
                        // The argument is true after a refresh, so a short first page shows no end
                        // footer. After an append it is false, so the end footer becomes visible.
                        gymAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        // Clears the loading footer so the adapter can request the next page on a
                        // later scroll.
                        gymAdapter.loadMoreComplete();
                    }
                    // Resetting is what lets the next true count as a change.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * Only passes the call to the base class, so becoming visible does not refresh the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
