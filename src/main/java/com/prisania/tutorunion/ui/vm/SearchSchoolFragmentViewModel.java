/*
 * Searches schools by the current text, page by page, and exposes them through observable fields
 * for a bound view. The search text starts from Constants.SEARCH_CONTENT. Whenever Messenger
 * delivers a String under token 3, that String replaces the text and triggers a refresh. Both the
 * refresh and load-more tags lead to searchWithType. searchWithType obtains a nonce and signature
 * from getAPPSign and passes them to searchWithTypeSchool. On the main thread it then stores the
 * school list, page counter, request state and notifyChanged flag.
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
import com.prisania.tutorunion.entity.model.SearchSchoolModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchSchoolFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    /**************************************/
    /************* 用户部分 ***************/
    /**************************************/
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);// 用户信息

    /**
     * The last page received successfully. A refresh resets the request to page 1, and a load-more
     * after page 2 asks for page 3.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    public ObservableField<Integer> requestState = new ObservableField<>(0);


    /**
     * Set to true when any request ends. ObservableBoolean notifies only on a change, so observers
     * must reset it to false to be told about the next one.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Holds the schools of the latest page only, taken from the list inside SearchSchoolModel.
     */
    public ObservableField<List<SearchSchoolModel.SearchSchool>> schoolList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    public ObservableField<String> searchContent = new ObservableField<>();

    public SearchSchoolFragmentViewModel(Context application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        searchContent.set(Constants.SEARCH_CONTENT);
        Messenger.getDefault().register(context, 3, String.class, content->{
            searchContent.set(content);
            // The counter passed here has no effect, since the refresh tag makes searchWithType
            // ask for page 1.
            searchWithType(mNextRequestPage.get(), "NETWORK_REFRESH");
        });
    }

    @Override
    public void networkRequest(String... tag) {
        // Only tag[0] counts: an empty array throws, and unknown tags start no request.
        String type = tag[0];
        switch (type) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                searchWithType(mNextRequestPage.get(), type);
                break;
        }
    }

    private void searchWithType(int page, String type) {
        int requestPage = type.equals("NETWORK_REFRESH") ? 1 : page + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchString", searchContent.get());
        // Type "3" is also passed to searchWithTypeSchool, together with the same page and the 20
        // rows.
        map.put("searchType", "3");
        map.put("rows", 20);
        if (type.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", requestPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The signing call must finish first, because flatMap feeds its nonce and signature into
        // the search. A failure in either call lands in the error consumer.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchSchoolModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchSchoolModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.searchWithTypeSchool(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), searchContent.get(), "3", requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<SearchSchoolModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchSchoolModel> response) throws Exception {
                        if (response.isStatus()) {
                            // Success overwrites the list and records requestPage, so the next
                            // load-more continues from that page.
                            schoolList.set(response.getResult().getList());
                            mNextRequestPage.set(requestPage);

                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            // A false status keeps the old list and page, sets the fail state and
                            // shows the server message.
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Thrown errors, as converted by exceptionTransformer, produce the same
                        // fail state and flag as a false status.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
