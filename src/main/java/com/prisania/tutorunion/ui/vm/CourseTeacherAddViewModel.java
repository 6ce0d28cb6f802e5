/*
 * Loads star-tutor entries one page at a time for the current user and the extra id held in cId,
 * and reports each outcome through observable fields. networkRequest sends refresh and load-more
 * to getCourseStarTeacherFocus. That method gets a nonce and sign from getAPPSign, then queries
 * with them. mNextRequestPage keeps the last page that loaded successfully, so the next load-more
 * asks for the page after it.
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
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CourseTeacherAddViewModel extends BaseViewModel implements ViewModelCallback{

    /**
     * Sent as uv_extra_id in both requests; a null value sends an empty string.
     */
    public ObservableField<String> cId = new ObservableField<>();

    //用户信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    //分页参数
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //请求结果发生变化
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    //是否发生了改变
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    //明星导师列表
    public ObservableField<List<FansEntity>> fansList = new ObservableField<>();

    /**
     * True when the latest request was a refresh, false for load-more. It is set before the
     * request goes out, so it keeps that value even if the request fails.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public CourseTeacherAddViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        toolbarTitle.set("添加明星导师");
    }

    @Override
    public void networkRequest(String... args) {
        String action = args[0];
        switch (action) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // Both actions pass the stored page; the method itself decides whether to use it.
                getCourseStarTeacherFocus(mNextRequestPage.get(), action);
                break;
        }
    }

    private void getCourseStarTeacherFocus(int page, final String type) {
        final int mPage;
        // Refresh always asks for page 1; load-more asks for the stored page plus one. Example:
        // after a refresh mNextRequestPage is 1, so load-more requests 2 and, on success, stores
        // 2.
        if (type.equals("NETWORK_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }

        HashMap params = new HashMap<>();
        // userEntity must be set before either request, since u_id is read here and in flatMap
        // with no null check.
        params.put("u_id", userEntity.get().getU_id());
        // The page size of 20 must match the rows argument passed to the query call below.
        params.put("rows", 20);
        params.put("uv_extra_id", cId.get() == null ? "" : cId.get());

        if (type.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        params.put("page", mPage);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<FansEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<FansEntity>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.getCourseStarTeacherFocus(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(), userEntity.get().getU_id(), cId.get() == null ? "" : cId.get(), requestPage, 20);
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<FansEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<FansEntity>> response) throws Exception {
                        if (response.isStatus()) {
                            // fansList holds only this page's result, not a combined list. The
                            // page number is stored only on success, so a failed load-more asks
                            // for the same page again next time.
                            fansList.set(response.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // notifyChanged is set true on every outcome, success or error, and is not
                        // reset here; requestDataState tells which outcome it was.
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
}
