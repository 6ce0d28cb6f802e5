/*
 * Shows a paged, pull-to-refresh list of users that can be ticked, and hands the ticked user ids
 * back to the screen that started it. onStart runs a refresh through the view model, and the view
 * model reports each finished request by setting notifyChanged. The callback on that flag then
 * either replaces or appends the adapter data, depending on isRefresh, and sets the load-more
 * state. Tapping a row's check area flips its is_selected value between "1" and "0". The invite
 * button gathers the ticked u_id values and, once the user confirms, returns them as the "content"
 * result and finishes.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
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
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.CourseTeacherAddAdapter;
import com.prisania.tutorunion.databinding.ActivityCourseTeacherAddBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.ui.vm.CourseTeacherAddViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CourseTeacherAddActivity extends BaseActivity<ActivityCourseTeacherAddBinding, CourseTeacherAddViewModel> implements View.OnClickListener {

    private CourseTeacherAddAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_teacher_add;
    }

    /**
     * ViewModel的id
     * @return
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CourseTeacherAddViewModel initViewModel() {
        return new CourseTeacherAddViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry an extras Bundle, since getExtras() returns null without
        // one; an absent or empty "id" hides the link to the invited-teacher list.
        String id = getIntent().getExtras().getString("id");
        viewModel.cId.set(id);
        if (TextUtils.isEmpty(viewModel.cId.get())) {
            binding.activityCourseTeacherAddTvLook.setVisibility(View.GONE);
        }else{
            binding.activityCourseTeacherAddTvLook.setVisibility(View.VISIBLE);
        }
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initListener();
    }

    private void initListener() {
        //邀请老师
        binding.activityCourseTeacherAddRtvInvite.setOnClickListener(this);
        //查看受邀老师
        binding.activityCourseTeacherAddTvLook.setOnClickListener(this);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //下拉刷新监听
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // Counts only the page just received, not the adapter total; a null list
                    // counts as 0.
                    int size;
                    if (viewModel.fansList.get() == null)
                        size = 0;
                    else
                        size = viewModel.fansList.get().size();
                    if (viewModel.isRefresh.get()) {
                        // Load-more was turned off when the refresh started, so it is turned back
                        // on here whether or not the refresh succeeded.
                        mAdapter.setEnableLoadMore(true);
                        binding.activityCourseTeacherAddSrl.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.fansList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.fansList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // Twenty is the page size: a page of 12 items means no more data, so
                    // loadMoreEnd is called, while a full page of 20 calls loadMoreComplete and
                    // allows another request. A failed refresh has size 0 and also ends paging.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry state set above.
                    } else if (size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Resetting the flag lets the next response's set(true) count as a change, so
                    // the callback fires again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CourseTeacherAddAdapter();
        // Reaching the bottom of the list asks the view model for the next page; the result comes
        // back through the notifyChanged callback.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_school_star_teacher_add_rl_checked:
                        // The selection is kept inside the FansEntity, so it stays with the row
                        // while scrolling and paging, but a refresh replaces it with the server's
                        // values. notifyItemChanged redraws only the tapped row.
                        if (mAdapter.getData().get(position).getIs_selected().equals("1")) {
                            mAdapter.getData().get(position).setIs_selected("0");
                        } else {
                            mAdapter.getData().get(position).setIs_selected("1");
                        }
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        mAdapter.openLoadAnimation(3);
        binding.activityCourseTeacherAddRecycler.setAdapter(mAdapter);
        binding.activityCourseTeacherAddRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.activityCourseTeacherAddSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityCourseTeacherAddSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled while a refresh is in flight so a page request cannot
                // append onto data that is about to be replaced.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityCourseTeacherAddRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart reloads the list each time the screen becomes visible again, for
        // example on return from the invited-teacher screen.
        refresh();
    }

    private void refresh() {
        // The current user is read from the local database before each refresh so the request uses
        // the user who is logged in at that moment.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        //刷新
        binding.activityCourseTeacherAddSrl.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_course_teacher_add_rtv_invite: {//邀请老师
                inviteCourseStarTeacher();
                break;
            }
            case R.id.activity_course_teacher_add_tv_look: {
                Bundle bundle = new Bundle();
                bundle.putString("id",viewModel.cId.get());
                startActivity(CourseTeacherActivity.class,bundle);
            }
        }
    }

    /**
     * 邀请课程老师
     */
    private void inviteCourseStarTeacher() {
        // Builds a comma-separated list of the ticked ids; for ids 7 and 9 this gives "7,9," and
        // the substring below trims it to "7,9".
        String u_id = "";
        for (FansEntity fansEntity:mAdapter.getData()) {
            if (fansEntity.getIs_selected().equals("1")) {
                u_id +=  fansEntity.getU_id()+",";
            }
        }

        if (!TextUtils.isEmpty(u_id)) {
            final String finalU_id = u_id.substring(0, u_id.length() - 1);
            String title = "确定邀请用户成为明星导师？";
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content(title)
                    .positiveText("确定")
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", finalU_id);
                            intent.putExtras(bundle);
                            // The caller receives the ids under "content" with RESULT_OK;
                            // cancelling the dialog leaves the screen open and sets no result.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    })
                    .build();
            dialog.show();
        }else{
            ToastUtils.showShort("请选择用户");
        }


    }

    /**
     * Reloads the list without showing the refresh spinner or disabling load-more, unlike
     * refresh().
     */
    public void notifyItemChanged(){
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
