/*
 * Screen for the first password-reset step. It only supplies the layout, the binding variable id
 * and a `ResetPasswordModel` created with this activity to the base class, with no logic of its
 * own.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityResetPasswordStepOneBinding;
import com.prisania.tutorunion.ui.vm.ResetPasswordModel;

public class ResetPasswordStepOneActivity extends BaseActivity<ActivityResetPasswordStepOneBinding,ResetPasswordModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_password_step_one;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ResetPasswordModel initViewModel() {
        return new ResetPasswordModel(this);
    }
}
