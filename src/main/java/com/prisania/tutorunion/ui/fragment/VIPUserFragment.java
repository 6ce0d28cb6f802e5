/*
 * Shows a pull-to-refresh, paged list of users and lets the viewer follow or unfollow each one or
 * open their homepage. initData copies the "type" and "id" arguments into the view model and wires
 * up the refresh layout and adapter, and loadData then starts the first refresh. Every request
 * goes through viewModel.networkRequest with a string key. Results come back when the view model
 * sets notifyChanged to true; the callback in initViewObservable turns that into adapter updates
 * and then resets the flag. notifyItemChanged rewrites one row's relation and redraws only that
 * row.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.VIPUserAdapter;
import com.prisania.tutorunion.databinding.FragmentVipUserBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.VIPUserBean;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.vm.VIPUserFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VIPUserFragment extends BaseFragment<FragmentVipUserBinding, VIPUserFragmentViewModel> {
    /**
     * Created in initAdapter, so loadData, the refresh listener and notifyItemChanged all need
     * initData to have run first.
     */
    private VIPUserAdapter vipUserAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vip_user;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() must be non-null here; a missing "type" reads as 0 and a missing "id"
        // reads as null.
        int type = getArguments().getInt("type");
        String id = getArguments().getString("id");

        viewModel.type.set(type);
        viewModel.tid.set(id);

        initSwipeRefreshLayout();
        initAdapter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 从本地数据库读取当前用户
        UserEntity userEntity = DBCipherManager.getInstance(getActivity()).queryUserData("", "");
        viewModel.userEntity.set(userEntity);
        // Calling setRefreshing(true) from code shows the spinner but does not fire onRefresh, so
        // the request is sent by hand on the next lines. Load-more is turned off so the footer
        // cannot ask for another page while the first one loads; the notifyChanged callback turns
        // it back on.
        binding.fragmentVipUserSrlRefresh.setRefreshing(true);
        vipUserAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REQUEST_VIP_USER_REFRESH");
    }

    @Override
    public VIPUserFragmentViewModel initViewModel() {
        return new VIPUserFragmentViewModel(this);
    }

    private void initAdapter() {
        vipUserAdapter = new VIPUserAdapter();
        binding.fragmentVipUserRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentVipUserRecycler.setAdapter(vipUserAdapter);
        vipUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Whatever this request returns is appended in the non-refresh branch of the
                // notifyChanged callback.
                viewModel.networkRequest("NETWORK_REQUEST_VIP_USER_LOAD_MORE");
            }
        });
        vipUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VIPUserBean fansEntity = (VIPUserBean) adapter.getItem(position);
                // The follow button sends a follow request at once. The followed and mutual
                // buttons both go through the confirmation in cancelFocus. The position is turned
                // into a string so it fits the String varargs of networkRequest.
                switch (view.getId()) {
                    case R.id.item_vip_user_rtv_focus:
                        toFocus(fansEntity.getUid(), "" + position);
                        break;
                    case R.id.item_vip_user_rtv_focused:
                        cancelFocus(fansEntity.getUid(), "" + position);
                        break;
                    case R.id.item_vip_user_rtv_mutual:
                        cancelFocus(fansEntity.getUid(), "" + position);
                        break;
                }
            }
        });
        vipUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VIPUserBean vipUserBean = (VIPUserBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", vipUserBean.getUid());
                startActivity(PersonalHomepageActivity.class, bundle);
            }
        });
        // Does the same as a tap. Returning true consumes the long press.
        vipUserAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                VIPUserBean vipUserBean = (VIPUserBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", vipUserBean.getUid());
                startActivity(PersonalHomepageActivity.class, bundle);
                return true;
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentVipUserSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 下拉刷新监听
        binding.fragmentVipUserSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新时禁止加载数据，结束后才重新启用
                vipUserAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_VIP_USER_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Resetting the flag to false at the end of this callback fires it again; this
                // check makes that second call do nothing.
                if (viewModel.notifyChanged.get()) {
                    // size counts only the latest response, not the whole list. A response with
                    // fewer than 20 items is treated as the last page. For example, a refresh that
                    // returns 12 items calls loadMoreEnd(true), while one that returns 20 calls
                    // loadMoreComplete so the footer can ask for more.
                    int size = viewModel.vipUserList.get() == null ? 0 : viewModel.vipUserList.get().size();
                    if (viewModel.isRefresh.get()) {
                        // A refresh always re-enables load-more and stops the spinner, even when
                        // it fails; a failed refresh leaves the old rows in place.
                        vipUserAdapter.setEnableLoadMore(true);
                        // 刷新操作
                        binding.fragmentVipUserSrlRefresh.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            vipUserAdapter.setNewData(viewModel.vipUserList.get());
                        }
                    } else {
                        // 加载操作
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            vipUserAdapter.addData(viewModel.vipUserList.get());
                        } else {
                            vipUserAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its failed footer.
                    } else if (size < 20) {
                        // The argument is isRefresh. After a short first page the end footer is
                        // hidden; after a short later page it stays visible.
                        vipUserAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        vipUserAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * 条目更新
     * @param position
     * @param relation
     */
    public void notifyItemChanged(int position, String relation) {
        ((VIPUserBean) vipUserAdapter.getData().get(position)).setRelation(relation);
        // The bean was changed in place just above, so the redraw binds the new relation. position
        // must be a valid index into the adapter's current data.
        vipUserAdapter.notifyItemChanged(position);
    }

    private void toFocus(String u_id, String position) {
        // Unlike cancelFocus, this sends the request with no confirmation; the uid and the row
        // position are passed as the second and third values.
        viewModel.networkRequest("NETWORK_REQUEST_TO_FOCUS", u_id, position);
    }

    private void cancelFocus(String u_id, String position) {
        // The request is sent only from the positive button; cancelling or dismissing the dialog
        // sends nothing. u_id and position are captured by the callback.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定不再关注此人")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_FOCUS", u_id, position);
                    }
                }).build();
        dialog.show();
    }
}
