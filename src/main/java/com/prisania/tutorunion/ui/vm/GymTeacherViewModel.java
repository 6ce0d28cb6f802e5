/*
 * Backs the gold-medal private teacher list of one organisation: it loads that list page by page,
 * opens the add screen, and removes a teacher from the list. The view calls networkRequest with a
 * mode in params[0]; refresh and load-more go to the list loader, and the delete mode passes
 * params[1] as the record id and params[2] as the row position. Each request first asks getAPPSign
 * for a nonce and signature built from the same parameters, then makes the real call with them
 * inside flatMap. Results go out through observable fields the bound view watches, and after a
 * delete the owning GymTeacherActivity is told which row changed. gId must hold the organisation
 * id before loading or opening the add screen.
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
import com.prisania.tutorunion.entity.bean.GymStarTeacherBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.GymTeacherAddActivity;
import com.prisania.tutorunion.ui.activity.GymTeacherActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GymTeacherViewModel  extends BaseViewModel implements ViewModelCallback{
    /**
     * The bound toolbar reads this field; onCreate fills it with the screen title.
     */
    public ObservableField<String> toolbarTitle = new ObservableField<>();

    /**
     * Stays null until the host sets the logged-in user; the list loader checks for this, and
     * delete reads its u_id directly.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Organisation id, sent as id when the list is loaded and handed to the add screen under the
     * bundle key "id".
     */
    public ObservableField<String> gId = new ObservableField<>();

    public ObservableField<String> teacherType = new ObservableField<>();

    /**
     * Holds the last page that loaded successfully; load-more asks for this plus one. It starts at
     * 1, so a load-more before any refresh asks for page 2.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //请求的数据返回的状态，用来控制显示界面
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//界面状态管理者

    /**
     * Set to true after every list response or error so the view can refresh its state either way.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds only the page from the latest successful response; isRefresh records whether that
     * request was a refresh or a load-more.
     */
    public ObservableField<List<GymStarTeacherBean>> starTeacherList = new ObservableField<>();

    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public GymTeacherViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        toolbarTitle.set("金牌私教");
    }

    @Override
    public void networkRequest(String... params) {

        // Modes not matched below send no request.
        String mode=params[0];

        switch (mode){
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getGymStarTeacherFocus(mNextRequestPage.get(),mode);
                break;
            case "NETWORK_REQUEST_DELETE_STAR_TEACHER":
                // The delete mode needs two extra parameters: the record id and the row position
                // as a decimal string.
                deleteGymStarTeacher(params[1],params[2]);
                break;
        }
    }

    /**
     * 获取金牌私教列表
     */
    private void getGymStarTeacherFocus(int page, String mode){
        // With no logged-in user a toast asks the user to sign in and the method returns before
        // any request, leaving requestDataState and notifyChanged untouched.
        if(userEntity.get() == null)
        {
            ToastUtils.showShort("请登录");
            return;
        }
        final int requestPage;
        // Refresh restarts at page 1; load-more asks for one past the last loaded page, e.g. a
        // stored 2 gives page 3.
        if (mode.equals("NETWORK_REFRESH")) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        HashMap map = new HashMap<>();
        // These values only feed the signature request and are passed again to the list call, so
        // both must match, including the page size of 20.
        map.put("id",gId.get());//机构id
        map.put("u_id", userEntity.get().getU_id());//传登陆人的u_id
        map.put("rows", 20);
        if (mode.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        }else {
            isRefresh.set(false);
        }
        map.put("page", requestPage);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // observeOn(Schedulers.io()) makes the follow-up call in flatMap start off the main
        // thread, and the later observeOn returns results to the main thread for the observable
        // fields.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<GymStarTeacherBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<GymStarTeacherBean>>> apply(BaseResponse<BaseEntity> httpResponse) throws Exception {
                        // The nonce and signature from the first response authorise this list
                        // request for the organisation in gId.
                        Observable<BaseResponse<List<GymStarTeacherBean>>> observable =
                                apiService.getGymStarTeacher(
                                        httpResponse.getResult().getNonce_str(),
                                        httpResponse.getResult().getSign(),
                                        userEntity.get().getU_id(),
                                        gId.get(),
                                        requestPage,
                                        20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<GymStarTeacherBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GymStarTeacherBean>> response) throws Exception {
                        if (response.isStatus()) {
                            starTeacherList.set(response.getResult());
                            // The page counter advances only on success, so after a failure
                            // load-more asks for the same page again.
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>(){
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors after exceptionTransformer arrive as ResponseThrowable; the list
                        // and page counter stay as they were.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Opens the add screen with this organisation's id under the key "id"; gId should be set first
     * or a null id is passed.
     */
    public BindingCommand addStarTeacherOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //跳转到添加金牌私教界面
            Bundle bundle=new Bundle();
            bundle.putString("id",gId.get());
            startActivity(GymTeacherAddActivity.class,bundle);
        }
    });

    /**
     * Deletes one teacher record by its id, then tells the owning activity which row changed;
     * position is a decimal string that is parsed only after the server reports success.
     */
    private void deleteGymStarTeacher(String g_id, final String position){
        HashMap<String,String> map=new HashMap<>();
        map.put("u_id",userEntity.get().getU_id());
        map.put("id",g_id);

        HttpRequestApi apiService=RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> httpResponse) throws Exception {
                        // The record id from the signed map is passed again to the delete call so
                        // it matches the signature.
                        Observable<BaseResponse<String>> observable =
                                apiService.deleteGymStarTeacher(httpResponse.getResult().getNonce_str(),
                                        httpResponse.getResult().getSign(),
                                        userEntity.get().getU_id(),
                                        g_id);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // On success no toast is shown; the activity is told the row at the parsed
                        // position changed, and context must be a GymTeacherActivity for that
                        // cast.
                        if (response.isStatus()) {
                            ((GymTeacherActivity)context).notifyItemChanged(Integer.parseInt(position));
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failed request shows the error message and leaves the list unchanged.
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
