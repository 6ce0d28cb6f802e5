/*
 * Shows a paged, pull-to-refresh list of users for one training institution, lets the user tick
 * rows, and sends the ticked users' ids as an invite after a confirmation dialog. The institution
 * id and tutor type come from the intent into the view model. Every load and the invite go through
 * viewModel.networkRequest with a string tag. Each row's selection is kept on its FansEntity as
 * "1" or "0", and the notifyChanged callback fills the adapter and sets the load-more footer.
 * onStart reloads the first page each time the screen becomes visible.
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
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.TrainingInstitutionStarTeacherAddAdapter;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionStarTeacherAddBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionTeacherAddViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 培训机构-明星老师
 */

public class TrainingInstitutionTeacherAddActivity extends BaseActivity<ActivityTrainingInstitutionStarTeacherAddBinding, TrainingInstitutionTeacherAddViewModel>
        implements View.OnClickListener {

    /**
     * Holds the FansEntity rows together with their selection flags. Both inviteSchoolStarTeacher
     * and the toggle handler read and write through it.
     */
    private TrainingInstitutionStarTeacherAddAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_training_institution_star_teacher_add;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TrainingInstitutionTeacherAddViewModel initViewModel() {
        return new TrainingInstitutionTeacherAddViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras holding "id" and "TEACHER_TYPE". These are stored
        // before any request is made.
        viewModel.sId.set(getIntent().getExtras().getString("id"));
        viewModel.teacherType.set(getIntent().getExtras().getString("TEACHER_TYPE"));

        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initListener();
    }

    private void initListener() {
        // The invite button is the only view routed to this activity's onClick.
        binding.activityTrainingInstitutionStarTeacherAddRtvInvite.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Works only when the flag is true, and resets it at the end so the next true
                // value fires again.
                if (viewModel.notifyChanged.get()) {
                    int dataLoadSize = viewModel.fansList.get() == null ? 0 : viewModel.fansList.get().size();
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.activityTrainingInstitutionStarTeacherAddSrl.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // A successful refresh replaces the list with fresh entities, so ticks
                            // on the old rows are dropped along with them.
                            mAdapter.setNewData(viewModel.fansList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.fansList.get());
                        } else {
                            // A failed page keeps the rows already shown and switches the footer
                            // to its retry state.
                            mAdapter.loadMoreFail();
                        }
                    }

                    // The footer is left alone only after a failed page. Otherwise a batch under
                    // 20 ends paging: 7 rows call loadMoreEnd, hiding the end footer after a
                    // refresh, while 20 rows call loadMoreComplete so the next page can load.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if (dataLoadSize < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TrainingInstitutionStarTeacherAddAdapter();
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

                        // A toggle: "1" becomes "0", and any other value becomes "1". Only this
                        // row is redrawn.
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
        binding.activityTrainingInstitutionStarTeacherAddRecycler.setAdapter(mAdapter);
    }

    private void initSwipeRefreshLayout() {
        binding.activityTrainingInstitutionStarTeacherAddSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityTrainingInstitutionStarTeacherAddSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off during the refresh so a page request cannot overlap it. The
                // notify callback turns it back on.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityTrainingInstitutionStarTeacherAddRecycler.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * 刷新重加载
     */
    private void refresh() {
        // The stored user record is placed in the view model before each refresh request.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // The spinner is shown by hand because onStart starts this refresh, not a swipe.
        binding.activityTrainingInstitutionStarTeacherAddSrl.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_training_institution_star_teacher_add_rtv_invite:
                inviteSchoolStarTeacher();
                break;
        }
    }

    private void inviteSchoolStarTeacher() {
        // Builds a comma-separated list from the ids of rows flagged "1", in adapter order. For
        // example, ids 7 and 12 give "7,12,".
        String u_id = "";
        List<FansEntity> datas = mAdapter.getData();

        for (FansEntity fansEntity :
                datas) {
            if (fansEntity.getIs_selected().equals("1")) {
                u_id += fansEntity.getU_id() + ",";
            }
        }
        // When nothing is ticked, a toast asks the user to choose someone and no dialog or request
        // follows.
        if (TextUtils.isEmpty(u_id)) {
            ToastUtils.showShort("请选择用户");
        } else {
            // Removes the trailing comma, so "7,12," becomes "7,12". It is made final so the
            // dialog callback can use it.
            final String finalU_id = u_id.substring(0, u_id.length() - 1);

            // Only "TEACHER_TYPE_STAR" gets the star-tutor wording. Every other type gets the
            // consulting-tutor wording.
            String content = "TEACHER_TYPE_STAR".equals(viewModel.teacherType.get()) ? "确定邀请用户成为明星导师？" : "确定邀请用户成为咨询导师？";

            MaterialDialog dialog = new MaterialDialog
                    .Builder(this)
                    .content(content)
                    .positiveText("确定")
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The invite request is sent only when the positive button is pressed.
                            viewModel.networkRequest("NETWORK_REQUEST_INVITE_STAR_TEACHER",
                                    finalU_id);
                        }
                    }).build();

            dialog.show();
        }
    }

    public void notifyItemChanged() {
        // Reloads the first page rather than changing a single row. The reload also replaces the
        // selection state shown.
        viewModel.networkRequest("NETWORK_REFRESH");
    }

}
