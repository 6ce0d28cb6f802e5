/*
 * Drives a registration form. Two-way bound fields hold the phone, code, password and
 * confirmation, and click commands close the screen, open the user agreement, request an SMS code,
 * switch to login or register. sendSMS and register check the input locally first: a failed check
 * shows a toast and sends nothing. When the input passes, each makes a signing call that returns a
 * nonce and a signature, then calls the real endpoint with them. A progress dialog appears on
 * subscription and is dismissed in both the success and the error callback.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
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
import com.prisania.lib_core.utils.constant.RegexConstants;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterViewModel extends BaseViewModel {

    /**
     * These fields start as empty strings rather than null, so the emptiness and regex checks see
     * "" on a fresh form.
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> passwordConfirm = new ObservableField<>("");
    /**
     * Label text for the send-code button, set in the constructor.
     */
    public ObservableField<String> sendCode = new ObservableField<>("");

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Casts context to Activity, so this view model must be built with an Activity context or the
     * cast throws ClassCastException.
     */
    public BindingCommand backOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((Activity)context).finish();
        }
    });
    /**
     * Passes the agreement URL constant and a toolbar title to the web page activity.
     */
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.REGISTER_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "用户协议");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    /**
     * Clicks are ignored while sendCodeObservable is true. sendSMS sets the flag once the phone
     * passes validation.
     */
    public BindingCommand sendCodeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!uc.sendCodeObservable.get()){
                sendSMS();
            }

        }
    });
    /**
     * Finishes this screen after starting login, so pressing back does not return to the form.
     */
    public BindingCommand toLoginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(LoginActivity.class);
            ((Activity)context).finish();
        }
    });
    public BindingCommand registerOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            register();
        }
    });

    public RegisterViewModel(Context application) {
        super(application);
        sendCode.set("发送验证码");
    }

    private void sendSMS(){
        // Accepts exactly 11 digits: a listed three-digit prefix plus eight more, e.g.
        // "13812345678" passes and "12012345678" fails because 12 is not listed.
        if (!TextUtils.isEmpty(phone.get()) && RegexConstants.match("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$",phone.get())){
            // Set as soon as validation passes and before the request goes out, so taps during the
            // request are ignored; nothing in this class sets it back to false.
            uc.sendCodeObservable.set(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile",phone.get());
            // The same mobile and type values are passed again to sendSms in the second call.
            map.put("type","REGISTER");

            final HttpRequestApi apiService = RetrofitClient
                    .getInstance()
                    .create(HttpRequestApi.class);

            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())     //统一线程处理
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
                            // With no signing result, the signing response is passed straight to
                            // the subscriber. The cast through raw BaseResponse compiles because
                            // of generic erasure, and the subscriber then shows its message if its
                            // status is false.
                            if (baseResponse.getResult() == null) {
                                return Observable.just((BaseResponse<String>) (BaseResponse) baseResponse);
                            }
                            return apiService.sendSms(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    phone.get(),
                                    "REGISTER");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> sRBaseResponse) throws Exception {
                            dismissDialog();
                            // Only a failed status gives a toast; a successful send is silent.
                            if (!sRBaseResponse.isStatus()){
                                ToastUtils.showShort(sRBaseResponse.getMessage());
                            }
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            dismissDialog();
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }else {
            ToastUtils.showShort("手机号格式不正确！");
        }
    }

    private void register(){
        // Checks run in order: phone format, non-empty code, password format, then confirmation;
        // the first one that fails shows its toast and stops.
        if (!TextUtils.isEmpty(phone.get()) && RegexConstants.match("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$",phone.get())){
            if (TextUtils.isEmpty(code.get())){
                ToastUtils.showShort("未填写验证码！");
            }else {
                // Requires a letter followed by 5 to 17 letters, digits or underscores, so 6 to 18
                // characters in all: "a12345" passes and "1abcde" fails.
                if (!TextUtils.isEmpty(password.get()) && RegexConstants.match("^[a-zA-Z]\\w{5,17}$",password.get())){
                    // password.get() is known to be non-empty here, so calling equals on it is
                    // safe; a null confirmation simply fails the match.
                    if (password.get().equals(passwordConfirm.get())){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("mobile",phone.get());
                        map.put("code", code.get());
                        map.put("password",password.get());
                        final HttpRequestApi apiService = RetrofitClient
                                .getInstance()
                                .create(HttpRequestApi.class);

                        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                                .compose(RxUtils.bindToLifecycle(context))
                                .compose(RxUtils.schedulersTransformer())     //统一线程处理
                                .observeOn(Schedulers.io())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showDialog();
                                    }
                                })
                                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<UserEntity>>>() {
                                    @Override
                                    public Observable<BaseResponse<UserEntity>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                                        // The nonce and signature from the signing result go
                                        // together with the phone, code and password read again
                                        // from the fields.
                                        return apiService.userRegister(baseResponse.getResult().getNonce_str(),
                                                baseResponse.getResult().getSign(),
                                                phone.get(),
                                                code.get(),
                                                password.get());
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxUtils.exceptionTransformer())
                                .subscribe(new Consumer<BaseResponse<UserEntity>>() {
                                    @Override
                                    public void accept(BaseResponse<UserEntity> responseObjectBaseResponse) throws Exception {
                                        dismissDialog();
                                        // On success the server message is shown, then login opens
                                        // and this screen finishes; on failure the form stays as
                                        // it is.
                                        if (responseObjectBaseResponse.isStatus()){
                                            ToastUtils.showShort(responseObjectBaseResponse.getMessage());
                                            startActivity(LoginActivity.class);
                                            ((Activity)context).finish();
                                        }else {
                                            ToastUtils.showShort(responseObjectBaseResponse.getMessage());
                                        }
                                    }
                                }, (Consumer) new Consumer<ResponseThrowable>() {
                                    @Override
                                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                                        dismissDialog();
                                        ToastUtils.showShort(responseThrowable.message);
                                    }
                                });
                    }else {
                        ToastUtils.showShort("确认密码与密码不一致");
                    }
                }else {
                    ToastUtils.showLong("以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
                }}
        }else {
            ToastUtils.showShort("手机号格式不正确！");
        }
    }

    /**
     * Non-static inner class that holds UI state flags which the bound view observes.
     */
    public class UIChangeObservable {
        public ObservableBoolean sendCodeObservable = new ObservableBoolean(false);
    }
}
