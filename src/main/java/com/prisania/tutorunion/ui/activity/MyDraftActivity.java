/*
 * Hosts a two-tab drafts screen, with article drafts at index 0 and question drafts at index 1,
 * each a fragment in frameLayout. Setup fills the tabs, then builds both fragments but attaches
 * only the article one and records DRAFT_ARTICLE in the static Constants.DRAFT_FRAGMENT. Tab
 * reselections go through switchFragment. It attaches a fragment on first use, hides the one at
 * previous, shows the chosen one and updates the shared key.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityMyDraftBinding;
import com.prisania.tutorunion.ui.fragment.ArticleDraftFragment;
import com.prisania.tutorunion.ui.fragment.QuestionDraftFragment;
import com.prisania.tutorunion.ui.vm.MyDraftViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyDraftActivity extends BaseActivity<ActivityMyDraftBinding, MyDraftViewModel> {

    private List<Fragment> mFragments;
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    /**
     * Sized 2 to match the tabs, mFragments and currentFragment; a position outside 0..1 would
     * throw ArrayIndexOutOfBoundsException.
     */
    private Fragment[] fragments = new Fragment[2] ;
    private int previous = 0;
    /**
     * Index-aligned with the tabs: position 1 sets Constants.DRAFT_FRAGMENT to DRAFT_QUESTION.
     */
    private String[] currentFragment = new String[]{"DRAFT_ARTICLE","DRAFT_QUESTION"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_draft;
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
        initTab();
        initFragment();
    }

    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1","干货"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2","问题"));

        binding.activityMyDraftTab.setData(mTabEntities);
        // Only onTabReselect calls switchFragment; onTabSelect is empty.
        binding.activityMyDraftTab.setOnTabSelectListener(new OnTabSelectListener() {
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

        if (fragments[position] == null) {
            fragments[position] = mFragments.get(position);

            transaction.add(R.id.frameLayout, fragments[position]);
        }

        // Hiding previous before showing position leaves only the chosen fragment visible; for
        // example, moving from 0 to 1 hides ArticleDraftFragment and shows QuestionDraftFragment.
        transaction.hide(fragments[previous])
                .show(fragments[position]);

        // commitAllowingStateLoss won't throw after state has been saved, though the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
        Constants.DRAFT_FRAGMENT = currentFragment[position];
        previous = position;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new ArticleDraftFragment());
        mFragments.add(new QuestionDraftFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored into frameLayout after recreation are removed first, so only the
        // freshly added article fragment occupies the container.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }

        // Starting on tab 0 keeps fragments[0], previous and the shared key DRAFT_ARTICLE
        // consistent.
        fragments[0] = mFragments.get(0);
        Constants.DRAFT_FRAGMENT = currentFragment[0];

        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
    }
}
