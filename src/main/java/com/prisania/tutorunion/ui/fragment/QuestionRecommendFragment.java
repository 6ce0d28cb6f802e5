/*
 * Shows recommended questions with pull-to-refresh and paged loading, driven by
 * viewModel.networkRequest. The first load happens in loadData, and pull-to-refresh and the
 * adapter's load-more send their own named requests. When the view model sets notifyChanged, the
 * observer replaces or appends mList according to isRefresh and requestState, then resets the
 * flag. The stored user is re-read on resume and whenever the fragment becomes visible. That user
 * decides the uId in detail URLs and whether a reply opens the editor or the login screen.
 */
package com.prisania.tutorunion.ui.fragment;

import android.content.Intent;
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
import com.prisania.tutorunion.adapter.QuestionRecommendListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionRecommendBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;
import com.prisania.tutorunion.ui.vm.QuestionRecommendFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionRecommendFragment extends BaseFragment<FragmentQuestionRecommendBinding, QuestionRecommendFragmentViewModel> {

    /**
     * Created in initAdapter, which initData calls. loadData, the listeners and the observer all
     * dereference it.
     */
    private QuestionRecommendListAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_recommend;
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
        // The user is loaded before the request is sent, so detail URLs and reply checks use the
        // current login from the start.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        mAdapter.setEnableLoadMore(false);
        // The spinner is shown by hand because setRefreshing(true) does not call onRefresh. The
        // request is therefore sent directly on the next line.
        binding.fragmentQuestionRecommendSwipeLayout.setRefreshing(true);
        viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
    }


    @Override
    public QuestionRecommendFragmentViewModel initViewModel() {
        return new QuestionRecommendFragmentViewModel(getContext());
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentQuestionRecommendSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionRecommendSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled while a refresh is in flight. The observer re-enables it
                // when the refresh result comes back.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_QUESTION_RECOMMEND");
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Handles only the change to true. The reset to false at the end fires this
                // callback again, and this check ignores it.
                if (viewModel.notifyChanged.get()) {
                    // Any page of fewer than twenty items, including a null list counted as 0,
                    // ends paging. Example: a load-more that returns 12 items appends them and
                    // then calls loadMoreEnd(false).
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionRecommendSwipeLayout.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // Rows are replaced only on success, so a failed refresh leaves the
                            // previous list in place.
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.mList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // a failed load more keeps its retry footer
                    } else if (size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Observable booleans skip notifications when the value does not change, so
                    // this reset lets the next set(true) fire the callback.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new QuestionRecommendListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE_QUESTION_RECOMMEND");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean questionBean = (QuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Builds the base address plus "?qId=<qid>&uId=<user id>". With no stored user the
                // uId part is left empty.
                bundle.putString(Constants.WEB_URL, Constants.WDJH_DETAIL + "?qId=" + questionBean.getQid() + "&uId=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id()));
                bundle.putString("extra_id", questionBean.getQid());
                bundle.putInt("type", 2);
                bundle.putString("TOOLBAR_TITLE", "问答解惑");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean questionBean = (QuestionBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_question_list_rtv_reply:
                        // With no stored user, tapping reply opens the login screen. Otherwise it
                        // opens the reply editor with the question id under "id".
                        if (viewModel.userEntity.get() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", questionBean.getQid());
                            startActivity(RichTextReplyActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.fragmentQuestionRecommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentQuestionRecommendRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the user is re-read because a login or logout
        // may have happened while it was hidden. onResume alone does not catch this.
        if (!hidden) {
            viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume so the reply check and detail URLs follow any login
        // made in another screen.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
    }
}
