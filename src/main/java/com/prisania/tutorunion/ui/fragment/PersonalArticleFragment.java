/*
 * Lists a user's articles in a paged RecyclerView. initData copies the "extra_id" argument into
 * the view model, loads the stored user record and builds the adapter. When the global
 * PERSONAL_PAGE_FRAGMENT marker equals "PERSONAL_PAGE_ARTICLE", onResume disables load-more and
 * requests a refresh, and reaching the list end requests "NETWORK_LOAD_MORE". The view model
 * reports the end of each request by setting notifyChanged. The callback then replaces or appends
 * the page, settles the load-more footer and clears the flag. Tapping an article opens
 * AgentWebActivity on a detail URL built from the article id and the user id.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.HomeAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentPersonalArticleBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.vm.PersonalArticleFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PersonalArticleFragment extends BaseFragment<FragmentPersonalArticleBinding, PersonalArticleFragmentViewModel> {

    /**
     * Built in initAdapter during initData; onResume and onStop assume it already exists.
     */
    private HomeAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_personal_article;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        // The fragment must be created with an arguments bundle, since a null bundle makes this
        // call throw.
        String getID = getArguments().getString("extra_id");
        viewModel.getID.set(getID);

        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("",""));

        initAdapter();
    }

    @Override
    public PersonalArticleFragmentViewModel initViewModel() {
        return new PersonalArticleFragmentViewModel(getContext());
    }

    @Override
    public void initViewObservable() {
        //网络请求完毕
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // The returned page size is counted before branching, and a null list counts
                    // as 0 items.
                    int currentItems = 0;
                    if( viewModel.articleList.get() == null ){
                        currentItems = 0;
                    }else {
                        currentItems = viewModel.articleList.get().size();
                    }
                    // A refresh re-enables the load-more that onResume switched off. It replaces
                    // the list only on success, so a failed refresh keeps the old items.
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    }else {
                        // A load-more appends on success; otherwise loadMoreFail leaves a retry
                        // footer.
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.articleList.get());
                        }else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // Outside a failed load-more, fewer than 20 items marks the last page. A
                    // 12-item refresh calls loadMoreEnd(true) and a 12-item load-more calls
                    // loadMoreEnd(false). With 20 or more, loadMoreComplete lets the next scroll
                    // fetch again.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if (currentItems < 20) {
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    }else {
                        mAdapter.loadMoreComplete();
                    }
                    // Cleared so the view model's next set(true) is seen as a change and notifies
                    // again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new HomeAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only starts the request; the new page reaches the adapter through the
                // notifyChanged callback.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The uid parameter is empty when no user record is stored, which gives
                // "?id=<aid>&uid=".
                final HomeModel.ArticleBean articleBean = (HomeModel.ArticleBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                String url = Constants.GH_DETAIL + "?id="+articleBean.getAid()+"&uid=" +
                        (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL,url);
                bundle.putString("extra_id",articleBean.getAid());
                // The article id, type 1 and the toolbar title travel alongside the URL for the
                // detail activity.
                bundle.putInt("type",1);
                bundle.putString("TOOLBAR_TITLE","干货详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });

        //设置出现加载动画
        mAdapter.openLoadAnimation(4);

        binding.fragmentPersonalArticleRecycler.setAdapter(mAdapter);
        binding.fragmentPersonalArticleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is disabled before the refresh so the footer cannot start a page load while
        // the list is being replaced; the notifyChanged callback turns it back on.
        if (Constants.PERSONAL_PAGE_FRAGMENT.equals("PERSONAL_PAGE_ARTICLE")) {
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REFRESH");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Turns load-more back on when the fragment stops, undoing the disable made in onResume.
        mAdapter.setEnableLoadMore(true);
    }
}
