/*
 * Shows the user's courses in a pull-to-refresh list that pages in more items on scroll, and opens
 * CourseAddActivity for a tapped course. A swipe, onStart and the adapter's load-more footer each
 * call viewModel.networkRequest with a refresh or load-more key. When the view model sets
 * notifyChanged to true, the callback in initViewObservable reads isRefresh, requestState and
 * mList to replace or append adapter data and to set the footer state, then sets the flag back to
 * false.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.CourseAdapter;
import com.prisania.tutorunion.databinding.ActivityCourseAdditionalBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.ui.vm.CourseViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CourseAdditionalActivity extends BaseActivity<ActivityCourseAdditionalBinding, CourseViewModel> {

    /**
     * Created in initAdapter and used by refresh(), the swipe callback and the notifyChanged
     * callback, so it is null until initData has run.
     */
    private CourseAdapter courseAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_additional;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CourseViewModel initViewModel() {
        return new CourseViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The swipe listener is installed before the adapter exists; this works because its
        // callback reads courseAdapter only when a swipe happens.
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        //设置adapter
        courseAdapter = new CourseAdapter();

        //设置布局管理器和adapter
        binding.activityCourseAdditionalRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityCourseAdditionalRecycler.setAdapter(courseAdapter);

        //加载更多监听
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks the view model for the next page; the notifyChanged callback appends the
                // result.
                viewModel.networkRequest("NETWORK_LOAD_MORE_MY_COURSE");
            }
        });

        //item的点击事件监听
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row's CourseBean supplies c_id, which is passed to CourseAddActivity
                // under the key "id".
                CourseBean gymPositionBean = (CourseBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("id", gymPositionBean.getC_id());
                startActivity(CourseAddActivity.class, bundle);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        //下拉刷新事件
        binding.activityCourseAdditionalSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityCourseAdditionalSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off so a footer request can't run during the refresh; the
                // notifyChanged callback turns it back on when the refresh returns.
                courseAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH_MY_COURSE");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //网络请求返回后调用notifyChanged通知更新
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The callback also fires when the flag is reset to false below, so only a true
                // value is handled.
                if (viewModel.notifyChanged.get()) {

                    //获取数据条数
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();

                    //判断是否为刷新状态
                    if (viewModel.isRefresh.get()) {
                        // A refresh ends the spinner and re-enables load-more even when it failed,
                        // but the list is replaced only on success, so a failed refresh keeps the
                        // old rows.
                        courseAdapter.setEnableLoadMore(true);//adapter的加载更多是否可用
                        binding.activityCourseAdditionalSrlRefresh.setRefreshing(false);//下拉刷新结束
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {//网络请求成功则将数据添加进adapter
                            courseAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            // A successful load-more appends the page to the rows already shown.
                            courseAdapter.addData(viewModel.mList.get());
                        } else {
                            courseAdapter.loadMoreFail();//状态为加载更多并且加载失败，则更新加载更多按钮状态
                            // Keep the fail state so the footer offers a retry.
                            viewModel.notifyChanged.set(false);
                            // Leaving here skips the size check below, which would otherwise call
                            // loadMoreEnd or loadMoreComplete.
                            return;
                        }
                    }

                    //判断是否还有更多数据
                    if (size < 20) {
                        // Fewer than 20 items means no further page: a refresh returning 7 calls
                        // loadMoreEnd(true), and a load-more returning 7 calls loadMoreEnd(false).
                        // A null mList counts as 0, so it also ends paging.
                        courseAdapter.loadMoreEnd(viewModel.isRefresh.get());//剩余数据不足，显示无更多数据
                    } else {
                        // Exactly 20 or more items leaves the footer ready to ask for another
                        // page.
                        courseAdapter.loadMoreComplete();//请求成功则重置加载更多按钮状态
                    }

                    // ObservableBoolean notifies only when its value changes, so this reset lets
                    // the next response's true trigger the callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The user record is reloaded from the local database on every start and set before
        // refresh() sends its request.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));

        // Running from onStart reloads the list each time the screen comes back into view, for
        // example on returning from CourseAddActivity.
        refresh();
    }

    /**
     * Shows the spinner by hand, which a swipe would do on its own, then sends the same refresh
     * request as the swipe listener.
     */
    public void refresh(){
        //重置SwipeRefreshLayout的状态
        binding.activityCourseAdditionalSrlRefresh.setRefreshing(true);
        //重置底部加载更多的状态
        courseAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH_MY_COURSE");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
