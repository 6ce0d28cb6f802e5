/*
 * Loads a paged list of FansEntity records and sends an invite for one of them by id, as a star or
 * consulting teacher depending on teacherType. The view calls networkRequest with a command
 * string. Refresh and load-more go to getMyStarTeacherFocus, and the invite command goes to
 * inviteSchoolStarTeacher. Each request runs in two steps: the parameter map is sent to
 * getAPPSign, then the returned nonce and sign are passed with the same parameters to the real
 * endpoint. Results reach the view only through the observable fields.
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
import com.prisania.tutorunion.ui.activity.TrainingInstitutionTeacherAddActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TrainingInstitutionTeacherAddViewModel extends BaseViewModel implements ViewModelCallback{

    /**
     * The logged-in user. It starts as null. Both requests read its u_id directly, so it must be
     * set before networkRequest is called.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Sent as extra_id with an invite. Only the invite path reads it.
     */
    public ObservableField<String> sId = new ObservableField<>();

    /**
     * Sent with both kinds of request. onCreate compares it against TEACHER_TYPE_STAR to choose
     * the toolbar title.
     */
    public ObservableField<String> teacherType = new ObservableField<>();

    /**
     * Holds the last page that loaded successfully, starting at 1. A load-more requests this value
     * plus one. Only a successful response stores the new page, so a failed load-more retries the
     * same page.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * The callbacks overwrite this with Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0); // 加载中...

    /**
     * Set to true after each list response or error, so the view knows requestDataState and
     * fansList were written.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds only the page just fetched. Each success replaces the list rather than appending to
     * it.
     */
    public ObservableField<List<FansEntity>> fansList = new ObservableField<>();

    /**
     * True when the latest list load was a refresh and false for load-more, so observers can tell
     * the two kinds of result apart.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);


    public TrainingInstitutionTeacherAddViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // teacherType must be set before onCreate runs. Because equals is called on the literal,
        // null or any other value picks the consulting-teacher title.
        if("TEACHER_TYPE_STAR".equals(teacherType.get())){
            toolbarTitle.set("添加明星导师");
        }else{
            toolbarTitle.set("添加咨询导师");
        }
    }

    /**
     * The first switch maps the command in network[0] to a code, and the second dispatches on that
     * code. An unknown command leaves the code at -1 and does nothing. A null network[0] throws
     * from the string switch. The invite command also needs the teacher id in network[1].
     */
    @Override
    public void networkRequest(String... network) {
        int networkCode = -1;
        switch (network[0]) {
            case "NETWORK_LOAD_MORE":
                networkCode = 1;
                break;
            case "NETWORK_REFRESH":
                networkCode = 0;
                break;
            case "NETWORK_REQUEST_INVITE_STAR_TEACHER":
                networkCode = 2;
                break;
            default:
                break;
        }
        switch (networkCode) {
            case 0:
            case 1:
                // Refresh and load-more both pass the stored page. getMyStarTeacherFocus ignores
                // it on refresh.
                getMyStarTeacherFocus(mNextRequestPage.get(), network[0]);
                break;
            case 2:
                inviteSchoolStarTeacher(network[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Loads one page of 20 records. Example: after a refresh mNextRequestPage is 1. A load-more
     * then requests page 2 and, on success, stores 2, so the next load-more requests 3.
     */
    private void getMyStarTeacherFocus(final int page, final String type){
        final int mPage;

        if (type.equals("NETWORK_REFRESH")){
            mPage = 1;
        }else {
            mPage = page + 1;
        }

        // These entries go to getAPPSign and mirror the arguments of the second call. Keep the two
        // in step when changing either.
        HashMap<String, Object> map = new HashMap<>();
        map.put("teacherType", teacherType.get());
        map.put("u_id", userEntity.get().getU_id());
        map.put("rows", 20);

        if (type.equals("NETWORK_REFRESH")){
            isRefresh.set(true);
        }else{
            isRefresh.set(false);
        }
        map.put("page", mPage);
        final int currentPage = mPage;

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // exceptionTransformer comes before the flatMap, so errors from the second request bypass
        // it. The error handler therefore falls back to getMessage for anything that is not a
        // ResponseThrowable. The io observeOn builds the second request off the main thread. The
        // later mainThread observeOn makes the callbacks update fields and show toasts on the main
        // thread.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<List<FansEntity>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<FansEntity>>> apply(BaseResponse<BaseEntity> listBaseResponse) throws Exception {
                        // The nonce and sign come from the first response's result. A failure here
                        // ends in the error handler.
                        Observable<BaseResponse<List<FansEntity>>> observable = apiService.getMyStarTeacherFocus(
                                listBaseResponse.getResult().getNonce_str(),
                                listBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                currentPage,
                                20,
                                teacherType.get());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<FansEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<FansEntity>> listBaseResponse) throws Exception {
                        // A false status leaves mNextRequestPage and fansList unchanged, so the
                        // page is not advanced.
                        if (listBaseResponse.isStatus()) {
                            fansList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(currentPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS); //加载成功
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL); //加载失败
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        // Set in both branches so the view re-reads state after success and
                        // failure alike.
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL); //加载失败
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }

    /**
     * Sends one invite through the same two-step sign-then-call pattern. The signed map mirrors
     * the invite call's arguments.
     */
    private void inviteSchoolStarTeacher(final String fId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("teacherType", teacherType.get());
        map.put("id", fId);
        map.put("u_id", userEntity.get().getU_id());
        map.put("extra_id", sId.get());

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opens when the chain is subscribed. Both the success callback
                        // and the error callback dismiss it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> listBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.inviteSchoolStarTeacher(
                                listBaseResponse.getResult().getNonce_str(),
                                listBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                fId,
                                sId.get(),
                                teacherType.get());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> listBaseResponse) throws Exception {
                        dismissDialog();

                        // The server message is shown whatever the status. Only a true status
                        // closes the screen.
                        ToastUtils.showShort(listBaseResponse.getMessage());

                        // context is cast to TrainingInstitutionTeacherAddActivity, so this view
                        // model must be created with that activity as its context.
                        if (listBaseResponse.isStatus()){
                            ((TrainingInstitutionTeacherAddActivity)context).finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();

                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }
}
