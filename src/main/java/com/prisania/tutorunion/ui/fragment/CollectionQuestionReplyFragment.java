/*
 * Shows the user's collected answers in a pull-to-refresh list that loads more rows as the user
 * scrolls. Refresh and load-more send tagged requests to the view model. Its notifyChanged
 * callback reads isRefresh, requestDataState and questionReplyList to replace or append rows and
 * to set the footer state. Load-more stays off while a refresh runs. Tapping a row opens the
 * answer's detail page in AgentWebActivity, keyed by the item's qrid.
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
import com.prisania.tutorunion.adapter.QuestionReplyListWithPortraitAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionCollectionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 问答或回答收藏
 */

public class CollectionQuestionReplyFragment extends BaseFragment<FragmentQuestionCollectionBinding, MyCollectionViewModel> {
    /**
     * Set in initAdapter, and used by loadData, the refresh listener and the callback, so
     * initAdapter must run first.
     */
    private QuestionReplyListWithPortraitAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_collection;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionViewModel initViewModel() {
        // Each call builds a new view model, so this list's flags and data are its own.
        return new MyCollectionViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        // The refresh listener set just before this line reads mAdapter only when a refresh fires,
        // which is after this call has created it.
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts only when the flag becomes true; resetting it at the end lets the next true
                // fire again.
                if (viewModel.notifyChanged.get()) {
                    // Uses the size of the latest page only, with null counted as 0.
                    int recordSize = 0;
                    if (viewModel.questionReplyList.get() == null) {
                        recordSize = 0;
                    } else {
                        recordSize = viewModel.questionReplyList.get().size();
                    }
                    // A refresh turns load-more back on and stops the spinner. It replaces the
                    // rows only on success, so a failed refresh keeps the old list.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionCollectionSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.questionReplyList.get());
                        }
                    } else {
                        // A successful load-more appends its page; a failed one shows the retry
                        // footer.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.questionReplyList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if (recordSize < 20) {
                        // Fewer than 20 rows ends paging; for example, 8 rows after a refresh
                        // calls loadMoreEnd(true), which hides the end footer. After load-more,
                        // false shows it. With 20 or more rows, loadMoreComplete allows another
                        // page.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // This reset fires the callback again, but the guard at the top skips it.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new QuestionReplyListWithPortraitAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_LOAD_MORE"); //加载更多
            }
        });

        //项目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's item, cast to the type this adapter holds.
                QuestionBean questionBean = (QuestionBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // With no stored user, uid is left empty.
                String url = Constants.HD_DETAIL + "?id=" + questionBean.getQrid()
                        + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);  //地址
                bundle.putString("extra_id", questionBean.getQrid());  //回答id
                // Type 7 and the answer id go to the web activity along with the URL.
                bundle.putInt("type", 7);  //类型
                bundle.putString("TOOLBAR_TITLE", "回答详情");  //标题

                startActivity(AgentWebActivity.class, bundle);
            }
        });
        // Rows slide in from the left when they appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT); //添加动画效果
        binding.fragmentQuestionCollectionRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionCollectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Sets the color of the refresh spinner.
        binding.fragmentQuestionCollectionSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionCollectionSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候可以上拉加载
                        // Load-more is turned back on only in the callback, once the refresh
                        // result arrives.
                        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH"); //刷新数据
                    }
                });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Looks up the stored user with two empty arguments; the item click reads it when building
        // the uid part of the URL.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
        // Shows the spinner by hand for this first load; the callback hides it.
        binding.fragmentQuestionCollectionSwipeLayout.setRefreshing(true);
        // Load-more stays off until the first refresh result arrives, so no second page is
        // requested before the first.
        mAdapter.setEnableLoadMore(false); //首次不执行
        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH");  //刷新数据
    }
}
