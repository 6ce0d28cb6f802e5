/*
 * Shows the user's own questions in a pull-to-refresh list that pages with load-more, and lets the
 * user open, withdraw, re-edit or delete a question. Refresh, load-more, withdraw and delete each
 * go through viewModel.networkRequest with a request name. Results come back through the view
 * model's notifyChanged flag, which initViewObservable reads together with isRefresh,
 * requestDataState and questionList to update the adapter. initData must run before loadData and
 * onResume, because both use mAdapter. Row positions chosen for withdraw and delete are kept in
 * viewModel.position and viewModel.mCurrent, and notifyItemChanged and removeChat remove the row
 * stored there.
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
import com.prisania.tutorunion.adapter.QuestionListMyCreationAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentQuestionListMyCollectionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 我创建的问题 fragment
 */

public class QuestionCreationFragment extends BaseFragment<FragmentQuestionListMyCollectionBinding, MyCollectionFragmentViewModel> {

    /**
     * Created in initAdapter; every listener, loadData, onResume and the removal methods
     * dereference it, so they rely on initData having run first.
     */
    private QuestionListMyCreationAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_list_my_collection;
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
        // Runs after the swipe setup, but the swipe listener only reads mAdapter when a refresh
        // fires, so the adapter exists by then.
        initAdapter();
    }

    /**
     * 初始化swipe
     */
    private void initSwipeRefreshLayout() {
        binding.fragmentQuestionListMyCollectionSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentQuestionListMyCollectionSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off so the list does not ask for a next page while the
                // first page is being reloaded; the notifyChanged callback switches it back on
                // when the refresh result arrives.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH");
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new QuestionListMyCreationAdapter(new ArrayList<QuestionBean>());
        //设置加载更多监听器
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_QUESTION_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's current list, so position must still point at
                // a row when the child view is clicked.
                QuestionBean bean = (QuestionBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_question_list_creating_tv_withdraw:
                        //设置当前信息的位置
                        viewModel.position.set(position);
                        withdrawQuestion(bean.getQid());
                        break;
                    default:
                        break;
                }
            }
        });
        //点击事件，按问题状态打开详情或重新编辑
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean bean = (QuestionBean) adapter.getItem(position);
                // Only states "1" and "3" react to a tap: "1" opens the answer detail page in the
                // web activity, "3" reopens the question in AskQuestionActivity for editing, and
                // any other state does nothing.
                if ("1".equals(bean.getQ_state())) {
                    Bundle bundle = new Bundle();
                    // Example: with qid 42 and user id 7 the URL is WDJH_DETAIL + "?qId=42&uId=7";
                    // with no stored user it ends in "?qId=42&uId=".
                    String url = Constants.WDJH_DETAIL + "?qId=" + bean.getQid() + "&" + "uId=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());

                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id",bean.getQid());
                    //传入webviewActivity的type设置为2
                    bundle.putInt("type",2);
                    bundle.putString("TOOLBAR_TITLE", "问答解惑");
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("3".equals(bean.getQ_state())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("content", bean);
                    startActivity(AskQuestionActivity.class,bundle);
                }
            }
        });
        //长按删除
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only state "3" questions can be deleted, but the handler returns true for every
                // row so the long press is always treated as handled.
                QuestionBean bean = mAdapter.getItem(position);
                if ("3".equals(bean.getQ_state())) {
                    // Stored so removeChat can later remove this same row from the adapter.
                    viewModel.mCurrent.set(position);
                    clearBeInvited(position);
                }
                return true;
            }
        });
        binding.fragmentQuestionListMyCollectionRecycler.setAdapter(mAdapter);
        binding.fragmentQuestionListMyCollectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The flag is set back to false at the end of this callback, which fires the
                // callback again; this check makes that second call do nothing.
                if (viewModel.notifyChanged.get()) {
                    // Number of items in the page just fetched, counting a null list as 0; it
                    // decides below whether more pages are expected.
                    int size = viewModel.questionList.get() == null ? 0 : viewModel.questionList.get().size();
                    if (viewModel.isRefresh.get()) {
                        //刷新数据
                        //设置更多加载可以使用
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentQuestionListMyCollectionSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // On a failed refresh the old rows stay, because setNewData is only
                            // called on success.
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
                    // Example: after a successful load of 20 items loadMoreComplete keeps paging
                    // open; with 7 items loadMoreEnd ends paging; after a failed load-more neither
                    // is called, so the failure footer from loadMoreFail stays visible.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        //加载更多失败，保留失败提示
                    } else if (size < 20) {
                        //加载数量小于加载项目数量，说明没有更多项目，设置不显示加载更多选项
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        //加载更多完成
                        mAdapter.loadMoreComplete();
                    }
                    // Resetting the flag lets the view model raise it again for the next result.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * 撤回提问
     */
    public void withdrawQuestion(final String qId) {
        // The withdraw request is sent only from the positive button; cancelling closes the dialog
        // without a request.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .content("确定撤回问题？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_QUESTION_WITHDRAW", qId);
                    }
                }).build();
        dialog.show();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The user is read from the local database before the request, because item taps build the
        // detail URL from userEntity.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
        // The spinner is started by hand because this refresh is not triggered by a swipe; the
        // notifyChanged callback stops it.
        binding.fragmentQuestionListMyCollectionSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return (e.g. from editing a rejected question) while the 提问 tab is showing.
        if (Constants.CREATION_FRAGMENT.equals("CREATION_QUESTION")) {
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH");
        }
    }

    public void notifyItemChanged(){
        // Removes the row whose index was stored when its withdraw button was tapped.
        mAdapter.remove(viewModel.position.get());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁所有定时器
        if (mAdapter != null && mAdapter.questionListMyCreatingItemProvider != null) {
            mAdapter.questionListMyCreatingItemProvider.cancelAllTimers();
        }

    }

    //删除长按的问题
    private void clearBeInvited(final int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除问题？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The qid is read when the user confirms, from the row at the position
                        // captured at the long press.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_QUESTION", mAdapter.getItem(position).getQid());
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
