/*
 * Screen for redeeming a coupon, with the work done in the view model; the activity only reloads
 * the stored user on each resume.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityCouponInputBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.CouponInputViewModel;

/**
 * 兑换优惠券
 */
public class CouponInputActivity extends BaseActivity<ActivityCouponInputBinding, CouponInputViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_coupon_input;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CouponInputViewModel initViewModel() {
        return new CouponInputViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the view model's user current, so a login made on another screen is
        // seen when this one comes back.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
    }
}
