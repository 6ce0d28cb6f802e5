/*
 * Lists the user's question drafts in a pull-to-refresh list that pages with load-more. Tapping a
 * draft reopens it in AskQuestionActivity, and a long press asks whether to delete it. All data
 * requests go through viewModel.networkRequest. Results arrive through the view model's
 * notifyChanged flag, which initViewObservable turns into adapter updates and load-more footer
 * states. The first load happens in onResume rather than loadData, and only while
 * Constants.DRAFT_FRAGMENT holds "DRAFT_QUESTION".
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.QuestionDraftAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionDraftBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.vm.MyDraftViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 草稿 - 问题
 */
public class QuestionDraftFragment extends BaseFragment<FragmentQuestionDraftBinding, MyDraftViewModel> {

    /**
     * Created in initAdapter; onResume, the listeners and removeChat all dereference it.
     */
    private QuestionDraftAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_draft;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyDraftViewModel initViewModel() {
        return new MyDraftViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    /**
     * 初始化swipe
     */
    private void initSwipeRefreshLayout() {
        binding.fragmentQuestionDraftSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionDraftSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during a reload so no page request is made alongside it;
                // the notifyChanged callback re-enables it when the refresh result arrives.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH");
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new QuestionDraftAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_QUESTION_LOAD_MORE");
            }
        });
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every draft opens the same way regardless of its state; the whole bean is passed
                // as the serialized "content" extra.
                QuestionBean bean = (QuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("content",bean);
                startActivity(AskQuestionActivity.class, bundle);
            }
        });
        //长按删除
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long-pressed position is stored so removeChat can remove the same row after
                // deletion is requested.
                viewModel.mCurrent.set(position);
                clearBeInvited(position);
                return true;
            }
        });
        mAdapter.openLoadAnimation(4);
        binding.fragmentQuestionDraftRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionDraftRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The flag is reset at the end of this callback, which calls it again; this check
                // ignores that call.
                if (viewModel.notifyChanged.get()) {
                    // Size of the page just fetched, with a null list counted as 0.
                    int size = viewModel.questionList.get() == null ? 0 : viewModel.questionList.get().size();
                    if (viewModel.isRefresh.get()) {
                        //刷新数据
                        //设置更多加载可以使用
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionDraftSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // A failed refresh leaves the existing drafts in place, since new data
                            // is set only on success.
                            mAdapter.setNewData(viewModel.questionList.get());
                        }
                    } else {
                        //加载更多
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.questionList.get());
                        } else {
                            //当加载更多失败时，这个方法只会显示加载失败提示
                            mAdapter.loadMoreFail();
                        }
                    }
                    // Example: a successful page of 20 keeps paging open; a page of 5 ends paging;
                    // a failed load-more skips both so the failure footer from loadMoreFail
                    // remains.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        //加载更多失败时保留失败提示，可点击重试
                    } else if (size < 20) {
                        //加载数量小于加载项目数量，说明没有更多项目，设置不显示加载更多选项
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        //加载更多完成
                        mAdapter.loadMoreComplete();
                    }
                    // Reset so the next result from the view model triggers this callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // No loading is done here; the first request is made from onResume.
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //当前草稿类型为问题时刷新数据
        if (Constants.DRAFT_FRAGMENT.equals("DRAFT_QUESTION")) {
            // The user is reloaded from the local database on every resume before the draft list
            // is requested.
            viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
            // The spinner is started by hand because this refresh is not swipe-driven; the
            // notifyChanged callback stops it.
            binding.fragmentQuestionDraftSwipeLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH");
        }
    }

    //删除长按的问题草稿
    private void clearBeInvited(final int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除问题草稿？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The qid is taken when the user confirms, from the row at the position
                        // stored at the long press.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_CHAT", mAdapter.getItem(position).getQid());
                    }
                }).build();
        dialog.show();
    }

    //移除当前长按的项目
    public void removeChat() {
        // Removes the row whose index the long press stored in mCurrent.
        mAdapter.remove(viewModel.mCurrent.get());
    }
}
