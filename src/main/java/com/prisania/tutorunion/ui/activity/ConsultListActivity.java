/*
 * Shows a paged list of chat contacts with pull-to-refresh and load-more. A tap opens a chat page,
 * and rows can be deleted by long press or cleared all at once. Requests go through
 * viewModel.networkRequest. The view model fills mList, isRefresh and requestDataState, then sets
 * notifyChanged to true. The callback in initViewObservable applies that result to the adapter and
 * sets the flag back to false. clearChatList and removeChat are public so the adapter can be
 * updated after clear and delete requests.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.ConsultListAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityConsultListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.ConsultEntity;
import com.prisania.tutorunion.ui.vm.ConsultViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 信息栏
 */
public class ConsultListActivity extends BaseActivity<ActivityConsultListBinding, ConsultViewModel>
        implements View.OnClickListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_consult_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ConsultViewModel initViewModel() {
        return new ConsultViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Read here and again in onResume, so a login made later is seen when the screen returns.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
        initSwipeRefreshLayout();
        initAdapter();

        findViewById(R.id.activity_consult_list_tv_clear).setOnClickListener(this);
    }

    private void initSwipeRefreshLayout(){
        binding.activityConsultListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityConsultListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs so the two requests do not
                // overlap; it is switched back on when the refresh result arrives.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private ConsultListAdapter mAdapter;

    private void initAdapter(){
        mAdapter = new ConsultListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored user, a tap opens the login screen instead of the chat.
                if (viewModel.userEntity.get() == null){
                    startActivity(LoginActivity.class);
                } else {
                    ConsultEntity entity = (ConsultEntity)adapter.getItem(position);

                    Bundle bundle = new Bundle();
                    // The page URL carries the contact's user id as id and the current user's id
                    // as uid; the URL and the contact name are passed to the web page activity.
                    String url = Constants.CHAT_DETAIL + "?id=" + entity.getUserid()
                            + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("TOOLBAR_TITLE", entity.getName());
                    bundle.putInt("type", 0);
                    startActivity(AgentWebActivity.class, bundle);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The row index is saved before the dialog opens, so removeChat later removes the
                // same row.
                viewModel.mCurrent.set(position);
                clearChatSingle(position);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

        binding.activityConsultListRecycler.setAdapter(mAdapter);
        binding.activityConsultListRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback runs on every change of notifyChanged, including the reset to false
                // below, so only a true value is handled.
                if (viewModel.notifyChanged.get()){
                    int firstCount;
                    // A null list counts as 0 items, which the paging check below treats as the
                    // last page.
                    if (viewModel.mList.get() == null){firstCount = 0;} else {firstCount = viewModel.mList.get().size();}

                    if (viewModel.isRefresh.get()){
                        mAdapter.setEnableLoadMore(true);
                        binding.activityConsultListSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // A failed refresh keeps the current rows and only stops the spinner.
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.addData(viewModel.mList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if (firstCount < 20){
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    // Setting the flag back to false lets the next true from the view model count
                    // as a change and fire this callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the steps from onRefresh are repeated here.
        binding.activityConsultListSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_consult_list_tv_clear:
                clearChat();
                break;
            default:
                break;
        }
    }

    private void clearChat(){
        // A null or empty list shows a toast and opens no dialog.
        if (viewModel.mList.get() == null || viewModel.mList.get().size() <= 0){
            ToastUtils.showShort("您还没有聊天记录哦");
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定清空聊天记录？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_CLEAR_CHAT");
                    }
                })
                .build();
        dialog.show();
    }

    private void clearChatSingle(final int position){
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定删除聊天记录？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is looked up by position when the user confirms, and that
                        // contact's user id is sent.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_CHAT", ((ConsultEntity)mAdapter.getItem(position)).getUserid());
                    }
                })
                .build();
        dialog.show();
    }

    public void clearChatList(){
        mAdapter.setNewData(new ArrayList<ConsultEntity>());
    }

    public void removeChat(){
        // Removes the row at mCurrent, which was set by the last long press.
        mAdapter.remove(viewModel.mCurrent.get());
    }
}
