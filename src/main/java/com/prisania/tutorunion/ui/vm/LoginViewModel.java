/*
 * Backs a login screen. Phone and password fields and a remember-login switch are bound to the
 * view, and each click command either opens another activity or runs login. login checks both
 * inputs on the device first, then chains two requests; the first returns a nonce and sign that
 * the second needs along with the credentials. On success the user is stored locally, the switch
 * state is saved as the auto-login flag and the screen closes. Any failure only shows a toast.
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
import com.prisania.lib_core.utils.SharedPreferenceUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.lib_core.utils.constant.RegexConstants;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.RegisterActivity;
import com.prisania.tutorunion.ui.activity.ResetPasswordStepOneActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel{

    /**
     * Both fields start as empty strings rather than null, so login's emptiness checks see an
     * empty value until the view writes typed text into them through binding.
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");

    /**
     * Holds view state the layout observes; here only the remember switch.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public LoginViewModel(Context context) {
        super(context);
    }

    /*返回点击事件*/
    public BindingCommand backOnClickCommand = new BindingCommand<>(new BindingAction() {
        // Casts context to Activity, so this view model must be built with an Activity context or
        // this throws ClassCastException.
        @Override
        public void call() {
            ((Activity) context).finish();
        }
    });
    /*忘记密码点击事件*/
    public BindingCommand toForgetPwdOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ResetPasswordStepOneActivity.class);
        }
    });
    /*新用户注册点击事件*/
    public BindingCommand toRegisterOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The register screen is started before this one finishes, so the login screen is not
            // left under it in the back stack.
            startActivity(RegisterActivity.class);
            ((Activity) context).finish();
        }
    });
    /*登录点击事件*/
    public BindingCommand loginOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });
    /*记住密码点击事件*/
    public BindingCommand rememberShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Flips the switch. Its value is read only after a successful login, to choose the
            // saved auto-login flag.
            uc.rSwitchObservable.set(!uc.rSwitchObservable.get());
        }
    });
    /*login -> protocol*/
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            /*顾客隐私注册信息*/
            Bundle bundle = new Bundle();
            // The web page address and toolbar title reach AgentWebProtocolActivity through this
            // bundle under these two keys.
            bundle.putString(Constants.WEB_URL, Constants.REGISTER_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟用户协议");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    public class UIChangeObservable{
        /*记住密码*/
        public ObservableBoolean rSwitchObservable = new ObservableBoolean(true);
    }

    private void login(){
        // Example: 13812345678 passes, with prefix 138 and then eight digits for eleven in total,
        // while a ten-digit number or one starting with 16 fails. Failing here sends no request.
        if(TextUtils.isEmpty(phone.get()) || !RegexConstants.match("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|(147))\\d{8}$",phone.get())){
            ToastUtils.showShort("手机号格式不正确！");
        }else if(TextUtils.isEmpty(password.get()) || !RegexConstants.match("^[a-zA-Z]\\w{5,17}$",password.get())){
            ToastUtils.showLong("以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
        }else{
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile",phone.get());
            map.put("password",password.get());

            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // The three compose calls wrap only this first request's stream; the lifecycle
            // binding, thread switch and shared result handling do not wrap the second call added
            // by flatMap.
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    /**
                     * compose 是一个乾坤大挪移
                     * 用于对observable做统一的设置
                     */
                    .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))//设置生命周期
                    .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())//统一切换线程
                    .compose(RxUtils.<BaseResponse<BaseEntity>>exceptionTransformer())   //统一的Result处理
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The loading dialog appears on subscription and is hidden first thing
                            // in both the success and the error consumer, so every outcome closes
                            // it.
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<UserEntity>>>() {
                        @Override
                        public Observable<BaseResponse<UserEntity>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                            // Runs on the io scheduler chosen just above, and reads the bound
                            // fields again instead of the map built earlier.
                            Observable<BaseResponse<UserEntity>> observable=apiService.userLogin(
                                    baseEntityBaseResponse.getResult().getNonce_str(),baseEntityBaseResponse.getResult().getSign(),
                                    phone.get(),password.get());
                            return observable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<UserEntity>>() {
                        @Override
                        public void accept(BaseResponse<UserEntity> userEntityBaseResponse) throws Exception {
                            // observeOn(mainThread) above lets these handlers touch the dialog,
                            // toasts and activity.
                            dismissDialog();
                            // A false status arrives here, not in the error consumer; its server
                            // message is shown and the screen stays open.
                            if(userEntityBaseResponse.isStatus()){
                                // The delete runs before the insert, so the stored user rows are
                                // replaced by this result rather than added to.
                                DBCipherManager.getInstance(context).deleteAllData("user_info");
                                DBCipherManager.getInstance(context).insertUserData(userEntityBaseResponse.getResult());
                                /*保存设置*/
                                if(uc.rSwitchObservable.get()){
                                    // Stored as the string 1 or 0, taken from the switch at the
                                    // moment login succeeds.
                                    SharedPreferenceUtils.getInstance().put(Constants.IS_AUTO_LOGIN,"1");
                                }else{
                                    SharedPreferenceUtils.getInstance().put(Constants.IS_AUTO_LOGIN,"0");
                                }
                                ((Activity)context).finish();
                            }else{
                                ToastUtils.showShort(userEntityBaseResponse.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissDialog();
                            // ResponseThrowable carries its own message field. Other exceptions
                            // show their message, or the fixed login-failed text when that message
                            // is empty.
                            if(throwable instanceof ResponseThrowable){
                                ToastUtils.showShort(((ResponseThrowable) throwable).message);
                            }else{
                                ToastUtils.showShort(TextUtils.isEmpty(throwable.getMessage()) ? "登录失败" : throwable.getMessage());
                            }
                        }
                    });
        }
    }

}
