/*
 * Shows a read-only preview of an HTML article. initData styles the rich editor, reads the title
 * and HTML body from the launching intent's extras, loads the body and then turns off editing and
 * focus. The OK button returns RESULT_OK and closes the screen. onStart reloads the stored user
 * record into the view model each time the screen becomes visible.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityArticlePreviewBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

import jp.wasabeef.richeditor.RichEditor;

public class ArticlePreviewActivity extends BaseActivity<ActivityArticlePreviewBinding, RichTextViewModel> implements View.OnClickListener {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_article_preview;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RichTextViewModel initViewModel() {
        return new RichTextViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Styling runs before setHtml below, so the font size, colour, padding and placeholder
        // already apply when the content is first shown.
        initEditor();
        String title = getIntent().getExtras().getString("ARTICLE_TITLE");
        // A null or empty title hides the title view; setText still runs, so the view just holds
        // empty text.
        if (TextUtils.isEmpty(title)) {
            binding.activityArticlePreviewTvTitle.setVisibility(View.GONE);
        }
        binding.activityArticlePreviewTvTitle.setText(title);

        final String content = getIntent().getExtras().getString("content");
        // Both branches call setHtml, so a missing or empty "content" extra loads an empty
        // document instead of leaving the editor untouched.
        if (!TextUtils.isEmpty(content)) {
            binding.editor.setHtml(content);
        } else {
            binding.editor.setHtml("");
        }
        // Disabling the editor and removing its focus makes it display-only, so the placeholder
        // and the text-change listener are never reached by typing.
        binding.editor.setEnabled(false);
        binding.editor.setFocusable(false);
        initListener();
    }

    private void initEditor() {
        binding.editor.setEditorFontSize(16);
        binding.editor.setEditorFontColor(getResources().getColor(R.color.fontColorBlack_333));
        binding.editor.setPadding(10, 10, 10, 10);
        binding.editor.setPlaceholder("请输入……");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void initListener() {
        binding.activityArticlePreviewTvOk.setOnClickListener(this);
        //  监听编辑区域的文字改变
        binding.editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The result Intent carries no extras, so the caller learns only that the preview was
            // confirmed.
            case R.id.activity_article_preview_tv_ok:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the user data is read again after returning from another
        // screen.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }
}
