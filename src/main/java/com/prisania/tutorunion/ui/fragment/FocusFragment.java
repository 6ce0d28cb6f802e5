/*
 * Shows a feed of followed activity in a swipe-to-refresh list, with a horizontal row of
 * recommendations as a list header, driven by FocusFragmentModel. Pull-to-refresh, first load and
 * load-more all call viewModel.networkRequest with a mode string. The view model then fills mList,
 * recommendList, isRefresh and requestState and sets notifyChanged to true. The observer here
 * applies that result to both adapters and clears the flag. initData must run before loadData and
 * before any result arrives, because both use focusAdapter and headerView, which are built there.
 */
package com.prisania.tutorunion.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.FocusAdapter;
import com.prisania.tutorunion.adapter.RecommendFocusHorizontalAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.FragmentFocusBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.FocusListBean;
import com.prisania.tutorunion.entity.bean.FocusRecommendBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.vm.FocusFragmentModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @description 关注动态界面fragment
 */
public class FocusFragment extends BaseFragment<FragmentFocusBinding, FocusFragmentModel> {
    private FocusAdapter focusAdapter;          //动态列表适配器
    private View headerView;                    //列表头部的推荐View
    /**
     * Feeds the horizontal list inside headerView; its data is replaced on each result that
     * carries recommendations.
     */
    private RecommendFocusHorizontalAdapter recommendHorizontalAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_focus;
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
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reloads the stored user on every load so item links carry the current u_id; when this
        // yields null, the uid parameter in links is empty.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        binding.fragmentFocusSrlRefresh.setRefreshing(true);
        // Load-more stays off while a refresh is running; the observer turns it back on when the
        // refresh result arrives, whether it succeeded or not.
        focusAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public FocusFragmentModel initViewModel() {
        return new FocusFragmentModel(getContext());
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Built once and reused; the observer only adds or removes this same instance.
        headerView = getHeaderView();
        focusAdapter = new FocusAdapter();
        binding.fragmentFocusRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.fragmentFocusRecycler.setAdapter(focusAdapter);

        //加载更多监听
        focusAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        //Item点击监听
        focusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean focusListBean = (FocusListBean) adapter.getItem(position);
                // Only kind "article" opens the article page with type 1; every other kind,
                // including null, opens the answer page with type 7.
                if ("article".equals(focusListBean.getKind())) {
                    Bundle bundle = new Bundle();
                    // For example, infoid 5 with no stored user gives GH_DETAIL + "?id=5&uid=".
                    String url = Constants.GH_DETAIL + "?id=" + focusListBean.getInfoid() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id", focusListBean.getInfoid());
                    bundle.putInt("type", 1);
                    bundle.putString("TOOLBAR_TITLE", "干货详情");
                    startActivity(AgentWebActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    String url = Constants.HD_DETAIL + "?id=" + focusListBean.getInfoid() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("extra_id", focusListBean.getInfoid());
                    bundle.putInt("type", 7);
                    bundle.putString("TOOLBAR_TITLE", "回答详情");
                    startActivity(AgentWebActivity.class, bundle);
                }

                // Runs after the page is started, so the count shown on return is one higher.
                updateBrowse(position);
            }
        });
    }

    private View getHeaderView() {
        recommendHorizontalAdapter = new RecommendFocusHorizontalAdapter();
        recommendHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusRecommendBean focusListBean = (FocusRecommendBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_id", focusListBean.getUid());
                startActivity(PersonalHomepageActivity.class, bundle);
            }
        });
        // The recycler's parent only supplies layout params; the view is not attached there but is
        // added later as an adapter header.
        View view = getLayoutInflater().inflate(R.layout.item_recommend_horizontal_default, (ViewGroup) binding.fragmentFocusRecycler.getParent(), false);
        RecyclerView hRecyclerView = view.findViewById(R.id.item_recommend_horizontal_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecyclerView.setLayoutManager(layoutManager);
        hRecyclerView.setAdapter(recommendHorizontalAdapter);
        return view;
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        binding.fragmentFocusSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.fragmentFocusSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                focusAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The view model sets this to true to deliver a result; the false written at the
                // end also fires this callback, and this check ignores it.
                if (viewModel.notifyChanged.get()) {
                    // Size of mList as delivered with this result, 0 when it is null; it decides
                    // below whether another page may exist.
                    int oldSize = 0;
                    if(viewModel.mList.get() == null){
                        oldSize = 0;
                    }else{
                        oldSize = viewModel.mList.get().size();
                    }
                    // A refresh result always stops the spinner and re-enables load-more, but
                    // replaces the list only on success; a load-more result appends on success or
                    // shows the retry footer.
                    if (viewModel.isRefresh.get()) {
                        focusAdapter.setEnableLoadMore(true);
                        binding.fragmentFocusSrlRefresh.setRefreshing(false);
                        // 1000: 请求成功
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            focusAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            focusAdapter.addData(viewModel.mList.get());
                        } else {
                            focusAdapter.loadMoreFail();
                        }

                    }

                    // A page of fewer than 20 items ends paging: 12 items after a refresh call
                    // loadMoreEnd(true), which hides the footer, while 12 after a load-more call
                    // loadMoreEnd(false), which shows the no-more footer; 20 or more call
                    // loadMoreComplete so another page can be requested.
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // 加载更多失败：保留重试状态
                    } else if (oldSize < 20) {
                        focusAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        focusAdapter.loadMoreComplete();
                    }

                    if(viewModel.recommendList.get()!=null&&viewModel.recommendList.get().size()>0){
                        // The header is taken out before it is added, so it is never added a
                        // second time.
                        if(focusAdapter.getHeaderLayoutCount() == 1){
                            focusAdapter.removeHeaderView(headerView);
                        }
                        focusAdapter.addHeaderView(headerView);
                        recommendHorizontalAdapter.setNewData(viewModel.recommendList.get());
                    }else{
                        // With no recommendations, the header is dropped from the list.
                        if(focusAdapter.getHeaderLayoutCount() == 1){
                            focusAdapter.removeHeaderView(headerView);
                        }
                    }

                    // Resetting to false lets the next set(true) from the view model count as a
                    // change and fire this callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * 模拟服务器，本地更新浏览量
     */
    private void updateBrowse(int position) {
        // Data positions are shifted by the header count, so with the header shown, the item at
        // data position 3 is redrawn at adapter position 4.
        int headerViewNum=focusAdapter.getHeaderLayoutCount();
        String browse = focusAdapter.getItem(position).getLooknum();
        // The count is kept as text, so "41" becomes "42"; text that is not an integer, or null,
        // makes parseInt throw.
        focusAdapter.getItem(position).setLooknum(Integer.parseInt(browse) + 1 + "");
        focusAdapter.notifyItemChanged(headerViewNum+position);
    }
}
