/*
 * Lists three kinds of collected items in one pull-to-refresh list that loads more rows as the
 * user scrolls. Refresh and load-more send tagged requests to the view model. Its notifyChanged
 * callback then replaces or appends deepList, stops the spinner and sets the footer state, and
 * load-more stays off while a refresh runs. Tapping a row branches on the item's type string to
 * pick the detail URL base, the type number and the title passed to AgentWebActivity, with the
 * stored user id appended to the URL.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.DeepCollectionAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentDeepCollectionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.DeepCollectionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 培训机构 运动场馆 精品课程
 */

public class CollectionDeepFragment extends BaseFragment<FragmentDeepCollectionBinding, MyCollectionViewModel> {
    /**
     * Created in initAdapter, and used later by loadData, the refresh listener and the
     * notifyChanged callback, so initAdapter must run first.
     */
    private DeepCollectionAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_deep_collection;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionViewModel initViewModel() {
        // Each call builds a new view model, so this list's flags and deepList belong to this
        // fragment alone.
        return new MyCollectionViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts only when the flag turns true. Each path resets it to false, so the next
                // set to true counts as a change and fires again.
                if (viewModel.notifyChanged.get()) {
                    // Counts only the rows in the page just fetched; a null list counts as 0.
                    int recordSize = 0;
                    if (viewModel.deepList.get() == null) {
                        recordSize = 0;
                    } else {
                        recordSize = viewModel.deepList.get().size();
                    }
                    // A refresh turns back on the load-more that was turned off when it began and
                    // stops the spinner. It replaces the rows only on success, so a failed refresh
                    // keeps the old list.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentDeepCollectionSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.deepList.get());
                        }
                    } else {
                        // A successful load-more adds its page after the rows already shown.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.deepList.get());
                        } else {
                            // A failed page keeps the retry footer and must skip the paging step
                            // below. So the flag is reset here before returning; without this
                            // reset, the next notification would not count as a change.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    // Reached only after a refresh or a successful page. For example, a refresh
                    // returning 5 rows calls loadMoreEnd(true), which hides the end footer. A
                    // load-more returning 20 rows calls loadMoreComplete, so scrolling can ask for
                    // another page.
                    if (recordSize < 20) {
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
        mAdapter = new DeepCollectionAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_DEEP_LOAD_MORE"); //加载更多
            }
        });
        //项目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position, cast to the type this adapter holds.
                DeepCollectionBean deepCollectionBean = (DeepCollectionBean) adapter.getItem(position);
                // With the string literal first, equals also handles a null type without throwing.
                if ("培训机构".equals(deepCollectionBean.getType())) {
                    Bundle bundle = new Bundle();
                    // For example, tid "3" with no stored user gives PXYX_DETAIL + "?id=3&uid=",
                    // sent with type 4.
                    String url = Constants.PXYX_DETAIL + "?id=" + deepCollectionBean.getTid()
                            + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);  //地址
                    bundle.putString("extra_id", deepCollectionBean.getTid());  //id
                    bundle.putInt("type", 4);  //类型
                    bundle.putString("TOOLBAR_TITLE", "培训院校详情");  //标题
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("运动场馆".equals(deepCollectionBean.getType())) {
                    Bundle bundle = new Bundle();
                    // Venue items use YDCG_DETAIL and type 6.
                    String url = Constants.YDCG_DETAIL + "?id=" + deepCollectionBean.getTid()
                            + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);  //地址
                    bundle.putString("extra_id", deepCollectionBean.getTid());  //id
                    bundle.putInt("type", 6);  //类型
                    bundle.putString("TOOLBAR_TITLE", "运动场馆详情");  //标题
                    startActivity(AgentWebActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // Every other type value, including null, opens with JPKC_DETAIL and type 5.
                    String url = Constants.JPKC_DETAIL + "?id=" + deepCollectionBean.getTid()
                            + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);  //地址
                    bundle.putString("extra_id", deepCollectionBean.getTid());  //id
                    bundle.putInt("type", 5);  //类型
                    bundle.putString("TOOLBAR_TITLE", "精品课程详情");  //标题
                    startActivity(AgentWebActivity.class, bundle);
                }
            }
        });
        // Rows slide in from the left when they appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT); //添加动画效果
        binding.fragmentDeepCollectionRecycler.setAdapter(mAdapter);
        binding.fragmentDeepCollectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Sets the color of the refresh spinner.
        binding.fragmentDeepCollectionSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentDeepCollectionSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候可以上拉加载
                        // Load-more comes back on only when the callback handles the refresh
                        // result.
                        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_DEEP_REFRESH"); //刷新数据
                    }
                });
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Looks up the stored user with two empty arguments; a null result leaves uid empty in the
        // detail URLs.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
        // Shows the spinner by hand for this first load; the notifyChanged callback hides it.
        binding.fragmentDeepCollectionSwipeLayout.setRefreshing(true);
        // Load-more stays off until the first refresh result arrives, so the list cannot ask for
        // page two before page one.
        mAdapter.setEnableLoadMore(false); //首次不执行
        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_DEEP_REFRESH");  //刷新数据
    }
}
