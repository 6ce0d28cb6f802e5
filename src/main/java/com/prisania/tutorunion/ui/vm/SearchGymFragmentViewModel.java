/*
 * Runs a paged gym search whose results the view observes through data-binding fields. Refresh
 * loads page 1. It is started by networkRequest or by a search string posted through Messenger
 * under token 5. Load-more loads the page after mNextRequestPage. Each search signs its parameters
 * with getAPPSign, then calls searchWithTypeGym with the nonce_str and sign it received, type 5
 * and 20 rows. The results update mList, mNextRequestPage, requestState and notifyChanged on the
 * main thread.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.bus.Messenger;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.model.SearchGymModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchGymFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Page of the last response with a true status, starting at 1; failures do not move it, so a
     * later load-more repeats the same page.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * Ends as REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL for each search; it starts at 0.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    /**
     * Holds just the most recent page of gyms; isRefresh says whether that page is the first.
     */
    public ObservableField<List<SearchGymModel.SearchGym>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set to true after success, false status and error alike, so the view learns when a search
     * has finished.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    public ObservableField<String> searchContent = new ObservableField<>();


    public SearchGymFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the query from Constants.SEARCH_CONTENT so a search can run before any message
        // arrives.
        searchContent.set(Constants.SEARCH_CONTENT);
        // A String posted under token 5 replaces the query and triggers a refresh, so the new term
        // begins again at page 1.
        Messenger.getDefault().register(context, Integer.valueOf(5), String.class, content -> {
            searchContent.set(content);
            searchWithType(mNextRequestPage.get(), "NETWORK_REFRESH");
        });
    }

    @Override
    public void networkRequest(String... args) {
        switch (args[0]) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                searchWithType(mNextRequestPage.get(), args[0]);
                break;

        }
    }


    private void searchWithType(int nextPage,String action) {
        // Refresh ignores nextPage and uses 1; load-more adds one. For example, nextPage 1 yields
        // page 2, which is saved only when that response succeeds.
        int mPage = action.equals("NETWORK_REFRESH") ? 1 : nextPage+1;

        HashMap<String,Object> map = new HashMap<>();
        map.put("searchString",searchContent.get());
        map.put("searchType","5");
        map.put("rows",20);
        // Set ahead of the request so observers can tell, once mList changes, whether it holds
        // page 1 or a following page.
        if (action.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page",mPage);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchGymModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchGymModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The signing result provides nonce_str and sign; searchContent is read
                        // again, and type 5, mPage and 20 rows match the values in the signed map.
                        Observable<BaseResponse<SearchGymModel>> observable = apiService.searchWithTypeGym(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                searchContent.get(),
                                "5",
                                mPage,
                                20);
                        return observable;
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<SearchGymModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchGymModel> baseResponse) throws Exception {
                        if (baseResponse.isStatus()){
                            mList.set(baseResponse.getResult().getList());
                            // The counter moves only on success, so mPage is the starting point
                            // for the next load-more.
                            mNextRequestPage.set(mPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        }else{
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Through the raw cast, this ResponseThrowable consumer takes the
                        // Throwable error slot; it marks failure and still sets notifyChanged so
                        // the view can end its loading state.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
