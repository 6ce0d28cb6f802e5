/*
 * Lists the replies for one item, identified by the extra_id argument, with load-more paging and a
 * tap that opens the reply's detail page in a web activity. Before building the adapter, initData
 * stores that id in viewModel.getID and the stored user in userEntity. onResume issues the refresh
 * request. Responses arrive through the view model's notifyChanged flag, whose callback copies
 * questionList into the adapter and decides whether another page can be loaded. The user is
 * re-read whenever the fragment becomes visible again, so the uid in detail URLs follows the
 * current stored user.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.QuestionReplyListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.QuestionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionReplyListFragment extends BaseFragment<FragmentQuestionReplyListBinding, QuestionViewModel> {
    private QuestionReplyListAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_reply_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public QuestionViewModel initViewModel() {
        return new QuestionViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle. If that bundle lacks extra_id,
        // getString returns null and the null becomes the request id.
        String getID = bundle.getString("extra_id");
        //设置请求的ID
        viewModel.getID.set(getID);

        // Loaded here so the very first tap can already put the user's id into the detail URL.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new QuestionReplyListAdapter();

        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean questionBean = (QuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The reply's qrid plus the stored user's id, or an empty uid when no user is
                // stored, e.g. qrid 9 gives HD_DETAIL + "?id=9&uid=".
                String url = Constants.HD_DETAIL + "?id=" + questionBean.getQrid() + "&uid=" + (viewModel.userEntity.get()==null?"":viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", questionBean.getQrid());
                bundle.putInt("type", 7);
                bundle.putString("TOOLBAR_TITLE", "回答详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });

        mAdapter.openLoadAnimation(4);
        binding.fragmentQuestionReplayListRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionReplayListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Guards against the second callback that fires when the flag is reset to false.
                if (viewModel.notifyChanged.get()) {

                    int size;
                    if (viewModel.questionList.get() == null) {
                        size = 0;
                    } else {
                        size = viewModel.questionList.get().size();
                    }

                    // A refresh re-enables load-more even when it fails, and on failure the
                    // current rows stay untouched.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.questionList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.questionList.get());
                        } else {
                            // A failed load-more shows the retry footer and returns early,
                            // clearing the flag itself. The size check below therefore never ends
                            // paging after a failure.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }

                    // A page shorter than 20 rows ends paging. For example, 7 rows call
                    // loadMoreEnd with isRefresh as the gone flag, while a full page of 20 lets
                    // the next scroll request more. A null list counts as 0 rows and also ends
                    // paging.
                    if (size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求网络
        if (Constants.PERSONAL_PAGE_FRAGMENT.equals("PERSONAL_PAGE_REPLY")) {
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REFRESH");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Switching load-more back on here enables paging again even when the refresh started in
        // onResume has not reported back.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏 不调用
        if (!hidden){
            viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("",""));
        }
    }
}
