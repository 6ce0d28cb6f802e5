/*
 * Shows a paged list of QuestionReplyBean items with pull-to-refresh, load-more, a tap that opens
 * a reply's detail page, and deletion after a confirmation dialog. Refresh, load-more and delete
 * all go through viewModel.networkRequest with a string key. Results come back through the view
 * model's notifyChanged flag: the callback in initViewObservable pushes questionReplyList into the
 * adapter and then resets the flag. loadData reads the stored user into userEntity before the
 * first refresh, and each detail URL takes the uid from it. Deletion is split in two: the
 * child-click records the row position in mCurrent, and removeChat later removes the row at that
 * stored position.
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
import com.prisania.tutorunion.adapter.QuestionReplyCreationAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyMyCreationBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionReplyCreationFragment extends BaseFragment<FragmentQuestionReplyMyCreationBinding, MyCollectionFragmentViewModel> {
    /**
     * Created in initAdapter, which initData calls. The refresh listener, loadData, onResume and
     * the observer all use it without a null check, so they depend on initData having run first.
     */
    private QuestionReplyCreationAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_reply_my_creation;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionFragmentViewModel initViewModel() {
        return new MyCollectionFragmentViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initSwipeRefreshLayout() {
        // Tints the refresh spinner. The listener below turns load-more off before requesting, and
        // the observer turns it back on and stops the spinner when the refresh result arrives.
        binding.fragmentQuestionReplyMyCollectionSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionReplyMyCollectionSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                //下拉刷新
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH");
            }
        });
    }

    private void initAdapter() {
        mAdapter = new QuestionReplyCreationAdapter();

        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_REPLY_LOAD_MORE");
            }
        });

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionReplyBean questionBean = (QuestionReplyBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail URL carries the reply id and the stored user's id; with no stored
                // user the uid parameter is left empty, e.g. id 42 gives HD_DETAIL +
                // "?id=42&uid=".
                String url = Constants.HD_DETAIL + "?id=" + questionBean.getQr_id() + "&uid=" + (viewModel.userEntity.get()==null?"":viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", questionBean.getQr_id());
                bundle.putInt("type", 7);
                bundle.putString("TOOLBAR_TITLE", "回答详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //撤回回答
                viewModel.mCurrent.set(position);
                answerWithdraw(position);
            }
        });

        mAdapter.openLoadAnimation(4);
        binding.fragmentQuestionReplyMyCollectionRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionReplyMyCollectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback also fires when the flag is reset to false at the end, and this
                // check keeps that second call from reprocessing the list.
                if (viewModel.notifyChanged.get()) {
                    // A null list counts as zero items, which falls into the size < 20 branch
                    // below and ends paging.
                    int size;
                    if (viewModel.questionReplyList.get() == null) {
                        size = 0;
                    } else {
                        size = viewModel.questionReplyList.get().size();
                    }

                    // A refresh re-enables load-more and stops the spinner even when it failed,
                    // and on failure it leaves the old rows in place. A load-more appends the new
                    // rows, or shows the retry footer when it failed.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionReplyMyCollectionSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.questionReplyList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.questionReplyList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // The failure footer set above stays so the user can retry.
                    } else if (size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    // Reset so the flag reads false until the next result is signalled.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The user has to be loaded before the first request so item taps can fill the uid
        // parameter. The spinner is shown by hand here because this refresh is not started by a
        // swipe.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
        binding.fragmentQuestionReplyMyCollectionSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH");
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求网络
        if (Constants.CREATION_FRAGMENT.equals("CREATION_REPLY")) {
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH");
        }
    }

    /**
     * 通知改变item(让adapter局部刷新)
     */
    public void notifyItemChanged() {
        // Removes the row at viewModel.position instead of redrawing it, so the rows after it
        // shift up by one.
        mAdapter.remove(viewModel.position.get());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is assigned only in initAdapter, so the check covers a fragment destroyed
        // before initData ran.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    private void answerWithdraw(final int position) {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除回答？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The reply id is read from the adapter when the user confirms, using the
                        // position captured when the dialog was built.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_CHAT",mAdapter.getItem(position).getQr_id());
                    }
                })
                .build();
        dialog.show();
    }

    public void removeChat() {
        // Removes the row whose position the child-click listener stored in mCurrent before the
        // delete dialog opened.
        mAdapter.remove(viewModel.mCurrent.get());
    }
}
