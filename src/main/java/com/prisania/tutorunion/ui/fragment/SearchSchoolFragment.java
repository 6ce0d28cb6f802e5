/*
 * Lists training schools page by page with pull-to-refresh and opens a tapped school's detail page
 * in a web activity. Refreshes come from loadData and the swipe gesture, and further pages come
 * from the adapter's load-more callback; all of them go through viewModel.networkRequest. The view
 * model reports back by setting schoolList, isRefresh and requestState and raising notifyChanged.
 * The callback in initViewObservable turns that into adapter, spinner and footer updates, then
 * lowers the flag again.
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
import com.prisania.tutorunion.adapter.SearchSchoolAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentSearchSchoolBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.SearchSchoolModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.SearchSchoolFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchSchoolFragment extends BaseFragment<FragmentSearchSchoolBinding,SearchSchoolFragmentViewModel> {
    /**
     * Created in initAdapter. loadData, the refresh listener and the change callback all use it,
     * so initAdapter must run before them.
     */
    private SearchSchoolAdapter searchUserAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_school;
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
        // Read before the request so that taps can add the user id to the detail URL; a null
        // result only blanks that id.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        // The spinner is shown by hand because setRefreshing from code does not fire the refresh
        // listener. Load-more is turned off so that a next-page request cannot overlap the
        // refresh.
        binding.fragmentSchoolSwipeLayout.setRefreshing(true);
        searchUserAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public SearchSchoolFragmentViewModel initViewModel() {
        return new SearchSchoolFragmentViewModel(getContext());
    }

    private void initAdapter() {
        searchUserAdapter = new SearchSchoolAdapter();
        binding.fragmentSchoolRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentSchoolRecycler.setAdapter(searchUserAdapter);
        searchUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The answer comes back through notifyChanged with isRefresh false, and schoolList
                // is then appended rather than replacing the rows.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchSchoolModel.SearchSchool trainingInstitutionBean = (SearchSchoolModel.SearchSchool) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Uses id and uid parameters, and with no stored user the uid value is empty. For
                // example, school 5 gives ?id=5&uid=.
                String url = Constants.PXYX_DETAIL + "?id=" + trainingInstitutionBean.getS_id() + "&uid=" + (viewModel.userEntity.get()==null?"":viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id",trainingInstitutionBean.getS_id());
                bundle.putInt("type", 4);
                bundle.putString("TOOLBAR_TITLE", "培训院校详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentSchoolSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentSchoolSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
                // Ignores the callback fired by clearing the flag below. Clearing it is also what
                // lets the next true be reported, since observables only notify on a change.
                if (viewModel.notifyChanged.get()) {
                    int listSize = 0;
                    // A missing page counts as 0 items, which ends loading below.
                    if (viewModel.schoolList.get() != null){
                        listSize = viewModel.schoolList.get().size();
                    }else {
                        listSize = 0;
                    }
                    // A refresh always stops the spinner and re-enables load-more, but it replaces
                    // the rows only on success, so a failed refresh keeps the old list.
                    if (viewModel.isRefresh.get()) {
                        searchUserAdapter.setEnableLoadMore(true);
                        binding.fragmentSchoolSwipeLayout.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            searchUserAdapter.setNewData(viewModel.schoolList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            searchUserAdapter.addData(viewModel.schoolList.get());
                        }else {
                            // Shows the retry footer. The check that follows leaves this footer as
                            // it is, so only successful pages and refreshes reach the size test.
                            searchUserAdapter.loadMoreFail();
                        }
                    }
                    // a page shorter than 20 items means there is nothing more to load
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // the failed footer stays so the page can be requested again
                    } else if (listSize < 20) {
                        // After a refresh, true hides the footer; after a load more, the footer
                        // shows the end marker. A full 20-item page calls loadMoreComplete
                        // instead.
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
