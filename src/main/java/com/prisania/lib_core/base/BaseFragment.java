/*
 * Base fragment that binds a view model to its inflated layout and starts the first data load only
 * once the fragment is actually shown. onViewCreated runs the setup hooks and resets dataLoaded;
 * onViewCreated, onHiddenChanged and setUserVisibleHint all funnel into lazyLoad, which checks
 * every visibility condition. onDestroyView ends the view model together with the view.
 */
package com.prisania.lib_core.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * MVVM fragment. After the view is created: initViewModel(), bind it, initData(),
 * initViewObservable(), viewModel.onCreate(); then loadData() once, the first time the fragment is
 * visible (not hidden and user-visible). A recreated view loads again.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V binding;
    protected VM viewModel;

    private boolean dataLoaded;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * First load of the page; subclasses start their requests here.
     */
    protected void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here, not in onCreate, because the fragment instance outlives onDestroyView and a
        // new view needs its own load.
        dataLoaded = false;
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        initData();
        initViewObservable();
        viewModel.onCreate();
        // Handles a fragment that is already visible when its view is created.
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; lazyLoad then returns early and
        // onViewCreated retries.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    private void lazyLoad() {
        // viewModel and getView() guard calls that arrive before onViewCreated; dataLoaded is set
        // before loadData so a re-entrant call cannot load twice.
        if (!dataLoaded && viewModel != null && getView() != null && !isHidden() && getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * A new "no data" view for list adapters.
     */
    public View getEmptyView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        return textView;
    }
}
