/*
 * Tracks whether the viewer has liked one item and handles the buttons that act on it. type and
 * extraId identify the item. networkRequest loads the current state, likeOnClickCommand adds a
 * like, and showConfirmDialog removes one after the user confirms; each of these sets isLike from
 * the server's reply. Every request takes two steps: getAPPSign is called with the same parameters
 * and returns a nonce and signature, and flatMap passes these into the real call. A null
 * userEntity means nobody is logged in, and the VIP and like actions then open LoginActivity
 * instead.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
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
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.VIPActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AgentViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    public ObservableField<String> toolbarTitle = new ObservableField<>();
    /**
     * Only 4, 5 and 6 lead to a request from the click and dialog handlers; any other value,
     * including the default 0, makes them do nothing.
     */
    public ObservableField<Integer> type = new ObservableField<>(0);
    /**
     * Sent as "tid" in every request, and passed to VIPActivity under the key "id".
     */
    public ObservableField<String> extraId = new ObservableField<>();
    /**
     * Set only from server replies. It decides whether a click adds a like at once or first asks
     * to remove it.
     */
    public ObservableBoolean isLike = new ObservableBoolean(false);

    public AgentViewModel(Context context) {
        super(context);
    }

    /**
     * The bundle uses the keys "type" and "id", the same names VIPUserFragment reads from its
     * arguments.
     */
    public BindingCommand vipOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (userEntity.get() == null) {
                startActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type.get());
                bundle.putString("id", extraId.get());
                startActivity(VIPActivity.class, bundle);
            }
        }
    });

    public BindingCommand likeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Removing needs confirmation, but adding happens at once. The type-to-code mapping (4
            // to "1", 5 to "3", 6 to "2") does not follow numeric order and is repeated in
            // showConfirmDialog. Putting the literal first still compares by value after unboxing,
            // and a null type throws a NullPointerException.
            if (isLike.get()) {
                showConfirmDialog();
            } else {
                if (4 == type.get()) {
                    favDeep("1");
                } else if (5 == type.get()) {
                    favDeep("3");
                } else if (6 == type.get()) {
                    favDeep("2");
                }
            }
        }
    });

    @Override
    public void networkRequest(String... value) {
        // Only value[0] is read. An unknown key does nothing, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        switch (value[0]) {
            case "NETWORK_SCHOOL_STATE":
                getFavState("1");
                break;
            case "NETWORK_GYM_STATE":
                getFavState("2");
                break;
            case "NETWORK_COURSE_STATE":
                getFavState("3");
                break;
        }
    }

    /**
     * The parameter type shadows the Integer field and holds the string code to send. The map goes
     * only to the signing call, and the second call takes the same values as separate arguments,
     * so the two must be kept in step.
     */
    private void getFavState(String type) {
        HashMap<String, String> requestParam = new HashMap<>();
        // With no logged-in user the request is still sent, with an empty user ID.
        requestParam.put("userID", userEntity.get() != null ? userEntity.get().getU_id() : "");
        requestParam.put("type", type);
        requestParam.put("tid", extraId.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // observeOn(Schedulers.io()) moves the flatMap that starts the second call onto the io
        // scheduler. The later observeOn(mainThread) sends the reply back to the main thread for
        // the toasts and isLike.
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestParam))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.getFavState(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                type,
                                extraId.get());
                        return observable;
                    }
                })
                .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // A result of "1" means liked, and any other result, including null,
                        // clears the flag. When the status fails, isLike is left unchanged and
                        // only the message is shown.
                        if (response.isStatus()) {
                            if ("1".equals(response.getResult())) {
                                isLike.set(true);
                            } else {
                                isLike.set(false);
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * The login check comes before any network work, so a logged-out user is sent to LoginActivity
     * and nothing is sent to the server.
     */
    private void favDeep(String type) {
        if (userEntity.get() == null) {
            startActivity(LoginActivity.class);
            return;
        }
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("userID", userEntity.get() != null ? userEntity.get().getU_id() : "");
        requestParam.put("type", type);
        requestParam.put("tid", extraId.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestParam))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog shown here is closed in both the success and the
                        // error consumer, so it is hidden on every path.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.favDeep(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                type,
                                extraId.get());
                        return observable;
                    }
                })
                .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            // A successful reply sets the flag directly, without asking the server
                            // for the state again.
                            isLike.set(true);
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

    /**
     * Works like favDeep but calls the cancelFavDeep endpoint and clears isLike on success.
     */
    private void cancelFavDeep(String type) {
        if (userEntity.get() == null) {
            startActivity(LoginActivity.class);
            return;
        }
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("userID", userEntity.get() != null ? userEntity.get().getU_id() : "");
        requestParam.put("type", type);
        requestParam.put("tid", extraId.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestParam))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.cancelFavDeep(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                type,
                                extraId.get());
                        return observable;
                    }
                })
                .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            isLike.set(false);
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

    /**
     * The first button removes the like using the same type-to-code mapping as likeOnClickCommand;
     * the second only closes the dialog. The listeners are attached after show(), which works
     * because no click can come before then.
     */
    private void showConfirmDialog() {
        NormalDialog dialogBuilder = new NormalDialog(context);
        dialogBuilder.titleTextColor(context.getResources().getColor(R.color.colorPrimary))
                .content("是否取消收藏？")
                .style(1)
                .btnNum(2)
                .btnText("确定", "我再考虑一下")
                .show();
        dialogBuilder.setOnBtnClickL(new OnBtnClickL() {
                                         @Override
                                         public void onBtnClick() {
                                             if (4 == type.get()) {
                                                 cancelFavDeep("1");
                                             } else if (5 == type.get()) {
                                                 cancelFavDeep("3");
                                             } else if (6 == type.get()) {
                                                 cancelFavDeep("2");
                                             }
                                             // The dialog closes whether or not type matched one
                                             // of the three codes. The loading dialog of
                                             // cancelFavDeep is a separate one.
                                             dialogBuilder.dismiss();
                                         }
                                     },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogBuilder.dismiss();
                    }
                });
    }
}
