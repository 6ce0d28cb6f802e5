/*
 * Shows an article list in a swipe-to-refresh list under a tab strip of tags, driven by
 * IndexFragmentViewModel. Choosing a tab stores its tid in viewModel.tag and calls loadData, which
 * starts a refresh. Pull-to-refresh and load-more also go through networkRequest. The view model
 * publishes tagList, articleList, isRefresh and requestDataState, then sets notifyChanged. The
 * observer fills the tabs once, updates the adapter and clears the flag. The stored user is read
 * in onStart and supplies the uid in article links.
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
import com.prisania.tutorunion.adapter.HomeAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentIndexBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.IndexFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class IndexFragment extends BaseFragment<FragmentIndexBinding, IndexFragmentViewModel> {
    private HomeAdapter mAdapter;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_index;
    }


    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();

        // Both callbacks read tagList at the tapped position, so they depend on the observer
        // having filled the strip from tagList; tapping the current tab again reloads it too.
        binding.fragmentIndexCstl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewModel.tag.set(viewModel.tagList.get().get(position).getTid());
                loadData();
            }

            @Override
            public void onTabReselect(int position) {
                viewModel.tag.set(viewModel.tagList.get().get(position).getTid());
                loadData();
            }
        });
    }

    @Override
    public IndexFragmentViewModel initViewModel() {
        return new IndexFragmentViewModel(getContext());
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {

                    // The strip is filled from the first refresh that delivers tags; isInitTab
                    // stops later refreshes, such as those after a tab change, from resetting it.
                    if (viewModel.isRefresh.get() && viewModel.tagList.get() != null && !viewModel.isInitTab.get()) {
                        binding.fragmentIndexCstl.setData(viewModel.tagList.get());
                        viewModel.isInitTab.set(true);
                    }

                    // Size of articleList as delivered with this result, 0 when it is null; fewer
                    // than 20 ends paging below.
                    int oldSize = 0;
                    if(viewModel.articleList.get() == null){
                        oldSize = 0;
                    }else{
                        oldSize = viewModel.articleList.get().size();
                    }

                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.activityFragmentIndexSwipeLayout.setRefreshing(false);
                        // 1000: 请求成功
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.articleList.get());
                        } else {
                            // A failed load-more keeps the retry footer and returns early, so the
                            // flag is cleared here as well.
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }

                    }
                    // For example, 8 articles after a refresh call loadMoreEnd(true), which hides
                    // the footer; 20 call loadMoreComplete so scrolling can request the next page.
                    if (oldSize < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Clearing the flag lets the next true from the view model fire this callback
                    // again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mAdapter = new HomeAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.ArticleBean articleBean = (HomeModel.ArticleBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The uid parameter is empty when onStart found no stored user.
                String url = Constants.GH_DETAIL + "?id=" + articleBean.getAid() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", articleBean.getAid());
                bundle.putInt("type", 1);
                bundle.putString("TOOLBAR_TITLE", "干货详情");
                startActivity(AgentWebActivity.class, bundle);

                updateBrowse(position);
            }
        });
        // The empty view shows while the adapter holds no articles.
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.openLoadAnimation(3);
        binding.activityFragmentIndexRecycler.setAdapter(mAdapter);
        binding.activityFragmentIndexRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        binding.activityFragmentIndexSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityFragmentIndexSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the spinner and blocks load-more until the observer receives the refresh result.
        binding.activityFragmentIndexSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on each start, so a user stored while the fragment was stopped is used on the next
        // tap.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Puts the list back in its idle state when stopped, so a refresh result that has not
        // arrived cannot leave load-more off or the spinner running.
        mAdapter.setEnableLoadMore(true);
        binding.activityFragmentIndexSwipeLayout.setRefreshing(false);
    }

    /**
     * 模拟服务器，本地更新浏览量
     */
    private void updateBrowse(int position) {
        // The count is kept as text and incremented, so "41" becomes "42"; the item is redrawn at
        // its data position because this adapter is given no header.
        String browse = mAdapter.getItem(position).getLooknum();
        mAdapter.getItem(position).setLooknum(Integer.parseInt(browse) + 1 + "");
        mAdapter.notifyItemChanged(position);
    }
}
