/*
 * Lists fan entries in a paged RecyclerView with pull-to-refresh and per-row follow buttons. The
 * FANS_TYPE intent extra goes into the view model's requestType. Every onStart reloads the stored
 * user and issues NETWORK_REFRESH, and scrolling to the end issues NETWORK_LOAD_MORE. The view
 * model fills fansList, isRefresh and requestDataState and raises notifyChanged, whose observer
 * either replaces or appends the adapter data and settles the load-more footer. Follow and
 * unfollow buttons send requests carrying the user id and row position, and notifyItemChanged
 * updates one row's relation in place.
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
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.MyFansAdapter;
import com.prisania.tutorunion.databinding.ActivityMyFansBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.ui.vm.MyFansViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyFansActivity extends BaseActivity<ActivityMyFansBinding, MyFansViewModel> {

    private MyFansAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_fans;
    }

    @Override
    public void initData() {
        super.initData();
        // Precondition: the activity must be started with extras holding FANS_TYPE. Without any
        // extras, getExtras() returns null and this line throws.
        String fansType = getIntent().getExtras().getString("FANS_TYPE");
        viewModel.requestType.set(fansType);

        // The refresh listener reads mAdapter, which initAdapter assigns next. This order works
        // because the listener only runs when the user pulls to refresh.
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new MyFansAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped fan's personal homepage, passing their u_id as extra_id.
                FansEntity bean = (FansEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", bean.getU_id());
                startActivity(PersonalHomepageActivity.class, bundle );
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FansEntity bean = (FansEntity) adapter.getItem(position);

                // The mutual and the followed buttons both take the confirm-then-cancel path,
                // while the follow button sends its request at once. The row position is passed
                // along as a string.
                switch (view.getId()){
                    case R.id.item_my_fans_rtv_mutual:
                        cancelFocus(bean.getU_id(),position+"");
                        break;
                    case R.id.item_my_fans_rtv_focused:
                        cancelFocus(bean.getU_id(),position+"");
                        break;
                    case R.id.item_my_fans_rtv_focus:
                        toFocus(bean.getU_id(),position+"");
                        break;
                }
            }
        });

        binding.activityMyFansRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityMyFansRecycler.setAdapter(mAdapter);
    }

    /**
     * Sets the cached entity's uf_relation to type and redraws only that row, without refetching.
     * position must be a valid index into the adapter data.
     */
    public void notifyItemChanged(int position,String type){
        FansEntity fansEntity = mAdapter.getData().get(position);
        fansEntity.setUf_relation(type);
        mAdapter.notifyItemChanged(position);
    }

    private void toFocus(String userId,String position){
        viewModel.networkRequest("NETWORK_REQUEST_TO_FOCUS",userId,position);
    }

    private void cancelFocus(String userId,String position) {
        // Unfollowing waits for confirmation: the request is sent only from the positive button,
        // and cancel does nothing.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定不再关注此人")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_FOCUS",userId,position);
                    }
                })
                .build();
        dialog.show();
    }

    private void initSwipeRefreshLayout() {
        // Sets the pull-to-refresh spinner colour to RGB 47, 223, 189.
        binding.activityMyFansSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityMyFansSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while refreshing so a load-more request cannot run
                // alongside the refresh. It is switched back on when the refresh result arrives.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyFansViewModel initViewModel() {
        return new MyFansViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()){
                    // preSize is the size of the batch the view model just delivered, read before
                    // it reaches the adapter; a null list counts as 0.
                    int preSize = viewModel.fansList.get() == null ? 0 : viewModel.fansList.get().size();

                    // A refresh result re-enables load-more and stops the spinner whatever the
                    // outcome, but it replaces the list only on success.
                    if (viewModel.isRefresh.get()){
                        mAdapter.setEnableLoadMore(true);
                        binding.activityMyFansSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.setNewData(viewModel.fansList.get());
                        }
                    }else {
                        // A failed page shows the load-more failure footer, lowers the flag and
                        // returns early, skipping the end-of-data check below.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.addData(viewModel.fansList.get());
                        }else {
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }

                    // A batch under 20 items means there are no further pages. For example, 12
                    // items calls loadMoreEnd, while exactly 20 calls loadMoreComplete so
                    // scrolling can request the next page. isRefresh is passed as loadMoreEnd's
                    // gone flag, so the end footer is hidden after a refresh.
                    if (preSize<20){
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else {
                        mAdapter.loadMoreComplete();
                    }

                    // Lowering the flag lets the view model's next set(true) fire this callback
                    // again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart reloads the list each time the screen becomes visible again, such
        // as after returning from a homepage. It relies on mAdapter already being built.
        refresh();
    }

    private void refresh() {
        // The stored user is re-read before each refresh, so the view model holds the current
        // record when the request is made.
        viewModel.userEntity.set(DBCipherManager.getInstance(MyFansActivity.this).queryUserData("",""));
        binding.activityMyFansSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
