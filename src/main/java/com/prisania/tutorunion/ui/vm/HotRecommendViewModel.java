/*
 * Backs the hot-recommend list: it pages through recommended entries and lets the user follow or
 * unfollow one of them, publishing results through observable fields. networkRequest routes each
 * call by a string tag. Paging tags go to getRecommendList, and focus tags go to cancelFocus or
 * toFocus along with a user id and a list position. Every call first posts its parameters to
 * getAPPSign, then passes the returned nonce_str and sign to the real endpoint inside flatMap.
 * Follow changes are pushed straight to the owning HotRecommendActivity by list position instead
 * of reloading the list.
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
import com.prisania.tutorunion.entity.HotRecommendEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.HotRecommendActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hot Recommend MVVM
 */

public class HotRecommendViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Current user. getRecommendList falls back to an empty id when it is null, while the focus
     * calls need it to be set.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Last page loaded successfully; it is used to work out the next load-more page and is updated
     * only on success.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Holds Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL once a request ends, and 0 until
     * then.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//请求状态
    /**
     * Raised after every finished list request. ObservableBoolean notifies only when its value
     * changes, so it must go back to false before the next request for observers to see it again.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds only the latest page; isRefresh tells observers whether that page is page 1.
     */
    public ObservableField<List<HotRecommendEntity>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public HotRecommendViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... type) {
        // type[0] is the tag. The focus tags also need type[1], the other user's id, and type[2],
        // the list position as a decimal string. Unknown tags fall through and do nothing.
        String tag = type[0];
        switch (tag) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getRecommendList(mNextRequestPage.get(), tag);
                break;
            case "NETWORK_REQUEST_CANCEL_FOCUS":
                cancelFocus(type[1], type[2]); 
                break;
            case "NETWORK_REQUEST_TO_FOCUS":
                toFocus(type[1], type[2]);
                break;
        }
    }

    private void getRecommendList(int pageNumber, String tag) {
        // Example: with a stored page of 2, NETWORK_LOAD_MORE asks for page 3, while
        // NETWORK_REFRESH always asks for page 1.
        final int mPage = tag.equals("NETWORK_REFRESH") ? 1 : (pageNumber + 1);

        final Map<String, Object> map = new HashMap<>();
        map.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("rows", 20);
        if (tag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        // The page and row count are signed along with the user id, and the same values are sent
        // again to getRecommendList.
        map.put("page", mPage);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The io scheduler makes flatMap start the second request off the main thread; the results
        // come back on the main thread.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map)).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<HotRecommendEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<HotRecommendEntity>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The sign pair from the first reply goes with this call, which carries
                        // the same user id, page and 20 rows; list loads open no dialog.
                        Observable<BaseResponse<List<HotRecommendEntity>>> observable = apiService.getRecommendList(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                mPage,
                                20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<HotRecommendEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<HotRecommendEntity>> response) throws Exception {
                        // Success replaces the list and stores the page. Failure keeps the old
                        // page, so a retry asks for the same page.
                        if (response.isStatus()) {
                            mList.set(response.getResult());
                            mNextRequestPage.set(mPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // A failed request is reported the same way as a failed reply, and the
                        // page is left unchanged.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });

    }
    /**
     * 取消关注
     * @param u_id
     * @param position
     */
    private void cancelFocus(final String u_id, final String position) {
        // Needs userEntity to be set: there is no empty-id fallback here, so a null user throws
        // before any request is made.
        final HashMap<String, String> map = new HashMap<>();
        map.put("u_id", userEntity.get().getU_id());
        // extra_id carries the id of the user being unfollowed.
        map.put("extra_id", u_id);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map)).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Opened before the sign request and closed in both callbacks.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.cancelFocus(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                u_id);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // The server message is shown whether or not the call succeeded.
                        ToastUtils.showShort(response.getMessage());
                        // On success, the activity updates the row at the parsed position with the
                        // reply's result. The cast needs a HotRecommendActivity context, and
                        // position must parse as an int.
                        if (response.isStatus()) {
                            ((HotRecommendActivity) context)
                                    .notifyItemChanged(Integer.parseInt(position), response.getResult());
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
    /**
     * 去关注
     *
     * @param u_id
     * @param position
     */
    private void toFocus(final String u_id, final String position) {
        // Same flow as cancelFocus except that it calls toFocus, with the same preconditions on
        // userEntity, context and position.
        final HashMap<String, String> map = new HashMap<>();
        map.put("u_id", userEntity.get().getU_id());
        map.put("extra_id", u_id);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map)).compose(RxUtils.bindToLifecycle(context))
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
                        Observable<BaseResponse<String>> observable = apiService.toFocus(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                u_id);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // Only a successful reply changes the row, using the position string
                        // passed in through networkRequest.
                        if (response.isStatus()) {
                            ((HotRecommendActivity) context)
                                    .notifyItemChanged(Integer.parseInt(position), response.getResult());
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
