/*
 * Lists the star teachers of one course, whose id arrives as the "id" extra, in a pull-to-refresh
 * list with paging, and lets the user delete an entry after confirming in a dialog. Refresh from
 * onStart or a swipe, and load-more from the adapter footer, go through viewModel.networkRequest.
 * When notifyChanged turns true, the callback uses isRefresh, requestDataState and starTeacherList
 * to replace or append adapter data and update the footer, then resets the flag. A row's delete
 * button opens the dialog, which sends a delete request with the row's cst_id and position; the
 * public notifyItemChanged(int) removes a row from the adapter by position.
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
import com.prisania.tutorunion.adapter.CourseTeacherAdapter;
import com.prisania.tutorunion.databinding.ActivityCourseTeacherBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.CourseStarTeacherBean;
import com.prisania.tutorunion.ui.vm.CourseTeacherViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CourseTeacherActivity extends BaseActivity<ActivityCourseTeacherBinding, CourseTeacherViewModel> implements View.OnClickListener {

    /**
     * Built in initAdapter and used by refresh(), the swipe callback and the notifyChanged
     * callback.
     */
    private CourseTeacherAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_course_teacher;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CourseTeacherViewModel initViewModel() {
        return new CourseTeacherViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The starting Intent must carry extras with the course id under "id"; it is stored in
        // viewModel.cId before onStart triggers the first refresh.
        String id = getIntent().getExtras().getString("id");
        viewModel.cId.set(id);

        // The layout manager is set in initRecyclerView before initAdapter attaches the adapter.
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //网络请求返回后调用notifyChanged通知更新
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Resetting the flag to false below also fires this callback, so only a true value
                // is handled.
                if (viewModel.notifyChanged.get()) {

                    //获取数据条数
                    int size = viewModel.starTeacherList.get() == null ? 0 : viewModel.starTeacherList.get().size();

                    //判断是否为刷新状态
                    if (viewModel.isRefresh.get()) {
                        // A refresh ends the spinner and re-enables load-more even on failure; the
                        // rows are replaced only on success.
                        mAdapter.setEnableLoadMore(true);//adapter的加载更多是否可用
                        binding.activityCourseTeacherSrl.setRefreshing(false);//下拉刷新结束
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {//网络请求成功则将数据添加进adapter
                            mAdapter.setNewData(viewModel.starTeacherList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.starTeacherList.get());
                        } else {
                            // A failed page load leaves the footer in its fail state, and the
                            // return below skips the size check that would overwrite it.
                            mAdapter.loadMoreFail();//状态为加载更多并且加载失败，则更新加载更多按钮状态
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }

                    //判断是否还有更多数据
                    if (size < 20) {
                        // Fewer than 20 rows means no further page: 19 rows calls loadMoreEnd with
                        // isRefresh as its argument, while 20 rows calls loadMoreComplete so
                        // another page can be requested. A null list counts as 0.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());//剩余数据不足，显示无更多数据
                    } else {
                        mAdapter.loadMoreComplete();//请求成功则重置加载更多按钮状态
                    }

                    // ObservableBoolean notifies only when its value changes, so this reset lets
                    // the next response notify again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        //设置adapter
        mAdapter = new CourseTeacherAdapter();

        //加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        //item的按钮点击事件监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row's bean supplies cst_id; the position is passed as a string along
                // with it in the delete request.
                CourseStarTeacherBean courseStarTeacherBean = (CourseStarTeacherBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Only the delete button's id is handled; any other child view id falls
                    // through with no action.
                    case R.id.item_school_star_teacher_rtv_delete:
                        deleteCourseStarTeacher(courseStarTeacherBean.getCst_id(), position + "");
                        break;
                }
            }
        });

        //加载动画
        mAdapter.openLoadAnimation(3);

        //绑定adapter
        binding.activityCourseTeacherRecycler.setAdapter(mAdapter);

        //item的点击事件监听
        binding.activityCourseTeacherRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 删除明星导师
     *
     * @param sst_id
     */
    private void deleteCourseStarTeacher(String sst_id, final String position) {

        String title = "确定删除此明星导师？";

        // Nothing is sent until the positive button is pressed; cancel sends no request.
        MaterialDialog dialog = new MaterialDialog.Builder(this).content(title).positiveText("确定").negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // sst_id and position are captured when the dialog is built, so the
                        // request targets the row tapped when it opened.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_STAR_TEACHER", sst_id, position);
                    }
                }).build();

        dialog.show();
    }

    private void initSwipeRefreshLayout() {
        //下拉刷新事件
        binding.activityCourseTeacherSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityCourseTeacherSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled while the refresh runs and is turned back on in the
                // notifyChanged callback.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        //设置布局管理器
        binding.activityCourseTeacherRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list each time the screen becomes visible again.
        refresh();
    }

    private void refresh() {
        // User data is reloaded only here, so a swipe refresh uses whatever onStart last loaded.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // The spinner is shown by hand because this refresh is not started by a swipe.
        binding.activityCourseTeacherSrl.setRefreshing(true);
        //重置底部加载更多的状态
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    /**
     * 删除某个条目后调用此方法刷新adapter
     *
     * @param position
     */
    public void notifyItemChanged(int position) {
        // Removes the row at the given position, so later rows shift up by one: deleting the row
        // at 3 moves the old row 4 to 3.
        mAdapter.remove(position);
        mAdapter.notifyItemChanged(position);
    }
}
