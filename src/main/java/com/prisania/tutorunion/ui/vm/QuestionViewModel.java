/*
 * Loads paged question lists for a screen through two chained requests: a signing call posts the
 * query parameters and returns a nonce and a signature, which are then passed with the same
 * parameters to the data endpoint. networkRequest picks the personal-answer list or the invite
 * list by action string. Both lists share mNextRequestPage, isRefresh, requestDataState and
 * notifyChanged. The bound view reads whichever list was just set once notifyChanged changes.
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
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.entity.model.QuestionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class QuestionViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * When this holds null, invite requests send an empty string as the user id instead of
     * failing.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * 下次网络请求页码
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * 请求数据状态 0:未请求数据；1000:请求数据成功；1001:请求数据失败
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);

    /**
     * Set to true after every response or error, whether it succeeded or not; ObservableBoolean
     * only notifies when the value changes, so repeated set(true) calls fire again only if
     * something sets it back to false in between.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Each successful response replaces the whole list with that one page; nothing here appends,
     * so isRefresh is what tells the observer whether to replace or append.
     */
    public ObservableField<List<QuestionBean>> questionList = new ObservableField<>();

    public ObservableField<List<QuestionInviteBean>> questionInviteList = new ObservableField<>();

    /**
     * True for a refresh action and false for load-more, set before the request is sent so
     * observers know the mode when the result arrives.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Sent as the getID parameter in the signing call and again as an argument to the answer
     * request.
     */
    public ObservableField<String> getID =new ObservableField<>();

    public ObservableField<Integer> mCurrent=new ObservableField<>();

    public QuestionViewModel(Context application) {
        super(application);
    }

    @Override
    public void networkRequest(String... params) {
        // params[0] must exist, or an empty array throws ArrayIndexOutOfBoundsException; any
        // string not listed here falls through and sends nothing.
        switch (params[0]){
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // mNextRequestPage is passed as the base page, and the method decides whether to
                // use it.
                getPersonalAnswer(mNextRequestPage.get(),params[0]);
                break;
            case "NETWORK_REQUEST_QUESTION_INVITE_REFRESH":
            case "NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE":
                getInviteQuestion(mNextRequestPage.get(),params[0]);
        }
    }

    private void getPersonalAnswer(int page,String message) {
        int mPage = 1;
        // Refresh always asks for page 1; any other action asks for the stored page plus one, e.g.
        // stored 3 gives page 4.
        if (message.equals("NETWORK_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page+1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("getID",getID.get());
        // Twenty rows per page, and the same count is passed again in the second call.
        map.put("rows", 20);
        if (message.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", mPage);
        HttpRequestApi apiService = RetrofitClient
                .getInstance()
                .create(HttpRequestApi.class);
        // The anonymous classes below can only capture effectively final locals, and mPage is
        // reassigned above, so this copy carries the chosen page into them.
        int finalPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())     //统一线程处理
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<QuestionModel>>>() {
                    @Override
                    public Observable<BaseResponse<QuestionModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<QuestionModel>> observable = apiService.getPersonalAnswer(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                getID.get(), finalPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<QuestionModel>>() {
                    @Override
                    public void accept(BaseResponse<QuestionModel> questionBeanBaseResponse) throws Exception {
                        if (questionBeanBaseResponse.isStatus()) {
                            questionList.set(questionBeanBaseResponse.getResult().getList());
                            // The page is stored only on success, so a failed load-more retries
                            // the same page: stored 2, page 3 fails, and the next load-more asks
                            // for 3 again.
                            mNextRequestPage.set(finalPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        }else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(questionBeanBaseResponse.getMessage());
                        }
                        // Fires for both success and failure so the view can stop its loading
                        // indicator either way.
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Same flow as getPersonalAnswer, but for the invite list, whose result is the list itself
     * instead of a model wrapping it.
     */
    private void getInviteQuestion(int page,String message) {
        int mPage = 1;
        if (message.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page+1;
        }
        HashMap<String, Object> map = new HashMap<>();
        // userID, type, rows and page here are repeated as arguments to getInviteQuestion in the
        // second call.
        map.put("userID",null==userEntity.get()?"":userEntity.get().getU_id());
        map.put("type", "0");
        map.put("rows", 20);
        map.put("page", mPage);
        if (message.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH")) {//刷新
            isRefresh.set(true);
        } else {//加载更多
            isRefresh.set(false);
        }

        HttpRequestApi apiService = RetrofitClient
                .getInstance()
                .create(HttpRequestApi.class);
        int finalPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())     //统一线程处理
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<QuestionInviteBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionInviteBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<List<QuestionInviteBean>>> observable = apiService.getInviteQuestion(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null==userEntity.get()?"":userEntity.get().getU_id(), "0", finalPage,20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<QuestionInviteBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionInviteBean>> listBaseResponse) throws Exception {
                        if (listBaseResponse.isStatus()) {
                            questionInviteList.set(listBaseResponse.getResult());
                            // Shares mNextRequestPage with the answer list, so switching between
                            // the two actions continues from whichever page either one stored
                            // last.
                            mNextRequestPage.set(finalPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        }else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }
}
