/*
 * Loads a paged list of articles for the id held in getID, using the same two-step chain as the
 * other list view models: the parameters are signed through getAPPSign, then getPersonalArticle is
 * called with the returned nonce_str and sign. The response is a HomeModel whose getList() becomes
 * articleList, with mNextRequestPage, requestDataState, isRefresh and notifyChanged set for
 * observers. getID must be set before a request; no method in this class reads userEntity.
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
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PersonalArticleFragmentViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Last successfully loaded page, starting at 1; a refresh asks for page 1 and a load-more for
     * this value plus one.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//当前页面的加载状态
    /**
     * Set true after every response or error; since ObservableBoolean only fires on a change,
     * observers must reset it to false to see the next one.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Replaced by the article list of each successful page rather than appended to.
     */
    public ObservableField<List<HomeModel.ArticleBean>> articleList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Id whose articles are listed; it goes into both the signed map and the getPersonalArticle
     * call, and is null until set.
     */
    public ObservableField<String> getID = new ObservableField<>();
    public PersonalArticleFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... request) {
        String requestTag = request[0];
        switch (requestTag) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // Any other tag is ignored.
                getPersonalArticle(mNextRequestPage.get(), requestTag);
                break;
        }
    }

    /**
     * Example: with mNextRequestPage at 1, a load-more asks for page 2 and a refresh for page 1;
     * 20 rows are requested either way.
     */
    private void getPersonalArticle(int page, String requestTag) {
        int requestPage
                = requestTag.equals("NETWORK_REFRESH")
                ? 1
                : page + 1;
        HashMap<String, Object> param = new HashMap<>();
        param.put("getID", getID.get());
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
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<HomeModel>>>() {
                    @Override
                    public Observable<BaseResponse<HomeModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<HomeModel>> call = apiService.getPersonalArticle(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                getID.get(),
                                requestPage,
                                20);
                        return call;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<HomeModel>>() {
                    @Override
                    public void accept(BaseResponse<HomeModel> baseResponse) throws Exception {
                        // A true status publishes getResult().getList() and moves mNextRequestPage
                        // to requestPage.
                        if (baseResponse.isStatus()) {
                            if (baseResponse.isStatus()) {
                                articleList.set(baseResponse.getResult().getList());
                                mNextRequestPage.set(requestPage);
                                requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                            } else {
                                requestDataState.set(Constants.REQUEST_STATE_FAIL);
                                ToastUtils.showShort(baseResponse.getMessage());
                            }
                            notifyChanged.set(true);
                        } else {
                            // On a false status the state and the toast change, and notifyChanged
                            // is set as in the error consumer.
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            notifyChanged.set(true);
                            ToastUtils.showShort(baseResponse.getMessage());
                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors leave articleList and the page counter unchanged, so the next
                        // load-more repeats the same page.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }


}
