/*
 * Hosts the screen for setting a new password; its logic and bindings live in
 * ChangePasswordViewModel. The activity only loads the stored user record into the view model once
 * in initData. initViewObservable has an empty body and does not call super.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityChangePasswordBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.ChangePasswordViewModel;

/**
 * <p>
 * 描述：设置新密码
 * <p>
 */
public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding, ChangePasswordViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ChangePasswordViewModel initViewModel() {
        return new ChangePasswordViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loaded once when the screen is set up, so the record is not read again when the screen
        // comes back to the foreground.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
