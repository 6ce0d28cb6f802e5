/*
 * Backs the course screen: it pages the public course list with filters, pages the user's own
 * courses, cancels the user's course application, and opens the add and search screens. Every
 * server call first asks getAPPSign for a nonce_str and sign, then calls the real endpoint with
 * them on an io thread, and the result is delivered on the main thread. networkRequest dispatches
 * by an action string, and both list paths write into the same mList, mNextRequestPage,
 * requestState, isRefresh and notifyChanged, so the list request that finishes last decides what
 * they hold. The filter fields are read when the course request is sent, and a successful course
 * response also refills the picker lists and state. onDestroy raises isFinish, after which
 * course-list responses are dropped.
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
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.CourseTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.entity.model.CourseModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.CourseAddActivity;
import com.prisania.tutorunion.ui.activity.SearchActivity;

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
 * 课程页面ViewModel
 */
public class CourseViewModel extends BaseViewModel implements ViewModelCallback {

    //用户实体类信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    //下一次请求的页码
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //请求数据的状态：0 初始，1000 成功，1001 失败
    public ObservableField<Integer> requestState = new ObservableField<>(0);

    //课程的列表
    public ObservableField<List<CourseBean>> mList = new ObservableField<>();
    /**
     * Course categories, provinces and sort options from the course response; the first two get a
     * "-1" entry prepended, which matches the "-1" defaults of type and province.
     */
    public ObservableField<List<CourseTypeBean>> courseTypeList = new ObservableField<>();
    public ObservableField<List<ProvinceAreaBean>> provinceList = new ObservableField<>();
    public ObservableField<List<String>> defaultSortList = new ObservableField<>();

    /**
     * Set before each list request is sent: true for either refresh action, false for either
     * load-more action.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set to true when either list request ends, whether in success, refusal or error; cancelling
     * a course does not touch it.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Raised after each successful course response, once the three picker lists have been
     * published.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();

    /**
     * 搜索筛选条件集合
     **/
    public ObservableField<String> province = new ObservableField<>("-1");//省份
    /**
     * "-1" here and in province is the id of the prepended "类型" and "全国" entries, and it is sent
     * to getCourse as-is.
     */
    public ObservableField<String> type = new ObservableField<>("-1");//课程分类id
    public ObservableField<String> defaultSort = new ObservableField<>("默认");//根据什么条件排序
    /**
     * Course status taken from auth_state of each successful course response; a successful cancel
     * sets it to "0".
     */
    public ObservableField<String> state = new ObservableField<>("-1");//课程状态
    /**
     * Null dates are sent to getCourse as empty strings.
     */
    public ObservableField<String> beginDate = new ObservableField<>();//开始时间
    public ObservableField<String> endDate = new ObservableField<>();//结束时间

