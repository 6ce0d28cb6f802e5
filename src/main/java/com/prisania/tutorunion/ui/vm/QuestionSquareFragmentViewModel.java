/*
 * Loads the getType "1" question list one page at a time with filters. A refresh or load-more code
 * leads to getAPPSign for a nonce and signature, then to getQuestionList with the current tag,
 * inviteMe and order values. On a good reply it stores the page of questions, builds the tag
 * choices with a leading all-tags entry and a fixed two-item sort list, and records the page
 * number. requestState, notifyChanged and initPickerView tell the view on the main thread that
 * data and picker choices are in place.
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
import com.prisania.tutorunion.entity.bean.QuestionSortBean;
import com.prisania.tutorunion.entity.bean.QuestionTypeBean;
import com.prisania.tutorunion.entity.model.QuestionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionSquareFragmentViewModel extends BaseViewModel
        implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Last page loaded successfully, starting at 1. Refresh requests page 1, load-more requests
     * this value plus one, and failures leave it unchanged.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    // 刷新数据
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    // 问题列表
    public ObservableField<List<QuestionBean>> mList = new ObservableField<>();

    // 是否下拉刷新的标识
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Tag choices from the latest good reply, headed by an entry with id "0" whenever the server
     * list is present.
     */
    public ObservableField<List<QuestionTypeBean>> tagList = new ObservableField<>();
    /**
     * Always the same two sort choices, with ids "0" and "1", rebuilt on each good reply.
     */
    public ObservableField<List<QuestionSortBean>> sortList = new ObservableField<>();

    /**
     * These filter values are sent with every list call and all default to "0". That default
     * matches the id of the leading tag entry and of the first sort entry.
     */
    public ObservableField<String> tag = new ObservableField<>("0");
    public ObservableField<String> inviteMe = new ObservableField<>("0");
    public ObservableField<String> order = new ObservableField<>("0");

    /**
     * Set to true after any reply, good or bad, but not after an error.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();

    public QuestionSquareFragmentViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... value) {

        // Uses the same request codes as the recommend view model; any other code sends nothing.
        String requestCode = value[0];
        Integer requestType = -1;
        switch (requestCode) {
            case "NETWORK_REFRESH_QUESTION_RECOMMEND":
                requestType = 0;
                break;
            case "NETWORK_LOAD_MORE_QUESTION_RECOMMEND":
                requestType = 1;
                break;
        }

        switch (requestType) {
            case 0:
            case 1:
                getQuestionSquare(mNextRequestPage.get(), requestCode);
                break;
        }

    }

    /**
     * Example: with mNextRequestPage at 1, the load-more code asks for page 2 with the current
     * filters and on success stores 2. The refresh code always asks for page 1.
     */
    private void getQuestionSquare(int page, String requestCode) {

        int mPage = 0;
        mPage = requestCode.equals("NETWORK_REFRESH_QUESTION_RECOMMEND")
                ? 1 : page + 1;

        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("getType", "1");
        params.put("page", mPage);
        params.put("rows", 20);

        if (requestCode.equals("NETWORK_REFRESH_QUESTION_RECOMMEND"))
            isRefresh.set(true);
        else
            isRefresh.set(false);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        okhttp3.RequestBody requestBody = FormatRequestString.getRequestBody(params);

        final int finalMPage = mPage;
        // Here exceptionTransformer comes after the switch to the main thread, just before
        // subscribe, so errors from both calls pass through it.
        apiService.getAPPSign(requestBody)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<QuestionModel>>>() {
            @Override
            public Observable<BaseResponse<QuestionModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                // The filters are read when this call runs, not when params were built, and they
                // are not among the signed parameters.
                return apiService.getQuestionList(baseEntityBaseResponse.getResult().getNonce_str(),
                        baseEntityBaseResponse.getResult().getSign(),
                        userEntity.get() == null ? "" : userEntity.get().getU_id(),
                        "1", tag.get(),
                        inviteMe.get(),
                        order.get(),
                        finalMPage, 20);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<QuestionModel>>() {
                    @Override
                    public void accept(BaseResponse<QuestionModel> response) throws Exception {
                        if (response.isStatus()) {
                            mList.set(response.getResult().getQuestion());
                            // The type list may be null. Only a non-null list gets the leading
                            // "全部标签" entry with id "0", and tagList is set either way, possibly to
                            // null.
                            if (response.getResult().getType() != null)
                                response.getResult().getType().add(0, new QuestionTypeBean("0", "全部标签"));
                            tagList.set(response.getResult().getType());
                            // The sort choices are fixed: id "0" with "按时间" and id "1" with "按热度".
                            List<QuestionSortBean> mSortList = new ArrayList<>();
                            mSortList.add(new QuestionSortBean("0", "按时间"));
                            mSortList.add(new QuestionSortBean("1", "按热度"));
                            sortList.set(mSortList);
                            mNextRequestPage.set(finalMPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Raised alongside notifyChanged after both good and bad replies.
                        initPickerView.set(true);
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The raw cast passes a ResponseThrowable consumer as the error handler. The
                    // cast happens at call time, so each error arriving here must be a
                    // ResponseThrowable.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });

    }

}
