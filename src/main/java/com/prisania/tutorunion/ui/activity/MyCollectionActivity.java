/*
 * Hosts a three-tab collection screen whose tabs map by index to an article, a question-reply and
 * a deep-study fragment inside frameLayout. Data setup fills the tab strip first, then builds all
 * three fragment instances but adds only the first. The others are added the first time their tab
 * triggers switchFragment. The fragments array records which instances are attached, and previous
 * holds the index currently shown, so each switch hides one fragment and shows another instead of
 * replacing it, keeping each fragment's state.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityMyCollectionBinding;
import com.prisania.tutorunion.ui.fragment.CollectionArticleFragment;
import com.prisania.tutorunion.ui.fragment.CollectionDeepFragment;
import com.prisania.tutorunion.ui.fragment.CollectionQuestionReplyFragment;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity<ActivityMyCollectionBinding, MyCollectionViewModel> {

    /**
     * All fragment instances, indexed like the tabs. initFragment builds this list, so it must run
     * before any switchFragment call.
     */
    private List<Fragment> mFragments;
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    /**
     * Slot i becomes non-null once the fragment for tab i has been added to the container.
     */
    private Fragment[] fragments = new Fragment[3] ;
    private int previous = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_collection;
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
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2","回答"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("3","深造"));

        binding.activityMyCollectionTab.setData(mTabEntities);
        // Only onTabReselect switches fragments; onTabSelect has an empty body.
        binding.activityMyCollectionTab.setOnTabSelectListener(new OnTabSelectListener() {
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

        // On the first visit to a tab, the prebuilt instance is taken and added. For example, the
        // first switch to index 2 adds CollectionDeepFragment, and later visits skip the add.
        if (fragments[position] == null) {
            fragments[position] = mFragments.get(position);

            transaction.add(R.id.frameLayout, fragments[position]);
        }

        transaction.hide(fragments[previous])
                .show(fragments[position]);

        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
        previous = position;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new CollectionArticleFragment());
        mFragments.add(new CollectionQuestionReplyFragment());
        mFragments.add(new CollectionDeepFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager may already hold fragments restored into
        // frameLayout. Removing them keeps them from stacking under the freshly added first
        // fragment.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }

        fragments[0] = mFragments.get(0);

        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
    }
}
