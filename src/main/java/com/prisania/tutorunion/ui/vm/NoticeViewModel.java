/*
 * Loads the paged announcement list and, on creation, calls changeVisitTime with the user id and
 * the type 通知. Both requests use the same two-step chain: the parameters are sent to getAPPSign,
 * and the returned nonce_str and sign are passed in a flatMap to the real API call, whose result
 * is handled on the main thread. Announcement results are written to mList, mNextRequestPage,
 * requestState, isRefresh and notifyChanged; the changeVisitTime result is not used.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.NoticeEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NoticeViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Page number of the last successful announcement page, starting at 1; a refresh requests page
     * 1 and a load-more this value plus one.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Becomes Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when an announcement request
     * ends.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);//当前页面的加载状态
    /**
     * Replaced by each successful page rather than appended to.
     */
    public ObservableField<List<NoticeEntity>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set true after every announcement response or error; ObservableBoolean fires only on a
     * change, so observers must reset it to false to see the next one.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    public NoticeViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs during onCreate, so userEntity should be set beforehand; if it is still null the
        // empty string is sent as the user id.
        changeVisitTime();
    }

    @Override
    public void networkRequest(String... request) {
        String requestTag = request[0];
        switch (requestTag) {
            case "NETWORK_REFRESH":
            // Refresh and load-more share one path; any other tag is ignored.
            case "NETWORK_LOAD_MORE":
                getAnnouncement(mNextRequestPage.get(), requestTag);
                break;
        }
    }

    /**
     * Example: a refresh asks for page 1; a load-more with mNextRequestPage at 2 asks for page 3.
     * No user id is sent, so this list does not read userEntity.
     */
    private void getAnnouncement(int page, String requestTag) {
        int requestPage
                = requestTag.equals("NETWORK_REFRESH")
                ? 1
                : page + 1;
        // The signed map holds only rows; requestPage goes only to getAnnouncement in the flatMap.
        HashMap<String, Object> param = new HashMap<>();
        param.put("rows", 20);
        if (requestTag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())//在 IO 线程执行请求
                .doOnSubscribe(new Consumer<Disposable>() { // 请求网络之前
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<NoticeEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<NoticeEntity>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<List<NoticeEntity>>> call = apiService.getAnnouncement(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                requestPage,
                                20);
                        return call;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<NoticeEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<NoticeEntity>> listBaseResponse) throws Exception {
                        // Only a true status publishes the page and advances mNextRequestPage; a
                        // false one keeps the old list and page and toasts the server message.
                        if (listBaseResponse.isStatus()) {
                            mList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(requestPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // Errors keep mList and the page counter as they were, so a later
                        // load-more repeats the same page.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Sends the user id and the fixed type 通知 through the sign-then-call chain. userEntity is read
     * twice, once for the signed map and again when the sign arrives, each time falling back to
     * the empty string on null.
     */
    private void changeVisitTime() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        param.put("type", "通知");
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> call = apiService.changeVisitTime(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                "通知");
                        return call;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {

                    }
                });
    }
}
