/*
 * Redeems a scanned discount for the signed-in user in two network steps. networkRequest leads to
 * useDiscount. useDiscount first sends the user id, clientID, tid and type to getAPPSign. It then
 * passes the returned nonce_str and sign, with the same values, to the useDiscount endpoint. A
 * progress dialog is shown when the chain is subscribed and dismissed on both the result and the
 * error path, and a true status opens the merchant screen with the result.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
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

public class ScanCodeViewModel extends BaseViewModel implements ViewModelCallback{

    /**
     * Holds the signed-in user; while it is null, useDiscount opens the login screen and sends no
     * request.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * type, tid and clientID are read from these fields at request time, so callers set them
     * before asking for NETWORK_REQUEST_USE_DISCOUNT.
     */
    public ObservableField<String> type = new ObservableField<>();
    public ObservableField<String> tid = new ObservableField<>();
    public ObservableField<String> clientID = new ObservableField<>();


    public ScanCodeViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void networkRequest(String... args) {
        // Only the first argument is examined, so args needs at least one element; any tag other
        // than NETWORK_REQUEST_USE_DISCOUNT does nothing.
        switch (args[0]){
            case "NETWORK_REQUEST_USE_DISCOUNT":
                useDiscount();
                break;
        }
    }

    public void useDiscount(){
        // Without a user there is no id to put in the request, so the login screen is opened
        // instead.
        if (userEntity.get() == null){
            startActivity(LoginActivity.class);
        }else{
            // Parameters for the signing call; a field that is still unset goes into the map as a
            // null value.
            HashMap<String,Object> map = new HashMap<>();
            map.put("userID",userEntity.get().getU_id());
            map.put("clientID",clientID.get());
            map.put("tid",tid.get());
            map.put("type",type.get());

            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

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
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<ScanCodeBean>>>() {
                        @Override
                        public Observable<BaseResponse<ScanCodeBean>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                            // Second step: the nonce_str and sign from the signing result
                            // accompany the discount call. The call reads the user and fields
                            // again rather than reusing the map, so it sends whatever they hold
                            // when the signing response arrives.
                            Observable<BaseResponse<ScanCodeBean>> observable = apiService.useDiscount(
                                    baseEntityBaseResponse.getResult().getNonce_str(),
                                    baseEntityBaseResponse.getResult().getSign(),
                                    userEntity.get().getU_id(),
                                    clientID.get(),
                                    tid.get(),
                                    type.get());
                            return observable;
                        }
                    })
                    .compose(RxUtils.exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ScanCodeBean>>() {
                        @Override
                        public void accept(BaseResponse<ScanCodeBean> scanCodeBean) throws Exception {
                            dismissDialog();
                            // The server message is shown for every response, whether its status
                            // is true or false.
                            ToastUtils.showShort(scanCodeBean.getMessage());
                            if (scanCodeBean.isStatus()){
                                Bundle bundle = new Bundle();
                                // The result is handed to the merchant screen under the key
                                // content, so that screen must read the same key.
                                bundle.putSerializable("content",scanCodeBean.getResult());
                                startActivity(ShowScanCodeMerchantActivity.class,bundle);
                            }
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            // The raw cast above lets this ResponseThrowable consumer fill the
                            // Throwable error slot; closing the dialog here means a failure also
                            // removes the progress indicator.
                            dismissDialog();
                            ToastUtils.showShort(throwable.message);
                        }
                    });
        }
    }
}
