/*
 * Runs a paged course search and exposes the results to the view through observable fields. A
 * refresh requests page 1. A refresh is triggered by networkRequest or by a search string posted
 * through Messenger under token 4. A load-more requests the page after mNextRequestPage. Every
 * search is two requests: getAPPSign over the search parameters, then searchWithTypeCourse with
 * the returned nonce_str and sign, type 4 and 20 rows. The response sets courseList,
 * mNextRequestPage, requestState and notifyChanged on the main thread.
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
import com.prisania.tutorunion.entity.model.SearchCourseModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchCourseFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Last page loaded with a true status, starting at 1; a failed request leaves it unchanged, so
     * the next load-more retries the same page.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * Receives REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL once a search finishes; initially 0.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    /**
     * Raised to true on every outcome so the view knows to read the other fields.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Holds only the latest page returned, not an accumulated list; isRefresh tells whether it is
     * page 1.
     */
    public ObservableField<List<SearchCourseModel.SearchCourse>> courseList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    public ObservableField<String> searchContent = new ObservableField<>();


    public SearchCourseFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the query a starting value from Constants.SEARCH_CONTENT before any message is
        // received.
        searchContent.set(Constants.SEARCH_CONTENT);
        // A String under token 4 becomes the new query and forces a refresh, so the new term
        // always starts from page 1.
        Messenger.getDefault().register(context, Integer.valueOf(4), String.class, content -> {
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

    private void searchWithType(int nextPage, String action) {
        // Page choice: refresh gives 1 regardless of nextPage; load-more with nextPage 2 gives 3,
        // and 3 is kept only if the response status is true.
        int mPage = action.equals("NETWORK_REFRESH") ? 1 : nextPage + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchString", searchContent.get());
        map.put("searchType", "4");
        map.put("rows", 20);
        // Recorded before the request so, when courseList changes, observers know whether it holds
        // the first page or a later one.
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
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchCourseModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchCourseModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // nonce_str and sign come from the signing result; searchContent is read
                        // again, and type 4, mPage and 20 rows repeat what was put in the signed
                        // map.
                        Observable<BaseResponse<SearchCourseModel>> observable = apiService.searchWithTypeCourse(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                searchContent.get(),
                                "4",
                                mPage,
                                20);
                        return observable;
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<SearchCourseModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchCourseModel> searchCourseModelBaseResponse) throws Exception {
                        if (searchCourseModelBaseResponse.isStatus()) {
                            courseList.set(searchCourseModelBaseResponse.getResult().getList());
                            // Only a successful page moves the counter forward, making mPage the
                            // base for the next load-more.
                            mNextRequestPage.set(mPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(searchCourseModelBaseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // The raw cast lets this ResponseThrowable consumer stand in for the
                        // Throwable error callback; failure still sets notifyChanged so the view
                        // stops waiting.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
