/*
 * Shows the user's collected articles in a pull-to-refresh list that loads more rows as the user
 * scrolls. Refresh and load-more only send a tagged request to the view model. The result comes
 * back through its notifyChanged flag, whose callback reads isRefresh, requestDataState and
 * articleList to replace or append the adapter data and set the footer state. Load-more stays off
 * while a refresh is running and is turned back on when the refresh result arrives. Tapping a row
 * opens the article in AgentWebActivity with a URL built from the article id and the stored user
 * id.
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
import com.prisania.tutorunion.adapter.ArticleAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentArticleCollectionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 文章收藏
 */

public class CollectionArticleFragment extends BaseFragment<FragmentArticleCollectionBinding, MyCollectionViewModel> {
    /**
     * Created in initAdapter, and used by loadData and the refresh listener, so initAdapter must
     * run before either of them.
     */
    private ArticleAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_article_collection;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionViewModel initViewModel() {
        // Each call builds a new view model, so this list keeps its own flags and data.
        return new MyCollectionViewModel(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        // Only registers the listener; its body reads mAdapter when a refresh starts, which is
        // after initAdapter below has set it.
        initSwipeRefreshLayout();
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts only when the flag turns true. The reset at the end re-arms it, so the next
                // set to true is a change again.
                if (viewModel.notifyChanged.get()) {
                    // Counts only the latest page, not the whole list, and treats a null list as 0
                    // rows.
                    int recordSize = 0;
                    if (viewModel.articleList.get() == null) {
                        recordSize = 0;
                    } else {
                        recordSize = viewModel.articleList.get().size();
                    }
                    // A refresh result turns back on the load-more that onRefresh or loadData
                    // turned off. When a refresh fails, the old rows stay on screen.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentArticleSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    } else {
                        // A page from load-more is appended; on failure the adapter shows its
                        // retry footer instead.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.articleList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its failure footer so the user can retry.
                    } else if (recordSize < 20) {
                        // Fewer than 20 rows means this was the last page; for example, 12 rows
                        // ends paging. After a refresh, loadMoreEnd(true) hides the end footer;
                        // after load-more, false shows it. With 20 or more rows, loadMoreComplete
                        // keeps paging open.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else {
                        mAdapter.loadMoreComplete();
                    }
                    // Resetting the flag fires the callback once more, but the guard at the top
                    // skips it.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new ArticleAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_ARTICLE_LOAD_MORE"); //加载更多
            }
        });

        //项目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleBean articleBean = (ArticleBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                // For example, aid "7" with no stored user gives GH_DETAIL + "?id=7&uid=".
                String url = Constants.GH_DETAIL + "?id=" + articleBean.getAid()
                        + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);  //地址
                bundle.putString("extra_id", articleBean.getAid());  //id
                bundle.putInt("type", 1);  //类型
                bundle.putString("TOOLBAR_TITLE", "干货详情");  //标题

                startActivity(AgentWebActivity.class, bundle);
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT); //添加动画效果
        binding.fragmentArticleRecycler.setAdapter(mAdapter);
        binding.fragmentArticleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Sets the color of the refresh spinner.
        binding.fragmentArticleSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentArticleSwipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候可以上拉加载
                        // Load-more is turned back on only in the notifyChanged callback, when the
                        // result comes back as a refresh.
                        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH"); //刷新数据
                    }
                });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Looks up the stored user with two empty arguments; a null result leaves uid blank in the
        // detail URLs.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("",""));
        // Shows the spinner by hand because no swipe started this first load; the callback hides
        // it.
        binding.fragmentArticleSwipeLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false); //首次不执行
        viewModel.networkRequest("NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH");  //刷新数据
    }
}
