/*
 * Lists article results in a paged view with pull-to-refresh and load-more, asking the view model
 * for pages by request key and redrawing when it raises notifyChanged. Each refresh turns
 * load-more off and the result callback turns it back on; a page under 20 items ends paging. The
 * stored user is re-read in onStart and fills the article detail URL opened on a tap.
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
import com.prisania.tutorunion.databinding.FragmentArticleBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.SearchArticleFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchArticleFragment extends BaseFragment<FragmentArticleBinding, SearchArticleFragmentViewModel> {

    /**
     * Created in initData; the refresh and load-more listeners use it only on later user actions.
     */
    private HomeAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_article;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public SearchArticleFragmentViewModel initViewModel() {
        return new SearchArticleFragmentViewModel(getContext());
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
                // Same flow as the question list: replace on refresh, append on load-more, and a
                // failed load-more returns early after loadMoreFail; fewer than 20 articles, for
                // example 5, ends paging, while 20 calls loadMoreComplete.
                if(viewModel.notifyChanged.get()){
                    int size;
                    if(viewModel.articleList.get() == null){
                        size = 0;
                    }else{
                        size = viewModel.articleList.get().size();
                    }
                    if(viewModel.isRefresh.get()){
                        mAdapter.setEnableLoadMore(true);
                        // The spinner stops and load-more returns even when the refresh failed,
                        // leaving the old articles in place.
                        binding.fragmentArticleSwipeLayout.setRefreshing(false);
                        if(viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    }else{
                        if(viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS){
                            mAdapter.addData(viewModel.articleList.get());
                        }else{
                            mAdapter.loadMoreFail();
                            viewModel.notifyChanged.set(false);
                            return;
                        }
                    }
                    if(size < 20){
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else{
                        mAdapter.loadMoreComplete();
                    }
                    // Cleared so the view model can raise it again for the next result.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter(){
        mAdapter = new HomeAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs only while load-more is enabled, which each refresh turns off until its
                // result arrives.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeModel.ArticleBean entity = (HomeModel.ArticleBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Example: aid 7 with no stored user gives GH_DETAIL + "?id=7&uid="; the user
                // comes from onStart.
                String url = Constants.GH_DETAIL + "?id=" + entity.getAid() + "&uid="
                        + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", entity.getAid());
                bundle.putInt("type", 1);
                bundle.putString("TOOLBAR_TITLE", "");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        binding.fragmentArticleRecycler.setAdapter(mAdapter);
        binding.fragmentArticleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The spinner is switched on by hand because this first fetch does not come from a pull;
        // the notifyChanged callback switches it off.
        binding.fragmentArticleSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start so a login or logout made on another screen changes the uid in
        // later detail URLs.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("", ""));
    }

    private void initSwipeRefreshLayout(){
        binding.fragmentArticleSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentArticleSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }
}
