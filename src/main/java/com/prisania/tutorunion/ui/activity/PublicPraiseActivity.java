/*
 * Lists public praise entries with pull-to-refresh and paged loading at the end of the list. Each
 * request goes through the view model's networkRequest with a refresh or load-more key, and its
 * result comes back through the notifyChanged observable, which decides whether to replace or
 * append the list and how to set the adapter's paging footer. A full refresh runs every time the
 * activity starts.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.PublicPraiseAdapter;
import com.prisania.tutorunion.databinding.ActivityPublicPraiseBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.prisania.tutorunion.ui.vm.PublicPraiseViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublicPraiseActivity
        extends BaseActivity<ActivityPublicPraiseBinding, PublicPraiseViewModel> {

    private PublicPraiseAdapter publicPraiseAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_public_praise;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public PublicPraiseViewModel initViewModel() {
        return new PublicPraiseViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        initSwipeRefreshLayout();
        initAdapter();
    }

    private void initAdapter() {
        // Starts empty; the first page arrives through the notifyChanged callback after the
        // refresh started in onStart.
        publicPraiseAdapter = new PublicPraiseAdapter(new ArrayList<PublicPraiseBean>());
        binding.activityPublicPraiseRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityPublicPraiseRecycler.setAdapter(publicPraiseAdapter);

        //加载更多
        publicPraiseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        publicPraiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.activityPublicPraiseSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityPublicPraiseSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while a refresh runs so a page request can't overlap it;
                // the notifyChanged callback turns it back on.
                publicPraiseAdapter.setEnableLoadMore(false);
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
                if (viewModel.notifyChanged.get()) {
                    // Size of the page just returned; 20 is taken as a full page below.
                    int currentListSize = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    // A refresh replaces the list only on success; on failure the old rows stay
                    // and only the spinner stops.
                    if (viewModel.isRefresh.get()) {
                        publicPraiseAdapter.setEnableLoadMore(true);
                        binding.activityPublicPraiseSrlRefresh.setRefreshing(false);

                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            formatListData();
                            publicPraiseAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {

                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            formatListData();
                            publicPraiseAdapter.addData(viewModel.mList.get());
                        } else {
                            publicPraiseAdapter.loadMoreFail();
                        }

                    }

                    // After a failed load-more the footer keeps the retry state that loadMoreFail
                    // set. Otherwise a page under 20 items ends paging, e.g. 12 items calls
                    // loadMoreEnd and 20 calls loadMoreComplete. Passing isRefresh hides the end
                    // footer when the short page came from a refresh.
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps the paging state set above.
                    } else if (currentListSize < 20) {
                        publicPraiseAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        publicPraiseAdapter.loadMoreComplete();
                    }
                    // Resetting to false lets the next request's set(true) count as a change and
                    // notify again; the resulting callback with false is ignored.
                    viewModel.notifyChanged.set(false);
                }
            }

        });
    }

    /**
     * Sets each item's showType from its content: 2 when scontent is non-empty, else 1, presumably
     * choosing the row layout in the adapter. It changes the items in place, so it must run before
     * the list is handed to the adapter.
     */
    private void formatListData() {
        List<PublicPraiseBean> list = viewModel.mList.get();
        if(list != null){
            int size = list.size();
            for(int i = 0;i <size;i++){
                if(!TextUtils.isEmpty(list.get(i).getScontent())){
                    list.get(i).setShowType(2);
                }else{
                    list.get(i).setShowType(1);
                }
            }
            viewModel.mList.set(list);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes on every start, including returns from other screens, so the list is reloaded
        // from the first page each time.
        refresh();
    }

    public void refresh() {
        // Shows the spinner itself because a call from code does not trigger the swipe gesture's
        // listener.
        binding.activityPublicPraiseSrlRefresh.setRefreshing(true);
        publicPraiseAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
