/*
 * Shows invitations received in two tabs, one for questions and one for further study, each backed
 * by a fragment hosted in R.id.frameLayout. initData builds the tabs, then initFragment clears any
 * fragments restored into the container and adds the first one. switchFragment adds the second one
 * lazily on first use and switches by hiding and showing. Each switch records the visible tab's
 * key in the shared Constants.BE_INVITED_FRAGMENT. onResume sends an "UPDATE_VISIT_TIME" request
 * on every resume.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityBeInvitedBinding;
import com.prisania.tutorunion.ui.fragment.DeepInvitedListFragment;
import com.prisania.tutorunion.ui.fragment.QuestionInvitedListFragment;
import com.prisania.tutorunion.ui.vm.UserViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：被邀请界面
 * <p>
 */

public class BeInvitedActivity extends BaseActivity<ActivityBeInvitedBinding, UserViewModel> {

    //问答获得的邀请与深造获得的邀请
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    /**
     * mFragments holds the two instances in tab order. fragments[] holds only those already added
     * to the container (null until first shown), and previous is the index currently visible.
     */
    private List<Fragment> mFragments;
    private Fragment[] fragments = new Fragment[2];
    private int previous = 0;
    /**
     * Keys written to Constants.BE_INVITED_FRAGMENT, with indices matching the tab order.
     */
    private String[] currentFragment = {"BE_INVITED_QUESTION", "BE_INVITED_DEEP"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_be_invited;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        initTab();
        initFragment();
    }

    @Override
    public UserViewModel initViewModel() {
        return new UserViewModel(this);
    }

    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1", "问答邀请"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2", "深造邀请"));

        binding.activityBeInvitedTab.setData(mTabEntities);
        // Fragments are switched only from onTabReselect; onTabSelect has an empty body.
        binding.activityBeInvitedTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                switchFragment(position);
            }
        });
    }

    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First visit to index 1: fragments[1] is null, so it is added, then fragments[0] is
        // hidden and fragments[1] shown, and previous becomes 1. Later visits reuse the added
        // fragment without adding it again.
        if (fragments[index] == null) {
            fragments[index] = mFragments.get(index);
            transaction.add(R.id.frameLayout, fragments[index]);
        }
        transaction
                .hide(fragments[previous])
                .show(fragments[index]);
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
        Constants.BE_INVITED_FRAGMENT = currentFragment[index];
        previous = index;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new QuestionInvitedListFragment());
        mFragments.add(new DeepInvitedListFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the old fragments into the container.
        // Removing them keeps them from stacking under the new instances added below.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }
        // Only index 0 is added here, and previous already starts at 0, so the first switch hides
        // the right fragment.
        fragments[0] = mFragments.get(0);
        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
        Constants.BE_INVITED_FRAGMENT = currentFragment[0];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from another screen, not just on first
        // display.
        viewModel.networkRequest("UPDATE_VISIT_TIME");
    }
}
