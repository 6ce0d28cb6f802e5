/*
 * Collects feedback text with an optional image and submits it. choosePicOnClickCommand asks the
 * view to open the photo album through showPhotoChooseObservable. networkRequest with
 * "NETWORK_REQUEST_ALBUM" and a file path runs uploadPic, which posts the file as multipart and
 * stores the server's reply in pic. saveSuggestionOnClickCommand runs uploadOpinion: it gets a
 * nonce and signature from getAPPSign, sends the user id, content and pic through the
 * uploadOpinion API, and closes the screen on success. lookProtocolOnClickCommand opens a web page
 * of publishing notes.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestionViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the value returned by the last successful image upload, sent as image with the
     * feedback.
     */
    public ObservableField<String> pic = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");

    public BindingCommand lookProtocolOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The page address and the toolbar title travel in the bundle to
            // AgentWebProtocolActivity.
            bundle.putString(Constants.WEB_URL, Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    public BindingCommand choosePicOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // ObservableField notifies only when the value changes, so tapping again with "ALBUM"
            // already set reaches observers only if the field was changed in between.
            showPhotoChooseObservable.set("ALBUM");
        }
    });

    public BindingCommand saveSuggestionOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uploadOpinion();
        }
    });

    private void uploadOpinion() {
        // Only the text is required; the image is optional.
        if (TextUtils.isEmpty(content.get())) {
            ToastUtils.showShort("请输入内容！");
            return;
        }

        HashMap map = new HashMap<>();
        // A missing user or image is sent as an empty string, so feedback can be submitted without
        // logging in or picking a picture.
        map.put("userID", userEntity.get() != null ? userEntity.get().getU_id() : "");
        map.put("content", content.get());
        map.put("image", pic.get() != null ? pic.get() : "");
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
                        // The same empty-string fallbacks are applied again, because the fields
                        // are re-read after the sign request returns.
                        Observable<BaseResponse<String>> observable = apiService.uploadOpinion(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get() != null ? userEntity.get().getU_id() : "",
                                content.get(), pic.get() != null ? pic.get() : "");
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // The dialog closes and the message is shown for any status; only a true
                        // status finishes the screen.
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            ((Activity) context).finish();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On an error the screen stays open so the user can resend.
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });        }

    public SuggestionViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void networkRequest(String... object) {
        // This case needs a second argument, the local file path; the whole array is forwarded, so
        // uploadPic reads the path at index 1.
        switch (object[0]) {
            case "NETWORK_REQUEST_ALBUM":
                uploadPic(object[0], object[1]);
                break;
        }
    }

    private void uploadPic(String... object) {
        // Unlike sending feedback, uploading an image requires a logged-in user.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(object[1]);
        // Retrofit puts the key inside the part's Content-Disposition name, so the embedded quote
        // adds a filename to a part named file; the body is labelled image/jpg whatever the file
        // really is.
        partMap.put("file" + "\"; filename=\"" + file.getName(), RequestBody.create(okhttp3.MediaType.parse("image/jpg"), file));
        //u_id
        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"),userEntity.get().getU_id());
        // The user id goes as a plain-text part beside the file.
        partMap.put("u_id", u_id);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadPic(partMap)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        if (response.isStatus()) {
                            // A false status is dropped without a message, leaving any earlier pic
                            // in place.
                            pic.set(response.getResult());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Failed uploads only toast; pic is not cleared.
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
