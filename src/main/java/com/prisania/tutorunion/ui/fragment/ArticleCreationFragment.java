/*
 * Lists the signed-in user's published articles, with pull-to-refresh, paged load-more, withdraw,
 * delete and open actions. Each refresh or load-more goes through viewModel.networkRequest with a
 * request name. The view model answers by setting notifyChanged to true, and the callback in
 * initViewObservable then applies articleList, settles the paging footer and clears the flag.
 * Clicks store the row index in viewModel.position (withdraw) or viewModel.mCurrent (delete)
 * before the confirmation dialog, and notifyItemChanged and removeChat later remove the row at
 * that stored index.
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
import com.prisania.tutorunion.adapter.ArticleMyCreationAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentArticleMyCreationBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;
import com.prisania.tutorunion.ui.vm.MyCollectionFragmentViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 *
 * 功能描述：干货-我的-我发布的
 */
public class ArticleCreationFragment extends BaseFragment<FragmentArticleMyCreationBinding,MyCollectionFragmentViewModel> {

    /**
     * Starts empty; rows arrive only through the notifyChanged callback.
     */
    private ArticleMyCreationAdapter mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_article_my_creation;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionFragmentViewModel initViewModel() {
        return new MyCollectionFragmentViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initSwipeRefreshLayout() {
        binding.fragmentArticleMyCreationSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentArticleMyCreationSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off so that no bottom load runs alongside the refresh; the
                // callback turns it back on once the refresh result is handled.
                mAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH");
            }
        });
    }


    private void initAdapter() {
        mAdapter = new ArticleMyCreationAdapter(new ArrayList<ArticleBean>());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The callback appends this result because viewModel.isRefresh is false for it.
                viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_ARTICLE_LOAD_MORE");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the withdraw button is handled. The row index is stored before the dialog
                // opens, so notifyItemChanged can later remove this row.
                ArticleBean articleBean = (ArticleBean)adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_article_my_creation_type_one_tv_withdraw:
                        viewModel.position.set(position);
                        withdrawArticle(articleBean.getAid());
                        break;
                     default:break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleBean articleBean = (ArticleBean)adapter.getItem(position);
                if("3".equals(articleBean.getA_state())) {   //状态3可以编辑
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARTICLE_INFO", articleBean);
                    startActivity(ReleaseArticleActivity.class, bundle);
                }else if("1".equals(articleBean.getA_state())){    //状态1可以查看
                    Bundle bundle = new Bundle();
                    // Builds GH_DETAIL?id=<aid>&uid=<user id>. With no stored user the uid is
                    // empty; for example, aid "42" gives "...?id=42&uid=". The user is loaded in
                    // loadData.
                    String url = Constants.GH_DETAIL
                            + "?id=" + articleBean.getAid()
                            + "&uid=" + (viewModel.userEntity.get() == null ? "":viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id", articleBean.getAid());
                    bundle.putInt("type", 1);
                    bundle.putString("TOOLBAR_TITLE", "干货详情");
                    startActivity(AgentWebActivity.class, bundle);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {     //长按状态3的文章可以删除
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                ArticleBean articleBean = (ArticleBean) mAdapter.getItem(position);
                if("3".equals(articleBean.getA_state())){
                    viewModel.mCurrent.set(position);
                    clearBeInvited(position);
                }
                // Returning true consumes the long press on every row, so rows not in state 3
                // neither delete nor fall through to the click handler.
                return true;
            }
        });
        binding.fragmentArticleMyCreationRecycler.setAdapter(mAdapter);
        binding.fragmentArticleMyCreationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViewObservable() {
        // Setting notifyChanged back to false at the end fires this callback again; the get()
        // check turns that second call into a no-op.
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.notifyChanged.get()) {
                    // The size comes from the page just fetched, not from the adapter's total, and
                    // drives the paging choice below.
                    int size = viewModel.articleList.get() == null ? 0:viewModel.articleList.get().size();
                    if (viewModel.isRefresh.get()) {
                        mAdapter.setEnableLoadMore(true);
                        binding.fragmentArticleMyCreationSwipeLayout.setRefreshing(false);
                        if (viewModel.requestDataState.get().intValue() == Constants.REQUEST_STATE_SUCCESS) {
                            // A failed refresh keeps the old rows on screen; only a successful one
                            // replaces them.
                            mAdapter.setNewData(viewModel.articleList.get());
                        }
                    } else {
                        if (viewModel.requestDataState.get().intValue() == Constants.REQUEST_STATE_SUCCESS) {
                            mAdapter.addData(viewModel.articleList.get());
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                    // A page with fewer than 20 items, including an empty one or a failed refresh,
                    // marks the end of the data. The isRefresh flag decides whether the end footer is
                    // hidden.
                    if (!viewModel.isRefresh.get() && viewModel.requestDataState.get().intValue() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if(size < 20) {
                        // For example, a refresh returning 12 rows gives size 12 and calls
                        // loadMoreEnd(true). A load-more returning exactly 20 goes to
                        // loadMoreComplete, and the next scroll requests another page.
                        mAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * 撤回文章
     */
    public void withdrawArticle(final String aId){
        // The withdraw request is sent only from the positive button; cancelling leaves
        // viewModel.position set but does nothing with it.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .content("确定撤回干货？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_ARTICLE_WITHDRAW",aId);
                    }
                }).build();
        dialog.show();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The stored user supplies the uid for the detail URL built on item click.
        viewModel.userEntity.set(DBCipherManager.getInstance(getContext()).queryUserData("",""));  //从数据库获取用户信息
    }

    public void notifyItemChanged(){
        // Removes the row at the index that the withdraw button click stored in
        // viewModel.position.
        mAdapter.remove(viewModel.position.get().intValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is null if the fragment is destroyed before initData ran. The provider's timers
        // are cancelled so none keep running after the fragment is gone.
        if(mAdapter != null &&mAdapter.articleMyCreatingItemProvider != null){
            mAdapter.articleMyCreatingItemProvider.cancelAllTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refresh runs on every resume while the shared constant names this tab, so returning
        // from the editor or the detail screen reloads the list.
        if(Constants.CREATION_FRAGMENT.equals("CREATION_ARTICLE")){
            mAdapter.setEnableLoadMore(false);
            viewModel.networkRequest("NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH");
        }
    }

    public void removeChat(){
            // Removes the row that the long-press delete stored in mCurrent; this index is kept
            // separately from the withdraw index in position.
            mAdapter.remove(viewModel.mCurrent.get().intValue());
    }

    private void clearBeInvited(final int position){
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content("确定删除干货？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The article id is read from the adapter when the user confirms, using
                        // the position captured at long-press time.
                        viewModel.networkRequest("NETWORK_REQUEST_DELETE_ARTICLE",((ArticleBean) mAdapter.getItem(position)).getAid());
                    }
                }).build();
        dialog.show();
    }

}
