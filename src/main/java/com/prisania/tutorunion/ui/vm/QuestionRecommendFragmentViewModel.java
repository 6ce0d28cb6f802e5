/*
 * Loads the getType "0" question list one page at a time. networkRequest accepts a refresh code or
 * a load-more code, and both go to one method that picks the page, asks getAPPSign for a nonce and
 * signature, then calls getQuestionList with empty filter values. The reply's question list
 * replaces mList, mNextRequestPage records the page just loaded, and requestState with
 * notifyChanged reports the outcome on the main thread.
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
import com.prisania.tutorunion.entity.model.QuestionModel;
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

public class QuestionRecommendFragmentViewModel extends BaseViewModel
        implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Page of the last successful load, starting at 1. Refresh requests page 1, load-more requests
     * this value plus one, and failures leave it as is.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    // 刷新数据状态
    public ObservableField<Integer> requestState = new ObservableField<>(0);

    /**
     * Holds only the questions of the latest successful page.
     */
    public ObservableField<List<QuestionBean>> mList = new ObservableField<>();

    // 是否下拉刷新
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    // 刷新数据
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    public QuestionRecommendFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... value) {

        // value[0] is required. Any code other than the two below leaves requestType at -1 and
        // sends nothing.
        String requestCode = value[0];
        Integer requestType = -1;
        switch (requestCode) {
            case "NETWORK_REFRESH_QUESTION_RECOMMEND":
                requestType = 0;
                break;
            case "NETWORK_LOAD_MORE_QUESTION_RECOMMEND":
                requestType = 1;
        }

        switch (requestType) {
            case 0:
            case 1:
                getQuestionRecommend(mNextRequestPage.get(), requestCode);
                break;
        }

    }

    /**
     * Example: with mNextRequestPage at 2, the load-more code requests page 3 with 20 rows and on
     * success stores 3. The refresh code always requests page 1.
     */
    private void getQuestionRecommend(final int page, String requestCode) {


        int mPage = 0;
        mPage = requestCode.equals("NETWORK_REFRESH_QUESTION_RECOMMEND")
                ? 1 : page + 1;

        HashMap<String, Object> params = new HashMap<>();
        // Without a user, userID is sent as an empty string. The field is read again when the list
        // call runs.
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("getType", "0");
        params.put("page", mPage);
        params.put("rows", 20);

        // 是否是下拉刷新
        if (requestCode.equals("NETWORK_REFRESH_QUESTION_RECOMMEND"))
            isRefresh.set(true);
        else
            isRefresh.set(false);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        okhttp3.RequestBody requestBody = FormatRequestString.getRequestBody(params);

        // Final copy, captured by the anonymous classes and written back to mNextRequestPage on
        // success.
        final int finalMPage = mPage;
        // Here exceptionTransformer sits before the flatMap, so errors from getQuestionList do not
        // pass through it, and the error consumer takes any Throwable and shows its getMessage
        // text.
        apiService.getAPPSign(requestBody)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).flatMap(new Function<BaseResponse<BaseEntity>,
                        Observable<BaseResponse<QuestionModel>>>() {
            @Override
            public Observable<BaseResponse<QuestionModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                // The three empty strings fill the slots where the square list sends tag, inviteMe
                // and order.
                return apiService.getQuestionList(baseEntityBaseResponse.getResult().getNonce_str(),
                        baseEntityBaseResponse.getResult().getSign(),
                        userEntity.get() == null ? "" : userEntity.get().getU_id(),
                        "0",
                        "",
                        "",
                        "",
                        finalMPage, 20);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<QuestionModel>>() {
                    @Override
                    public void accept(BaseResponse<QuestionModel> response) throws Exception {
                        // A false status counts as a failure: the page counter stays and the
                        // server's message is shown. notifyChanged is raised either way.
                        if (response.isStatus()) {
                            mList.set(response.getResult().getQuestion());
                            mNextRequestPage.set(finalMPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error marks the state failed and raises notifyChanged, the same as a
                        // failed reply.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });

    }

}
