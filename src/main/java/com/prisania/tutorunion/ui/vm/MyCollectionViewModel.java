/*
 * Loads the current user's saved items in three categories (articles, question replies and deep
 * content) one page of 20 at a time, and publishes them through observable fields for a bound
 * view. networkRequest reads a key string and passes it, with the shared page counter, to one of
 * three private loaders. Each loader posts its parameters to getAPPSign, then uses the returned
 * nonce_str and sign to call the matching list endpoint on an io thread, and handles the result on
 * the main thread. The page counter, request state, isRefresh and notifyChanged are shared by all
 * three categories, so a load-more in one category continues from the page last stored by
 * whichever category loaded before it.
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
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.DeepCollectionBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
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
 * Requests are started only through networkRequest, the ViewModelCallback entry point; the loaders
 * are private.
 */
public class MyCollectionViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * When this is null, every request sends an empty string as the user ID.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the page last loaded successfully, not the next one: after a refresh it is 1, a
     * load-more then asks for 1 + 1 = 2, and only a successful reply stores 2 here.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Set to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when each request finishes.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set to true at the end of every request, successful or not. ObservableBoolean notifies only
     * when its value changes, so an observer must set it back to false to be told about the next
     * completion.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    public ObservableField<List<ArticleBean>> articleList = new ObservableField<>();
    public ObservableField<List<QuestionBean>> questionReplyList = new ObservableField<>();
    public ObservableField<List<DeepCollectionBean>> deepList = new ObservableField<>();
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public MyCollectionViewModel(Context context) {
        super(context);
    }


    /**
     * Only value[0] is read: an empty argument list throws ArrayIndexOutOfBoundsException, a null
     * key throws NullPointerException in the string switch, and an unknown key does nothing.
     */
    @Override
    public void networkRequest(String... value) {

        switch (value[0]) {
            case "NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH":
            case "NETWORK_REQUEST_COLLECTION_ARTICLE_LOAD_MORE":
                // Refresh and load-more share one loader; the loader uses the key to choose
                // between page 1 and the stored page plus one.
                getFavWithTypeArticle(mNextRequestPage.get(), value[0]);
                break;
            case "NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH":
            case "NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_LOAD_MORE":
                getFavWithTypeQuestionReply(mNextRequestPage.get(), value[0]);
                break;
            case "NETWORK_REQUEST_COLLECTION_DEEP_REFRESH":
            case "NETWORK_REQUEST_COLLECTION_DEEP_LOAD_MORE":
                getFavWithTypeDeep(mNextRequestPage.get(), value[0]);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户收藏的文章
     */
    private void getFavWithTypeArticle(int page, String key) {

        // Example: with mNextRequestPage at 3, a load-more key gives page 4 and a refresh key
        // gives page 1.
        int mPage;
        if (key.equals("NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }

        // These parameters are only sent to getAPPSign to get a signature; the list call repeats
        // the same values as arguments, so the two must be kept in step.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // The type code here must match the "0" passed to getFavWithTypeArticle in the flatMap
        // below, or the signature would not cover the values actually sent.
        params.put("type", "0");
        params.put("page", mPage);
        params.put("rows", 20);

        // isRefresh is set before the request is sent, so it describes the latest request even
        // when that request fails.
        if (key.equals("NETWORK_REQUEST_COLLECTION_ARTICLE_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // A final copy is needed so the anonymous callbacks can capture the page, and it is stored
        // into mNextRequestPage only on success, so a failed load-more asks for the same page
        // again next time.
        final int requestPage = mPage;
        // Two requests run in sequence: first the signing call, then the list call using its nonce
        // and signature.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                //线程调度
                .compose(RxUtils.exceptionTransformer())
                //网络错误的异常转换
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<ArticleBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<ArticleBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // If getResult() is null this throws, and RxJava passes the exception to
                        // the error consumer below.
                        return apiService.getFavWithTypeArticle(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), "0", requestPage, 20);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<ArticleBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<ArticleBean>> response) throws Exception {
                        // On a false status the list and page counter keep their old values, and
                        // only the state, toast and notification change.
                        if (response.isStatus()) {
                            // The field is replaced with this page's items alone; nothing here
                            // appends them to earlier pages.
                            articleList.set(response.getResult());
                            mNextRequestPage.set(requestPage);

                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Set last, so observers see the final list, page and state when notified.
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers both network errors and exceptions thrown in flatMap.
                        // ResponseThrowable carries its text in the message field; other
                        // throwables use getMessage().
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }

    /**
     * 获取用户收藏的问答
     */
    private void getFavWithTypeQuestionReply(int page, String key) {

        int mPage;
        // Same paging rule as the article loader: refresh asks for page 1, load-more asks for the
        // stored page plus one.
        if (key.equals("NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // Type "2" must match the type passed to getFavWithTypeQuestionReply below.
        params.put("type", "2");
        params.put("page", mPage);
        params.put("rows", 20);

        if (key.equals("NETWORK_REQUEST_COLLECTION_QUESTION_REPLY_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                //线程调度
                .compose(RxUtils.exceptionTransformer())
                //网络错误的异常转换
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<QuestionBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The signed values from the first response authorize this call; the user
                        // ID is read again here, so a change in between would send a different ID
                        // from the one signed.
                        return apiService.getFavWithTypeQuestionReply(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), "2", requestPage, 20);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<QuestionBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionBean>> response) throws Exception {
                        if (response.isStatus()) {
                            // Replaces questionReplyList with this page only; the other two lists
                            // are not touched.
                            questionReplyList.set(response.getResult());
                            mNextRequestPage.set(requestPage);

                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The page counter is not advanced on error.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }

    /**
     * 获取用户收藏的深度内容
     */
    private void getFavWithTypeDeep(int page, String key) {

        int mPage;
        // Same paging rule: refresh asks for page 1, load-more asks for the stored page plus one.
        if (key.equals("NETWORK_REQUEST_COLLECTION_DEEP_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // Type "3" must match the type passed to getFavWithTypeDeep below.
        params.put("type", "3");
        params.put("page", mPage);
        params.put("rows", 20);

        if (key.equals("NETWORK_REQUEST_COLLECTION_DEEP_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                //线程调度
                .compose(RxUtils.exceptionTransformer())
                //网络错误的异常转换
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<DeepCollectionBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<DeepCollectionBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // A null result from the signing call throws here and ends in the error
                        // consumer.
                        return apiService.getFavWithTypeDeep(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), "3", requestPage, 20);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<DeepCollectionBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<DeepCollectionBean>> response) throws Exception {
                        if (response.isStatus()) {
                            // Replaces deepList with this page only, then records the page that
                            // was loaded.
                            deepList.set(response.getResult());
                            mNextRequestPage.set(requestPage);

                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure state is set before notifyChanged, so observers read
                        // REQUEST_STATE_FAIL when notified.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }
}
