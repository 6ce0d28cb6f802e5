/*
 * Hosts two child fragments, recommended questions and the question square, in R.id.frameLayout
 * under a two-tab bar. It reloads the stored user into the view model on creation, on resume and
 * whenever it is shown again. initFragment adds only the first child. The second child is added
 * the first time its tab reaches onTabReselect, and after that each switch hides the previous
 * child and shows the chosen one.
 */
package com.prisania.tutorunion.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.FragmentQuestionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.QuestionFragmentViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment<FragmentQuestionBinding, QuestionFragmentViewModel> {

    /**
     * Tab entries in display order; index 0 and 1 match the order of mFragments.
     */
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments;
    /**
     * Holds only the children already added to the container; a null slot means that child has not
     * been added yet.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * Index of the child currently shown, used to hide it on the next switch.
     */
    private int previous = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // The user is loaded before the tabs and children are built.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        initTab();
        initFragment();
    }

    //初始化tab
    private void initTab(){
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1","问题推荐"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2","问题广场"));
        binding.fragmentQuestionTab.setData(mTabEntities);
        //设置tab选择监听器，用于切换fragment
        binding.fragmentQuestionTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }
            @Override
            public void onTabReselect(int position) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // A child is added once, on its first use, and later switches only hide and show
                // it.
                if (fragments[position] == null) {
                    fragments[position] = mFragments.get(position);
                    transaction.add(R.id.frameLayout, fragments[position]);
                }
                // Hiding the previous child before showing the new one keeps a single child
                // visible in the shared container.
                transaction.hide(fragments[previous]).show(fragments[position]);
                // commitAllowingStateLoss lets the switch commit even after the state has been
                // saved.
                transaction.commitAllowingStateLoss();
                // Recorded so the next switch knows which child to hide.
                previous = position;
            }
        });
    }

    /**
     * 初始化fragment数组
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new QuestionRecommendFragment());
        mFragments.add(new QuestionSquareFragment());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child manager may bring back old children in frameLayout; removing
        // them in the same transaction keeps them from stacking under the newly added first child.
        List<Fragment> restored = getChildFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    fragmentTransaction.remove(f);
                }
            }
        }
        // Only the first child is added here, matching previous being 0.
        fragments[0] = mFragments.get(0);
        fragmentTransaction.add(R.id.frameLayout, fragments[0]);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public QuestionFragmentViewModel initViewModel() {
        return new QuestionFragmentViewModel(getContext());
    }

    @Override
    public void initViewObservable() {

    }

    //fragment重新显示时刷新用户信息
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The user is re-read each time this fragment becomes visible again.
            viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is also refreshed on every resume.
        viewModel.userEntity.set(DBCipherManager.getInstance(getActivity()).queryUserData("", ""));
    }
}
