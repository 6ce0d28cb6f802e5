/*
 * Backs a single-field editing screen. initData copies the toolbar title, starting text, record id
 * and field type from the launching intent's extras into the view model's observable fields. Each
 * onResume reloads the stored user record into the view model, so changes made on other screens
 * show when the user returns.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivitySingleEditTextBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.SingleEditTextViewModel;

public class SingleEditTextExtraActivity extends BaseActivity<ActivitySingleEditTextBinding, SingleEditTextViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_single_edit_text_extra;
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
        String id = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_ID");
        String title = getIntent().getExtras().getString("TOOLBAR_TITLE");
        String content = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_TYPE_CONTENT");
        String type = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_TYPE");
        // Title, content and id are set only when non-empty, so a missing extra leaves the view
        // model's own value in place.
        if (!TextUtils.isEmpty(title)) {
            viewModel.title.set(title);
        }
        if (!TextUtils.isEmpty(content)) {
            viewModel.content.set(content);
        }
        if (!TextUtils.isEmpty(id)) {
            viewModel.id.set(id);
        }
        // Unlike the three fields above, the field type is copied unconditionally, so an absent
        // extra sets it to null.
        viewModel.field.set(type);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query on every resume, rather than once in initData, keeps userEntity
        // current after returning from another screen.
        loadUserInfo();
    }

    private void loadUserInfo() {
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }
}
