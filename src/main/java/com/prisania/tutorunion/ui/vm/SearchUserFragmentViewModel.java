/*
 * Fetches pages of users matching the current search text and keeps them in observable fields for
 * a bound view. onCreate sets the text from Constants.SEARCH_CONTENT and registers a Messenger
 * handler under token 2. Each String that handler receives becomes the new text and restarts the
 * search from page 1. networkRequest hands the refresh and load-more tags to searchWithType.
 * searchWithType gets a nonce and signature from getAPPSign, calls searchWithTypeUser with them,
 * and updates the list, page counter, request state and notifyChanged flag on the main thread.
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
import com.prisania.tutorunion.entity.model.SearchUserModel;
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

public class SearchUserFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    /**************************************/
    /************* 用户部分 ***************/
    /**************************************/

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);// 用户信息

    /**
     * Page of the last successful load, starting at 1. Failures leave it alone, so a retried
     * load-more requests the same page.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * Starts at 0 and becomes REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when a request ends.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);


    /**
     * Carries just the users from the latest page, replaced on each success.
     */
    public ObservableField<List<SearchUserModel.SearchUser>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set to true at the end of every request. ObservableBoolean notifies only when the value
     * changes, so it has to be false again before the next result is signalled.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    public ObservableField<String> searchContent = new ObservableField<>();


    public SearchUserFragmentViewModel(Context application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        searchContent.set(Constants.SEARCH_CONTENT);
        Messenger.getDefault().register(context, 2, String.class, content->{
            searchContent.set(content);
            // The counter argument has no effect, as the refresh tag fixes the page at 1.
            searchWithType(mNextRequestPage.get(), "NETWORK_REFRESH");
        });
    }

    @Override
    public void networkRequest(String... tag) {
        // Reads only the first tag: an empty array throws, and unmatched tags are ignored.
        String type = tag[0];
        switch (type) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                searchWithType(mNextRequestPage.get(), type);
                break;
        }
    }

    private void searchWithType(int page, String type){
        // Example: with the counter at 2, a load-more requests page 3, while a refresh always
        // requests page 1.
        int requestPage = type.equals("NETWORK_REFRESH") ? 1 : page + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchString", searchContent.get());
        // Type "2" and the 20 rows are repeated in searchWithTypeUser, so the body sent to
        // getAPPSign and the search agree.
        map.put("searchType", "2");
        map.put("rows", 20);
        if (type.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", requestPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // flatMap chains the user search onto the signing call, so the search starts only after a
        // nonce and signature arrive. Errors from either call go to the error consumer.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchUserModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchUserModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.searchWithTypeUser(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), searchContent.get(), "2", requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<SearchUserModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchUserModel> response) throws Exception {
                        // A false status leaves the list and counter untouched and shows the
                        // server message instead.
                        if (response.isStatus()) {
                            mList.set(response.getResult().getList());
                            mNextRequestPage.set(requestPage);

                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // ResponseThrowable errors from exceptionTransformer end like a false
                        // status: the fail state is set, the flag is raised and the message is
                        // shown.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
