/*
 * Drives the list of an institution's teachers of the type given by teacherType. It supports
 * paging, deletion, and a command that opens the add screen. networkRequest turns a command string
 * into a call: refresh and load-more go to getSchoolTeacher, and delete goes to
 * deleteSchoolStarTeacher with an id and a list position. Each request first sends its parameters
 * to getAPPSign, then passes the returned nonce and sign, with the same parameters, to the real
 * endpoint. Results are published through observable fields, and a successful delete tells the
 * hosting activity which row changed.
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
import com.prisania.tutorunion.entity.SchoolStarTeacherEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionTeacherActivity;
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

public class TrainingInstitutionTeacherViewModel extends BaseViewModel implements ViewModelCallback{

    /**
     * Set in onCreate from teacherType.
     */
    public ObservableField<String> toolbarTitle = new ObservableField<>();

    /**
     * Null means no user is logged in. The list load checks for this. The delete path reads u_id
     * directly, so it needs a user to be set.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * The institution id. It is sent as id when loading the list and passed to the add screen by
     * addStarTeacherOnClickCommand.
     */
    public ObservableField<String> sId = new ObservableField<>();

    public ObservableField<String> teacherType = new ObservableField<>();

    /**
     * Holds the last page loaded successfully, starting at 1. A load-more asks for this value plus
     * one. Only a successful response moves it forward, so a failed load-more retries the same
     * page.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * The list callbacks write Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL here.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0); // 加载中...

    /**
     * Raised after each list response or error, so the view knows state and list were updated.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds only the most recent page. Each success replaces it.
     */
    public ObservableField<List<SchoolStarTeacherEntity>> starTeacherList = new ObservableField<>();

    /**
     * True when the latest load was a refresh, false for load-more.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public TrainingInstitutionTeacherViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // teacherType must be set before onCreate runs. Any value other than TEACHER_TYPE_STAR,
        // null included, gives the consulting-teacher title.
        if("TEACHER_TYPE_STAR".equals(teacherType.get())){
            toolbarTitle.set("明星导师");
        }else{
            toolbarTitle.set("咨询导师");
        }
    }

    /**
     * Unknown commands leave networkCode at -1 and are ignored. The delete command needs the
     * teacher id in network[1] and the list position, as a decimal string, in network[2].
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
            case "NETWORK_REQUEST_DELETE_STAR_TEACHER":
                networkCode = 2;
                break;
            default:
                break;
        }
        switch (networkCode) {
            case 0:
            case 1:
                // Refresh and load-more share this path. getSchoolTeacher resets to page 1 for a
                // refresh.
                getSchoolTeacher(mNextRequestPage.get(), network[0]);
                break;
            case 2:
                deleteSchoolStarTeacher(network[1], network[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches 20 rows per page. Example: with mNextRequestPage at 3, a load-more requests page 4.
     * A refresh requests page 1 and, on success, resets the stored page to 1.
     */
    private void getSchoolTeacher(final int page, final String type){

        // Without a user, this only shows a login prompt and sends nothing. requestDataState and
        // notifyChanged keep their previous values.
        if(userEntity.get() == null){
            ToastUtils.showShort("请登录");
        }else {

            final int mPage;

            if (type.equals("NETWORK_REFRESH")){
                mPage = 1;
            }else {
                mPage = page + 1;
            }

            // These entries go to getAPPSign and mirror the second call's arguments. Keep them in
            // step when changing either.
            HashMap<String, Object> map = new HashMap<>();
            map.put("teacherType", teacherType.get());
            map.put("id", sId.get());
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
            // The sign response feeds getMyStarTeacher through flatMap. exceptionTransformer is
            // applied after the flatMap and the switch to the main thread, so it covers errors
            // from both requests. The error handler receives them as ResponseThrowable.
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context)) //请求与View周期同步
                    .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer()) //线程调度
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<List<SchoolStarTeacherEntity>>>>() {
                        @Override
                        public ObservableSource<BaseResponse<List<SchoolStarTeacherEntity>>> apply(BaseResponse<BaseEntity> listBaseResponse) throws Exception {
                            // Uses the first response's nonce and sign with the same user id,
                            // institution id, type, page and row count that were signed.
                            Observable<BaseResponse<List<SchoolStarTeacherEntity>>> observable = apiService.getMyStarTeacher(
                                    listBaseResponse.getResult().getNonce_str(),
                                    listBaseResponse.getResult().getSign(),
                                    userEntity.get().getU_id(),
                                    sId.get(),
                                    teacherType.get(),
                                    currentPage,
                                    20);
                            return observable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<List<SchoolStarTeacherEntity>>>() {
                        @Override
                        public void accept(BaseResponse<List<SchoolStarTeacherEntity>> listBaseResponse) throws Exception {
                            // On a false status, the stored page and the list are left as they
                            // were and the server message is shown.
                            if (listBaseResponse.isStatus()) {
                                starTeacherList.set(listBaseResponse.getResult());
                                mNextRequestPage.set(currentPage);
                                requestDataState.set(Constants.REQUEST_STATE_SUCCESS); //加载成功
                            } else {
                                requestDataState.set(Constants.REQUEST_STATE_FAIL); //加载失败
                                ToastUtils.showShort(listBaseResponse.getMessage());
                            }
                            // Set in both branches so the view reacts to success and failure
                            // alike.
                            notifyChanged.set(true);
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL); //加载失败
                            notifyChanged.set(true);
                            ToastUtils.showShort(throwable.message);
                        }
                    });
        }
    }

    /**
     * Deletes teacher sTId. position is not sent. It only tells the activity which row to update.
     */
    private void deleteSchoolStarTeacher(final String sTId, final String position){
        // The signed map matches the delete call's arguments: type, user id and teacher id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("teacherType", teacherType.get());
        map.put("u_id", userEntity.get().getU_id());
        map.put("id", sTId);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog opens on subscribe and is dismissed in both
                        // callbacks.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> listBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.deleteSchoolStarTeacher(
                                listBaseResponse.getResult().getNonce_str(),
                                listBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                sTId,
                                teacherType.get());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> listBaseResponse) throws Exception {
                        dismissDialog();

                        // context is cast to TrainingInstitutionTeacherActivity, and position is
                        // parsed with Integer.parseInt. The host must therefore be that activity,
                        // and position must be a decimal integer string. Unlike the invite screen,
                        // only a failure shows the server message.
                        if (listBaseResponse.isStatus()) {
                            ((TrainingInstitutionTeacherActivity)context).notifyItemChanged(Integer.parseInt(position));
                        }else{
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Opens the add screen, passing the institution id under "id" and the teacher type under
     * "TEACHER_TYPE". No request is made here.
     */
    public BindingCommand addStarTeacherOnClickCommand = new BindingCommand( new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("id", sId.get());
            bundle.putString("TEACHER_TYPE", teacherType.get());
            startActivity(TrainingInstitutionTeacherAddActivity.class, bundle);
        }
    });
}
