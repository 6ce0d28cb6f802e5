/*
 * Shows one web page. initData sets the toolbar title from the extras, builds AgentWeb inside the
 * frame layout and loads the URL, and onResume and onDestroy pass on to the web view's lifecycle.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityAgentWebProtocolBinding;
import com.prisania.tutorunion.ui.vm.AgentViewModel;
import com.just.agentweb.AgentWeb;

/**
 * 协议/须知网页：显示 Constants.WEB_URL 指向的页面，标题取 "TOOLBAR_TITLE"。
 */
public class AgentWebProtocolActivity extends BaseActivity<ActivityAgentWebProtocolBinding, AgentViewModel> {
    private AgentWeb mAgentWeb;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agent_web_protocol;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public AgentViewModel initViewModel() {
        return new AgentViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras is not checked for null, so the activity must be started with extras that hold
        // both keys.
        viewModel.toolbarTitle.set(getIntent().getExtras().getString("TOOLBAR_TITLE"));
        String url = getIntent().getExtras().getString(Constants.WEB_URL);
        // -1 is MATCH_PARENT for both width and height, so the web view fills the frame.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.activityAgentWebProtocolFlWebview, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onResume() {
        // mAgentWeb is assigned in initData, so this relies on initData having run before the
        // first onResume.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
