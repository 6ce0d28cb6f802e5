/*
 * Loads an introduction's HTML from the intent into a rich-text editor and lets the user edit it.
 * OK sends the editor's current HTML through the view model as
 * "NETWORK_REQUEST_CHANGE_EXTRA_INFO". Insert-image opens the photo chooser with request code
 * 1005, and a picked path is passed on as "NETWORK_REQUEST_LOGO". Whenever the view model's image
 * field changes, that value goes into the editor. onStart reloads the stored user into the view
 * model each time the screen becomes visible.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityRichTextIntroduceBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

/**
 * 简介富文本编辑：edits the introduction named by SINGLE_EDIT_TEXT_TYPE / SINGLE_EDIT_TEXT_ID. OK
 * saves it on the server and returns it under "SINGLE_EDIT_TEXT_TYPE_CONTENT"; back returns
 * nothing.
 */
public class RichTextIntroduceActivity extends BaseActivity<ActivityRichTextIntroduceBinding, RichTextViewModel> implements View.OnClickListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rich_text_introduce;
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
        RichTextActivity.initEditor(this, binding.editor);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("TOOLBAR_TITLE");
            // An empty or missing title leaves the view model's own title in place.
            if (!TextUtils.isEmpty(title)) {
                viewModel.title.set(title);
            }
            // Id and field are copied as given and may be null when the extras lack them.
            viewModel.id.set(extras.getString("SINGLE_EDIT_TEXT_ID"));
            viewModel.field.set(extras.getString("SINGLE_EDIT_TEXT_TYPE"));
            String content = extras.getString("SINGLE_EDIT_TEXT_TYPE_CONTENT");
            // A null or empty content gives the editor "", so it always starts from a defined HTML
            // string.
            binding.editor.setHtml(TextUtils.isEmpty(content) ? "" : content);
        } else {
            // With no extras, id and field stay unset and the editor starts empty.
            binding.editor.setHtml("");
        }
        // All three clicks go to onClick below, which tells them apart by view id.
        binding.activityRichTextIntroduceIvBack.setOnClickListener(this);
        binding.activityRichTextTvOk.setOnClickListener(this);
        binding.actionInsertImage.setOnClickListener(this);
        RichTextActivity.initActionBar(this, binding.editor);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.image.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The first argument is RetrofitClient.imagesUrl followed by the stored value, and
                // the second is the value alone: a value "a.jpg" gives imagesUrl + "a.jpg" and
                // "a.jpg".
                binding.editor.insertImage(RetrofitClient.imagesUrl + viewModel.image.get(), viewModel.image.get());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so a user who logs in while the screen is
        // hidden is picked up on return.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_rich_text_introduce_iv_back:
                finish();
                break;
            case R.id.activity_rich_text_tv_ok:
                // The keyboard is closed before the HTML is read and sent, so no input is still
                // pending in the editor.
                hideSoftKeyboard();
                viewModel.networkRequest("NETWORK_REQUEST_CHANGE_EXTRA_INFO", binding.editor.getHtml());
                break;
            case R.id.action_insert_image:
                // 1005 is the request code that onActivityResult checks for.
                showPhotoDialog(1005);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1005 with a non-empty "image" extra starts an upload. A
        // cancelled chooser or an empty path does nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 1005
                && !TextUtils.isEmpty(data.getStringExtra("image"))) {
            viewModel.networkRequest("NETWORK_REQUEST_LOGO", data.getStringExtra("image"));
        }
    }
}
