/*
 * Backs the screen for inviting followers as gold-medal private teachers: it pages through the
 * logged-in user's invitable followers and sends an invitation for a chosen one. The view calls
 * networkRequest with a mode string in params[0]; refresh and load-more go to the list loader, and
 * the invite mode passes params[1] on as the invitee id. Each request first asks getAPPSign for a
 * nonce and signature built from the same parameters, then makes the real call with them inside
 * flatMap. Results go out through observable fields the bound view watches. userEntity must hold
 * the logged-in user before any request, because its u_id is read directly.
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
import com.prisania.tutorunion.ui.activity.GymTeacherAddActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GymTeacherAddViewModel  extends BaseViewModel implements ViewModelCallback{

    /**
     * Set by the host; both requests read its u_id for the signature map and for the real call.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Sent as extra_id with each invitation, both in the signed map and in the invite call.
     */
    public ObservableField<String> gId = new ObservableField<>();

    /**
     * Holds the last page that loaded successfully, not the next one; load-more asks for this
     * value plus one. It starts at 1, so a load-more before any refresh asks for page 2.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //请求的数据返回的状态，用来控制显示界面
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//界面状态管理者

    /**
     * Set to true at the end of every list response or error, so the view can react whether the
     * load worked or not.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds only the page from the latest successful response, not every page loaded so far;
     * isRefresh tells which kind of request produced it.
     */
    public ObservableField<List<FansEntity>> fansList= new ObservableField<>();

    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public GymTeacherAddViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The inherited title field is updated here so the bound toolbar shows this screen's name
        // once the model is created.
        toolbarTitle.set("添加金牌私教");
    }

    @Override
    public void networkRequest(String... params) {

        // Modes not matched below fall through the switch and send no request.
        String mode=params[0];

        switch (mode){
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // The stored page is passed on, and the loader decides from the mode whether to
                // reset it or move past it.
                getGymStarTeacherFocus(mNextRequestPage.get(),mode);
                break;
            case "NETWORK_REQUEST_INVITE_STAR_TEACHER":
                // For an invitation the caller must supply the invitee's user id as the second
                // parameter.
                inviteGymStarTeacher(params[1]);
                break;
        }
    }

    /**
     * 获取可邀请的关注者列表
     */
    private void getGymStarTeacherFocus(int page, String mode){
        final int requestPage;
        // Refresh restarts at page 1 and load-more moves one past the last loaded page, e.g. a
        // stored 3 asks for page 4.
        if (mode.equals("NETWORK_REFRESH")) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        HashMap map = new HashMap<>();
        // This map only feeds the signature request; the same values are passed again as arguments
        // to the list call, so the two must stay in step.
        map.put("u_id", userEntity.get().getU_id());//传登陆人的u_id
        // The page size is 20 here and in the list call below; changing one without the other
        // would break the signature.
        map.put("rows", 20);
        if (mode.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        }else {
            isRefresh.set(false);
        }
        map.put("page", requestPage);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The signature call runs first; observeOn(Schedulers.io()) makes the follow-up request in
        // flatMap start off the main thread, and the later observeOn brings results back to it for
        // the observable fields and toasts.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context)) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<FansEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<FansEntity>>> apply(BaseResponse<BaseEntity> httpResponse) throws Exception {
                        // The nonce and signature come from the first response's result and
                        // authorise this follow-up list request.
                        Observable<BaseResponse<List<FansEntity>>> observable =
                                apiService.getGymStarTeacherFocus(
                                        httpResponse.getResult().getNonce_str(),
                                        httpResponse.getResult().getSign(),
                                        userEntity.get().getU_id(),
                                        requestPage,
                                        20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<FansEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<FansEntity>> response) throws Exception {
                        if (response.isStatus()) {
                            fansList.set(response.getResult());
                            // The page counter moves only on success, so a failed load-more asks
                            // for the same page when it is tried again.
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            // The server's own message is shown when it reports failure, and
                            // fansList keeps its previous content.
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>(){
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Network or parse errors arrive here as ResponseThrowable after
                        // exceptionTransformer; the list and page counter are left unchanged.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Sends one invitation for the follower whose user id is given, tied to gId, and closes the
     * screen when the server accepts it.
     */
    private void inviteGymStarTeacher(String u_id){
        HashMap map = new HashMap<>();
        map.put("id", u_id);
        map.put("u_id", userEntity.get().getU_id());
        map.put("extra_id", gId.get());

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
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
                        Observable<BaseResponse<String>> observable =
                                apiService.inviteGymStarTeacher(
                                        httpResponse.getResult().getNonce_str(),
                                        httpResponse.getResult().getSign(),
                                        userEntity.get().getU_id(),
                                        u_id,
                                        gId.get()
                                        );
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // The server message is shown whether the invitation worked or not.
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            //邀请成功后关闭添加金牌私教界面
                            ((GymTeacherAddActivity)context).finish();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>(){
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
