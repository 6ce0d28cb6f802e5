/*
 * Single-field edit screen whose title, initial text and field key come from intent extras into
 * SingleEditTextViewModel; each onResume reloads the stored user into the view model.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivitySingleEditTextBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.SingleEditTextViewModel;

public class SingleEditTextActivity extends BaseActivity<ActivitySingleEditTextBinding, SingleEditTextViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_single_edit_text;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public SingleEditTextViewModel initViewModel() {
        return new SingleEditTextViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        String title = getIntent().getExtras().getString("TOOLBAR_TITLE");
        String content = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_TYPE_CONTENT");
        String type = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_TYPE");
        // Title and content replace the view model's values only when non-empty, so its defaults
        // stay otherwise; field is set even when that extra is missing.
        if (!TextUtils.isEmpty(title)) viewModel.title.set(title);
        if (!TextUtils.isEmpty(content)) viewModel.content.set(content);
        viewModel.field.set(type);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Runs on every resume, so the user entity reflects changes saved while another screen was
        // on top.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

}
