/*
 * Shows the list of question invitations and keeps it in step with the view model.
 * Pull-to-refresh, onResume and the adapter's load-more each send a named request through
 * viewModel.networkRequest. The view model reports back by setting notifyChanged to true. The
 * observer then fills the adapter from questionInviteList according to isRefresh and
 * requestDataState, and sets the flag back to false. A long press stores the row index in mCurrent
 * and asks before sending a delete request. removeChat later drops the row at that stored index.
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
import com.prisania.tutorunion.adapter.QuestionInvitedListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionInvitedListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;
import com.prisania.tutorunion.ui.vm.QuestionInvitedListViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionInvitedListFragment extends BaseFragment<FragmentQuestionInvitedListBinding, QuestionInvitedListViewModel> {
    /**
     * Assigned only in initAdapter, which initData calls. The refresh listener, the observer,
     * onResume and removeChat all use it, so they rely on initData having run first.
     */
    private QuestionInvitedListAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_invited_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public QuestionInvitedListViewModel initViewModel() {
        return new QuestionInvitedListViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh listener is set before the adapter exists. This works because the listener
        // only reads mAdapter when a refresh actually fires.
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentQuestionInvitedListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionInvitedListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh is running so the two requests cannot
                // overlap. The observer switches it back on when the refresh result arrives.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_REFRESH");
            }
        });
    }

    private void initAdapter() {
        mAdapter = new QuestionInvitedListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reply view is handled here. It opens the reply editor with the question
                // id under the key "id".
                QuestionInviteBean questionBean = (QuestionInviteBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_question_invited_list_rtv_reply:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", questionBean.getQid());
                        startActivity(RichTextReplyActivity.class, bundle);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionInviteBean questionBean = (QuestionInviteBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail URL is the base address plus "?qId=<qid>&uId=<user id>". For qid "42"
                // and no stored user this gives "...?qId=42&uId=", with an empty user id.
                bundle.putString(Constants.WEB_URL, Constants.WDJH_DETAIL + "?qId=" + questionBean.getQid() + "&uId=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id()));
                bundle.putString("extra_id", questionBean.getQid());
                bundle.putInt("type", 2);
                bundle.putString("TOOLBAR_TITLE", "问答解惑");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is saved before the dialog opens so removeChat can find the row once
                // the delete request returns. Returning true consumes the long press.
                viewModel.mCurrent.set(position);
                clearBeInvited(position);
                return true;
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.fragmentQuestionInvitedListRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionInvitedListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViewObservable() {
        // notifyChanged acts as a one-shot signal. Setting it back to false at the end fires this
        // callback again, but the outer check ignores that call.
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // This is the size of the page just received. A null list counts as 0, so it
                    // is treated as a short page.
                    int size = viewModel.questionInviteList.get() == null ? 0 : viewModel.questionInviteList.get().size();
                    // A refresh always stops the spinner and turns load-more back on. The rows are
                    // replaced only on success, so a failed refresh keeps the old list on screen.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionInvitedListSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.questionInviteList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.questionInviteList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its state so the user can retry.
                    } else if (size < 20) {
                        // Example: a refresh that returns 5 items calls loadMoreEnd(true), and a
                        // load-more that returns 20 calls loadMoreComplete instead.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Observable booleans notify only when the value changes. Without this reset,
                    // the view model's next set(true) would not reach this callback.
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
        // The refresh runs only while the shared Constants.BE_INVITED_FRAGMENT value equals this
        // string. The user is reloaded from the database each time so the uId in detail URLs
        // follows the current login.
        if (Constants.BE_INVITED_FRAGMENT.equals("BE_INVITED_QUESTION")) {
            viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
            // The spinner is turned on by hand and the request is sent directly, because
            // setRefreshing(true) does not call the OnRefreshListener.
            binding.fragmentQuestionInvitedListSwipeLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_REFRESH");
        }
    }

    /**
     * Shows a confirm/cancel dialog. Only the positive button sends the delete request; the row
     * itself is removed later, in removeChat.
     */
    private void clearBeInvited(final int position) {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除问答邀请？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The item is looked up when the user confirms, using its getUirid value
                        // as the argument to the delete request.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_CHAT", mAdapter.getItem(position).getUirid());
                    }
                }).build();
        dialog.show();
    }

    public void removeChat() {
        // Removes the row at the index stored by the most recent long press in viewModel.mCurrent.
        mAdapter.remove(viewModel.mCurrent.get());
    }
}
