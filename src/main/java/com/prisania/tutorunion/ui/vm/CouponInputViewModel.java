/*
 * Backs a screen where the user enters a 12-character redemption code. toSubmitOnClickCommand
 * calls codeDiscount, which checks login and the code's length, gets a nonce and signature from
 * getAPPSign, then submits the code. On success it opens ShowScanCodeMerchantActivity with the
 * returned ScanCodeBean. A loading dialog is shown when the request is subscribed and dismissed on
 * both success and error. tid holds the entered code and userEntity is set by the owner.
 */
package com.prisania.tutorunion.ui.vm;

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
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.ScanCodeBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.ShowScanCodeMerchantActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 核销码输入页面VM
 */
public class CouponInputViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * Null means not logged in, and submitting then opens LoginActivity.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * The entered code; it is read once for validation and again inside flatMap when the request
     * is built.
     */
    public ObservableField<String> tid = new ObservableField<>();

    /**
     * Bound to the submit button; each click runs the whole check-and-request flow again.
     */
    public BindingCommand toSubmitOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            codeDiscount();
        }
    });

    public CouponInputViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void networkRequest(String... params) {
        // Switches on a String with no cases, so every command is accepted and does nothing.
        switch (params[0]) {

        }
    }

    public void codeDiscount() {
        if (userEntity.get() == null)
            startActivity(LoginActivity.class);
        else {
            // Checks only emptiness and length: "A1B2C3D4E5F6" (12 characters) passes, while an
            // 11-character code shows the error toast without any request.
            if (!TextUtils.isEmpty(tid.get()) && tid.get().length() == 12) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userID", userEntity.get().getU_id());
                hashMap.put("code", tid.get());

                //创建api
                HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
                apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())  //线程调度
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog();
                            }
                        }).flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<ScanCodeBean>>>() {
                            @Override
                            public Observable<BaseResponse<ScanCodeBean>> apply(BaseResponse<BaseEntity> response) throws Exception {
                                // A failed signing response becomes a ResponseThrowable carrying
                                // the server message, so it reaches the error consumer, which
                                // dismisses the dialog and shows that message.
                                if (!response.isStatus()) throw new ResponseThrowable(null, response.getMessage());

                                Observable<BaseResponse<ScanCodeBean>> observable = apiService.codeDiscount(response.getResult().getNonce_str(), response.getResult().getSign(),
                                        userEntity.get().getU_id(), tid.get());
                                return observable;
                            }
                        })
                        .compose(RxUtils.exceptionTransformer())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse<ScanCodeBean>>() {
                            @Override
                            public void accept(BaseResponse<ScanCodeBean> stringBaseResponse) throws Exception {
                                dismissDialog();
                                ToastUtils.showShort(stringBaseResponse.getMessage());
                                // The message is shown for both statuses; only success forwards
                                // the result as a Serializable under the "content" key to the next
                                // screen.
                                if (stringBaseResponse.isStatus()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("content", stringBaseResponse.getResult());
                                    startActivity(ShowScanCodeMerchantActivity.class, bundle);
                                }
                            }
                        }, new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable responseThrowable) throws Exception {
                                dismissDialog();
                                ToastUtils.showShort(responseThrowable.message);
                            }
                        });
            } else {
                // Reached for an empty code or any length other than 12.
                ToastUtils.showShort("请输入正确核销码！");
            }
        }
    }
}
