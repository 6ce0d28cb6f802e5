/*
 * Runs a paged article search and publishes the results through data-binding fields. A refresh
 * fetches page 1. It comes either from networkRequest or from a new search string sent through
 * Messenger under token 0. A load-more fetches the page after mNextRequestPage. Each search first
 * obtains nonce_str and sign from getAPPSign for the same parameters, then calls
 * searchWithTypeArticle with search type 0 and 20 rows, and the outcome updates the list, page
 * counter, request state and notifyChanged on the main thread.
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
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.entity.model.SearchArticleModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchArticleFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    //用户
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Page of the last successful load; it starts at 1 and changes only when a response has a true
     * status, so a failed load-more asks for the same page again next time.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * Becomes REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL after each search; it starts at 0.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set to true after every outcome, success, false status or error, to tell the view that new
     * state is ready.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Replaced by each successful page rather than added to; isRefresh tells whether that page was
     * page 1 or a later one.
     */
    public ObservableField<List<HomeModel.ArticleBean>> articleList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public ObservableField<String> searchContent = new ObservableField<>();


    public SearchArticleFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeds the query from Constants.SEARCH_CONTENT so a search can run before any message
        // arrives.
        searchContent.set(Constants.SEARCH_CONTENT);
        // A String posted under token 0 replaces the query and starts a refresh, so a new term
        // restarts the results at page 1.
        Messenger.getDefault().register(context, Integer.valueOf(0), String.class, content -> {
            searchContent.set(content);
            searchWithType(mNextRequestPage.get(), "NETWORK_REFRESH");
        });
    }

    @Override
    public void networkRequest(String... args) {
        switch (args[0]) {
            case "NETWORK_LOAD_MORE":
            case "NETWORK_REFRESH":
                searchWithType(mNextRequestPage.get(), args[0]);
                break;
        }
    }

    private void searchWithType(int page, String action) {
        // Refresh always asks for page 1; load-more asks for the page after the last successful
        // one. For example, mNextRequestPage 3 gives page 4, which is stored only if that response
        // succeeds.
        int mPage = action.equals("NETWORK_REFRESH") ? 1 : page + 1;

        HashMap<String, Object> map = new HashMap<>();
        map.put("searchString", searchContent.get());
        map.put("searchType", "0");
        map.put("rows", 20);

        // Set before the request is sent so observers can tell a refreshed first page from a later
        // one when the list arrives.
        if (action.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", mPage);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchArticleModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchArticleModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The signing result supplies nonce_str and sign; searchContent is read
                        // again here, while type 0, mPage and 20 rows repeat the values put in the
                        // signed map.
                        Observable<BaseResponse<SearchArticleModel>> observable = apiService.searchWithTypeArticle(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                searchContent.get(),
                                "0",
                                mPage,
                                20);

                        return observable;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<SearchArticleModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchArticleModel> baseResponse) throws Exception {
                        if (baseResponse.isStatus()) {
                            articleList.set(baseResponse.getResult().getList());
                            // The counter advances only here, so mPage becomes the base for the
                            // next load-more.
                            mNextRequestPage.set(mPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Any Throwable can reach this handler, so the message is taken from
                        // ResponseThrowable when the error is one and from getMessage otherwise.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable instanceof ResponseThrowable
                                ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }
}
