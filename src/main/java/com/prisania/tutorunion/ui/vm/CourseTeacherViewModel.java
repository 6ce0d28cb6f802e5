/*
 * Backs the star-teacher list screen of one course: it pages that course's star teachers from the
 * server, deletes one of them, and opens the add screen for the course held in cId. Every server
 * call is two chained requests: getAPPSign first returns a nonce_str and sign, then the real
 * endpoint is called with them on an io thread and the result is delivered on the main thread.
 * Callers drive it through networkRequest with an action string, and results land in observable
 * fields (starTeacherList, requestDataState, isRefresh, notifyChanged) that the view watches.
 * userEntity and cId must be set before a list request, or the request stops with a login toast.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.CourseStarTeacherBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.CourseTeacherActivity;
import com.prisania.tutorunion.ui.activity.CourseTeacherAddActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明星导师页面ViewModel
 */
public class CourseTeacherViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<String> toolbarTitle = new ObservableField<>();

    /**
     * Logged-in user whose u_id goes into every request; when it is null, a list request stops
     * with a login toast before any network call.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Course id sent as "id" in the list request and passed to the add screen; no method in this
     * class sets it, so the owner must fill it before use.
     */
    public ObservableField<String> cId = new ObservableField<>();

    //下一次请求的页码
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //请求数据的状态：0 初始，1000 成功，1001 失败
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);

    /**
     * Set to true when a list request ends, whether in success, refusal or error, as the cue to
     * read starTeacherList and requestDataState.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * 明星导师列表
     */
    public ObservableField<List<CourseStarTeacherBean>> starTeacherList = new ObservableField<>();

    /**
     * Set before the request is sent, so it describes the list request in flight: true for a
     * refresh, false for a load-more.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public CourseTeacherViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        toolbarTitle.set("明星导师");
    }

    @Override
    public void networkRequest(String... params) {
        // params[0] selects the action and must be present; an action not listed falls through the
        // switch and does nothing.
        String letsDo = params[0];
        switch (letsDo) {
            case "NETWORK_REFRESH"://刷新数据
            case "NETWORK_LOAD_MORE"://加载更多数据
                // Both list actions share one path, and getCourseStarTeacherFocus tells them apart
                // by the action string; mNextRequestPage holds the page of the last successful
                // list response.
                getCourseStarTeacherFocus(mNextRequestPage.get(), letsDo);
                break;
            case "NETWORK_REQUEST_DELETE_STAR_TEACHER"://删除明星导师
                // The delete action needs params[1], the course-teacher id, and params[2], the
                // item position as a decimal string that is parsed only after the server confirms.
                deleteCourseStarTeacher(params[1], params[2]);//参数一：课程导师id；参数2：第几个item
                break;
        }
    }

    /**
     * 请求课程的明星导师
     *
     * @param page    请求的页码
     * @param netWork 网络请求标记
     */
    private void getCourseStarTeacherFocus(int page, String netWork) {
        if (null == userEntity.get()) {
            ToastUtils.showShort("请登录");
            return;
        }
        // A refresh always asks for page 1; otherwise page + 1 is used, e.g. after a refresh
        // succeeds mNextRequestPage is 1, so the next load-more asks for page 2.
        int mPage;
        if (netWork.equals("NETWORK_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }
        // These fields form the body signed by getAPPSign; the second request sends the same
        // course id, u_id, page and row count of 20 as separate arguments.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("id", cId.get());
        requestData.put("u_id", userEntity.get().getU_id());
        requestData.put("rows", 20);
        if (netWork.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        requestData.put("page", mPage);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Final copy so the inner classes can read it, and so mNextRequestPage is advanced to this
        // page only when the page actually arrives.
        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestData))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<CourseStarTeacherBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<CourseStarTeacherBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Uses the nonce_str and sign from the first response; an exception thrown
                        // here is routed to the error consumer like any network error.
                        return apiService.getCourseStarTeacher(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get().getU_id()
                                , cId.get(), requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseResponse<List<CourseStarTeacherBean>>>() {
                            @Override
                            public void accept(BaseResponse<List<CourseStarTeacherBean>> response) throws Exception {
                                // A false status means the server answered but refused; the page
                                // is not advanced, so the same load-more asks for the same page
                                // again.
                                if (response.isStatus()) {
                                    // Replaces the field with just this page's rows; this class
                                    // keeps no accumulated list.
                                    starTeacherList.set(response.getResult());
                                    mNextRequestPage.set(requestPage);
                                    requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                                } else {
                                    requestDataState.set(Constants.REQUEST_STATE_FAIL);
                                    ToastUtils.showShort(response.getMessage());
                                }
                                notifyChanged.set(true);
                            }
                        },
                        new Consumer<Throwable>() {
                            // Errors from either request reach it; only a ResponseThrowable
                            // carries a prepared message.
                            @Override public void accept(Throwable throwable) throws Exception {
                                requestDataState.set(Constants.REQUEST_STATE_FAIL);
                                notifyChanged.set(true);
                                ToastUtils.showShort(throwable instanceof ResponseThrowable
                                        ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * @param id       课程导师id
     * @param position 位于recyclerview中的哪个item
     */
    private void deleteCourseStarTeacher(String id, String position) {
        // Requires userEntity to be set, since u_id is read directly here and again in the second
        // request.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("u_id", userEntity.get().getU_id());
        requestData.put("id", id);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestData))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        // The dialog opens when the chain is subscribed, and both consumers
                        // dismiss it, so a success, a refusal or an error each close it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.deleteCourseStarTeacher(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get().getU_id(), id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> response) throws Exception {
                                dismissDialog();
                                if (response.isStatus()) {
                                    ((CourseTeacherActivity) context).notifyItemChanged(Integer.parseInt(position));
                                } else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }
                        },
                        (Consumer) new Consumer<ResponseThrowable>() {
                            @Override public void accept(ResponseThrowable throwable) throws Exception {
                                dismissDialog();
                                ToastUtils.showShort(throwable.message);
                            }
                        }
                );
    }

    //添加明星导师
    public BindingCommand addStarTeacherOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the add screen with the current course id under the key "id".
            Bundle bundle = new Bundle();
            bundle.putString("id", cId.get());
            startActivity(CourseTeacherAddActivity.class, bundle);
        }
    });
}
