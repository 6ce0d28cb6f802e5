/*
 * Hosts a single text-field editing screen, copying the toolbar title and starting text from the
 * intent extras into the view model that the layout binds to.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityEditTextBinding;
import com.prisania.tutorunion.ui.vm.EditTextViewModel;

public class EditTextActivity extends BaseActivity<ActivityEditTextBinding, EditTextViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_text;
    }

    /**
     * ViewModel的id
     *
     * @return
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public EditTextViewModel initViewModel() {
        return new EditTextViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The intent must carry extras, because getExtras() returns null without them.
        String title = getIntent().getExtras().getString("TOOLBAR_TITLE");
        String content = getIntent().getExtras().getString("SINGLE_EDIT_TEXT_TYPE_CONTENT");

        // Empty or missing values are skipped, so the view model keeps its own defaults for them.
        if (!TextUtils.isEmpty(title)) {
            viewModel.title.set(title);
        }
        if (!TextUtils.isEmpty(content)) {
            viewModel.content.set(content);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
