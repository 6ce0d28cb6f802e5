/*
 * Shows a gym's list of star teachers in a swipe-to-refresh RecyclerView and lets the user delete
 * one after confirming in a dialog. The gym id comes from the launching intent and goes into the
 * view model, and each onStart sends a refresh request. Results are picked up when the view
 * model's notifyChanged flag turns true. The callback then reads isRefresh, requestDataState and
 * starTeacherList to replace or append rows, sets the footer state, and sets the flag back to
 * false. Load-more is switched off while a refresh is pending and switched back on when its result
 * arrives.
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
import com.prisania.tutorunion.adapter.GymTeacherAdapter;
import com.prisania.tutorunion.databinding.ActivityGymTeacherBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.GymStarTeacherBean;
import com.prisania.tutorunion.ui.vm.GymTeacherViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/*
        重要 ：金牌私教界面
*/
public class GymTeacherActivity extends BaseActivity<ActivityGymTeacherBinding, GymTeacherViewModel> implements
    View.OnClickListener {
    /**
     * Assigned in initAdapter; refresh() and the swipe listener dereference it, so initAdapter
     * must run before onStart.
     */
    private GymTeacherAdapter mAdapter;

    @Override public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym_teacher;
    }

    @Override public int initVariableId() {
        return 1;
    }

    @Override public GymTeacherViewModel initViewModel() {
        return new GymTeacherViewModel(this);
    }

    @Override public void initData() {
        super.initData();
        // The launching intent must carry an "id" string extra; getExtras() returns null when
        // there are no extras, and this line then throws.
        String id = getIntent().getExtras().getString("id");
        viewModel.gId.set(id);
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
    }

    @Override public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                // Setting the flag back to false also fires this callback, so this guard skips
                // that transition.
                if (viewModel.notifyChanged.get()) {
                    // Counts the page just received, not the adapter total: a page of 12 gives 12
                    // and then loadMoreEnd below, while a page of 20 gives loadMoreComplete.
                    int size = viewModel.starTeacherList.get() == null ? 0 : viewModel.starTeacherList.get().size();
                    if (viewModel.isRefresh.get()) {
                        // Undoes the setEnableLoadMore(false) from refresh() or the swipe listener
                        // now that the refresh has answered, whether it succeeded or not.
                        mAdapter.setEnableLoadMore(true);
                        binding.activityGymTeacherSrl.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // On a failed refresh the old rows stay on screen; only the spinner
                            // stops.
                            mAdapter.setNewData(viewModel.starTeacherList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.starTeacherList.get());
                        } else {
                            // Shows the adapter's retry footer; the early return keeps the size
                            // check below from overriding it.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // Fewer than 20 items marks the last page. isRefresh is passed as
                    // loadMoreEnd's argument, so the end footer is hidden after a refresh and
                    // shown after a load-more.
                    if (size < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Resetting lets the next set(true) count as a change, since an
                    // ObservableBoolean only notifies when its value actually changes.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new GymTeacherAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position goes to the delete request as a string, together with
                // gst_id.
                GymStarTeacherBean gymStarTeacherBean = (GymStarTeacherBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_school_star_teacher_rtv_delete:
                        deleteSchoolStarTeacher(gymStarTeacherBean.getGst_id(), position + "");
                        break;
                }
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.activityGymTeacherRecycler.setAdapter(mAdapter);
        binding.activityGymTeacherRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /*
        删除金牌私教
    */
    private void deleteSchoolStarTeacher(final String sst_id, final String position) {
        String title = "确定删除此金牌私教？";
        // The delete request is sent only from the positive button; cancel just closes the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this).content(
            title)
            .positiveText("确定")
            .negativeText(android.R.string.cancel)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // sst_id is the tapped bean's gst_id, sent together with its position string.
                    viewModel.networkRequest("NETWORK_REQUEST_DELETE_STAR_TEACHER",
                        sst_id, position);
                }
            })
            .build();
        dialog.show();
    }

    private void initSwipeRefreshLayout() {
        // Colour of the pull-to-refresh spinner.
        binding.activityGymTeacherSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityGymTeacherSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps load-more from firing while the refresh is in flight; the notifyChanged
                // callback re-enables it.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityGymTeacherRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen reloads the list from the first
        // request.
        refresh();
    }

    private void refresh() {
        // Reloads the stored user record into the view model before each refresh request.
        viewModel.userEntity.set(DBCipherManager.getInstance(GymTeacherActivity.this).queryUserData("", ""));
        // Shows the spinner in code because this refresh is not started by a swipe; the callback
        // turns it off.
        binding.activityGymTeacherSrl.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override public void onClick(View v) {
    }

    public void notifyItemChanged(int position) {
        // Removes the row at position from the adapter data, then notifies that same index.
        mAdapter.remove(position);
        mAdapter.notifyItemChanged(position);
    }
}
