/*
 * Shows the login screen. It binds the activity_login layout to a LoginViewModel and underlines
 * the protocol text once data setup runs. Whenever the view model's rSwitchObservable flag
 * changes, it swaps the remember-me icon between the checked and unchecked images.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityLoginBinding;
import com.prisania.tutorunion.ui.vm.LoginViewModel;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public LoginViewModel initViewModel() {
        return new LoginViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // The callback ignores sender and propertyId and reads the flag's current value, so a
        // change in either direction repaints the icon to match: true shows ic_login_checked and
        // false shows ic_login_unchecked.
        viewModel.uc.rSwitchObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.rSwitchObservable.get()) {
                    binding.activityLoginIvRemember.setImageResource(R.mipmap.ic_login_checked);
                } else {
                    binding.activityLoginIvRemember.setImageResource(R.mipmap.ic_login_unchecked);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Adds the underline flag to the paint's existing flag set.
        binding.activityLoginTvProtocal.getPaint().setFlags(
                binding.activityLoginTvProtocal.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
