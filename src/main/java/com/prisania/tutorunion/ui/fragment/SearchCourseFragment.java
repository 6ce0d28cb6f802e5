/*
 * Shows a paged list of course search results with pull-to-refresh and load-more, and opens a
 * course's detail page in AgentWebActivity when a row is tapped. loadData, the swipe layout and
 * the adapter's load-more listener all ask the view model for a page through networkRequest, with
 * either NETWORK_REFRESH or NETWORK_LOAD_MORE. The view model then sets notifyChanged. The
 * callback registered in initViewObservable reads isRefresh, requestState and courseList to
 * replace or append rows and to set the footer. initData must run before loadData or any refresh,
 * since they use the adapter it creates.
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
import com.prisania.tutorunion.adapter.SearchCourseAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentSearchCourseBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.SearchCourseModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.SearchCourseFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchCourseFragment extends BaseFragment<FragmentSearchCourseBinding, SearchCourseFragmentViewModel> {

    /**
     * Created in initAdapter and used by loadData, the refresh listener and the result callback,
     * so it is null until initData has run.
     */
    private SearchCourseAdapter searchCourseAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_course;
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
        // Caches the stored user so that item clicks can put its u_id into the detail URL.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        binding.fragmentSearchCourseSwipeLayout.setRefreshing(true);
        // Load-more stays off while a refresh runs, so reaching the bottom cannot start an append
        // over the page being replaced. The result callback turns it back on.
        searchCourseAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public SearchCourseFragmentViewModel initViewModel() {
        return new SearchCourseFragmentViewModel(getContext());
    }

    private void initAdapter() {
        searchCourseAdapter = new SearchCourseAdapter();
        binding.fragmentSearchCourseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentSearchCourseRecycler.setAdapter(searchCourseAdapter);
        searchCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the list is scrolled to its footer. The result comes
                // back through notifyChanged with isRefresh false.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        searchCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item跳转课程详情页
                SearchCourseModel.SearchCourse courseBean = (SearchCourseModel.SearchCourse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Example: cid 12 and user id 7 give JPKC_DETAIL followed by "?id=12&uid=7". With
                // no stored user the URL ends in "&uid=".
                String url = Constants.JPKC_DETAIL + "?id=" + courseBean.getCid() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", courseBean.getCid());
                bundle.putInt("type", 5);
                bundle.putString("TOOLBAR_TITLE", "精品课程详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Sets the colour of the pull-to-refresh spinner.
        binding.fragmentSearchCourseSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentSearchCourseSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchCourseAdapter.setEnableLoadMore(false);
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
                // The callback also fires when notifyChanged is reset to false at the end, so this
                // check handles each result only once.
                if (viewModel.notifyChanged.get()) {
                    // This is the size of the page just delivered, not the adapter's total. A null
                    // list counts as 0, which leads to the end-of-list path below.
                    int size = viewModel.courseList.get() == null ? 0 : viewModel.courseList.get().size();
                    // After a refresh, whether it failed or not, load-more is enabled again and
                    // the spinner stops. A failed refresh leaves the old rows in place.
                    if (viewModel.isRefresh.get()) {
                        searchCourseAdapter.setEnableLoadMore(true);
                        binding.fragmentSearchCourseSwipeLayout.setRefreshing(false);

                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            searchCourseAdapter.setNewData(viewModel.courseList.get());
                        }
                    } else {
                        // setNewData replaces all rows on refresh, while addData appends the new
                        // page after the rows already shown.
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            searchCourseAdapter.addData(viewModel.courseList.get());
                        } else {
                            searchCourseAdapter.loadMoreFail();
                        }
                    }
                    // A page of fewer than 20 items is taken as the last one. Passing isRefresh
                    // hides the end footer when the first page is already short, and shows it
                    // after a short appended page.
                    // A failed append keeps the retry footer set by loadMoreFail.
                    if (size < 20 && (viewModel.isRefresh.get() || viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS)) {
                        // Example: a refresh that returns 12 rows calls loadMoreEnd(true), so no
                        // footer shows. An append that returns 12 rows after 40 calls
                        // loadMoreEnd(false), so the end footer appears.
                        searchCourseAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else if (viewModel.isRefresh.get() || viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                        // A full page of 20 or more calls loadMoreComplete, which ends the loading
                        // state so the next scroll to the bottom can request another page.
                        searchCourseAdapter.loadMoreComplete();
                    }
                    // Resetting lets the next result set it to true again as a real change.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * Only passes the call to the base class, so showing the fragment again does not request new
     * data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
