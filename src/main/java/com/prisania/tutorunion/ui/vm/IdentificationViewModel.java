/*
 * Drives the real-name identification screen. Each card command sets showPhotoChooseObservable to
 * a card key. A NETWORK_REQUEST_CARD_* request then uploads the chosen file as multipart data with
 * the user id and stores the returned path in the matching uc field. Submit checks the user, the
 * name and all three stored paths. It then has the parameter map signed through getAPPSign and
 * passes the returned nonce and sign to userIdentification with the same values. The uc fields are
 * the only link between the uploads and the submit.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Real-name identification: uploads the three ID card pictures one by one, then submits the real
 * name with the three returned picture paths.
 */
public class IdentificationViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * While this is null, both uploadPic and submitIdentification stop with a login toast and send
     * nothing.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //真实姓名
    public ObservableField<String> realName = new ObservableField<>("");

    /**
     * These fields are written only by successful uploads and are read by submitIdentification as
     * its required picture paths.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Paths of the uploaded card pictures; the activity shows each one when it changes.
     */
    public class UIChangeObservable {
        public ObservableField<String> cardFace = new ObservableField<>();
        public ObservableField<String> cardBack = new ObservableField<>();
        public ObservableField<String> cardHand = new ObservableField<>();
    }

    public IdentificationViewModel(Context context) {
        super(context);
    }

    public BindingCommand cardFaceOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The key tells the picture chooser which card the picked photo is for.
            showPhotoChooseObservable.set("CARD_FACE");
        }
    });

    public BindingCommand cardBackOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPhotoChooseObservable.set("CARD_BACK");
        }
    });

    public BindingCommand cardHandOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPhotoChooseObservable.set("CARD_HAND");
        }
    });

    public BindingCommand submitIdentificationOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // All checks and both requests live in submitIdentification, so the command adds
            // nothing of its own.
            submitIdentification();
        }
    });

    @Override
    public void networkRequest(String... values) {
        // values[0] is the action and values[1] the local photo path, so card actions need two
        // entries. Other actions are ignored.
        switch (values[0]) {
            case "NETWORK_REQUEST_CARD_FACE":
            case "NETWORK_REQUEST_CARD_BACK":
            case "NETWORK_REQUEST_CARD_HAND":
                uploadPic(values[0], values[1]);
                break;
        }
    }

    /**
     * The action decides which card receives the returned path.
     */
    private void uploadPic(final String action, String photoPath) {
        // The upload carries u_id, so without a user nothing is built.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(photoPath);
        // As a multipart part name, the quote in the key closes name and adds a filename:
        // "/sdcard/a.jpg" gives name="file"; filename="a.jpg", so the part arrives as a file.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        map.put("u_id", RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id()));

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadPic(map)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opens when the request is subscribed and is closed by both
                        // the success and the error consumer.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            // action is captured from the call, so each response fills the card it
                            // was started for even when several uploads overlap.
                            switch (action) {
                                case "NETWORK_REQUEST_CARD_FACE":
                                    uc.cardFace.set(response.getResult());
                                    break;
                                case "NETWORK_REQUEST_CARD_BACK":
                                    uc.cardBack.set(response.getResult());
                                    break;
                                case "NETWORK_REQUEST_CARD_HAND":
                                    uc.cardHand.set(response.getResult());
                                    break;
                            }
                        } else {
                            // On a failed status the card keeps its previous path, which may be
                            // empty, and submit will then stop on it.
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Upload errors only close the dialog and show the message, leaving all
                        // card paths unchanged.
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    private void submitIdentification() {
        // The checks run in a fixed order, so only the first missing item is reported: login, then
        // name, then front, back and hand-held picture.
        if (userEntity.get() == null || TextUtils.isEmpty(userEntity.get().getU_id())) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // trim() rejects a name of only spaces, but the name is sent untrimmed: "  Li " goes out
        // as "  Li ".
        if (TextUtils.isEmpty(realName.get()) || TextUtils.isEmpty(realName.get().trim())) {
            ToastUtils.showShort("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(uc.cardFace.get())) {
            ToastUtils.showShort("上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(uc.cardBack.get())) {
            ToastUtils.showShort("上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(uc.cardHand.get())) {
            ToastUtils.showShort("上传手持身份证正面");
            return;
        }
        // The same values are signed here and sent in the flatMap below.
        final String uId = userEntity.get().getU_id();
        final String name = realName.get();
        final String cardFace = uc.cardFace.get();
        final String cardBack = uc.cardBack.get();
        final String cardHand = uc.cardHand.get();
        HashMap<String, String> map = new HashMap<>();
        map.put("u_id", uId);
        map.put("realName", name);
        map.put("cardFace", cardFace);
        map.put("cardBack", cardBack);
        map.put("cardHand", cardHand);

        // The service is final so the flatMap below can call userIdentification on it.
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The same dialog covers both the signing call and the identification
                        // call, and one of the two final consumers closes it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // A failed signing step, or one with no result, becomes an error here. The
                        // request is not sent, and the error consumer closes the dialog and shows
                        // the message.
                        if (!baseResponse.isStatus() || baseResponse.getResult() == null) {
                            return Observable.error(new Exception(baseResponse.getMessage()));
                        }
                        // The nonce and sign belong to the map built above, so the five values
                        // passed here must match the ones that were signed.
                        return apiService.userIdentification(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), uId, name, cardFace, cardBack, cardHand);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // The server's message is shown either way, but only a successful status
                        // closes the screen. context must be an Activity.
                        if (response.isStatus()) {
                            ((Activity) context).finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Errors come either as ResponseThrowable from exceptionTransformer or as
                        // the plain Exception made in flatMap, and each kind shows its own
                        // message.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        } else {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }
                });
    }
}
