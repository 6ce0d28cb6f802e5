/*
 * Shows a paged, pull-to-refresh list of tutors for one training institution and lets the user
 * delete an entry after confirming in a dialog. The institution id and tutor type come from the
 * intent into the view model, and every load or delete goes through viewModel.networkRequest with
 * a string tag. Results come back through the notifyChanged flag, whose callback fills the adapter
 * and sets the load-more footer. onStart calls refresh each time the screen becomes visible, so
 * returning to it reloads the first page.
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
import com.prisania.tutorunion.adapter.TrainingInstitutionStarTeacherAdapter;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionStarTeacherBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.SchoolStarTeacherEntity;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionTeacherViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 培训机构-明星老师
 */

public class TrainingInstitutionTeacherActivity extends BaseActivity<ActivityTrainingInstitutionStarTeacherBinding, TrainingInstitutionTeacherViewModel>
        implements View.OnClickListener {

    /**
     * Created in initAdapter during initData; refresh and the notifyChanged callback both use it,
     * so they rely on initData having run first.
     */
    private TrainingInstitutionStarTeacherAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_training_institution_star_teacher;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TrainingInstitutionTeacherViewModel initViewModel() {
        return new TrainingInstitutionTeacherViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras holding "id" and "TEACHER_TYPE"; getExtras()
        // returns null when there are none, and this chained call then throws.
        String id = getIntent().getExtras().getString("id");
        String teacherType = getIntent().getExtras().getString("TEACHER_TYPE");
        viewModel.sId.set(id);
        viewModel.teacherType.set(teacherType);

        // The adapter is built after the layout manager is set and is attached to the RecyclerView
        // inside initAdapter.
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback acts only when the flag is true. Setting it back to false at the
                // end means the next set to true counts as a change and fires again.
                if (viewModel.notifyChanged.get()) {
                    // The size of the batch just received, with null counted as 0, decides whether
                    // another page may exist.
                    int dataLoadSize = viewModel.starTeacherList.get() == null ? 0 : viewModel.starTeacherList.get().size();
                    if (viewModel.isRefresh.get()) {
                        // Load-more was turned off when the refresh started, so it is turned back
                        // on once any refresh result arrives, whether it succeeded or failed.
                        mAdapter.setEnableLoadMore(true);
                        binding.activityTrainingInstitutionStarTeacherSrl.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // A successful refresh replaces the whole list. A failed one leaves
                            // the rows already shown.
                            mAdapter.setNewData(viewModel.starTeacherList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.starTeacherList.get());
                        } else {
                            // A failed page shows the adapter's retry footer instead of appending
                            // anything.
                            mAdapter.loadMoreFail();
                        }
                    }

                    // The footer is settled only after a refresh or a successful page. Fewer than
                    // 20 rows means the last page: a batch of 13 ends loading, while a batch of 20
                    // allows another request. loadMoreEnd(true) after a refresh hides the end
                    // footer, and after a page it shows it.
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
        mAdapter = new TrainingInstitutionStarTeacherAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired by the adapter when the user scrolls to the footer. The view model tracks
                // which page to fetch.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolStarTeacherEntity schoolStarTeacherEntity = (SchoolStarTeacherEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_school_star_teacher_rtv_delete:
                        // The adapter position goes to the request as a string, next to the
                        // entry's sst_id.
                        deleteSchoolStarTeacher(schoolStarTeacherEntity.getSst_id(), position + "");
                        break;
                }
            }
        });

        mAdapter.openLoadAnimation(3);
        binding.activityTrainingInstitutionStarTeacherRecycler.setAdapter(mAdapter);

        binding.activityTrainingInstitutionStarTeacherRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 删除明星老师
     */
    private void deleteSchoolStarTeacher(String sst_id, final String position) {
        // Only the exact value "TEACHER_TYPE_STAR" gives the star-tutor wording. Any other type,
        // including null, gets the consulting-tutor wording.
        String content = "TEACHER_TYPE_STAR".equals(viewModel.teacherType.get()) ? "确定删除此明星导师？" : "确定删除此咨询导师？";
        MaterialDialog dialog = new MaterialDialog
                .Builder(this)
                .content(content)
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The delete request is sent only from the positive button. Cancel just
                        // closes the dialog.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_STAR_TEACHER",
                                sst_id, position);
                    }
                }).build();

        dialog.show();
    }


    private void initSwipeRefreshLayout() {
        binding.activityTrainingInstitutionStarTeacherSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityTrainingInstitutionStarTeacherSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off while a refresh runs, so a page request cannot overlap it. The
                // notify callback turns it back on.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityTrainingInstitutionStarTeacherRecycler.setLayoutManager(new LinearLayoutManager(this));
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
        // The stored user record is loaded into the view model before every refresh request.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // The spinner is shown by hand because this refresh is started in code, not by a swipe.
        binding.activityTrainingInstitutionStarTeacherSrl.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 移除指定位置的item
     *
     * @param position
     */
    public void notifyItemChanged(int position) {
        // The row at position is taken out of the adapter's data, then the same index is notified.
        mAdapter.remove(position);
        mAdapter.notifyItemChanged(position);
    }
}
