/*
 * Loads one user's homepage profile into bindable fields and lets the viewer follow or unfollow
 * that user. Each network call has two steps: a signing request built from a parameter map returns
 * a nonce and sign, and a flatMap passes them with the same values to the real endpoint. Results
 * are applied on the main thread. userEntity (the viewer) and getID (the homepage owner) are read
 * when onCreate starts the profile load, so they should be set before it. isConcern is shared: the
 * profile load fills it, likeOrDislike reads it to choose toFocus or cancelFocus, and those two
 * change it when they succeed.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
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
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.model.PersonalHomepageModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.LoginActivity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PersonalHomepageViewModel extends BaseViewModel {

    /**
     * The signed-in viewer. Null means signed out: requests then send "" as the user id, and the
     * follow command opens the login screen.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Counts are held as strings exactly as the model getters return them, and are only ever
     * written from a successful profile response.
     */
    public ObservableField<String> fansNum = new ObservableField<>();
    public ObservableField<String> focusNum = new ObservableField<>();
    public ObservableField<String> picCount = new ObservableField<>();
    public ObservableField<String> articleCount = new ObservableField<>();
    public ObservableField<String> answerCount = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> desc = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> headImage = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> isVip = new ObservableField<>();
    /**
     * Whether the viewer already follows this user. It starts false, is loaded from the profile,
     * and is flipped only when a follow or unfollow call succeeds.
     */
    public ObservableBoolean isConcern = new ObservableBoolean(false);
    /**
     * Becomes true only after a successful profile load and is never reset here, so a later failed
     * load keeps showing the earlier data.
     */
    public ObservableBoolean showInfo = new ObservableBoolean(false);

    /**
     * Id of the homepage owner. It is sent as getID to the profile call and as extra_id to the
     * follow calls; null sends the follow command to login.
     */
    public ObservableField<String> getID = new ObservableField<>();

    /**
     * Copied from the profile result and not used elsewhere in this class.
     */
    public ObservableField<String> uIdentity = new ObservableField<>();
    public ObservableField<String> utid = new ObservableField<>();

    public PersonalHomepageViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The profile request starts as soon as the view model is created, so no separate trigger
        // is needed.
        getPersonalInfo();
    }

    /**
     * 获取个人主页信息
     */
    private void getPersonalInfo() {
        HashMap<String, String> params = new HashMap<>();

        // A null viewer becomes "" so the request can still run for signed-out visitors.
        params.put("userID", null == userEntity.get() ? "" : userEntity.get().getU_id());
        params.put("getID", getID.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The map goes only to the signing call. The flatMap below passes the same userID and
        // getID again as separate arguments, so a parameter added to one should be added to the
        // other.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opened here is closed in both the success and the error
                        // consumer, so each ending path must call dismissDialog.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<PersonalHomepageModel>>>() {
                    @Override
                    public ObservableSource<BaseResponse<PersonalHomepageModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The nonce and sign come from the signing response's result and are only
                        // valid paired with the same user and owner ids sent in the first step.
                        return apiService.getPersonalInfo(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                getID.get());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<PersonalHomepageModel>>() {
                    @Override
                    public void accept(BaseResponse<PersonalHomepageModel> response) throws Exception {
                        dismissDialog();

                        // On a false status only the server message is shown; every field keeps
                        // its previous value.
                        if (response.isStatus()) {
                            nickname.set(response.getResult().getName());
                            address.set(response.getResult().getProvince());
                            headImage.set(response.getResult().getPic());
                            desc.set(response.getResult().getDescribe());
                            gender.set(response.getResult().getGender());
                            isVip.set(response.getResult().getIsVIP());
                            fansNum.set(response.getResult().getFanNum());
                            focusNum.set(response.getResult().getConcernNum());
                            isConcern.set(response.getResult().getIsConcern());
                            picCount.set(response.getResult().getPicCount());
                            articleCount.set(response.getResult().getArticleCount());
                            answerCount.set(response.getResult().getAnswerCount());
                            // The getter spelling differs from the field name; the value is stored
                            // unchanged.
                            uIdentity.set(response.getResult().getuIdeneity());
                            utid.set(response.getResult().getUtid());
                            // Set after all other fields so the view reveals the info block only
                            // once it is filled.
                            showInfo.set(true);
                        } else {
                            ToastUtils.showShort(response.getMessage());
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

    /**
     * Follow button handler. Missing owner id or viewer goes to login; on the viewer's own page
     * nothing happens; otherwise the current isConcern chooses unfollow or follow.
     */
    public BindingCommand likeOrDislike = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null getID also opens login, even for a signed-in viewer, because there is no one
            // to follow.
            if (getID.get() == null || userEntity.get() == null) {
                startActivity(LoginActivity.class);
            } else {
                // Own homepage: nothing to follow
                if (!getID.get().equals(userEntity.get().getU_id())) {
                    // For example, isConcern true means the viewer follows the owner, so the click
                    // unfollows and, on success, isConcern becomes false.
                    if (isConcern.get()) {
                        cancelFocus(getID.get());
                    } else {
                        toFocus(getID.get());
                    }
                }

            }
        }
    });

    /**
     * 关注
     */
    private void toFocus(String u_id) {

        // Without a viewer there is no u_id to send, so the login screen opens instead of a
        // request.
        if (null == userEntity.get()) {
            startActivity(LoginActivity.class);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // u_id is the viewer who follows and extra_id is the user being followed.
            params.put("u_id", null == userEntity.get() ? "" : userEntity.get().getU_id());
            params.put("extra_id", u_id);
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                        @Override
                        public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                            return apiService.toFocus(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                    u_id);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            dismissDialog();
                            // The server message is shown whatever the status; isConcern only
                            // changes on success, so a refused follow leaves the button state as
                            // it was.
                            ToastUtils.showShort(response.getMessage());
                            if (response.isStatus()) {
                                isConcern.set(true);
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            dismissDialog();
                            // A network or parse failure also leaves isConcern unchanged.
                            ToastUtils.showShort(throwable.message);
                        }
                    });
        }
    }

    /**
     * 取消关注
     */
    private void cancelFocus(String u_id) {

        // Same login check as toFocus; without a viewer no unfollow request is built.
        if (null == userEntity.get()) {
            startActivity(LoginActivity.class);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // Same parameter layout as toFocus: the viewer as u_id, the unfollowed user as
            // extra_id.
            params.put("u_id", null == userEntity.get() ? "" : userEntity.get().getU_id());
            params.put("extra_id", u_id);
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                        @Override
                        public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                            // Same signing pair as the follow call, sent to the unfollow endpoint
                            // with the same two ids.
                            return apiService.cancelFocus(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(),
                                    null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                    u_id);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            dismissDialog();
                            // As with following, the message is always shown and the state changes
                            // only when the server reports success.
                            ToastUtils.showShort(response.getMessage());
                            if (response.isStatus()) {
                                isConcern.set(false);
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
    }

}
