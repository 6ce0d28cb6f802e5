/*
 * Search screen that puts a tab bar over six result fragments and a hot-terms fragment, all
 * sharing one frame layout. A search starts from the Enter key or from searchHot, which update the
 * shared static Constants.SEARCH_CONTENT and ask the view model for a refresh. The view model's
 * notifyChanged callback then reveals the tabs and switches to the fragment for the returned
 * searchType. Fragments are built up front but added to the frame lazily, and the one on screen
 * changes by hide/show, with previous tracking the visible index. When the view model hides the
 * cancel button, the hot-terms fragment comes back and the tabs disappear.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Context;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.bus.Messenger;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivitySearchBinding;
import com.prisania.tutorunion.ui.fragment.SearchArticleFragment;
import com.prisania.tutorunion.ui.fragment.SearchCourseFragment;
import com.prisania.tutorunion.ui.fragment.SearchGymFragment;
import com.prisania.tutorunion.ui.fragment.SearchHotFragment;
import com.prisania.tutorunion.ui.fragment.SearchQuestionFragment;
import com.prisania.tutorunion.ui.fragment.SearchSchoolFragment;
import com.prisania.tutorunion.ui.fragment.SearchUserFragment;
import com.prisania.tutorunion.ui.vm.SearchViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：搜索
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> implements View.OnClickListener {

    /**
     * Tab labels in the same order as fragment indices 0–5, so a tab position is also an index
     * into mFragments and fragments.
     */
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();

    /**
     * All seven fragment instances, built once in initFragment; index 6 is the hot-terms fragment.
     */
    private List<Fragment> mFragments;
    /**
     * Fragments already added to the frame, filled lazily per index; a null slot means that index
     * has not been added yet.
     */
    private Fragment[] fragments = new Fragment[7];     //存放fragment
    /**
     * Starts at 6 because initFragment adds and shows the hot-terms fragment first, so the first
     * switch hides that one.
     */
    private int previous = 6;   //上次显示的fragment索引

    /**
     * Together with Constants.SEARCH_CONTENT this decides whether switchFragment forwards the
     * query. After a first search for "a", both hold "a" and nothing is sent. A second search for
     * "b" leaves "a" here and "b" in the constant, so a switch sends it. Searching "b" again makes
     * both "b" and nothing is sent.
     */
    private String lastSearchContent = "";         // 上次的搜索内容
    /**
     * Cleared by the first search; until then lastSearchContent receives the new text instead of
     * the previous one.
     */
    private boolean isFirst = true;     // 标记是否是第一次输入

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public SearchViewModel initViewModel() {
        return new SearchViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTab();
        initFragment();

        initListener();
    }

    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1", "干货"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2", "问答"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("3", "用户"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("4", "培训院校"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("5", "精品课程"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("6", "运动场馆"));
        binding.activitySearchTab.setData(mTabEntities);

        binding.activitySearchTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                switchFragment(position);
            }
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new SearchArticleFragment());
        mFragments.add(new SearchQuestionFragment());
        mFragments.add(new SearchUserFragment());
        mFragments.add(new SearchSchoolFragment());
        mFragments.add(new SearchCourseFragment());
        mFragments.add(new SearchGymFragment());
        mFragments.add(new SearchHotFragment());    //热门搜索

        //显示热门搜索的fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager brings back fragments that were in the frame;
        // removing them in this same transaction keeps them from stacking under the freshly built
        // instances.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }
        // Only the hot-terms slot is filled now; the tab fragments are added on their first
        // switch.
        fragments[6] = mFragments.get(6);
        transaction.add(R.id.frameLayout, fragments[6]);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // of this change being lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initListener() {
        binding.activitySearchTvCancel.setOnClickListener(this);

        binding.activitySearchEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter runs a search, so one press triggers one
                // request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String content = viewModel.searchContent.get();
                    // Empty or null text only shows a prompt and sends no request.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入搜索内容");
                    } else {
                        if (isFirst) {
                            lastSearchContent = content;
                            Constants.SEARCH_CONTENT = content;
                        } else {
                            lastSearchContent = Constants.SEARCH_CONTENT;
                            Constants.SEARCH_CONTENT = content;
                        }
                        isFirst = false;
                        //进行网络搜索
                        viewModel.networkRequest("NETWORK_REFRESH");
                    }
                }
                // Returning false leaves the key event unconsumed, so the text field still gets
                // its default handling.
                return false;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //显示或隐藏取消按钮
        viewModel.showCancelBtn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Hiding the cancel button also brings back the hot-terms page, which in turn
                // hides the tab bar.
                if (viewModel.showCancelBtn.get()) {
                    binding.activitySearchTvCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.activitySearchTvCancel.setVisibility(View.GONE);
                    //显示“热词”页面
                    showHotSearchFragment();
                }
            }
        });
        //回调处理
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a successful refresh reveals the tabs and switches to the fragment named by
                // searchType; a failed request or a non-refresh load leaves the view as it is.
                if (viewModel.notifyChanged.get()) {
                    //下拉刷新
                    if (viewModel.isRefresh.get()) {
                        //请求成功
                        if (viewModel.requestDataState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            binding.activitySearchTab.setVisibility(View.VISIBLE);
                            showFragment(viewModel.searchType.get());
                        }
                    }
                    // Resetting to false makes the next set(true) a change again, so this callback
                    // fires for every later result.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
    }

    /**
     * Maps searchType "0" to "5" onto the tab index with the same number; any other value leaves
     * the shown fragment unchanged.
     */
    private void showFragment(String searchType) {
        switch (searchType) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                switchFragment(Integer.parseInt(searchType));
                break;
            default:
        }
    }

    /**
     * Tabs stay hidden while hot terms show. Slot 6 is added only if it is empty, and when
     * previous is already 6 the hide and show act on the same fragment.
     */
    private void showHotSearchFragment() {
        binding.activitySearchTab.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[6] == null) {
            fragments[6] = mFragments.get(6);
            transaction.add(R.id.frameLayout, fragments[6]);
        }
        transaction.hide(fragments[previous]).show(fragments[6]);
        transaction.commitAllowingStateLoss();
        previous = 6;
    }

    /**
     * Moves the tab highlight, adds the fragment at position to the frame on first use, then hides
     * the previous fragment and shows this one. previous is updated last so the next switch hides
     * the right fragment.
     */
    private void switchFragment(int position) {
        binding.activitySearchTab.setCurrentTab(position);
        binding.activitySearchTab.notifyDataSetChanged();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[position] == null) {
            fragments[position] = mFragments.get(position);
            transaction.add(R.id.frameLayout, fragments[position]);
        }
        transaction.hide(fragments[previous]).show(fragments[position]);
        transaction.commitAllowingStateLoss();

        //处理子页面内容
        if (!Constants.SEARCH_CONTENT.equals(lastSearchContent)) {
            Messenger.getDefault().send(viewModel.searchContent.get(), position);
        }
        previous = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_tv_cancel:
                finish();
                break;
            default:
        }
    }

    /**
     * Runs a search for the given term from outside the activity. It writes the term into the
     * search field model, then follows the same bookkeeping and refresh request as the Enter key
     * path.
     */
    public void searchHot(String search) {
        viewModel.searchContent.set(search);
        if (isFirst) {
            lastSearchContent = search;
            Constants.SEARCH_CONTENT = search;
        } else {
            lastSearchContent = Constants.SEARCH_CONTENT;
            Constants.SEARCH_CONTENT = search;
        }
        isFirst = false;
        //进行网络搜索
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current search text is saved under SEARCH_CONTENT so onRestoreInstanceState can
        // write it back into the static Constants.SEARCH_CONTENT when the activity is rebuilt.
        outState.putString("SEARCH_CONTENT", viewModel.searchContent.get());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Constants.SEARCH_CONTENT = savedInstanceState.getString("SEARCH_CONTENT");
    }
}
