/*
 * Loads a signed, paged list of either the user's fans or the users they follow, and follows or
 * unfollows single users from that list. networkRequest dispatches on a tag. Every request first
 * sends its parameters to getAPPSign, then uses the returned nonce_str and sign in a flatMap to
 * make the real API call, and handles the result on the main thread. List results land in
 * observable fields (fansList, mNextRequestPage, requestDataState, isRefresh, notifyChanged) for
 * observers, while follow results go straight to MyFansActivity.notifyItemChanged. requestType
 * should be set before onCreate, and userEntity before any request.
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
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.MyFansActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MyFansViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * Must hold a user before any request: every request method calls userEntity.get().getU_id()
     * directly, so a null value throws before anything is sent.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Page number of the last list page loaded successfully, starting at 1. A refresh requests
     * page 1 and a load-more requests this value plus one; it is only written in the success
     * branch, so a failed load-more asks for the same page again next time.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Set to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when a list request ends; the
     * follow and unfollow actions never touch it.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//当前页面的加载状态
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * Only the exact string FANS_TYPE_FANS selects the fans title and endpoint; any other value,
     * including the initial empty string, selects the followed-users list.
     */
    public ObservableField<String> requestType = new ObservableField<>("");
    /**
     * Set to true after every list response or error. ObservableBoolean only notifies when the
     * stored value changes, so an observer has to set it back to false for the next true to be
     * seen.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Holds only the rows of the latest successful page, requested 20 at a time; it is replaced,
     * not appended to, and isRefresh records whether that page came from a refresh.
     */
    public ObservableField<List<FansEntity>> fansList = new ObservableField<>();
    /**
     * True for a refresh and false for a load-more; set when the request starts, before any
     * response arrives.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public MyFansViewModel(Context context) {
        super(context);
    }

    /**
     * The title is fixed here from requestType, so requestType must already be set; changing it
     * later switches the endpoint used by networkRequest but not the title.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if ("FANS_TYPE_FANS".equals(requestType.get())) {
            title.set("我的粉丝");
        } else {
            title.set("我的关注");
        }
    }

    /**
     * request[0] is the tag. The two follow tags also need request[1], the other user's id, and
     * request[2], the row position as a decimal string. Unknown tags do nothing; a null tag throws
     * NullPointerException from the string switch.
     */
    @Override
    public void networkRequest(String... request) {
        String requestTag = request[0];
        switch (requestTag) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // Refresh and load-more share one path; the tag only decides the page number and
                // isRefresh inside the called method.
                if ("FANS_TYPE_FANS".equals(requestType.get())) {
                    getMyFans(mNextRequestPage.get(), requestTag);
                } else {
                    getMyFocus(mNextRequestPage.get(), requestTag);
                }
                break;
            case "NETWORK_REQUEST_CANCEL_FOCUS":
                cancelFocus(request[1], request[2]);
                break;
            case "NETWORK_REQUEST_TO_FOCUS":
                toFocus(request[1], request[2]);
                break;
        }
    }

    /**
     * Example: with mNextRequestPage at 3, a refresh asks for page 1 and a load-more for page 4;
     * mNextRequestPage takes that value only if the response status is true.
     */
    private void getMyFans(int page, String requestTag) {
        int requestPage
                = requestTag.equals("NETWORK_REFRESH")
                ? 1
                : page + 1;
        // The same values (u_id, 20 rows, requestPage) go into both the signing request and the
        // getMyFans call below.
        HashMap<String, Object> param = new HashMap<>();
        param.put("u_id", userEntity.get().getU_id());
        param.put("rows", 20);
        if (requestTag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        param.put("page", requestPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Two chained calls: getAPPSign returns a BaseEntity whose nonce_str and sign are passed
        // along with the query to getMyFans.
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())//在 IO 线程执行请求
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<FansEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<FansEntity>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // userEntity is read again here, so the id sent to getMyFans is whatever
                        // the field holds when the sign arrives.
                        Observable<BaseResponse<List<FansEntity>>> observable = apiService.getMyFans(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                requestPage,
                                20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<FansEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<FansEntity>> listBaseResponse) throws Exception {
                        // On a true status the page is published and mNextRequestPage advanced; on
                        // false, fansList and the page counter stay as they were and the server
                        // message is toasted.
                        if (listBaseResponse.isStatus()) {
                            fansList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }

                        // Set in both branches so observers hear about failures as well as new
                        // data.
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {

                        // Errors also leave fansList and mNextRequestPage untouched, so the next
                        // load-more repeats the same page.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Same flow as getMyFans, with the same page rule and fields, but the second call goes to
     * getMyFocus; both deliver FansEntity lists into fansList.
     */
    private void getMyFocus(int page, String requestTag) {
        int requestPage
                = requestTag.equals("NETWORK_REFRESH")
                ? 1
                : page + 1;
        HashMap<String, Object> param = new HashMap<>();
        param.put("u_id", userEntity.get().getU_id());
        param.put("rows", 20);
        if (requestTag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        param.put("page", requestPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())//在 IO 线程执行请求
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<FansEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<FansEntity>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<List<FansEntity>>> observable = apiService.getMyFocus(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                requestPage,
                                20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<FansEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<FansEntity>> listBaseResponse) throws Exception {
                        if (listBaseResponse.isStatus()) {
                            fansList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {

                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Unfollows fansID, sent as extra_id in the signed map. itemPosition is only used after a true
     * status, where Integer.parseInt reads it, so it must be a decimal int string or that step
     * throws NumberFormatException.
     */
    private void cancelFocus(String fansID, String itemPosition) {
        HashMap<String, String> param = new HashMap<>();
        param.put("u_id", userEntity.get().getU_id());
        param.put("extra_id", fansID);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())//在 IO 线程执行请求
                .doOnSubscribe(new Consumer<Disposable>() { // 请求网络之前
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.cancelFocus(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                fansID);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        // The server message is toasted whatever the status.
                        dismissDialog();
                        ToastUtils.showShort(stringBaseResponse.getMessage());
                        // context must be a MyFansActivity or this cast throws ClassCastException;
                        // the string result is handed to notifyItemChanged for the row at
                        // itemPosition.
                        if (stringBaseResponse.isStatus()) {
                            ((MyFansActivity) context).notifyItemChanged(Integer.parseInt(itemPosition),
                                    stringBaseResponse.getResult());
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

    /**
     * Follows fansID; mirrors cancelFocus step for step, differing only in calling toFocus for the
     * second request.
     */
    private void toFocus(String fansID, String itemPosition) {
        HashMap<String, String> param = new HashMap<>();
        param.put("u_id", userEntity.get().getU_id());
        param.put("extra_id", fansID);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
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
                        Observable<BaseResponse<String>> observable = apiService.toFocus(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                fansID);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(stringBaseResponse.getMessage());
                        if (stringBaseResponse.isStatus()) {
                            ((MyFansActivity) context).notifyItemChanged(Integer.parseInt(itemPosition),
                                    stringBaseResponse.getResult());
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
