/*
 * Account security screen: it gives BaseActivity its layout, a binding variable id and a new
 * UserViewModel, then on each resume reloads the user from DBCipherManager into the view model and
 * shows the mobile number in masked form.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityAccountSecurityBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.UserViewModel;

public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding, UserViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 1;
    }

    @Override
    public UserViewModel initViewModel() {
        return new UserViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        this.findViewById(R.id.activity_account_security_ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume, not once in initData, keeps the shown number current whenever
        // the screen returns to the foreground.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // The query can yield null; the phone text then keeps its previous value.
        if (viewModel.userEntity.get() != null) {
            // Only exactly 11 characters are masked: 13812345678 becomes 138****5678, while any
            // other length, or 11 non-digits, leaves the text unchanged.
            if (!TextUtils.isEmpty(viewModel.userEntity.get().getU_mobile()) && viewModel.userEntity.get().getU_mobile().length() == 11) {
                // show the mobile number with its middle four digits masked
                binding.activityAccountSecurityTvPhone.setText(viewModel.userEntity.get().getU_mobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        }
    }
}
