/*
 * Checks the original, new and confirmation passwords and submits a password change in two chained
 * requests. First getAPPSign signs a map of password, newPsw and userID, then changePassword is
 * called with the returned nonce and sign. If userEntity holds no user, the login screen opens
 * instead. A progress dialog stays open across both calls, and a successful response finishes the
 * hosting Activity, so context must be an Activity.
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
import com.prisania.lib_core.utils.KLog;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.lib_core.utils.constant.RegexConstants;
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

public class ChangePasswordViewModel extends BaseViewModel {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");

    public ChangePasswordViewModel(Context context) {
        super(context);
    }

    public BindingCommand submitChangePassword = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            changePassword();
        }
    });


    /**
     * The checks run in order (user, original password, new password, confirmation), and each one
     * stops at the first failure with a toast.
     */
    private void changePassword(){
        if (userEntity.get() == null){
            startActivity(LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(password.get())){
            ToastUtils.showShort("请输入原始密码");
            return;
        }
        // The pattern needs a letter followed by 5 to 17 letters, digits or underscores, giving 6
        // to 18 characters: "a12345" passes, "1abcde" fails on its first character and "abc" fails
        // as too short.
        if (!(TextUtils.isEmpty(password.get())) && !RegexConstants.match("^[a-zA-Z]\\w{5,17}$", password.get())){
            ToastUtils.showLong("原始密码 以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
            return;
        }
        if (TextUtils.isEmpty(newPassword.get())){
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (!(TextUtils.isEmpty(newPassword.get())) && !RegexConstants.match("^[a-zA-Z]\\w{5,17}$", newPassword.get())){
            ToastUtils.showLong("新密码 以字母开头，长度在6~18之间，只能包含字母、数字和下划线！");
            return;
        }
        // The confirmation must match the new password exactly; an empty confirmation is rejected
        // with the same message.
        if (TextUtils.isEmpty(confirmPassword.get()) || !confirmPassword.get().equals(newPassword.get())){
            ToastUtils.showShort("新密码与确认密码不一致，请核对！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("password", password.get());
        map.put("newPsw", newPassword.get());
        // getU_id is safe to call here because a null userEntity already returned at the top.
        map.put("userID", userEntity.get().getU_id());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))//内存泄漏处理
                .compose(RxUtils.schedulersTransformer())//线程调度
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
                        // The same original and new passwords that went into the signed map are
                        // sent with the nonce and sign from the first response.
                        return apiService.changePassword(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), password.get(), newPassword.get(),
                                userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // Only a successful status closes the screen; on failure the toast shows
                        // the server message and the form stays open for another try.
                        if (response.isStatus()){
                            ((Activity)context).finish();
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs only, after the base class cleanup has run.
        KLog.a("onDestroy");
    }
}
