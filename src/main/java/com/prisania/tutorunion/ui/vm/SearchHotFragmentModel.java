/*
 * Loads pages of hot-search entries and publishes them through observable fields that a bound view
 * watches. networkRequest sends both the refresh tag and the load-more tag to getHotSearch.
 * getHotSearch first asks getAPPSign for a nonce and a signature, then chains into getHotSearch
 * with those values and the page number. Results arrive on the main thread, where the list, page
 * counter, request state and notifyChanged flag are written in that order.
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
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.HotSearchBean;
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

public class SearchHotFragmentModel extends BaseViewModel implements ViewModelCallback {

    /**************************************/
    /************* 用户部分 ***************/
    /**************************************/

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);// 用户信息

    /**
     * Holds the last page that loaded successfully, starting at 1. A failed request leaves it
     * unchanged, so a retried load-more asks for the same page again.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * Starts at 0 and becomes REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when a request ends.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);


    /**
     * Holds only the latest page received, replaced on each success; isRefresh records whether
     * that page came from a refresh or a load-more.
     */
    public ObservableField<List<HotSearchBean>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set to true after every finished request. ObservableBoolean notifies only when its value
     * changes, so it must be back at false before the next result for observers to hear it.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    public SearchHotFragmentModel(Context application) {
        super(application);
    }


    @Override
    public void networkRequest(String... tag) {
        // Only the first tag is read: an empty array throws, and any other tag does nothing.
        String type = tag[0];
        switch (type){
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getHotSearch(mNextRequestPage.get(), type);
                break;
        }
    }

    private void getHotSearch(int page, String type){
        // A refresh always asks for page 1; a load-more with the counter at 3 asks for page 4.
        int requestPage = type.equals("NETWORK_REFRESH") ? 1 : page + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", requestPage);
        map.put("rows", 20);
        if (type.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // flatMap starts the second request only after the signing call emits, and an error in
        // either call reaches the error consumer below.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<HotSearchBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<HotSearchBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.getHotSearch(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<HotSearchBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<HotSearchBean>> response) throws Exception {
                        // A false status still ends the request: the state becomes fail and the
                        // server message is shown, while the list and page counter keep their old
                        // values.
                        if (response.isStatus()) {
                            mList.set(response.getResult());
                            mNextRequestPage.set(requestPage);

                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The raw Consumer cast lets this ResponseThrowable handler fill subscribe's
                    // error slot. It sets the same fail state and flag as a false status.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
