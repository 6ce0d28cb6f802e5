/*
 * Loads the signed-in user's public evaluations page by page and, on creation, reports a visit to
 * the evaluation section. The screen calls networkRequest with a refresh or load-more action;
 * getMyComment works out the page, runs the signed two-step request and publishes the outcome
 * through mList, mNextRequestPage, requestState and the notifyChanged flag that the view observes.
 * mList holds only the page just fetched, not an accumulated list. The visit report runs once from
 * onCreate, and its result and errors are ignored.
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
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PublicPraiseViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Page number of the last successful load. It starts at 1 and changes only on success, so a
     * failed load-more asks for the same next page again.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Starts at 0 and is then set to the success or fail state constant after each request.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    public ObservableField<List<PublicPraiseBean>> mList = new ObservableField<>();

    /**
     * Records whether the current request is a refresh or a load-more; it is set before the
     * request is sent, so the view can read it when the result arrives.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Set to true after every success, failure or error. ObservableBoolean only notifies when the
     * value changes, so a later set(true) reaches observers only if the observer resets it to
     * false in between.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    public PublicPraiseViewModel(Context context) {
        super(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Only the visit report runs here; the list loads when the screen first calls
        // networkRequest.
        changeVisitTime();
    }

    @Override
    public void networkRequest(String... action) {
        // Only the first argument is read, so an empty array would throw; any action other than
        // the two below is ignored.
        switch (action[0]) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // Both actions pass the current page; getMyComment decides whether to reset to 1
                // or advance.
                getMyComment(mNextRequestPage.get(), action[0]);
                break;

            default:
                break;
        }

    }

    /**
     * 我的-公开评价
     */
    private void getMyComment(int page, String action) {
        // Refresh always asks for page 1; load-more asks for one past the last loaded page.
        // Example: after a refresh mNextRequestPage is 1, load-more requests 2, success stores 2,
        // and the next load-more requests 3.
        final int mPage = action.equals("NETWORK_REFRESH") ? 1 : page + 1;
        HashMap<String, Object> params = new HashMap<>();

        params.put("userID", null == userEntity.get() ? "" : userEntity.get().getU_id());
        // The 20 rows here match the page size passed to the endpoint in the flatMap below.
        params.put("rows", 20);

        if (action.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<List<PublicPraiseBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<PublicPraiseBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.getMyComment(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                mPage,
                                20
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<PublicPraiseBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<PublicPraiseBean>> response) throws Exception {
                        // On a false status mList and the page number stay as they were, and the
                        // server message is shown.
                        if (response.isStatus()) {
                            mList.set(response.getResult());
                            mNextRequestPage.set(mPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Set on both branches so the view updates once per response, whether it
                        // succeeded or failed.
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A transport or parse error is reported like a failed status, but without
                        // touching mList or the page number.
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 更改 访问时间
     */
    private void changeVisitTime() {
        // Tells the server that this user opened the evaluation section; the type value is sent
        // both to the signing call and to the endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("userID", null == userEntity.get() ? "" : userEntity.get().getU_id());
        params.put("type", "评论");
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.changeVisitTime(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                "评论");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    // The response is discarded and errors are swallowed, so a failed visit report
                    // never shows anything to the user.
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                });
    }
}
