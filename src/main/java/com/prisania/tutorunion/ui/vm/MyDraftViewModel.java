/*
 * Loads the user's draft questions and draft articles page by page, and deletes single drafts,
 * publishing the results through observable fields. networkRequest is the single entry point and
 * routes on an action string. Every request goes in two steps: getAPPSign is sent the same
 * parameters and returns a nonce and signature, which flatMap passes to the real endpoint. Both
 * list loads share mNextRequestPage, requestDataState and notifyChanged. All result callbacks do
 * nothing once isFinish has been set in onDestroy.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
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
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.fragment.ArticleDraftFragment;
import com.prisania.tutorunion.ui.fragment.QuestionDraftFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 我的草稿ViewModel
 */
public class MyDraftViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Source of u_id for both list loads; while it is null the signing map and the list request
     * both send an empty string as u_id.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the page last loaded successfully, not the next one: load-more asks for this value
     * plus one and it only changes on success. After a refresh succeeds it is 1 and load-more asks
     * for page 2; if that fails it stays 1, so a retry asks for page 2 again. Question and article
     * loads share it.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Starts at 0 and is set by the list callbacks to Constants.REQUEST_STATE_SUCCESS or
     * Constants.REQUEST_STATE_FAIL.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set to true at the end of every list callback, success or failure. ObservableBoolean only
     * notifies when the value changes, so a later true fires again only if something set it back
     * to false in between.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Holds only the page most recently returned, replaced on each success rather than appended
     * to.
     */
    public ObservableField<List<ArticleBean>> articleList = new ObservableField<>();
    public ObservableField<List<QuestionBean>> questionList = new ObservableField<>();
    /**
     * Set when a list request is sent, not when it completes, so it reflects the latest request
     * type.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    public ObservableField<Integer> mCurrent = new ObservableField<>();

    public MyDraftViewModel(Context context) {
        super(context);
    }

    public MyDraftViewModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void networkRequest(String... values) {
        // values[0] is the action key; the two delete actions also need the draft id in values[1].
        // Unmatched keys do nothing, and an empty array throws ArrayIndexOutOfBoundsException
        // here.
        switch (values[0]){
            case "NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH":
            case "NETWORK_REQUEST_MY_DRAFT_QUESTION_LOAD_MORE":
                // The stored page is passed for refresh too, but getMyDraftQuestion ignores it in
                // that case.
                getMyDraftQuestion(mNextRequestPage.get(),values[0]);
                break;
            case "NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH":
            case "NETWORK_REQUEST_MY_DRAFT_ARTICLE_LOAD_MORE":
                getMyDraftArticle(mNextRequestPage.get(),values[0]);
                break;
            case "NETWORK_REQUEST_DELETE_CHAT":
                deleteQuestion(values[1]);
                break;
            case "NETWORK_REQUEST_DELETE_ARTICLE":
                deleteArticle(values[1]);
                break;
        }
    }

    /**
     * 获取文章列表
     * @param page
     */
    private void getMyDraftArticle(int page,String type){
        // Refresh always asks for page 1; any other type asks for page + 1, e.g. a stored page of
        // 3 gives 4.
        int mPage;
        if(type.equals("NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH")){
            mPage = 1;
        }else{
            mPage = page + 1;
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        // The signed map carries the same u_id, rows and page as the list request below, so the
        // signature is computed over the values actually sent.
        hashMap.put("u_id",userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("rows",20);
        if(type.equals("NETWORK_REQUEST_MY_DRAFT_ARTICLE_REFRESH"))
            isRefresh.set(true);
        else
            isRefresh.set(false);
        hashMap.put("page",mPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Effectively final copy of mPage so the anonymous classes below can read it.
        int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<ArticleBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<ArticleBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Calls the list endpoint with the nonce and signature from the signing
                        // response plus the same u_id, page and row count of 20.
                        return apiService.getMyDraftArticle(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                requestPage,
                                20
                        );
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<ArticleBean>>>() {
            @Override
            public void accept(BaseResponse<List<ArticleBean>> response) throws Exception {
                // Drops the result if onDestroy has already run, so nothing is written to fields
                // or toasted after teardown.
                if(!isFinish.get()) {
                    if(response.isStatus()) {
                        articleList.set(response.getResult());
                        // Advances the stored page only here, so a failed load-more leaves the
                        // page unchanged and the next one retries it.
                        mNextRequestPage.set(requestPage);
                        requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                    }else{
                        // A response with a false status counts as a failure; the list and page
                        // are left as they were.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        ToastUtils.showShort(response.getMessage());
                    }
                    // Raised on both branches so whoever observes it can stop a refresh or
                    // load-more indicator whatever the outcome.
                    notifyChanged.set(true);
                }
            }
        },
                (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                    // Failures inside the chain, including the signing step, arrive here as
                    // ResponseThrowable; only the state, notifyChanged and a toast change.
                    if(!isFinish.get()) {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 获取问题列表
     * @param page
     */
    private void getMyDraftQuestion(int page,String type){
        // Same paging rule as the article load: refresh asks for page 1, otherwise stored page +
        // 1.
        int mPage;
        if(type.equals("NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH")){
            mPage = 1;
        }else{
            mPage = page + 1;
        }
        HashMap<String,Object> hashMap = new HashMap<>();
        // Empty u_id while userEntity is null, matching the value used in the list request below.
        hashMap.put("u_id",userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("rows",20);
        if(type.equals("NETWORK_REQUEST_MY_DRAFT_QUESTION_REFRESH"))
            isRefresh.set(true);
        else
            isRefresh.set(false);
        hashMap.put("page",mPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Copy for the anonymous classes; also the value stored in mNextRequestPage on success.
        int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<QuestionBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Uses the nonce and signature from the first response to call the
                        // question draft endpoint with 20 rows.
                        return apiService.getMyDraftQuestion(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                requestPage,
                                20
                        );
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<QuestionBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionBean>> response) throws Exception {
                        if(!isFinish.get()) {
                            if(response.isStatus()) {
                                // Writes questionList; it shares mNextRequestPage with
                                // articleList, so the stored page belongs to whichever list loaded
                                // last.
                                questionList.set(response.getResult());
                                mNextRequestPage.set(requestPage);
                                requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                            }else{
                                requestDataState.set(Constants.REQUEST_STATE_FAIL);
                                ToastUtils.showShort(response.getMessage());
                            }
                            // Raised whether the response succeeded or failed, as in the article
                            // load.
                            notifyChanged.set(true);
                        }
                    }
                },
                        (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                            // Leaves questionList and mNextRequestPage untouched on error.
                            if(!isFinish.get()) {
                                requestDataState.set(Constants.REQUEST_STATE_FAIL);
                                notifyChanged.set(true);
                                ToastUtils.showShort(throwable.message);
                            }
                        });
    }

    /**
     * 请求删除问题
     */
    private void deleteQuestion(String qid){
        // Only qid is signed, matching the single id passed to deleteQuestion below.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("qid",qid);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The signing response's nonce and signature go with the question id to
                        // the delete endpoint.
                        return apiService.deleteQuestion(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                qid
                        );
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        if(!isFinish.get()) {//当前界面没有被销毁
                            // Dismissed before checking the status so the dialog closes on both
                            // outcomes.
                            dismissDialog();
                            // On success the fragment is cast to QuestionDraftFragment, so this
                            // action works only when the view model was built with that fragment.
                            if (response.isStatus()) {
                                ((QuestionDraftFragment)fragment).removeChat();
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                },
                        (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                            // Errors from either step close the dialog and show the message,
                            // unless the screen is already destroyed.
                            if(!isFinish.get()) {//当前界面没有被销毁
                                dismissDialog();
                                ToastUtils.showShort(throwable.message);
                            }
                        });
    }

    /**
     * 请求删除文章
     */
    private void deleteArticle(String aid){
        HashMap<String,String> hashMap = new HashMap<>();
        // Only aid is signed, matching the single id passed to deleteArticle below.
        hashMap.put("aid",aid);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opened here is closed by whichever callback runs, unless
                        // isFinish is already set.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Sends the nonce and signature from the first response together with the
                        // article id.
                        return apiService.deleteArticle(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                aid
                        );
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        if(!isFinish.get()) {//当前界面没有被销毁
                            dismissDialog();
                            // On success the fragment is cast to ArticleDraftFragment, so article
                            // deletes need the view model built with that fragment.
                            if(response.isStatus()){
                                ((ArticleDraftFragment)fragment).removeChat();
                            }else{
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                },
                        (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                            // A failure in signing or deleting only closes the dialog and toasts
                            // the message.
                            if(!isFinish.get()) {//当前界面没有被销毁
                                dismissDialog();
                                ToastUtils.showShort(throwable.message);
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base teardown. The list and delete callbacks still pending check
        // this flag.
        isFinish.set(true);
    }
}
