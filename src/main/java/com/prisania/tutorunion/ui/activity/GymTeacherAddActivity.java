/*
 * Lists users (FansEntity rows) for the gym whose id comes from the launching intent, lets the
 * user tick any of them, and sends one invite request for every ticked user after a confirmation
 * dialog. Paging follows the same flow as the star-teacher list: onStart and swipe send refresh
 * requests, the adapter sends load-more requests, and the notifyChanged callback replaces or
 * appends fansList rows and sets the footer state. Selection lives only in each row's is_selected
 * string, so inviteGymStarTeacher reads it straight from the adapter data. notifyItemChanged()
 * discards it by fetching the list again.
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
import com.prisania.tutorunion.adapter.GymTeacherAddAdapter;
import com.prisania.tutorunion.databinding.ActivityGymTeacherAddBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.ui.vm.GymTeacherAddViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/*
        重要 ：邀请金牌私教界面
*/
public class GymTeacherAddActivity extends BaseActivity<ActivityGymTeacherAddBinding, GymTeacherAddViewModel>
    implements
    View.OnClickListener {
    /**
     * Assigned in initAdapter; refresh() dereferences it, so it must exist before onStart.
     */
    private GymTeacherAddAdapter mAdapter;

    @Override public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym_teacher_add;
    }

    @Override public int initVariableId() {
        return 1;
    }

    @Override public GymTeacherAddViewModel initViewModel() {
        return new GymTeacherAddViewModel(this);
    }

    @Override public void initData() {
        super.initData();
        // Needs an "id" extra in the intent; with no extras, getExtras() returns null and this
        // line throws.
        String id = getIntent().getExtras().getString("id");
        viewModel.gId.set(id);
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initListener();
    }

    private void initListener() {
        // Only the invite button is routed to onClick; row ticks go through the adapter's
        // child-click listener.
        binding.activityGymTeacherAddRtvInvite.setOnClickListener(this);
    }

    @Override public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // Counts the page just received: 8 fans gives 8 and ends paging, while 20
                    // leaves load-more open.
                    int size = viewModel.fansList.get() == null ? 0 : viewModel.fansList.get().size();
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        // The spinner stops whether the refresh succeeded or not; on failure the
                        // previous rows remain.
                        binding.activityGymTeacherAddSrl.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.fansList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.fansList.get());
                        } else {
                            // Shows the adapter's retry footer for this page.
                            mAdapter.loadMoreFail();
                        }
                    }
                    // A failed load-more falls through here rather than returning, so the flag is
                    // still reset below.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry state from loadMoreFail().
                    } else if (size < 20) {
                        // Under 20 items marks the last page. isRefresh is passed as loadMoreEnd's
                        // argument, so the end footer is hidden after a refresh and shown after a
                        // load-more.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Returning the flag to false lets the next set(true) notify again; the
                    // callback this reset fires is ignored by the guard above.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new GymTeacherAddAdapter();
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
                        // The flag is a string: "1" becomes "0", and any other value becomes "1".
                        // It must be non-null, or equals throws.
                        if (mAdapter.getData().get(position).getIs_selected().equals("1")) {
                            mAdapter.getData().get(position).setIs_selected("0");
                        } else {
                            mAdapter.getData().get(position).setIs_selected("1");
                        }
                        // Rebinds only this row so its check mark matches the new flag.
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        mAdapter.openLoadAnimation(3);
        binding.activityGymTeacherAddRecycler.setAdapter(mAdapter);
        binding.activityGymTeacherAddRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.activityGymTeacherAddSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityGymTeacherAddSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    private void initRecyclerView() {
        binding.activityGymTeacherAddRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override protected void onStart() {
        super.onStart();
        refresh();
    }

    private void refresh() {
        // Reloads the stored user record into the view model before each refresh request.
        viewModel.userEntity.set(DBCipherManager.getInstance(GymTeacherAddActivity.this).queryUserData("", ""));
        binding.activityGymTeacherAddSrl.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_gym_teacher_add_rtv_invite:
                inviteGymStarTeacher();
                break;
        }
    }

    /*
        邀请金牌私教
    */
    private void inviteGymStarTeacher() {
        String u_id = "";
        // Scans every loaded row, including pages appended by load-more, and joins the selected
        // ids with a comma after each one: ids 5 and 9 give "5,9,".
        for (FansEntity fansEntity : mAdapter.getData()) {
            if (fansEntity.getIs_selected().equals("1")) {
                u_id += fansEntity.getU_id() + ",";
            }
        }
        // An empty string means nothing was ticked, so no dialog opens.
        if (TextUtils.isEmpty(u_id)) {
            ToastUtils.showShort("请选择用户");
        } else {
            // Drops the trailing comma, so "5,9," becomes "5,9". The copy is final because the
            // anonymous callback below can capture only final or effectively final locals, and
            // u_id is reassigned in the loop.
            final String finalU_id = u_id.substring(0, u_id.length() - 1);
            String title = "确定邀请用户成为金牌私教？";
            MaterialDialog dialog = new MaterialDialog.Builder(this).content(title)
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // All selected ids go out in one request, and only when the positive
                        // button is pressed.
                        viewModel.networkRequest("NETWORK_REQUEST_INVITE_STAR_TEACHER",
                            finalU_id);
                    }
                })
                .build();
            dialog.show();
        }
    }

    /**
     * Fetches the list again rather than editing one row. On success setNewData replaces the rows,
     * so the ticks again come from the server's is_selected values.
     */
    public void notifyItemChanged() {
        viewModel.networkRequest("NETWORK_REFRESH");
    }
}
