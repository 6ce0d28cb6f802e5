/*
 * Shows one membership card: initData reads the stored user, turns the intent's "type" extra into
 * the view model's card type, keeps the "id" extra, then builds two tabs and attaches the first
 * fragment. onResume reloads the user and asks the view model for
 * "NETWORK_REQUEST_VIP_USER_REFRESH". When vipModel changes, an observer fills in the card name,
 * the price or count, the second tab's usage title and the button colours. The use button sends a
 * logged-out user to LoginActivity. Otherwise it opens ShowScanCodeActivity or a VipNoticePopup,
 * depending on the card's vip flag.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityVipBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.popup.VipNoticePopup;
import com.prisania.tutorunion.ui.fragment.ManualInstructionFragment;
import com.prisania.tutorunion.ui.fragment.VIPUserFragment;
import com.prisania.tutorunion.ui.vm.VIPViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述 ：会员详情
 */
public class VIPActivity extends BaseActivity<ActivityVipBinding, VIPViewModel> implements View.OnClickListener {

    /**
     * Tab titles; the observer replaces index 1, so initTab must already have added two entries or
     * set(1, ...) throws.
     */
    private List<CustomSlidingTabLayout.TagBean> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments;
    /**
     * Fragments already added to frameLayout, indexed by tab position; a null slot means that
     * tab's fragment has not been added yet.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * Tab index whose fragment is visible and gets hidden on the next switch; starts at 0 because
     * initFragment adds fragments[0].
     */
    private int previous = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public VIPViewModel initViewModel() {
        return new VIPViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Maps intent type to card type: 4 becomes 1, 5 becomes 3, 6 becomes 2, and any other
        // value leaves viewModel.type as it was; e.g. type 6 gives 2, which the observer shows as
        // a count in 次.
        int type = getIntent().getExtras().getInt("type");
        if (type == 4) {
            viewModel.type.set(1);
        } else if (type == 5) {
            viewModel.type.set(3);
        } else if (type == 6) {
            viewModel.type.set(2);
        }
        String id = getIntent().getExtras().getString("id");
        viewModel.tid.set(id);
        // Runs after type and tid are set because initFragment copies both into the fragments'
        // arguments.
        initTab();
        initFragment();
        findViewById(R.id.activity_vip_rtv_use).setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.vipModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.vipModel.get() != null) {
                    // Type 2 shows getTimes with unit 次; every other type shows getMoney with 元,
                    // named 院校优惠卡 for type 1 and 课程优惠卡 otherwise.
                    if (2 == viewModel.type.get()) {
                        binding.activityVipTvName.setText("健身体验卡");
                        binding.activityVipTvPrice.setText(viewModel.vipModel.get().getTimes());
                        binding.activityVipTvUnit.setText("次");
                    } else {
                        binding.activityVipTvPrice.setText(viewModel.vipModel.get().getMoney());
                        if (1 == viewModel.type.get()) {
                            binding.activityVipTvName.setText("院校优惠卡");
                        } else {
                            binding.activityVipTvName.setText("课程优惠卡");
                        }
                        binding.activityVipTvUnit.setText("元");
                    }
                    // Rewrites the second tab's title, e.g. useNumber 12 gives "12人使用过"; setData
                    // is called again so the tab layout shows it.
                    mTabEntities.set(1, new CustomSlidingTabLayout.TagBean("2",
                            viewModel.vipModel.get().getUseNumber() + "人使用过"));
                    binding.activityVipTab.setData(mTabEntities);
                    // A used card gets grey background and text, an unused one the primary colour;
                    // onClick likewise ignores the button when isHasUse is true.
                    if (viewModel.vipModel.get().isHasUse()) {
                        binding.activityVipRtvBg.getDelegate().setBackgroundColor(getResources().getColor(R.color.bgColorGray_d2d2d2));
                        binding.activityVipRtvUse.setTextColor(getResources().getColor(R.color.bgColorGray_d2d2d2));
                    } else {
                        binding.activityVipRtvBg.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        binding.activityVipRtvUse.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
        });
    }

    private void initTab() {
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("1", "使用说明"));
        mTabEntities.add(new CustomSlidingTabLayout.TagBean("2", "人使用过"));
        binding.activityVipTab.setData(mTabEntities);
        binding.activityVipTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // The position, 0 or 1, indexes both fragments and mFragments.
                switchFragment(position);
            }
        });
    }

    /**
     * 切换显示的Fragment，首次显示时添加
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment from mFragments; later visits only hide and show, so
        // each fragment keeps its state.
        if (fragments[index] == null) {
            fragments[index] = mFragments.get(index);
            transaction.add(R.id.frameLayout, fragments[index]);
        }
        transaction.hide(fragments[previous]).show(fragments[index]);
        // Allows the commit even after the activity state is saved, at the risk that this switch
        // is lost on restore.
        transaction.commitAllowingStateLoss();
        previous = index;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // One bundle carrying type and tid is shared by both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("type", viewModel.type.get());
        bundle.putString("id", viewModel.tid.get());
        VIPUserFragment vipUserFragment = new VIPUserFragment();
        vipUserFragment.setArguments(bundle);
        ManualInstructionFragment manualInstructionFragment = new ManualInstructionFragment();
        manualInstructionFragment.setArguments(bundle);
        // Order sets the index: 0 is the instruction fragment, 1 the user fragment, matching the
        // tab order in initTab.
        mFragments.add(manualInstructionFragment);
        mFragments.add(vipUserFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes any fragment the manager already holds in frameLayout, such as restored ones, so
        // fragments[0] is not added on top of them.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }
        // Only the first fragment is added here; switchFragment adds the second on its first
        // visit.
        fragments[0] = mFragments.get(0);
        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the user and the card data are reloaded after returning from
        // login or scanning.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        viewModel.networkRequest("NETWORK_REQUEST_VIP_USER_REFRESH");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_vip_rtv_use:
                // Without a stored user, login opens before vipModel is checked at all.
                if (viewModel.userEntity.get() == null) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Nothing happens when vipModel is null or the card is already used.
                if (viewModel.vipModel.get() != null && !viewModel.vipModel.get().isHasUse()) {
                    // A vip value of "1" opens the scan screen, passing the unit and price text
                    // the observer put on screen; any other value shows the notice popup.
                    if ("1".equals(viewModel.vipModel.get().getVip())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", viewModel.tid.get());
                        bundle.putInt("type", viewModel.type.get());
                        bundle.putString("unit", binding.activityVipTvUnit.getText().toString());
                        bundle.putString("price", binding.activityVipTvPrice.getText().toString());
                        startActivity(ShowScanCodeActivity.class, bundle);
                    } else {
                        VipNoticePopup vipNoticePopup = new VipNoticePopup(this);
                        vipNoticePopup.showPopupWindow();
                    }
                }
                break;
            default:
                break;
        }
    }
}
