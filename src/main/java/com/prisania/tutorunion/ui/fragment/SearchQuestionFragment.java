/*
 * Shows a paged question list with pull-to-refresh and opens a tapped question in a web page.
 * loadData and the swipe gesture ask the view model for a refresh, and the adapter's load-more
 * callback asks for the next page. The view model answers by filling mList, isRefresh and
 * requestState and setting notifyChanged to true. The callback registered in initViewObservable
 * then updates the adapter, spinner and footer, and clears the flag.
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
import com.prisania.tutorunion.adapter.QuestionListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentSearchQuestionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.SearchQuestionFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchQuestionFragment extends BaseFragment<FragmentSearchQuestionBinding, SearchQuestionFragmentViewModel> {

    /**
     * Built in initAdapter. loadData, the refresh listener and the change callback all dereference
     * it, so initAdapter must have run before them.
     */
    private QuestionListAdapter mAdapter;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_question;
    }

    @Override
    public SearchQuestionFragmentViewModel initViewModel() {
        return new SearchQuestionFragmentViewModel(getContext());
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
        // Stored before the first request so that item taps can put the user id in the detail URL.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        // Load-more stays off until the refresh answer arrives, so the two requests cannot
        // overlap. Setting the spinner from code does not fire the refresh listener, which is why
        // the request is made directly.
        mAdapter.setEnableLoadMore(false);
        binding.fragmentSearchQuestionListSwipeLayout.setRefreshing(true);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentSearchQuestionListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentSearchQuestionListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {

        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clearing the flag at the end fires this callback again with false, and this
                // guard ignores that call. The reset also lets the next true notify, since an
                // observable only calls back when its value changes.
                if (viewModel.notifyChanged.get()) {
                    int listSize = 0;
                    if (viewModel.mList.get() != null){
                        listSize = viewModel.mList.get().size();
                    }else {
                        listSize = 0;
                    }
                    // After a refresh the spinner stops and load-more comes back whatever the
                    // result. The list is replaced only on success, so a failed refresh keeps the
                    // old rows.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentSearchQuestionListSwipeLayout.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.mList.get());
                        } else {
                            // Returns before the size check, so the retry footer shown here is not
                            // swapped for an end or complete state.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // a page shorter than 20 items means there is nothing more to load
                    if (listSize < 20) {
                        // After a refresh, true hides the footer; after a load more, the footer
                        // stays as the end marker. For example, a 7-item page ends loading, while
                        // a 20-item page calls loadMoreComplete and waits for the next scroll.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false);
                }
            }
        });

    }

    private void initAdapter() {
        mAdapter = new QuestionListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean questionBean = (QuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // A null user gives an empty uId. For example, question 12 with no stored user
                // ends the URL in ?qId=12&uId=.
                String url = Constants.WDJH_DETAIL + "?qId=" + questionBean.getQid()+"&uId="+(viewModel.userEntity.get()==null?"":viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id",questionBean.getQid());
                bundle.putInt("type", 2);
                bundle.putString("TOOLBAR_TITLE", "问答解惑");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        mAdapter.openLoadAnimation(4);
        binding.fragmentSearchQuestionListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentSearchQuestionListRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
