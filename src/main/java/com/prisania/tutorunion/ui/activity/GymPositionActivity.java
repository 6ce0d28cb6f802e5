/*
 * Lists a gym's recruitment positions with pull-to-refresh and paged load-more. A refresh, started
 * in onStart or by a swipe, disables load-more and asks the view model for the first page, while
 * load-more asks for the next one. The view model answers by setting notifyChanged, whose callback
 * replaces or appends the adapter data depending on isRefresh, then sets the footer state from
 * requestDataState and a page size of 20. Tapping a row opens GymRecruitmentActivity, and a row's
 * delete button asks for confirmation before sending a delete request with the item id and
 * position.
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
import com.prisania.tutorunion.adapter.GymRecruitmentAdapter;
import com.prisania.tutorunion.databinding.ActivityGymPositionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;
import com.prisania.tutorunion.ui.vm.GymPositionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GymPositionActivity extends BaseActivity<ActivityGymPositionBinding, GymPositionViewModel> {
    /**
     * 招募信息列表适配器
     */
    private GymRecruitmentAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym_position;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GymPositionViewModel initViewModel() {
        return new GymPositionViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The gym id from the launching Intent's extras is stored in the view model as gId.
        String id = getIntent().getExtras().getString("id");
        viewModel.gId.set(id);
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
    }

    /**
     * 初始化列表适配器.
     */
    private void initAdapter() {
        mAdapter = new GymRecruitmentAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the list is scrolled to the end while load-more is
                // enabled.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GymRecruitmentBean gymPositionBean = (GymRecruitmentBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the gym id as "id" and the recruitment id as
                // "extra_id".
                bundle.putString("id", gymPositionBean.getGri_g_id());
                bundle.putString("extra_id", gymPositionBean.getGri_id());
                startActivity(GymRecruitmentActivity.class, bundle);
            }
        });
        //item子控件(删除)点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GymRecruitmentBean gymPositionBean = (GymRecruitmentBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_gym_position_rtv_delete:
                        // The position is passed as a string beside the recruitment id;
                        // notifyItemChanged below removes a row by that index.
                        deletePosition(gymPositionBean.getGri_id(), position + "");
                        break;
                }
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.activityGymPositionRecycler.setAdapter(mAdapter);
    }

    /**
     * 删除提示
     */
    private void deletePosition(String u_id, String position) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定删除此岗位")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The delete request is sent only on confirm; cancelling just closes the
                        // dialog.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_RECRUITMENT", u_id, position);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        binding.activityGymPositionSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));/*载入圈颜色*/
        binding.activityGymPositionSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    /**
     * 初始化列表recyclerView
     */
    private void initRecyclerView() {
        binding.activityGymPositionRecycler.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // size is the length of this response's page, not the adapter's total, and a
                    // null list counts as 0.
                    int size = viewModel.positionList.get() == null ? 0 : viewModel.positionList.get().size();
                    // After a refresh the spinner stops and load-more is re-enabled; rows are
                    // replaced only on success, so a failed refresh keeps the old list.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);//数据加载完毕，恢复可以上拉加载的开关
                        binding.activityGymPositionSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.positionList.get());
                        }
                    } else {
                        // A load-more response appends its page on success or shows the adapter's
                        // retry footer on failure.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.positionList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    //每页20条，不足一页时不再加载更多
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps the retry footer set above.
                    } else if (size < 20) {
                        // Passing isRefresh hides the end-of-list footer when even the first page
                        // is short. A failed refresh also has size 0 and lands here.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        // A full page of 20 means more rows may exist, so load-more stays armed
                        // for the next scroll.
                        mAdapter.loadMoreComplete();
                    }
                    // Reset so the view model's next set(true) triggers this callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, including on return from the detail screen,
        // so the list always restarts from its first page.
        refresh();
    }

    /**
     * 刷新数据-删除
     *
     * @param position 下标
     */
    public void notifyItemChanged(int position) {
        // Removes the row at the given index without reloading the list; it is public so code
        // outside this class can apply a confirmed deletion.
        mAdapter.remove(position);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Re-reads the stored user record on every refresh.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Shows the spinner in code, since the swipe listener runs only for user gestures.
        binding.activityGymPositionSwipeLayout.setRefreshing(true);
        // Load-more stays off until the refresh branch of the notifyChanged callback turns it back
        // on.
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
