/*
 * Drives a consultation list screen: it loads pages of ConsultEntity records, clears all
 * conversations or deletes one, and reports a visit. Every server call is two steps: getAPPSign is
 * sent a map of the parameters and returns a nonce and signature, which are then passed with the
 * same parameters to the real API method. networkRequest dispatches on a command string, and both
 * list commands also fire changeVisitTime. List results go out through observable fields that the
 * bound view watches. Clear and delete results call back into the hosting ConsultListActivity.
 * userEntity must be set by the owner; when it is null, list and visit calls send an empty user
 * ID, while clear and delete open LoginActivity instead.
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
import com.prisania.tutorunion.entity.ConsultEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.ConsultListActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ConsultViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * Signed-in user; null is treated as not logged in.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the last page that loaded successfully, not the next one; getConsultList adds one for
     * load-more, so after a refresh it is 1 and the next load-more asks for page 2.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Set to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL after each list response or
     * error.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set true after every list outcome and never reset in this class; ObservableBoolean notifies
     * only when its value changes, so a later true is signalled only if something sets it back to
     * false in between.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Replaced with just the latest page, never appended here; the view uses isRefresh to decide
     * whether to replace or extend its list.
     */
    public ObservableField<List<ConsultEntity>> mList = new ObservableField<>();
    /**
     * Set before the request is sent, so it already describes the request when its response
     * arrives.
     */
    public ObservableBoolean isRefresh= new ObservableBoolean(true);
    public ObservableField<Integer> mCurrent = new ObservableField<>();

    public ConsultViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... params) {
        // Maps "NETWORK_REFRESH" to 0, "NETWORK_LOAD_MORE" to 1, "NETWORK_REQUEST_CLEAR_CHAT" to 2
        // and "NETWORK_REQUEST_DELETE_CHAT" to 3; any other string gives -1 and matches no case.
        // params[0] must be present, and delete also reads params[1] as the target ID.
        switch (params[0].equals("NETWORK_LOAD_MORE") ? 1 : params[0].equals("NETWORK_REFRESH") ? 0 : params[0].equals("NETWORK_REQUEST_CLEAR_CHAT") ? 2 : params[0].equals("NETWORK_REQUEST_DELETE_CHAT") ? 3 : -1) {
            case 0:
            case 1:
                // Both list commands pass the stored page, and getConsultList chooses between page
                // 1 and the next page; the visit report runs independently, with no ordering
                // against the list call.
                getConsultList(mNextRequestPage.get(), params[0]);
                changeVisitTime();
                break;
            case 2:
                clearConsult();
                break;
            case 3:
                deleteConsult(params[1]);
                break;
        }
    }
    private void getConsultList(int page, String params) {
        // A refresh always asks for page 1; otherwise the last loaded page plus one, so a stored 3
        // requests page 4.
        int mPage = params.equals("NETWORK_REFRESH") ? 1 : (page + 1);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Falls back to an empty user ID when nobody is logged in, instead of redirecting to
        // login.
        hashMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("rows", 20);
        hashMap.put("page", mPage);
        if (params.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        //创建api
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Captured by the inner classes; mNextRequestPage advances to it only on success, so a
        // failed load-more asks for the same page again next time.
        int requestPage = mPage;
        // getAPPSign's result feeds the list call inside flatMap; observeOn(Schedulers.io()) runs
        // that second request off the main thread, and the switch back to the main thread comes
        // before the consumers touch observable fields and show toasts.
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<ConsultEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<List<ConsultEntity>>> apply(BaseResponse<BaseEntity> response) throws Exception {
                        // The nonce and signature from the signing response go with the same user
                        // ID, page and 20 rows that were signed in hashMap.
                        Observable<BaseResponse<List<ConsultEntity>>> observable = apiService.getConsultList(response.getResult().getNonce_str(), response.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(), requestPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<ConsultEntity>>>() {
                    @Override
                    public void accept(BaseResponse<List<ConsultEntity>> listBaseResponse) throws Exception {
                        // On a success status the page's list replaces mList and the page number
                        // is committed; on a failure status only the state and a toast of the
                        // server message change.
                        if (listBaseResponse.isStatus()) {//返回数据成功
                            mList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(requestPage);
                            ConsultViewModel.this.requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            ConsultViewModel.this.requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        // Runs on both branches, so the view is signalled whether the server
                        // accepted the request or not.
                        ConsultViewModel.this.notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {

                        // Transport or conversion errors reach here, already as ResponseThrowable;
                        // the page counter stays unchanged.
                        ConsultViewModel.this.requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        ConsultViewModel.this.notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });

    }

    /**
     * Requires a logged-in user; otherwise it opens LoginActivity and sends nothing.
     */
    private void clearConsult() {
        if (userEntity.get() == null)
            startActivity(LoginActivity.class);
        else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
            //创建api
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // Only the user ID is signed for the clear call.
            apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())  //线程调度
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> response) throws Exception {
                            Observable<BaseResponse<String>> observable = apiService.clearConsult(response.getResult().getNonce_str(), response.getResult().getSign(),
                                    userEntity.get() == null ? "" : userEntity.get().getU_id());
                            return observable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                            // The server message is shown for both outcomes; only a success status
                            // empties the activity's list, which requires context to be a
                            // ConsultListActivity or the cast throws.
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                            if (stringBaseResponse.isStatus()) {
                                ((ConsultListActivity) context).clearChatList();
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }
    }

    /**
     * toID comes from params[1] of networkRequest and is signed together with the user ID as
     * targetID.
     */
    private void deleteConsult(String toID) {
        if (userEntity.get() == null)
            startActivity(LoginActivity.class);
        else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
            hashMap.put("targetID", toID);
            //创建api
            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())  //线程调度
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> response) throws Exception {
                            Observable<BaseResponse<String>> observable = apiService.deleteConsult(response.getResult().getNonce_str(), response.getResult().getSign(),
                                    userEntity.get() == null ? "" : userEntity.get().getU_id(), toID);
                            return observable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                            // On success the hosting ConsultListActivity is told to remove the
                            // conversation; failures only show the message.
                            if (stringBaseResponse.isStatus()) {
                                ((ConsultListActivity) context).removeChat();
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }
    }

    /**
     * Reports the visit with the fixed type value "咨询" in both the signed map and the API call, so
     * the two stay identical.
     */
    private void changeVisitTime() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("type", "咨询");
        //创建api
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> response) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.changeVisitTime(response.getResult().getNonce_str(), response.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(), "咨询");
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    // Both outcomes are ignored; the empty error consumer still gives RxJava an
                    // error handler, so a failed report is dropped without a toast.
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                    }
                });
    }
}
