/*
 * Hosts a three-tab screen of the user's created content: articles, questions and question
 * replies, each a fragment in frameLayout chosen by tab index, with MyCollectionViewModel as its
 * view model. Setup builds all three fragments but attaches only the first. switchFragment
 * attaches the others on first use and otherwise toggles visibility, hiding the previous index and
 * showing the new one. Each change also writes the active tab's key into the static
 * Constants.CREATION_FRAGMENT, keeping a process-wide record of which tab is showing.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityMyCreationBinding;
import com.prisania.tutorunion.ui.fragment.ArticleCreationFragment;
import com.prisania.tutorunion.ui.fragment.QuestionCreationFragment;
import com.prisania.tutorunion.ui.fragment.QuestionReplyCreationFragment;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyCreationActivity extends BaseActivity<ActivityMyCreationBinding, MyCollectionViewModel> {

    private List<Fragment> mFragments;
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    private Fragment[] fragments = new Fragment[3] ;
    private int previous = 0;
    /**
     * Keys written to Constants.CREATION_FRAGMENT, ordered to match the tabs and mFragments; for
     * example, index 1 gives CREATION_QUESTION.
     */
    private String[] currentFragment = new String[]{"CREATION_ARTICLE","CREATION_QUESTION","CREATION_REPLY"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_creation;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyCollectionViewModel initViewModel() {
        return new MyCollectionViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTab();
        initFragment();
    }

    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1","干货"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2","提问"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("3","回答"));

        binding.activityMyCreationTab.setData(mTabEntities);
        // Switching happens only in onTabReselect; onTabSelect does nothing.
        binding.activityMyCreationTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                switchFragment(position);
            }
        });
    }

    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A tab's fragment is attached on its first visit. After that its array slot is set and
        // only the hide/show runs.
        if (fragments[position] == null) {
            fragments[position] = mFragments.get(position);

            transaction.add(R.id.frameLayout, fragments[position]);
        }

        // Hiding the fragment at previous before showing the chosen one leaves only the chosen
        // fragment visible; for example, moving from 0 to 2 hides ArticleCreationFragment and
        // shows QuestionReplyCreationFragment.
        transaction.hide(fragments[previous])
                .show(fragments[position]);

        transaction.commitAllowingStateLoss();
        // The shared key is updated only for switches made here; initFragment sets its starting
        // value.
        Constants.CREATION_FRAGMENT = currentFragment[position];
        previous = position;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new ArticleCreationFragment());
        mFragments.add(new QuestionCreationFragment());
        mFragments.add(new QuestionReplyCreationFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored into frameLayout after recreation are removed so they don't stay in
        // the container alongside the fresh first fragment.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }

        fragments[0] = mFragments.get(0);
        // The first tab is active at start, so the shared key begins as CREATION_ARTICLE, matching
        // previous = 0.
        Constants.CREATION_FRAGMENT = currentFragment[0];

        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
    }
}
