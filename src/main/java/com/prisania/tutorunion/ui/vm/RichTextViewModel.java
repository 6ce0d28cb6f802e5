/*
 * Shared view model for the rich-text editor screens, with two requests chosen by key in
 * networkRequest. NETWORK_REQUEST_LOGO uploads a picked picture as multipart parts with the user's
 * u_id and puts the returned path in image. NETWORK_REQUEST_CHANGE_EXTRA_INFO URL-encodes the
 * editor HTML and signs id, type and content through getAPPSign. It then sends them with the
 * returned nonce and sign, and on success returns the encoded text to the caller before finishing.
 * Both requests show a progress dialog while running and toast the server message or error.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shared by the rich-text editors (RichTextActivity, RichTextIntroduceActivity; RichTextReplyViewModel
 * extends it) and by the simple screens that only need the stored user (article preview, scan-code results).
 */
public class RichTextViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Starts null; uploadPic and the reply subclass refuse to send until a user is stored here,
     * and u_id is read from it for each upload.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //工具栏标题（简介编辑）
    public ObservableField<String> title = new ObservableField<>("");
    //简介所属记录的id与类型
    public ObservableField<String> id = new ObservableField<>("");
    /**
     * Sent as type next to id when saving an introduction; both default to empty strings.
     */
    public ObservableField<String> field = new ObservableField<>("");
    //上传成功的图片路径，页面据此插入编辑器
    public ObservableField<String> image = new ObservableField<>();

    public RichTextViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... values) {
        // values[0] selects the request and values[1] carries its argument, a file path or HTML;
        // unlisted keys fall through and do nothing.
        switch (values[0]) {
            case "NETWORK_REQUEST_LOGO":
                uploadPic(values[1]);
                break;
            case "NETWORK_REQUEST_CHANGE_EXTRA_INFO":
                changeExtraInfo(values[1]);
                break;
        }
    }

    /**
     * Uploads a picture picked for the editor; the returned path goes to image.
     */
    private void uploadPic(String photoPath) {
        // The picture is sent under the user's u_id, so nothing is uploaded without a stored user.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(photoPath);
        // The key closes the part name and appends a filename attribute: for /sdcard/a.jpg it
        // reads file"; filename="a.jpg. Every file is labelled image/jpg whatever its real type.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        // u_id goes as a plain-text part beside the file.
        map.put("u_id", RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id()));

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Unlike the other requests, this one skips getAPPSign and goes out as a single call.
        apiService.uploadPic(map)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // On success the result string is the stored picture path; a false status
                        // leaves image unchanged and toasts the message instead.
                        if (response.isStatus()) {
                            image.set(response.getResult());
                        } else {
                            ToastUtils.showShort(response.getMessage());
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

    /**
     * Saves an introduction (type field, record id) as URL-encoded HTML, the form in which the
     * callers hold it, and hands that value back under "SINGLE_EDIT_TEXT_TYPE_CONTENT".
     */
    private void changeExtraInfo(String html) {
        // Whitespace-only HTML is rejected before encoding.
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(html.trim())) {
            ToastUtils.showShort("请填写内容");
            return;
        }
        final String content;
        try {
            // The HTML is sent and returned URL-encoded: <b>x</b> becomes %3Cb%3Ex%3C%2Fb%3E.
            content = URLEncoder.encode(html, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // id and field are whatever the screen set; if left at their empty defaults they are still
        // sent.
        map.put("id", id.get());
        map.put("type", field.get());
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
                        // id and field are read again here, when the second call is built, while
                        // content is the value captured before signing.
                        return apiService.changeExtraInfo(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), id.get(), field.get(), content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The encoded content, not the raw HTML, is handed back, so the caller
                            // holds the same form that the server received.
                            bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", content);
                            intent.putExtras(bundle);
                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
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