    public CourseViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... params) {
        // params[0] selects the action and must be present; an action not listed does nothing.
        String letsDo = params[0];
        switch (letsDo) {
            case "NETWORK_REFRESH"://刷新数据
            case "NETWORK_LOAD_MORE"://加载更多数据
                // Both course actions go to getCourse and both my-course actions go to
                // getMyCourse; each method compares the action string to choose page 1 or the next
                // page.
                getCourse(mNextRequestPage.get(), letsDo);
                break;
            case "NETWORK_REQUEST_CANCEL_COURSE"://取消申报课程
                confirmCancelCourse();
                break;
            case "NETWORK_REFRESH_MY_COURSE"://刷新我的课程
            case "NETWORK_LOAD_MORE_MY_COURSE"://加载更多我的课程
                getMyCourse(mNextRequestPage.get(), letsDo);
                break;
        }
    }

    /**
     * 获取课程列表
     */
    private void getCourse(int page, String netWork) {
        int mPage;
        // A refresh always asks for page 1; a load-more asks for page + 1, where page is the last
        // page that loaded, e.g. 3 after three pages, so page 4 is requested next.
        if (netWork.equals("NETWORK_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }
        // The signed body holds only u_id and rows; the filter values and the page go only to the
        // second request.
        Map<String, Object> requestData = new HashMap<>();
        // A logged-out user is sent as an empty u_id rather than being stopped.
        requestData.put("u_id", null == userEntity.get() ? "" : userEntity.get().getU_id());
        requestData.put("rows", 20);
        if (netWork.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestData))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty subscribe hook: no dialog is shown for list loads.
                    @Override public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<CourseModel>>>() {
                    @Override
                    public Observable<BaseResponse<CourseModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // The filter fields are read here, when the signature arrives, so a change
                        // made while the first request is in flight is still sent.
                        return apiService.getCourse(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                province.get(),
                                type.get(),
                                defaultSort.get(),
                                null == beginDate.get() ? "" : beginDate.get(),
                                null == endDate.get() ? "" : endDate.get(),
                                requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseResponse<CourseModel>>() {
                            @Override
                            public void accept(BaseResponse<CourseModel> response) throws Exception {
                                // Once onDestroy has set isFinish, the response is dropped and no
                                // field is written.
                                if (isFinish.get()) return;
                                if (response.isStatus()) {
                                    mList.set(response.getResult().getList());
                                    // The sentinel entries go into the response's own lists before
                                    // those lists are published; a null list is published as null.
                                    if (null != response.getResult().getProvince()) {
                                        response.getResult().getProvince().add(0, new ProvinceAreaBean("-1", "全国"));
                                    }
                                    if (null != response.getResult().getType()) {
                                        response.getResult().getType().add(0, new CourseTypeBean("-1", "类型"));
                                    }
                                    courseTypeList.set(response.getResult().getType());
                                    provinceList.set(response.getResult().getProvince());
                                    defaultSortList.set(response.getResult().getDefaultSort());
                                    // Only a successful response advances the page, so a failed
                                    // load-more asks for the same page again.
                                    mNextRequestPage.set(requestPage);
                                    requestState.set(Constants.REQUEST_STATE_SUCCESS);
                                    // Picker lists are ready at this point; state is updated next
                                    // from the same response.
                                    initPickerView.set(true);
                                    //设置课程状态
                                    state.set(response.getResult().getAuth_state());
                                } else {
                                    requestState.set(Constants.REQUEST_STATE_FAIL);
                                    ToastUtils.showShort(response.getMessage());
                                }
                                notifyChanged.set(true);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors after onDestroy are ignored in the same way as responses.
                                if (isFinish.get()) return;
                                requestState.set(Constants.REQUEST_STATE_FAIL);
                                notifyChanged.set(true);
                                ToastUtils.showShort(errorMessage(throwable));
                            }
                        }
                );
    }

    /**
     * 加载我的课程
     */
    private void getMyCourse(int page, String netWork) {
        int mPage;
        // Same paging rule as getCourse, keyed to the my-course action strings.
        if (netWork.equals("NETWORK_REFRESH_MY_COURSE")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("u_id", null == userEntity.get() ? "" : userEntity.get().getU_id());
        requestData.put("rows", 20);
        if (netWork.equals("NETWORK_REFRESH_MY_COURSE")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        final int requestPage = mPage;
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestData))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<CourseBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<CourseBean>>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // No filters are sent here: only u_id, the page and a row count of 20.
                        return apiService.getMyCourse(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id(),
                                requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseResponse<List<CourseBean>>>() {
                            @Override
                            public void accept(BaseResponse<List<CourseBean>> response) throws Exception {
                                if (response.isStatus()) {
                                    // The user's courses replace mList, the same field that holds
                                    // the public list, so it shows whichever list request
                                    // succeeded last.
                                    mList.set(response.getResult());
                                    mNextRequestPage.set(requestPage);
                                    requestState.set(Constants.REQUEST_STATE_SUCCESS);
                                } else {
                                    requestState.set(Constants.REQUEST_STATE_FAIL);
                                    ToastUtils.showShort(response.getMessage());
                                }
                                notifyChanged.set(true);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                requestState.set(Constants.REQUEST_STATE_FAIL);
                                notifyChanged.set(true);
                                ToastUtils.showShort(errorMessage(throwable));
                            }
                        }
                );
    }

    /**
     * 取消申报课程
     */
    private void confirmCancelCourse() {
        Map<String, String> requestData = new HashMap<>();
        // The body carries only u_id, which is an empty string when no user is logged in.
        requestData.put("u_id", null == userEntity.get() ? "" : userEntity.get().getU_id());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestData))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        // The progress dialog opens on subscribe and is closed by whichever
                        // consumer runs.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.confirmCancelCourse(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                null == userEntity.get() ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> response) throws Exception {
                                dismissDialog();
                                if (response.isStatus()) {
                                    // Status becomes "0" before the activity reloads; context must
                                    // be a CourseActivity or the cast throws.
                                    state.set("0");
                                    ((CourseActivity) context).refresh();
                                } else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissDialog();
                                ToastUtils.showShort(errorMessage(throwable));
                            }
                        }
                );
    }

    public BindingCommand courseAddOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Opens the add screen with an empty string under "id", where the star-teacher add
            // screen receives a course id.
            bundle.putString("id", "");
            startActivity(CourseAddActivity.class, bundle);
        }
    });

    public BindingCommand searchOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });

    /**
     * Uses the prepared message of a ResponseThrowable and falls back to the throwable's own
     * message, which may be null.
     */
    private static String errorMessage(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            return ((ResponseThrowable) throwable).message;
        }
        return throwable.getMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base teardown; only getCourse's consumers check it, so my-course and
        // cancel results are still applied.
        isFinish.set(true);
    }
}
