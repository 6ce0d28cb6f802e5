/*
 * Editor screen built on RichEditor. initData loads the caller's HTML and wires the buttons, and
 * two static helpers style the editor and bind the formatting toolbar for both editor screens. An
 * image pick returns under request code 1005, and onActivityResult passes the path to the view
 * model. When the view model's image field changes, the callback inserts that picture with
 * RetrofitClient.imagesUrl as a prefix.
 */
package com.prisania.tutorunion.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityRichTextBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑器：the caller's HTML comes in the "content" extra and the edited HTML goes back under
 * "content" with RESULT_OK when OK is tapped. The back button returns nothing.
 */
public class RichTextActivity extends BaseActivity<ActivityRichTextBinding, RichTextViewModel> implements View.OnClickListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rich_text;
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
        // initEditor runs before setHtml, so font size, colour, padding and placeholder are all in
        // place before any content loads.
        initEditor(this, binding.editor);
        // Works with no extras at all: a missing bundle or key gives null, and both null and empty
        // become "", so setHtml never receives null.
        String content = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("content");
        binding.editor.setHtml(TextUtils.isEmpty(content) ? "" : content);
        binding.activityRichTextIvBack.setOnClickListener(this);
        binding.activityRichTextTvOk.setOnClickListener(this);
        binding.actionInsertImage.setOnClickListener(this);
        initActionBar(this, binding.editor);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each change of the image field inserts one picture, and the path is used both as the
        // suffix of the source URL and as the alt text.
        viewModel.image.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // For example, a base of img/ and an image of a.png give the source img/a.png with
                // the alt text a.png.
                binding.editor.insertImage(RetrofitClient.imagesUrl + viewModel.image.get(), viewModel.image.get());
            }
        });
    }

    /**
     * The user is reloaded on every start rather than once in initData, so a user saved while this
     * screen was hidden is seen by the next upload.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Picture uploads need the stored user.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    @Override
    public void onClick(View v) {
        // action_insert_image is handled here rather than in initActionBar because the photo pick
        // needs this activity's onActivityResult.
        switch (v.getId()) {
            // Finishing without setResult leaves RESULT_CANCELED, so the caller keeps its own
            // HTML.
            case R.id.activity_rich_text_iv_back:
                finish();
                break;
            case R.id.activity_rich_text_tv_ok:
                hideSoftKeyboard();
                String html = binding.editor.getHtml();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A null from getHtml is sent as "", so the caller always finds a non-null string
                // under "content".
                bundle.putString("content", html == null ? "" : html);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.action_insert_image:
                // 1005 is the request code checked in onActivityResult, so the two values must
                // change together.
                showPhotoDialog(1005);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: a cancelled pick, missing data, a different request code or
        // an empty image path each does nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 1005
                && !TextUtils.isEmpty(data.getStringExtra("image"))) {
            // Only passes the path to the view model. The editor changes only if the view model
            // then updates image, which the callback above turns into an insert.
            viewModel.networkRequest("NETWORK_REQUEST_LOGO", data.getStringExtra("image"));
        }
    }

    /**
     * Editor look shared with RichTextIntroduceActivity.
     */
    static void initEditor(Activity activity, RichEditor editor) {
        editor.setEditorFontSize(16);
        editor.setEditorFontColor(activity.getResources().getColor(R.color.fontColorBlack_333));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入……");
    }

    /**
     * Wires the formatting buttons (same ids in both editor layouts) to the editor. The two colour
     * buttons toggle between the plain and a highlight colour.
     */
    static void initActionBar(final Activity activity, final RichEditor editor) {
        // Two flags shared across the listener's calls: index 0 tracks text colour and index 1
        // tracks background. An array is needed because the anonymous class can capture only final
        // locals, yet the flags must change.
        final boolean[] colored = new boolean[2];
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.action_undo: editor.undo(); break;
                    case R.id.action_redo: editor.redo(); break;
                    case R.id.action_bold: editor.setBold(); break;
                    case R.id.action_italic: editor.setItalic(); break;
                    case R.id.action_superscript: editor.setSuperscript(); break;
                    case R.id.action_subscript: editor.setSubscript(); break;
                    case R.id.action_strikethrough: editor.setStrikeThrough(); break;
                    case R.id.action_underline: editor.setUnderline(); break;
                    case R.id.action_heading1: editor.setHeading(1); break;
                    case R.id.action_heading2: editor.setHeading(2); break;
                    case R.id.action_heading3: editor.setHeading(3); break;
                    case R.id.action_heading4: editor.setHeading(4); break;
                    case R.id.action_heading5: editor.setHeading(5); break;
                    case R.id.action_heading6: editor.setHeading(6); break;
                    case R.id.action_txt_color:
                        // The first tap sets red and flips the flag to true, the second sets black
                        // and flips it back. The flag counts taps and does not reflect the
                        // editor's actual colour at the cursor.
                        editor.setTextColor(colored[0] ? Color.BLACK : Color.RED);
                        colored[0] = !colored[0];
                        break;
                    case R.id.action_bg_color:
                        // The same toggle for background: yellow on odd taps, transparent on even
                        // taps.
                        editor.setTextBackgroundColor(colored[1] ? Color.TRANSPARENT : Color.YELLOW);
                        colored[1] = !colored[1];
                        break;
                    case R.id.action_indent: editor.setIndent(); break;
                    case R.id.action_outdent: editor.setOutdent(); break;
                    case R.id.action_align_left: editor.setAlignLeft(); break;
                    case R.id.action_align_center: editor.setAlignCenter(); break;
                    case R.id.action_align_right: editor.setAlignRight(); break;
                    case R.id.action_insert_bullets: editor.setBullets(); break;
                    case R.id.action_insert_numbers: editor.setNumbers(); break;
                    case R.id.action_blockquote: editor.setBlockquote(); break;
                    case R.id.action_insert_checkbox: editor.insertTodo(); break;
                    case R.id.action_insert_link:
                        // A new dialog is built on each tap; cancelling closes it without calling
                        // onInput.
                        new MaterialDialog.Builder(activity)
                                .title("插入链接")
                                .inputType(InputType.TYPE_TEXT_VARIATION_URI)
                                .input("http://", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        // Input that is blank or only whitespace trims to empty
                                        // and is ignored; otherwise the URL is used as both the
                                        // link target and its title.
                                        String url = input.toString().trim();
                                        if (!TextUtils.isEmpty(url)) {
                                            editor.insertLink(url, url);
                                        }
                                    }
                                })
                                .positiveText("确定")
                                .negativeText(R.string.cancel)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        };
        // Each id here only has an effect if it has a case in the listener above. It must also
        // exist in the layout of every activity passed in, or findViewById returns null and
        // setOnClickListener throws.
        int[] ids = {R.id.action_undo, R.id.action_redo, R.id.action_bold, R.id.action_italic,
                R.id.action_superscript, R.id.action_subscript, R.id.action_strikethrough,
                R.id.action_underline, R.id.action_heading1, R.id.action_heading2,
                R.id.action_heading3, R.id.action_heading4, R.id.action_heading5,
                R.id.action_heading6, R.id.action_txt_color, R.id.action_bg_color,
                R.id.action_indent, R.id.action_outdent, R.id.action_align_left,
                R.id.action_align_center, R.id.action_align_right, R.id.action_insert_bullets,
                R.id.action_insert_numbers, R.id.action_blockquote, R.id.action_insert_link,
                R.id.action_insert_checkbox};
        // One listener instance serves every button, so the colour flags last across taps for as
        // long as that listener stays attached.
        for (int id : ids) {
            activity.findViewById(id).setOnClickListener(listener);
        }
    }
}
