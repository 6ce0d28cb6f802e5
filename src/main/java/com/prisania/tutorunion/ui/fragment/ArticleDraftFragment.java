/*
 * Lists the user's article drafts, with pull-to-refresh, paged load-more, open-to-edit and
 * long-press delete. Requests go through viewModel.networkRequest by name. The view model reports
 * results by setting notifyChanged, and the callback in initViewObservable turns that into
 * replaced or appended rows and a paging footer state, then clears the flag. Each resume while
 * Constants.DRAFT_FRAGMENT equals "DRAFT_ARTICLE" reloads the stored user and starts a refresh
 * with the spinner shown.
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
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.ArticleDraftAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentArticleDraftBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;
import com.prisania.tutorunion.ui.vm.MyDraftViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 *
 * 功能描述：草稿
 */
public class ArticleDraftFragment extends BaseFragment<FragmentArticleDraftBinding,MyDraftViewModel> {

    private ArticleDraftAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_article_draft;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyDraftViewModel initViewModel() {
        return new MyDraftViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentArticleDraftSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentArticleDraftSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off until the callback has handled the refresh result, so the
                // two requests do not run together.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH");
            }
        });
    }


    private void initAdapter() {
        mAdapter = new ArticleDraftAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_ARTICLE_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every draft opens in the editor, unlike published articles, where only state 3
                // does.
                ArticleBean articleBean = (ArticleBean)adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARTICLE_INFO", articleBean);
                startActivity(ReleaseArticleActivity.class, bundle);

            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The index is stored before the dialog opens so removeChat can drop this row
                // later. Any draft can be deleted; there is no state check.
                viewModel.mCurrent.set(position);
                clearBeInvited(position);
                return true;
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        binding.fragmentArticleDraftRecycler.setAdapter(mAdapter);
        binding.fragmentArticleDraftRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void initViewObservable() {

        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.notifyChanged.get()) {
                    // Counts only the page just returned; this count decides below whether more
                    // pages exist.
                    int size = viewModel.articleList.get() == null ? 0:viewModel.articleList.get().size();
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentArticleDraftSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get().intValue() == Constants.REQUEST_STATE_SUCCESS) {
                            // A failed refresh leaves the previous drafts in place.
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get().intValue() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.articleList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // A page with fewer than 20 items ends paging, and an empty page or a failed
                    // refresh does too.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get().intValue() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if(size < 20) {
                        // For example, a refresh returning 5 drafts ends paging with
                        // loadMoreEnd(true). A load-more returning 20 calls loadMoreComplete, so
                        // the next scroll fetches another page.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Resetting the flag re-enters this callback, where the get() check stops it.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(Constants.DRAFT_FRAGMENT.equals("DRAFT_ARTICLE")){
            // Reading the stored user before the request keeps viewModel.userEntity current each
            // time this tab is shown.
            viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("",""));  //从数据库获取用户信息
            // The spinner is shown by hand because a pull gesture did not start this refresh; the
            // callback hides it again.
            binding.fragmentArticleDraftSwipeLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH");
        }
    }

    private void clearBeInvited(final int position){
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除干货草稿？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The draft id is read from the adapter at confirm time, using the
                        // long-pressed position. It uses the same delete request name as published
                        // articles.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_ARTICLE",((ArticleBean) mAdapter.getItem(position)).getAid());
                    }
                }).build();
        dialog.show();
    }

    public void removeChat(){
        // Removes the row at the index saved in mCurrent by the last long press.
        mAdapter.remove(viewModel.mCurrent.get().intValue());
    }

}
