/*
 * Submits a complaint for the signed-in user. The host calls networkRequest with an action key and
 * the chosen reason, and confirmComplain sends that reason together with the otherReason text and
 * the type and extraId fields. It first requests a nonce and a signature for the form map, then
 * flatMaps them into the complaint call. The dialog is dismissed in both outcomes, and the
 * ComplainActivity closes on success. A separate command opens CourseAddActivity.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;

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
import com.prisania.tutorunion.ui.activity.ComplainActivity;
import com.prisania.tutorunion.ui.activity.CourseAddActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ComplainViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * The host must set this before a complaint; when it is null, confirmComplain redirects to
     * LoginActivity instead of sending.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>();
    /**
     * Optional free text; null is sent as an empty string in both the signed map and the complaint
     * call.
     */
    public ObservableField<String> otherReason = new ObservableField<>();
    public ObservableField<Integer> currentPos = new ObservableField<>(0);

    /**
     * type and extraId are sent as they stand in both calls, with no defaulting.
     */
    public ObservableField<Integer> type = new ObservableField<>(0);
    public ObservableField<String> extraId = new ObservableField<>();

    public ComplainViewModel(Context context) {
        super(context);
    }

    /**
     * args[0] picks the action and, for a complaint, args[1] is the reason; unknown keys fall
     * through the switch and do nothing.
     */
    @Override
    public void networkRequest(String... args) {
        switch (args[0]) {
            case "NETWORK_REQUEST_COMPLAIN":
                confirmComplain(args[1]);
                break;

        }
    }

    public BindingCommand courseAddOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("id", "");
            startActivity(CourseAddActivity.class, bundle);
        }
    });

    /**
     * 确认投诉
     */
    private void confirmComplain(String reason) {
        if (userEntity.get() == null) {
            startActivity(LoginActivity.class);
        } else {
            // The map feeds only getAPPSign, and the same five values are repeated as arguments to
            // confirmComplain, so a change to the payload has to be made in both places.
            HashMap<String, Object> map = new HashMap<>();
            map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
            map.put("reason", reason);
            map.put("otherReason", otherReason.get() == null ? "" : otherReason.get());
            map.put("type", type.get());
            map.put("extra_id", extraId.get());
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // exceptionTransformer is applied after the switch to the main thread, so it wraps the
            // whole chain including the flatMap, not only the signing call.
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
                            // The nonce and sign from the first response are passed into the
                            // second call; a null result here fails the chain and goes to the
                            // error handler.
                            Observable<BaseResponse<String>> observable = apiService.confirmComplain(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                    reason,
                                    otherReason.get() == null ? "" : otherReason.get(),
                                    type.get(),
                                    extraId.get()
                                    );
                            return observable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            dismissDialog();
                            // The server message is shown in both outcomes; only a successful
                            // status closes the screen, which requires the context to be a
                            // ComplainActivity.
                            ToastUtils.showShort(baseResponse.getMessage());
                            if (baseResponse.isStatus()) {
                                ((ComplainActivity) context).finish();
                            }
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            dismissDialog();
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }
    }
}
