/*
 * Rich-text editor for writing an answer to the item whose "id" extra is stored in the view model.
 * Inserting an image opens a photo picker with request 1005. The chosen path is sent as a
 * "NETWORK_REQUEST_LOGO" request, and when the view model's `image` field changes the editor
 * embeds that picture. Publishing goes through a popup, a preview started with request 1013 whose
 * OK result uploads the HTML, or `releaseReply`, which uploads directly. Leaving with non-blank
 * content asks whether to save first.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityRichTextReplyBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.popup.ReleaseQuestionReplyPopup;
import com.prisania.tutorunion.ui.vm.RichTextReplyViewModel;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 富文本编辑器
 */
public class RichTextReplyActivity extends BaseActivity<ActivityRichTextReplyBinding,RichTextReplyViewModel> implements View.OnClickListener{
    /**
     * One Timer per activity, used only for the delayed keyboard opening and cancelled in
     * `onDestroy`.
     */
    Timer timer=new Timer();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rich_text_reply;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RichTextReplyViewModel initViewModel() {
        return new RichTextReplyViewModel(this);
    }

    @Override
    public void initData() {        super.initData();
        String id = getIntent().getExtras().getString("id");
        viewModel.id.set(id);
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    initEditor();
    initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The user is re-read on every start, so the login check on the back icon sees the current
        // stored user after returning from other screens.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("",""));
    }

    private void initEditor(){
        binding.editor.setEditorFontSize(16);
        binding.editor.setEditorFontColor(getResources().getColor(R.color.fontColorBlack_333));
        binding.editor.setPadding(10, 10, 10, 10);
        binding.editor.focusEditor();
        binding.editor.setPlaceholder("请输入……");
        // Shows the keyboard once, 500 ms later, on the Timer's own thread, giving the editor time
        // to be laid out and focused before input is requested.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) binding.editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.editor, 0);
            }
        }, 500);
    }

    @Override
    public void initViewObservable() {        super.initViewObservable();
        viewModel.image.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The full address is the client's image base URL plus the returned value; the raw
                // value is passed as the second argument.
                binding.editor.insertImage(RetrofitClient.imagesUrl+viewModel.image.get(),viewModel.image.get());
            }
        });
    }

    private void initListener(){

        binding.activityRichTextTvOk.setOnClickListener(this);
        binding.activityRichTextReplyIvBack.setOnClickListener(this);
        findViewById(R.id.action_insert_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_insert_image:
                // 1005 is the request code that `onActivityResult` treats as an image pick.
                showPhotoDialog(1005);
                break;
            case R.id.activity_rich_text_reply_iv_back://返回按钮
                // The back icon first requires a stored user with a non-empty id; the hardware
                // back key in `onKeyDown` skips this check.
                if(viewModel.userEntity.get()==null|| TextUtils.isEmpty(viewModel.userEntity.get().getU_id())){
                    ToastUtils.showShort("请登录");
                    return;
                }
                    // Empty or whitespace-only HTML counts as unchanged, so the screen closes
                    // without asking.
                    if(TextUtils.isEmpty( binding.editor.getHtml())|| TextUtils.isEmpty(binding.editor.getHtml().trim())){
                        finish();
                        return;
                    }
                        showConfirmDialog();
                break;
            case R.id.activity_rich_text_tv_ok:
                hideSoftKeyboard();
                // Only a truly empty editor is rejected here; whitespace-only HTML passes on to
                // the publish popup.
                if(TextUtils.isEmpty(binding.editor.getHtml())){
                    ToastUtils.showShort("请填写回答内容");
                    return;
                }
              // The popup offers the publishing choices, such as `jumpReplyPreview` or
              // `releaseReply`.
              ReleaseQuestionReplyPopup releaseQuestionReplyPopup=new ReleaseQuestionReplyPopup(this);
                releaseQuestionReplyPopup.showPopupWindow();
                break;
        }
    }

    /**内容未保存时的退出确认*/
    private void showConfirmDialog() {
        final NormalDialog dialog=new NormalDialog(this);
        dialog.titleTextColor(getResources().getColor(R.color.colorPrimary)).
                content("您的内容已修改，是否保存？").style(1).btnNum(2).btnText("不保存了","立即保存").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //点击了不保存了
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //立即保存
                viewModel.networkRequest("NETWORK_REQUEST_UPLOAD_ANSWER",binding.editor.getHtml());
                // The upload is requested and the dialog closed, but the activity itself stays
                // open here.
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result or one without a data intent is ignored, so a preview must return OK
        // with an intent for its answer to be uploaded.
        if(resultCode==RESULT_OK&&data!=null){
            switch (requestCode){
                case 1013://预览返回后发布回答
                    viewModel.networkRequest("NETWORK_REQUEST_UPLOAD_ANSWER",binding.editor.getHtml());
                    break;
                case 1005://插入图片
                    // The picked image path goes to the server; the `image` observable callback
                    // then inserts it into the editor.
                    viewModel.networkRequest("NETWORK_REQUEST_LOGO",data.getStringExtra("image"));

                    break;
            }
        }
    }

    /**    * 按了键盘回退键    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the system never finishes the activity on
        // its own. The same blank-content rule as the back icon decides between closing and the
        // save prompt.
        if(keyCode==KeyEvent.KEYCODE_BACK){          if(TextUtils.isEmpty(binding.editor.getHtml())|| TextUtils.isEmpty(binding.editor.getHtml().trim()))
        finish();
        else
            showConfirmDialog();
            return true;
        }
            return super.onKeyDown(keyCode,event);
    }
    //跳转预览
    public void jumpReplyPreview() {
        // Preview opens only for non-blank content; its OK result with request 1013 triggers the
        // upload in `onActivityResult`.
        if(!TextUtils.isEmpty(binding.editor.getHtml())&&!TextUtils.isEmpty(binding.editor.getHtml().trim())){
            Bundle bundle=new Bundle();
            bundle.putString("ARTICLE_TITLE","");
            bundle.putString("content",binding.editor.getHtml());
            startActivityForResult(this, ArticlePreviewActivity.class,bundle,1013);
        }
    }
    //发送回答
    public void releaseReply() {
        viewModel.networkRequest("NETWORK_REQUEST_UPLOAD_ANSWER",binding.editor.getHtml());
    }

    @Override
    protected void onDestroy() { super.onDestroy();
        // Cancelling stops the keyboard task if the screen is destroyed within the 500 ms delay.
        timer.cancel();
    }
}
