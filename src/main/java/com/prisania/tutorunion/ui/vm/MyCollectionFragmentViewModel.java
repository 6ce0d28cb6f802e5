/*
 * Backs a screen listing the user's own articles, questions and replies. It loads them in pages of
 * 20 and can withdraw or delete single items. Every request makes two calls. First, getAPPSign is
 * sent a body built from the request's parameters. Its result supplies a nonce string and a sign,
 * which flatMap passes with the same parameters to the real endpoint. networkRequest is the single
 * entry point and dispatches on a type string. List results reach the view through observable
 * fields updated on the main thread, while withdraw and delete results call back into the owning
 * fragment, cast to a concrete fragment class.
 */
package com.prisania.tutorunion.ui.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;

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
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.fragment.ArticleCreationFragment;
import com.prisania.tutorunion.ui.fragment.QuestionCreationFragment;
import com.prisania.tutorunion.ui.fragment.QuestionReplyCreationFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the constructor, networkRequest is the only public method; every request method below
 * is private and reached through its type strings.
 */
public class MyCollectionFragmentViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * Starts null; while it stays null, every list request sends an empty string as u_id in both
     * the signing call and the real call, rather than failing.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the page of the last successful list load rather than the next one. A successful
     * refresh stores 1, and a load-more from 1 requests and then stores 2. A failed request leaves
     * it unchanged, so retrying load-more asks for the same page. All three lists share it.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Starts at 0, then is set to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL when each
     * list request ends, on the main thread.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set to true when each list request ends, on success or failure. ObservableBoolean only
     * notifies when its value changes, so observers see a new event only if it was reset to false
     * since the last request.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Each successful response replaces the whole field with that single page, up to 20 items;
     * nothing in this class merges pages.
     */
    public ObservableField<List<ArticleBean>> articleList = new ObservableField<>();
    public ObservableField<List<QuestionBean>> questionList = new ObservableField<>();
    public ObservableField<List<QuestionReplyBean>> questionReplyList = new ObservableField<>();
    /**
     * Starts true. It is set before each list request goes out, true for a refresh and false for a
     * load-more, so it already describes the page when that page lands in a list field.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    public ObservableField<Integer> position = new ObservableField<>();
    public ObservableField<Integer> mCurrent = new ObservableField<>();

    /**
     * The withdraw and delete handlers later cast this fragment to ArticleCreationFragment,
     * QuestionCreationFragment or QuestionReplyCreationFragment, so it must match the request
     * types it sends.
     */
    public MyCollectionFragmentViewModel(Fragment fragment) {
        super(fragment);
    }

    /**
     * Reads the request type from value[0]. Withdraw and delete types also read value[1] as the
     * item id, so they need at least two values or an ArrayIndexOutOfBoundsException is thrown.
     * Unknown types do nothing, and a null type throws NullPointerException from the string
     * switch.
     */
    @Override
    public void networkRequest(String... value) {
        String type = value[0];
        switch (type) {
            // Refresh and load-more share one method, which tests the type again to pick page 1 or
            // the following page; mNextRequestPage is read here, at dispatch time.
            case "NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH":
            case "NETWORK_REQUEST_MY_CREATION_ARTICLE_LOAD_MORE":
                getMyCreationArticle(mNextRequestPage.get(), type);
                break;
            case "NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH":
            case "NETWORK_REQUEST_MY_CREATION_QUESTION_LOAD_MORE":
                getMyCreationQuestion(mNextRequestPage.get(), type);
                break;
            case "NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH":
            case "NETWORK_REQUEST_MY_CREATION_REPLY_LOAD_MORE":
                getMyCreationReply(mNextRequestPage.get(), type);
                break;
            case "NETWORK_REQUEST_MY_CREATION_ARTICLE_WITHDRAW":
                articleWithdraw(value[1]);
                break;
            case "NETWORK_REQUEST_MY_CREATION_QUESTION_WITHDRAW":
                questionWithdraw(value[1]);
                break;
            // This type goes to answerWithdraw, which sends its id under the key qrid.
            case "NETWORK_REQUEST_DELETE_CHAT":
                answerWithdraw(value[1]);
                break;
            case "NETWORK_REQUEST_DELETE_ARTICLE":
                deleteArticle(value[1]);
                break;
            case "NETWORK_REQUEST_DELETE_QUESTION":
                deleteQuestion(value[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of the user's articles through the signing call and the real call.
     * requestPage is 1 for a refresh and page + 1 otherwise, so with page 3 a load-more asks for
     * page 4. It is final so the callbacks below can use it.
     */
    private void getMyCreationArticle(final int page, final String type) {
        final int requestPage = type.equals("NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH") ? 1 : page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("rows", 20);
        if (type.equals("NETWORK_REQUEST_MY_CREATION_ARTICLE_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        // The signed map carries the same u_id, rows and page values that are passed to
        // getMyCreationArticle inside flatMap; change them together.
        map.put("page", requestPage);
        // A new service proxy is created on each call and kept final so the flatMap function can
        // issue the second request with it.
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<ArticleBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<ArticleBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<List<ArticleBean>>> observable =
                                apiService.getMyCreationArticle(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), requestPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<ArticleBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<ArticleBean>> response) throws Exception {
                        // The page number is stored only here, so it advances only when data
                        // actually arrived. A false status keeps the previous list and page and
                        // toasts the server's message instead.
                        if (response.isStatus()) {
                            articleList.set(response.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failure leaves articleList and mNextRequestPage as they were; only the
                        // state, the notifyChanged flag and a toast change.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Follows the same two-call flow as getMyCreationArticle but for questions. Refresh requests
     * page 1, and a load-more from page 1 requests page 2.
     */
    private void getMyCreationQuestion(final int page, final String type) {
        final int requestPage = type.equals("NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH") ? 1 : page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("rows", 20);
        if (type.equals("NETWORK_REQUEST_MY_CREATION_QUESTION_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        // The map mirrors the u_id, rows and page later passed to getMyCreationQuestion; keep them
        // in step.
        map.put("page", requestPage);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<QuestionBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Forwards the signing result's nonce string and sign together with u_id,
                        // requestPage and 20 rows.
                        Observable<BaseResponse<List<QuestionBean>>> observable =
                                apiService.getMyCreationQuestion(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), requestPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<QuestionBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionBean>> response) throws Exception {
                        // Only a true status replaces questionList and commits requestPage;
                        // otherwise the server message is toasted and both keep their values.
                        if (response.isStatus()) {
                            questionList.set(response.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Follows the same two-call flow for the user's replies. A load-more from page 2 requests page
     * 3, and a refresh always requests page 1.
     */
    private void getMyCreationReply(final int page, final String type) {
        final int requestPage = type.equals("NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH") ? 1 : page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("rows", 20);
        if (type.equals("NETWORK_REQUEST_MY_CREATION_REPLY_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        // The map mirrors the u_id, rows and page later passed to getMyCreationReply; keep them in
        // step.
        map.put("page", requestPage);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<QuestionReplyBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionReplyBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Forwards the signing result's nonce string and sign together with u_id,
                        // requestPage and 20 rows.
                        Observable<BaseResponse<List<QuestionReplyBean>>> observable =
                                apiService.getMyCreationReply(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), requestPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<QuestionReplyBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionReplyBean>> response) throws Exception {
                        // Only a true status replaces questionReplyList and commits requestPage;
                        // otherwise the server message is toasted and both keep their values.
                        if (response.isStatus()) {
                            questionReplyList.set(response.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Either way notifyChanged goes true, so observers learn that the request
                        // ended.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Withdraws one article. The signed map holds only "id", and the real call receives the nonce
     * string, the sign and the same id.
     */
    private void articleWithdraw(final String aId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", aId);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable =
                                apiService.articleWithdraw(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), aId);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // The server message is toasted before the status is checked, so the user
                        // sees it on both success and rejection.
                        ToastUtils.showShort(response.getMessage());
                        // Only a true status reaches the fragment. That fragment must be an
                        // ArticleCreationFragment here, or the cast throws ClassCastException.
                        if (response.isStatus()) {
                            ((ArticleCreationFragment) fragment).notifyItemChanged();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Transport errors only show a toast; the fragment and all fields stay
                        // untouched.
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Withdraws one question in the same way as articleWithdraw, signing a map holding only "id".
     */
    private void questionWithdraw(final String aId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", aId);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable =
                                apiService.questionWithdraw(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), aId);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        // On a true status the owning fragment must be a QuestionCreationFragment,
                        // whose notifyItemChanged is called.
                        if (response.isStatus()) {
                            ((QuestionCreationFragment) fragment).notifyItemChanged();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Withdraws one reply. Its id is signed and sent under the key "qrid" rather than "id".
     */
    private void answerWithdraw(final String qrid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("qrid", qrid);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable =
                                apiService.answerWithdraw(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), qrid);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        // On a true status the owning fragment must be a
                        // QuestionReplyCreationFragment, whose removeChat is called.
                        if (response.isStatus()) {
                            ((QuestionReplyCreationFragment) fragment).removeChat();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Deletes one article. Its id is signed under the key "aid" and passed as the last argument of
     * deleteArticle.
     */
    private void deleteArticle(final String aId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("aid", aId);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable =
                                apiService.deleteArticle(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), aId);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        // On a true status the owning fragment must be an ArticleCreationFragment;
                        // this path calls removeChat, whereas withdrawing calls notifyItemChanged.
                        if (response.isStatus()) {
                            ((ArticleCreationFragment) fragment).removeChat();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Deletes one question. Its id is signed under the key "qid" and passed as the last argument
     * of deleteQuestion.
     */
    private void deleteQuestion(final String qid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("qid", qid);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable =
                                apiService.deleteQuestion(
                                        baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), qid);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        // On a true status the owning fragment must be a QuestionCreationFragment,
                        // whose removeChat is called.
                        if (response.isStatus()) {
                            ((QuestionCreationFragment) fragment).removeChat();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors show only the exception message; the fragment is not notified.
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
