/*
 * Runs the signed requests behind the main screen. Each request first has its parameter map signed
 * through getAPPSign, then sends the returned nonce and sign to the real endpoint in a flatMap on
 * the IO thread. onCreate starts the version check, which asks IndexActivity to show the update
 * prompt when the server reports success. NETWORK_REQUEST_GET_USER_INFO fetches the current user,
 * updates the local database row when it still belongs to that user, and then reads the unread
 * count for the tab badge. context is cast to IndexActivity, and all errors are dropped without a
 * message.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.MineInfoBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.vector.update_app.utils.AppUpdateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 主界面：启动时检查更新，恢复时刷新本地用户和“我的”标签上的未读消息数。
 */
public class IndexViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * getUserInfo reads this without a null check, so it must hold a user before
     * NETWORK_REQUEST_GET_USER_INFO. getUnreadNum instead sends "" for a null user.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //检查更新
    public ObservableBoolean updateApp = new ObservableBoolean(false);

    public IndexViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The version check runs once for each onCreate, with no user needed.
        networkRequest("NETWORK_REQUEST_CHECK_VERSION");
    }

    @Override
    public void networkRequest(String... value) {
        // Other values are ignored.
        switch (value[0]) {
            case "NETWORK_REQUEST_CHECK_VERSION":
                checkVersion();
                break;
            case "NETWORK_REQUEST_GET_USER_INFO":
                getUserInfo();
                break;
        }
    }

    /**
     * 服务器有新版本时交给 IndexActivity.updateApp() 弹出更新提示
     */
    private void checkVersion() {
        // The same version name is signed and then sent to checkVersion.
        final String version = AppUpdateUtils.getVersionName(context);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("version", version);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(paramMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.checkVersion(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), version);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> baseResponse) throws Exception {
                        // A successful status is taken to mean an update exists. Any other answer
                        // does nothing.
                        if (baseResponse.isStatus()) {
                            // context must be an IndexActivity, or this cast fails.
                            updateApp.set(true);
                            ((IndexActivity) context).updateApp();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // A failed check is ignored and no prompt appears.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                });
    }

    /**
     * 刷新本地保存的用户，再读取未读消息数
     */
    private void getUserInfo() {
        HashMap<String, String> paramMap = new HashMap<>();
        // A null user throws here, before any request is made.
        paramMap.put("u_id", userEntity.get().getU_id());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(paramMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<UserEntity>>>() {
                    @Override
                    public Observable<BaseResponse<UserEntity>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // userEntity is read again on the IO thread, so it must still hold the
                        // same user as the one signed above.
                        return apiService.getUserInfo(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(),
                                userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<UserEntity>>() {
                    @Override
                    public void accept(BaseResponse<UserEntity> baseResponse) throws Exception {
                        // The user may have logged out while the request was on its way: keep the row only then.
                        UserEntity stored = DBCipherManager.getInstance(context).queryUserData("", "");
                        // With stored id "A" and returned id "A", the row and userEntity are
                        // replaced. With no stored row, or a different stored user, both stay as
                        // they were. A failed status or a null result also changes nothing.
                        if (baseResponse.isStatus() && baseResponse.getResult() != null && stored != null
                                && stored.getU_id().equals(baseResponse.getResult().getU_id())) {
                            DBCipherManager.getInstance(context).updateUserData(baseResponse.getResult());
                            userEntity.set(baseResponse.getResult());
                        }
                        // The unread count is read after every answer, whether or not the user was
                        // updated.
                        getUnreadNum();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // On an error the user stays as it was and the unread count is not read.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                });
    }

    /**
     * Reads the user's unread message count (the "message" of getMineInfo, as MyFragment shows it)
     * and puts it on the "我的" tab. Errors leave the badge as it is.
     */
    private void getUnreadNum() {
        HashMap<String, String> paramMap = new HashMap<>();
        // A null user sends "" here and in the flatMap below, so signed and sent values still
        // match.
        paramMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(paramMap))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // No loading dialog is shown, since this request runs in the background.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<MineInfoBean>>>() {
                    @Override
                    public Observable<BaseResponse<MineInfoBean>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.getMineInfo(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<MineInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<MineInfoBean> baseResponse) throws Exception {
                        if (baseResponse.isStatus() && baseResponse.getResult() != null) {
                            String message = baseResponse.getResult().getMessage();
                            int num = 0;
                            // Only an all-digit message is parsed: "12" gives 12, while "" or "3条"
                            // gives 0.
                            if (!TextUtils.isEmpty(message) && TextUtils.isDigitsOnly(message)) {
                                num = Integer.parseInt(message);
                            }
                            ((IndexActivity) context).setUnreadNum(num);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // Errors leave the badge unchanged.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                });
    }
}
