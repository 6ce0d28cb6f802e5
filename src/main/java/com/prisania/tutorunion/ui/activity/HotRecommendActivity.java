/*
 * Shows a paged list of recommended users, each of whose follow state can be toggled from its row.
 * Swipe-to-refresh, onStart and the adapter's load-more callback each ask the view model for data
 * by passing only a request key string. The view model later sets notifyChanged, and the callback
 * in initViewObservable reads mList, isRefresh and requestDataState to replace or append rows and
 * to set the load-more footer. Follow and unfollow taps need a stored user id and send the row
 * position as a string; notifyItemChanged(position, relation) rewrites one row's relation and
 * redraws only that row.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.HotRecommendAdapter;
import com.prisania.tutorunion.databinding.ActivityHotRecommendBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.HotRecommendEntity;
import com.prisania.tutorunion.ui.vm.HotRecommendViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HotRecommendActivity extends BaseActivity<ActivityHotRecommendBinding, HotRecommendViewModel> {

    private HotRecommendAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_hot_recommend;
    }

    @Override
    public void initData() {
        // The swipe layout and layout manager are set up before the adapter exists. This works
        // because the refresh listener reads mAdapter only when it fires, and initAdapter is the
        // step that attaches the adapter to the RecyclerView.
        super.initData();
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();

    }

    private void initAdapter() {
        mAdapter = new HotRecommendAdapter();
        // No page number is passed here; only the request key differs from a refresh, so the view
        // model is what tells the next page apart from a reload.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user, or a user whose u_id is empty, any child button opens login
                // instead of changing follow state.
                if (viewModel.userEntity.get() == null || TextUtils.isEmpty(viewModel.userEntity.get().getU_id())){
                    startActivity(LoginActivity.class);
                }else {
                    HotRecommendEntity fansEntity = (HotRecommendEntity) adapter.getItem(position);
                    // The follow button sends a request at once. The followed and mutual buttons
                    // both lead to the confirmation dialog in cancelFocus. The position goes out
                    // as text, so row 3 becomes "3".
                    switch (view.getId()) {
                        case R.id.item_my_fans_rtv_focus:
                            toFocus(fansEntity.getUid(),""+position);
                            break;
                        case R.id.item_my_fans_rtv_focused:
                            cancelFocus(fansEntity.getUid(),""+position);
                            break;
                        case R.id.item_my_fans_rtv_mutual:
                            cancelFocus(fansEntity.getUid(),""+position);
                            break;
                    }
                }
            }
        });
        // Tapping the row itself opens that user's homepage, with the uid under "extra_id"; unlike
        // the child buttons, this has no login check.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotRecommendEntity hotRecommendEntity = (HotRecommendEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id",hotRecommendEntity.getUid());
                startActivity(PersonalHomepageActivity.class,bundle);
            }
        });
        binding.activityHotRecommendRecycler.setAdapter(mAdapter);
    }

    /**
     * position must be a valid index into the adapter data, or get throws. Only the relation field
     * is changed, and only that row is rebound.
     */
    public void notifyItemChanged(int position,String relation){
        ((HotRecommendEntity)mAdapter.getData().get(position)).setRelation(relation);
        mAdapter.notifyItemChanged(position);
    }

    private void toFocus(String u_id,String position) {
        viewModel.networkRequest("NETWORK_REQUEST_TO_FOCUS",u_id,position);
    }
    /**
     * The unfollow request is sent only from the positive button; the cancel button just closes
     * the dialog.
     */
    private void cancelFocus(final String u_id,final String position){
        MaterialDialog dialog = new MaterialDialog.Builder(this).content("确定不再关注此人")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_FOCUS",u_id,position);
                    }
                })
                .build();
        dialog.show();
    }

    private void initSwipeRefreshLayout() {
        binding.activityHotRecommendSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityHotRecommendSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //防止下拉刷新的时候还可以上拉加载
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityHotRecommendRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public HotRecommendViewModel initViewModel() {
        return new HotRecommendViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true flag is handled. Setting the flag back to false at the end fires
                // this callback again, and this guard turns that second call into a no-op.
                if (viewModel.notifyChanged.get()) {
                    // Counts only the batch just delivered, not the adapter's total, so the
                    // page-size check below works on the latest page.
                    int newDataCount = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    // Load-more was disabled when the refresh began, so it is turned back on here
                    // and the spinner is stopped. A failed refresh keeps the rows already shown.
                    if (viewModel.isRefresh.get()) {//刷新结束
                        mAdapter.setEnableLoadMore(true);
                        binding.activityHotRecommendSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        // After a load-more, a successful batch is appended, and a failed one
                        // switches the footer to its failure state.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.mList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // The footer rule: a load-more that returns fewer than 20 rows ends paging,
                    // and so does a refresh with fewer than 20, including a failed refresh whose
                    // list is empty. For example, a refresh with 12 rows calls loadMoreEnd(true),
                    // which hides the end view, while a load-more with 20 rows calls
                    // loadMoreComplete so the next page can be requested.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        //加载失败时保持失败状态，可点击重试
                    } else if (newDataCount < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false); //数据改变通知已处理完成
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from LoginActivity reloads both
        // the user and the list.
        refresh();
    }

    private void refresh() {
        // The user is read again before the request so the click handler's login check sees the
        // current session. The spinner and the disabled load-more copy what a manual swipe does.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
        binding.activityHotRecommendSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
