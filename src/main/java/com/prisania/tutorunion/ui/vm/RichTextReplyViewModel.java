/*
 * Adds answer posting to RichTextViewModel for the question whose id sits in the inherited id
 * field. networkRequest handles the NETWORK_REQUEST_UPLOAD_ANSWER key itself and passes every
 * other key to the parent, so editor picture uploads still go through uploadPic. uploadAnswer
 * checks login and content and URL-encodes the HTML. It then signs userID, questionID and content
 * through getAPPSign and sends them with the returned nonce and sign.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Answer to the question id: pictures inserted in the editor upload as in RichTextViewModel; posts the
 * answer HTML.
 */
public class RichTextReplyViewModel extends RichTextViewModel {

    public RichTextReplyViewModel(Context context) {
        super(context);
    }

    //查看发布须知
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the publishing notice in AgentWebProtocolActivity, passing the page address
            // under Constants.WEB_URL and the toolbar text under TOOLBAR_TITLE.
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    @Override
    public void networkRequest(String... values) {
        // values[0] is the request key and values[1] the editor HTML, so this key must come with
        // at least two values.
        if ("NETWORK_REQUEST_UPLOAD_ANSWER".equals(values[0])) {
            uploadAnswer(values[1]);
        } else {
            // Any other key, including NETWORK_REQUEST_LOGO for editor pictures, is handled by
            // RichTextViewModel.
            super.networkRequest(values);
        }
    }

    /**
     * Posts the answer URL-encoded, as the answer lists decode it. On success the screen closes
     * with RESULT_OK.
     */
    private void uploadAnswer(String html) {
        // Needs a stored user with a non-empty u_id, because that id becomes userID in the
        // request.
        if (userEntity.get() == null || TextUtils.isEmpty(userEntity.get().getU_id())) {
            ToastUtils.showShort("请登录");
            return;
        }
        // Whitespace-only HTML counts as empty, but markup such as <p></p> still passes because
        // only trim is applied.
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(html.trim())) {
            ToastUtils.showShort("请填写回答内容");
            return;
        }
        final String content;
        try {
            // Encoding turns <p>a b</p> into %3Cp%3Ea+b%3C%2Fp%3E; the encoded text, not the raw
            // HTML, is both signed and sent.
            content = URLEncoder.encode(html, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this silent return is not reached in
            // practice.
            return;
        }
        final String userId = userEntity.get().getU_id();
        // A null id becomes an empty string so the signed map and the call carry the same value.
        final String questionId = id.get() == null ? "" : id.get();
        HashMap<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("questionID", questionId);
        map.put("content", content);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Sends the captured userId, questionId and encoded content, matching what
                        // getAPPSign signed.
                        return apiService.uploadAnswer(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userId, questionId, content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // RESULT_OK tells the calling screen an answer was posted; the casts
                        // require context to be an Activity.
                        if (response.isStatus()) {
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
