/*
 * Runs a paged question search for the current search text and exposes the results through
 * observable fields for a bound view. onCreate seeds the text from Constants.SEARCH_CONTENT and
 * listens on Messenger for new text; each arrival starts a refresh. networkRequest routes the
 * refresh and load-more tags to searchWithType. searchWithType gets a nonce and signature from
 * getAPPSign and chains into searchWithTypeQuestion with them. It then writes the list, page
 * counter, request state and notifyChanged flag on the main thread.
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
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.model.SearchQuestionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchQuestionFragmentViewModel extends BaseViewModel implements ViewModelCallback {

    /**************************************/
    /************* 用户部分 ***************/
    /**************************************/
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);// 用户信息

    /**
     * The last page that loaded, starting at 1 and advanced only on success; a load-more asks for
     * this value plus one.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    public ObservableField<Integer> requestState = new ObservableField<>(0);


    /**
     * Receives only the list inside the latest SearchQuestionModel, replacing the previous page's
     * list.
     */
    public ObservableField<List<QuestionBean>> mList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Raised after each finished request. ObservableBoolean fires only on a change, so it must
     * return to false before another result can notify.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    public ObservableField<String> searchContent = new ObservableField<>();

    public SearchQuestionFragmentViewModel(Context application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        searchContent.set(Constants.SEARCH_CONTENT);
        // Registered under token 1, which matches the searchType this class sends. Each String
        // delivered replaces the search text and reloads from the first page.
        Messenger.getDefault().register(context, 1, String.class, content->{
            searchContent.set(content);
            // The page argument has no effect here, because the refresh tag forces page 1.
            searchWithType(mNextRequestPage.get(), "NETWORK_REFRESH");
        });
    }

    @Override
    public void networkRequest(String... tag) {
        // Only the first tag is read: an empty array throws, and other tags are ignored.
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
        // The type "1" and the 20 rows set here are passed again to searchWithTypeQuestion, so
        // both calls describe the same query.
        map.put("searchType", "1");
        map.put("rows", 20);
        if (type.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", requestPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchQuestionModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchQuestionModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // searchContent is read again at this point, when the signing call
                        // returns, not when the body was built.
                        return apiService.searchWithTypeQuestion(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), searchContent.get(), "1", requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<SearchQuestionModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchQuestionModel> response) throws Exception {
                        // On a false status the list and page counter stay as they were; only the
                        // state, a toast and the flag change.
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
                        // Exceptions mapped by exceptionTransformer end the same way as a false
                        // status, with the fail state and the flag set.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
