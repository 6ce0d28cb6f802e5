/*
 * Drives the course-authentication form. It loads any saved application for the user, uploads
 * three identity-card photos, checks the contact fields and submits the form. The page drives it
 * through the binding commands and networkRequest, then reads the results back from the observable
 * fields. Each load or submit is two chained requests: getAPPSign turns a parameter map into a
 * nonce and a sign, and the second call passes those along with the real values. Uploaded photos
 * and a loaded record write to the same uc fields, so a submit sends whatever each slot last held,
 * whichever source set it.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.prisania.tutorunion.entity.CourseAuthEntity;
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

/**
 * Implements ViewModelCallback so the page can start requests through networkRequest by passing an
 * action string.
 */
public class CourseAuthViewModel extends BaseViewModel implements ViewModelCallback {

    //用户信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //课程认证信息
    public ObservableField<CourseAuthEntity> info = new ObservableField<>();
    //联系人信息
    public ObservableField<String> contactName = new ObservableField<>();
    public ObservableField<String> contactPhone = new ObservableField<>();
    public ObservableField<String> contactEmail = new ObservableField<>();
    public ObservableField<String> contactRemark = new ObservableField<>();
    /**
     * Set true after any successful load, whether or not a saved record came back. Nothing in this
     * class sets it back to false.
     */
    public ObservableBoolean updateView = new ObservableBoolean();

    //改变view
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Each field holds the string the server gave for one card image, either from an upload or
     * from the loaded record. That same string is sent as cardFace, cardBack or cardHand on
     * submit.
     */
    public class UIChangeObservable {
        //用于通知页面显示图片
        public ObservableField<String> cardFace = new ObservableField<>();
        public ObservableField<String> cardBack = new ObservableField<>();
        public ObservableField<String> cardHand = new ObservableField<>();
    }

    public CourseAuthViewModel(Context context) {
        super(context);
    }

    //提交课程认证
    public BindingCommand submitCourseAuthentication = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            submitCourseAuthentication();
        }
    });

    //查看协议onclick
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Opens the cooperation agreement in the web activity. The URL key comes from
            // Constants, while the title key is a literal string.
            bundle.putString(Constants.WEB_URL, Constants.SERVICE_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟平台合作协议");
            startActivity(AgentWebProtocolActivity.class,bundle);
        }
    });

    public BindingCommand cardFaceOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only publishes which card slot was tapped, through the inherited
            // showPhotoChooseObservable; no upload starts here.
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

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void networkRequest(String... args) {
        // args[0] selects the action. The three card actions also need args[1], the local image
        // path. Any other action is ignored.
        String action = args[0];
        switch (action) {
            case "NETWORK_REQUEST_PROVINCE_AND_TYPE":
                getCourseAuthentication();
                break;
            case "NETWORK_REQUEST_CARD_FACE":
            case "NETWORK_REQUEST_CARD_BACK":
            case "NETWORK_REQUEST_CARD_HAND":
                // Both values are forwarded, so inside uploadPic args[0] is still the action and
                // args[1] is the path.
                uploadPic(action, args[1]);
                break;
        }
    }

    private void uploadPic(String... args) {
        // Unlike load and submit, an upload stops with a login prompt when no user is set, because
        // u_id is part of the body.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }

        Map<String, RequestBody> map = new HashMap<>();

        File file = new File(args[1]);

        // The key carries quoted text. When it is written as a multipart part name, this adds a
        // filename attribute with the file's own name. The part is typed image/jpg whatever the
        // file really is.
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));

        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        map.put("u_id", u_id);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadPic(map)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中处理结果
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> response) throws Exception {
                // The action kept in args[0] decides which slot gets the returned string. A false
                // status is dropped without any message.
                if (response.isStatus()) {
                    switch (args[0]) {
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
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                // Network and conversion errors only show a toast; the slot keeps its previous
                // value.
                ToastUtils.showShort(throwable.message);
            }
        });
    }

    //获取课程认证信息
    public void getCourseAuthentication() {
        HashMap<String, String> params = new HashMap<>();
        // A missing user sends an empty u_id rather than stopping. The flatMap below does the
        // same.
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Subscribing shows the loading dialog, and both the success and the error handler dismiss
        // it. Switching to the io scheduler means the second request in flatMap is built off the
        // main thread; results move back to the main thread before reaching the UI.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<CourseAuthEntity>>>() {
                    @Override
                    public Observable<BaseResponse<CourseAuthEntity>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The nonce and sign from the first response authorize the actual query.
                        return apiService.getCourseAuthentication(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<CourseAuthEntity>>() {
                    @Override
                    public void accept(BaseResponse<CourseAuthEntity> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            // A record counts as saved only when cc_id is non-empty; otherwise
                            // info and the form are left as they were. Example: a result with
                            // cc_id "" still sets updateView but fills no fields.
                            if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().getCc_id())) {
                                info.set(response.getResult());
                                showInfo();
                            }
                            updateView.set(true);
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

    private void showInfo() {
        // Runs only after info holds a non-null record. It copies the record into the bound
        // fields, so a later submit resends these values unless the user edits them.
        contactName.set(info.get().getCc_name());
        contactPhone.set(info.get().getCc_mobile());
        contactEmail.set(info.get().getCc_email());

        contactRemark.set(info.get().getCc_remark());
        uc.cardFace.set(info.get().getCc_identity_card_front());
        uc.cardBack.set(info.get().getCc_identity_card_back());
        uc.cardHand.set(info.get().getCc_identity_card_hand());
    }

    //提交课程认证
    private void submitCourseAuthentication() {
        // Checks run in order: name, phone, email, front, back, hand. The first empty one shows
        // its toast and nothing is sent. The remark is optional.
        if (TextUtils.isEmpty(contactName.get())) {
            ToastUtils.showShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(contactPhone.get())) {
            ToastUtils.showShort("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(contactEmail.get())) {
            ToastUtils.showShort("请填写邮箱");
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
        if (TextUtils.isEmpty(contactRemark.get())) {
            // Turns a null remark into an empty string, so both the param map and the submit call
            // send "".
            contactRemark.set("");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // With no loaded record the id is empty; otherwise the saved cc_id goes out with the form.
        params.put("id", info.get() == null ? "" : info.get().getCc_id());
        params.put("contactName", contactName.get());
        params.put("contactPhone", contactPhone.get());
        params.put("contactEmail", contactEmail.get());
        params.put("contactRemark", contactRemark.get());
        params.put("cardFace", uc.cardFace.get());
        params.put("cardBack", uc.cardBack.get());
        params.put("cardHand", uc.cardHand.get());

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The map only produces the signature. The submit call below passes the same values again
        // as separate arguments, so both places must change together when a field is added.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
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
                        return apiService.submitCourseAuthentication(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), contactName.get(), contactPhone.get(), contactEmail.get(), uc.cardFace.get(), uc.cardBack.get(), uc.cardHand.get(), contactRemark.get(), info.get() == null ? "" : info.get().getCc_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // The server message is shown on success and failure alike; only success
                        // opens the tips dialog.
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            showTipsDialog();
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

    public void showTipsDialog() {
        // Touching outside does not close it. The only way out is the button, which also finishes
        // the page, so context must be an Activity.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("提交成功！后台人员会在五个工作日内审核！请耐心等待！请在此页面检查审核结果")
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        ((Activity)context).finish();
                    }
                })
                .build();
        dialog.show();
    }
}
