/*
 * Fetches the VIP use list page by page and publishes each page, the page number and a request
 * state through observable fields for the view layer. networkRequest maps the refresh and
 * load-more keys to getVipUse. getVipUse chooses the page, gets a sign for the request parameters,
 * then calls the list endpoint with the nonce and sign. On success the page replaces mList and its
 * number becomes the page counter. On every outcome requestDataState is set and notifyChanged is
 * raised.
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
import com.prisania.tutorunion.entity.bean.VipUseBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * VIP 作用
 */

public class VipUseListViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * May be null, in which case requests send an empty user ID instead of failing.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Holds the last page that loaded successfully, not the next one; load more asks for this
     * value plus one.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    //请求列表数据状态
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);

    //通知 View 层更换数据
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    //是否刷新状态
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Holds only the most recent page, not the accumulated list.
     */
    public ObservableField<List<VipUseBean>> mList = new ObservableField<>();

    public VipUseListViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... args) {
        // Both keys share one path, and getVipUse tells them apart by key. Other keys are ignored.
        String key = args[0];
        switch (key) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getVipUse(mNextRequestPage.get(), key);
                break;
        }
    }

    /**
     * 获取VIP 的作用
     */
    private void getVipUse(int nextRequestPage, String key) {
        // Example: after a refresh succeeds, mNextRequestPage is 1, so load more requests page 2.
        // If that succeeds, the counter becomes 2 and the next load more requests page 3. A
        // refresh always requests page 1.
        int requestPage;
        if (key.equals("NETWORK_REFRESH")) {
            requestPage = 1;
        } else {
            requestPage = nextRequestPage + 1;
        }
        HashMap<String, Object> requestHttp = new HashMap<>();
        requestHttp.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // Page size is 20, and the same literal is passed to getVipUse below, so change both
        // together.
        requestHttp.put("rows", 20);
        requestHttp.put("page", requestPage);
        // Set before the request is sent, so it reflects the kind of request even when the request
        // fails.
        if (key.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Captured by the callbacks, so the page sent and the page stored on success are the same
        // value.
        int finalRequestPage = requestPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestHttp))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<VipUseBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<VipUseBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<List<VipUseBean>>> observable = apiService.getVipUse(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                finalRequestPage,
                                20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<VipUseBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<VipUseBean>> baseResponse) throws Exception {
                        if (baseResponse.isStatus()) {
                            mList.set(baseResponse.getResult());
                            // Stored only on success, so a failed load more leaves the counter
                            // unchanged and a retry asks for the same page.
                            mNextRequestPage.set(finalRequestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            // 请求失败状态
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                        // ObservableBoolean notifies only when its value changes, so it has to be
                        // set back to false between requests for this to notify again.
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // 请求失败状态
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        // Raised on errors as well, so the view layer is signalled whether the
                        // response was rejected or the request never completed.
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }
}
