/*
 * Drives the change-phone screen. The bound fields collect the current password, the new phone and
 * an SMS code, and two commands start either the code request or the change itself. Both requests
 * use the same two-step chain: a signing call built from a map of the form values returns a nonce
 * and a signature, and flatMap passes these with the same values into the real call. A progress
 * dialog is shown on subscribe and dismissed in both the success and error handlers. The shared
 * userEntity must be set before submitting; on success it is updated, stored in the local database
 * and the Activity is finished.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.KLog;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.lib_core.utils.constant.RegexConstants;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChangePhoneViewModel extends BaseViewModel {

    /**
     * Null means no user is signed in, so changePhone opens LoginActivity instead of validating;
     * the success handler reads and changes this same entity.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * These two-way bound inputs are read again inside flatMap and in the success handler, so
     * edits made while a request is in flight go into the second call and the stored mobile.
     */
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Bound to the submit button; all validation and the request happen in changePhone.
     */
    public BindingCommand submitChangePhone = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            changePhone();
        }
    });

    public ChangePhoneViewModel(Context context) {
        super(context);
    }

    /**
     * 修改手机号
     */
    private void changePhone() {
        // The checks run in this order and stop at the first failure, each showing one toast; a
        // request is sent only when all of them pass.
        if (userEntity.get() == null) {
            startActivity(LoginActivity.class);
        } else if (TextUtils.isEmpty(password.get())) {
            ToastUtils.showShort("请输入原始密码");
        } else if (!TextUtils.isEmpty(password.get()) && !RegexConstants.match("^[a-zA-Z]\\w{5,17}$", password.get())){
            ToastUtils.showLong("原始密码 以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
        } else if (TextUtils.isEmpty(phone.get())) {
            ToastUtils.showShort("请输入手机号");
        } else if (!TextUtils.isEmpty(phone.get()) && !RegexConstants.match("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$", phone.get())) {
            ToastUtils.showLong("请输入正确手机号");
        } else if (TextUtils.isEmpty(code.get())) {
            ToastUtils.showShort("请输入验证码");
        } else {
            // This map is used only to obtain the signature; the change call takes the same values
            // as separate arguments in flatMap.
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", phone.get());
            map.put("password", password.get());
            map.put("code", code.get());
            map.put("userID", userEntity.get().getU_id());
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // observeOn(io) moves the flatMap off the main thread, and the later observeOn brings
            // results back to the main thread for the dialog, toast and finish calls.
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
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
                            // The nonce and sign from the first response are paired with the
                            // current field values; if getResult() is null this throws and the
                            // error handler runs instead.
                            Observable<BaseResponse<String>> observable = apiService.changePhone(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    phone.get(),
                                    password.get(),
                                    code.get(),
                                    userEntity.get().getU_id());
                            return observable;
                        };
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            // The server message is toasted whatever the status; only a successful
                            // status changes local state.
                            dismissDialog();
                            ToastUtils.showShort(baseResponse.getMessage());
                            if (baseResponse.isStatus()) {
                                // The stored "user_info" data is cleared before the updated entity
                                // is inserted; the cast then requires the context to be an
                                // Activity so the screen can be finished.
                                userEntity.get().setU_mobile(phone.get());
                                DBCipherManager.getInstance(context).deleteAllData("user_info");
                                DBCipherManager.getInstance(context).insertUserData(userEntity.get());
                                ((Activity) context).finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The dialog is dismissed first so it does not stay up after a
                            // failure; ResponseThrowable supplies its own message field, and other
                            // errors fall back to getMessage, where String.valueOf turns a null
                            // message into "null".
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showShort(((ResponseThrowable) throwable).message);
                            } else {
                                ToastUtils.showShort(String.valueOf(throwable.getMessage()));
                            }
                        }
                    });
        }
    }

    /**
     * Holds view state that the layout observes through the uc field.
     */
    public class UIChangeObservable {
        // whether a verification code has already been requested
        public ObservableBoolean sendCodeObservable = new ObservableBoolean(false);
    }

    public BindingCommand sendCodeOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // sendSMS sets the flag once the phone passes, so taps made after that are ignored
            // while the flag stays true.
            if (!uc.sendCodeObservable.get()) {
                sendSMS();
            }
        }
    });

    /**
     * 发送验证码
     */
    private void sendSMS() {
        // Here a single combined check shows one generic toast, unlike the step-by-step messages
        // in changePhone.
        if (!TextUtils.isEmpty(phone.get()) && RegexConstants.match("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$", phone.get())) {
            // The flag is raised before any network work starts, so a second tap during the
            // request is already blocked.
            uc.sendCodeObservable.set(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", phone.get());
            // The same type string is passed again to the sendSms call in flatMap.
            map.put("type", "REGISTER");
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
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
                            Observable<BaseResponse<String>> observable = apiService.sendSms(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    phone.get(),
                                    "REGISTER");
                            return observable;
                        };
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            dismissDialog();
                            // Only a failed status is reported; a successful send shows no toast.
                            if (!baseResponse.isStatus()) {
                                ToastUtils.showShort(baseResponse.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showShort(((ResponseThrowable) throwable).message);
                            } else {
                                ToastUtils.showShort(String.valueOf(throwable.getMessage()));
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("手机号格式不正确！");
        }
    }

    /**
     * The base class cleanup runs first, and the log line only marks the call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.a("onDestroy");
    }

}
