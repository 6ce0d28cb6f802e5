/*
 * Loads the current user's VIP details into observable fields for data binding, and sends the
 * request to become a VIP when the bound open command fires. Both requests take the same two
 * steps. A sign call is made with the user ID, and the nonce and sign from its result are passed
 * with the user ID to the real endpoint inside flatMap. Results are handled on the main thread,
 * and errors reach the second consumer as a ResponseThrowable and are shown as a toast. userEntity
 * must hold a user before either request runs, because its ID is read without a null check.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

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
import com.prisania.tutorunion.entity.bean.VipInfoBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Vip信息ViewModel
 */

public class VipInfoViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Current user, read at request time twice: once when the sign request is built and again
     * inside flatMap. It must therefore still be set when the sign response arrives.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * name, pic, status and fansNum are filled only from a successful VIP info response and stay
     * unset until then.
     */
    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> pic = new ObservableField<>();

    public ObservableField<String> status = new ObservableField<>();

    public ObservableField<String> fansNum = new ObservableField<>();

    public ObservableField<Integer> limitNum = new ObservableField<>(55);

    public VipInfoViewModel(Context context) {
        super(context);
    }

    /**
     * Dispatches on the first argument. Only the VIP info key starts a request and other keys do
     * nothing. An empty args array throws before the switch is reached.
     */
    @Override
    public void networkRequest(String... args) {
        switch (args[0]) {
            case "NETWORK_REQUEST_GET_MY_VIP_INFO":
                getMyVipInfo();
                break;
        }
    }

    /**
     * 获取我的 VIP 信息
     */
    private void getMyVipInfo() {
        // Parameters for the sign call hold only the user ID, and the same ID is passed again to
        // the VIP info endpoint.
        HashMap<String, String> baseHttp = new HashMap<>();
        baseHttp.put("userID", userEntity.get().getU_id());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The sign call's response becomes the input of flatMap, and its nonce and sign authorise
        // the second request.
        apiService.getAPPSign(FormatRequestString.getRequestBody(baseHttp))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<VipInfoBean>>>() {
                    @Override
                    public Observable<BaseResponse<VipInfoBean>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Chains the VIP info request onto the sign result, so it starts only
                        // after the sign call has emitted. If the sign call fails, this step is
                        // skipped and the error consumer runs.
                        Observable<BaseResponse<VipInfoBean>> observable = apiService.getMyVipInfo(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<VipInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<VipInfoBean> baseResponse) throws Exception {
                        // When status is false, the fields keep their previous values and nothing
                        // is shown to the user.
                        if (baseResponse.isStatus()) {
                            name.set(baseResponse.getResult().getName());
                            pic.set(baseResponse.getResult().getPic());
                            status.set(baseResponse.getResult().getStatus());
                            fansNum.set(baseResponse.getResult().getFansNum());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // Any failure in either step, whether in the sign call or the info call,
                        // ends here with its message shown as a toast.
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * 点击开通VIP
     */
    public BindingCommand openVipOnClickCommand = new BindingCommand<>(new BindingAction() {
        // Runs on each click with no guard, so every click starts its own sign-and-call request.
        @Override
        public void call() {
            becomeVip();
        }
    });

    /**
     * 成为 VIP 用户
     */
    private void becomeVip() {
        // Uses the same sign-then-call flow as getMyVipInfo. A progress dialog is shown on
        // subscribe and dismissed in both consumers, so it closes on success and on error.
        HashMap<String, String> baseHttp = new HashMap<>();
        baseHttp.put("userID", userEntity.get().getU_id());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(baseHttp))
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
                        Observable<BaseResponse<String>> observable = apiService.becomeVip(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<VipInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<VipInfoBean> baseResponse) throws Exception {
                        // The server message is shown whether or not the request succeeded.
                        dismissDialog();
                        ToastUtils.showShort(baseResponse.getMessage());
                        if (baseResponse.isStatus()) {
                            // Updates status locally instead of reloading the VIP info, so bound
                            // views change without another request.
                            status.set("1");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

}
