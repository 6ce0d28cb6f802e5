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
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.DeepInvitedListAdapter;
import com.prisania.tutorunion.databinding.FragmentDeepInvitedListBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.DeepInviteBean;
import com.prisania.tutorunion.ui.vm.DeepInviteViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Lists invitations with pull-to-refresh and paging. Agree, refuse and delete each ask for
 * confirmation before the view model sends a request. Results come back through notifyChanged and
 * the public update methods.
 */
public class DeepInvitedListFragment extends BaseFragment<FragmentDeepInvitedListBinding,DeepInviteViewModel>{

    private DeepInvitedListAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_deep_invited_list;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public DeepInviteViewModel initViewModel() {
        return new DeepInviteViewModel(this);
    }


    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initSwipeRefreshLayout(){
        binding.fragmentDeepInvitedListSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentDeepInvitedListSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Load-more is off while a refresh is running. The notifyChanged callback
                        // turns it back on after a refresh result.
                        mAdapter.setEnableLoadMore(false);
                        viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_REFRESH");
                    }
                }
        );
    }

    private void initAdapter(){
        mAdapter = new DeepInvitedListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeepInviteBean deepInviteBean = (DeepInviteBean) adapter.getItem(position);
                // The position is saved before the dialog opens. After the reply,
                // notifyItemChangedAgree or notifyItemChangedRefuse update the row at a position.
                viewModel.position.set(position);
                switch (view.getId()){
                    case R.id.item_deep_invited_list_rtv_agree:
                        agree(deepInviteBean.getUirid());
                        break;
                    case R.id.item_deep_invited_list_rtv_refuse:
                        refuse(deepInviteBean.getUirid());
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // removeChat later removes the row at this saved index. The list must keep its
                // order until the delete reply arrives.
                viewModel.mCurrent.set(position);
                clearBeInvited(position);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        mAdapter.openLoadAnimation(4);
        binding.fragmentDeepInvitedListRecycler.setAdapter(mAdapter);
        binding.fragmentDeepInvitedListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    //删除会话
    private void clearBeInvited(int position){
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .content("确定删除深造邀请？")
                        .positiveText("确定")
                        .negativeText(android.R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item is looked up at confirm time, using the position
                                // captured on the long press.
                                viewModel.networkRequest("NETWORK_REQUEST_DELETE_CHAT",((DeepInviteBean)mAdapter.getItem(position)).getUirid());
                            }
                        }).build();

        dialog.show();
    }
    //删除会话
    public void removeChat(){
        mAdapter.remove(viewModel.mCurrent.get());
    }
    //拒绝邀请
    private void refuse(String uirid){
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .content("确定忽略邀请？")
                        .positiveText("确定")
                        .negativeText(android.R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                viewModel.networkRequest("NETWORK_REQUEST_DEEP_INVITE_REFUSE", uirid);
                            }
                        }).build();

        dialog.show();
    }
    //接受邀请
    private void agree(String uirid){
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .content("确定同意邀请？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_DEEP_INVITE_AGREE",uirid);
                    }
                }).build();

        dialog.show();
    }

    /**
     * 拒绝邀请列表 监听修改位置
     */
    public void notifyItemChangedRefuse(int position) {
        DeepInviteBean deepInviteBean = mAdapter.getData().get(position);
        // Marks the row refused ("3") in place and redraws only that row, without reloading the
        // list.
        deepInviteBean.setStatus("3");
        mAdapter.notifyItemChanged(position);
    }

    /**
     * 接受邀请列表 监听修改位置
     */
    public void notifyItemChangedAgree(int position) {
        DeepInviteBean deepInviteBean = mAdapter.getData().get(position);
        // Marks the row agreed ("1") in place and redraws only that row.
        deepInviteBean.setStatus("1");
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Work happens only when the flag is true, and the flag is reset to false at the
                // end. That reset fires this callback again, and the false value is ignored.
                if(viewModel.notifyChanged.get()){
                    int size  = 0;
                    // A null list counts as zero items, which ends paging below.
                    if(viewModel.deepInviteList.get()==null){
                        size = 0;
                    }else {
                        size = viewModel.deepInviteList.get().size();
                    }
                    if(viewModel.isRefresh.get()){
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentDeepInvitedListSwipeLayout.setRefreshing(false);
                        // On refresh, rows are replaced only when the state is 1000; any other
                        // state keeps the current rows.
                        if(viewModel.requestDataState.get()==Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.setNewData(viewModel.deepInviteList.get());
                        }
                    }else {
                        if(viewModel.requestDataState.get()==Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.addData(viewModel.deepInviteList.get());
                        }else {
                            // A failed page keeps the existing rows and switches the footer to the
                            // failed state.
                            mAdapter.loadMoreFail();
                        }
                    }
                    // A page of 20 means there may be more: 20 items calls loadMoreComplete, while
                    // 7 items or none calls loadMoreEnd. On a refresh, the end footer is hidden.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if(size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else {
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
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("",""));
        // The first load mirrors a pull-to-refresh: spinner on, load-more off, then the refresh
        // request.
        binding.fragmentDeepInvitedListSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REQUEST_QUESTION_INVITE_REFRESH");
    }

}
