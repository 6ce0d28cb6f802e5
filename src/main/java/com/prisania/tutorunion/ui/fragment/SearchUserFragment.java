/*
 * Lists users page by page with pull-to-refresh and opens a tapped user's personal homepage.
 * loadData and the swipe gesture request a refresh, and the adapter's load-more callback requests
 * the next page. The view model answers through mList, isRefresh and requestState, then sets
 * notifyChanged. The callback set up in initViewObservable applies the result to the adapter and
 * spinner and resets the flag.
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
import com.prisania.tutorunion.adapter.SearchUserAdapter;
import com.prisania.tutorunion.databinding.FragmentSearchUserBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.SearchUserModel;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.vm.SearchUserFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchUserFragment extends BaseFragment<FragmentSearchUserBinding, SearchUserFragmentViewModel> {
    /**
     * Created in initAdapter. loadData, the refresh listener and the change callback all use it,
     * so initAdapter has to run before them.
     */
    private SearchUserAdapter searchUserAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_user;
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
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        // The spinner is set from code, which does not trigger the refresh listener, so the
        // request is sent directly. Load-more is paused so it cannot race the refresh.
        binding.fragmentSearchUserListSwipeLayout.setRefreshing(true);
        searchUserAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public SearchUserFragmentViewModel initViewModel() {
        return new SearchUserFragmentViewModel(getContext());
    }

    private void initAdapter() {
        searchUserAdapter = new SearchUserAdapter();
        binding.fragmentSearchUserListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentSearchUserListRecycler.setAdapter(searchUserAdapter);
        searchUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUserModel.SearchUser searchUser = (SearchUserModel.SearchUser) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Only the tapped user's id is passed; unlike the question and school lists, no
                // URL is built here.
                bundle.putString("extra_id",searchUser.getU_id());
                startActivity(PersonalHomepageActivity.class,bundle);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentSearchUserListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentSearchUserListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchUserAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The guard drops the call made by resetting the flag at the end. The reset is
                // needed because an observable only calls back when its value changes, so a second
                // true would otherwise go unseen.
                if (viewModel.notifyChanged.get()) {
                    int listSize = 0;
                    // A null page counts as 0 items, so loading ends below.
                    if (viewModel.mList.get() != null){
                        listSize = viewModel.mList.get().size();
                    }else {
                        listSize = 0;
                    }
                    // Refresh answers always stop the spinner and re-enable load-more. Rows are
                    // replaced only on success, so a failed refresh leaves the old rows.
                    if (viewModel.isRefresh.get()) {
                        searchUserAdapter.setEnableLoadMore(true);
                        binding.fragmentSearchUserListSwipeLayout.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            searchUserAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            searchUserAdapter.addData(viewModel.mList.get());
                        }else {
                            // Keeps the retry footer in place by returning before the size check,
                            // which would replace it with an end or complete state; the flag is
                            // still reset first.
                            searchUserAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // a page shorter than 20 items means there is nothing more to load
                    if (listSize < 20) {
                        // For example, a refresh of 7 users passes true and hides the footer, and
                        // a load more of 7 shows the end marker. A page of 20 calls
                        // loadMoreComplete, so the next scroll loads again.
                        searchUserAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        searchUserAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
