/*
 * Drives both password-reset screens from one set of bound fields. Each request first posts its
 * parameters to getAPPSign, then passes the returned nonce_str and sign into the real call inside
 * a flatMap. That real call is sendSms or forgetPassword. A progress dialog shows on subscribe,
 * and both result handlers dismiss it. Step one sends the code and, on success, opens
 * ResetPasswordStepTwoActivity and finishes itself; step two can resend behind the uc flag guard
 * and submits the reset, finishing on success. Every field is checked locally before any request,
 * so bad input only produces a toast.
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
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.ResetPasswordStepTwoActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Both steps of the password reset. Step one sends the SMS code to phone and opens step two with
 * the number under "MOBILE"; step two resends the code or submits code and new password.
 */
public class ResetPasswordModel extends BaseViewModel {

    /**
     * Eleven digits: a three-digit prefix from the listed ranges plus eight more, so 13812345678
     * matches, while 12812345678 fails on its prefix and a ten-digit number fails on length.
     */
    private static final String PHONE_REGEX = "^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$";
    /**
     * A letter followed by 5 to 17 letters, digits or underscores, so 6 to 18 characters in all:
     * a12345 passes, 123456 fails on its first character and a1234 is one short.
     */
    private static final String PASSWORD_REGEX = "^[a-zA-Z]\\w{5,17}$";

    /**
     * Bound two-way to the inputs; phone is read by both sendSms and forgetPassword, while code,
     * password and confirmPassword are read only by forgetPassword.
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    /**
     * Text for the send-code button; the constructor gives it its initial label and nothing else
     * in this class changes it.
     */
    public ObservableField<String> sendCode = new ObservableField<>("");

    public UIChangeObservable uc = new UIChangeObservable();

    public ResetPasswordModel(Context context) {
        super(context);
        sendCode.set("发送验证码");
    }

    //第一步：发送验证码并进入第二步
    public BindingCommand toNextStepOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // true makes a successful send move on to step two; a failed send stays on step one
            // and only shows a toast.
            sendSms(true);
        }
    });

    /**
     * Ignored while the countdown runs (sendCodeObservable true); the step-two activity starts
     * the countdown when the flag turns true and clears it when the countdown ends.
     */
    public BindingCommand sendCodeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The flag goes up before sendSms validates or sends, so the guard also holds through
            // a rejected number or a failed request until the activity clears it.
            if (!uc.sendCodeObservable.get()) {
                uc.sendCodeObservable.set(true);
                sendSms(false);
            }
        }
    });

    public BindingCommand toSubmitOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            forgetPassword();
        }
    });

    /**
     * Sends the FORGET_PASSWORD code to phone. With toNextStep, a successful send opens step two
     * with the number and closes step one.
     */
    private void sendSms(final boolean toNextStep) {
        // TextUtils.isEmpty treats null as empty, so a null or blank number is stopped before the
        // regex and before any request.
        if (TextUtils.isEmpty(phone.get()) || !RegexConstants.match(PHONE_REGEX, phone.get())) {
            ToastUtils.showShort("手机号格式不正确！");
            return;
        }
        // Captured once so the signed map, the sendSms call and the MOBILE extra all carry the
        // same number even if the field changes mid-request.
        final String mobile = phone.get();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The same type constant goes into the signed map here and into the sendSms call in the
        // flatMap.
        map.put("type", Constants.SEND_SMS_TYPE_FORGET_PASSWORD);

        // getAPPSign receives the form built from map; its result supplies the nonce and signature
        // that the second call sends along.
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // observeOn(Schedulers.io()) runs the flatMap, which starts the second request, on an IO
        // thread; the later observeOn(mainThread) brings both handlers back to the UI thread for
        // the dialog, toasts and activity calls.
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
                        // Reads nonce_str and sign from the getAPPSign result and sends them with
                        // the captured mobile and the same type constant.
                        return apiService.sendSms(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                mobile,
                                Constants.SEND_SMS_TYPE_FORGET_PASSWORD);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // Dismissed before branching so the dialog closes whatever the status.
                        dismissDialog();
                        // A false status is a normal result in the stream, not an error, so its
                        // message is toasted here rather than in the error handler.
                        if (response.isStatus()) {
                            if (toNextStep) {
                                Bundle bundle = new Bundle();
                                bundle.putString("MOBILE", mobile);
                                // Opens step two with the number under MOBILE, then finishes this
                                // activity so back does not return to step one; the cast requires
                                // context to be an Activity.
                                startActivity(ResetPasswordStepTwoActivity.class, bundle);
                                ((Activity) context).finish();
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // The handler is passed through a raw cast to fit subscribe's Throwable
                        // slot, so errors reaching it must be ResponseThrowable instances for the
                        // cast in accept to succeed.
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Checks code, password format and confirmation in that order; only the first failure is
     * toasted. On success the screen closes.
     */
    private void forgetPassword() {
        // Repeats the phone check because step two submits whatever number is held in phone.
        if (TextUtils.isEmpty(phone.get()) || !RegexConstants.match(PHONE_REGEX, phone.get())) {
            ToastUtils.showShort("手机号格式不正确！");
            return;
        }
        // Only emptiness is checked here; any non-empty code is sent as typed.
        if (TextUtils.isEmpty(code.get())) {
            ToastUtils.showShort("未填写验证码！");
            return;
        }
        // Past this check password is non-null, which the equals call below relies on.
        if (TextUtils.isEmpty(password.get()) || !RegexConstants.match(PASSWORD_REGEX, password.get())) {
            ToastUtils.showLong("以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
            return;
        }
        // A null or different confirmPassword fails, and case matters, so Abc123 and abc123 do not
        // match.
        if (!password.get().equals(confirmPassword.get())) {
            ToastUtils.showShort("确认密码与密码不一致");
            return;
        }
        // The same values are signed here and sent in the flatMap below.
        final String mobile = phone.get();
        final String smsCode = code.get();
        final String newPassword = password.get();
        final String confirm = confirmPassword.get();
        // These four entries are what getAPPSign signs; the flatMap sends the same four captured
        // values as separate arguments.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", smsCode);
        map.put("mobile", mobile);
        map.put("password", newPassword);
        map.put("confirmPassword", confirm);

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
                        // After nonce and sign, the arguments go in the order smsCode, mobile,
                        // newPassword, confirm, which must match the parameter order of
                        // HttpRequestApi.forgetPassword.
                        return apiService.forgetPassword(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                smsCode, mobile, newPassword, confirm);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // The server message is toasted for success and failure alike; only a true
                        // status closes step two.
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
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

    /**
     * sendCodeObservable guards the resend button; ResetPasswordStepTwoActivity runs the
     * countdown on it.
     */
    public class UIChangeObservable {
        /**
         * Starts false so the first resend tap is accepted.
         */
        public ObservableBoolean sendCodeObservable = new ObservableBoolean(false);
    }
}
