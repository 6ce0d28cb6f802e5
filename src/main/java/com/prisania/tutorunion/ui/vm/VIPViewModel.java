/*
 * Drives a paged VIP user list and follow toggles for the fans activity, which reads the results
 * from observable fields. Each request first posts its parameters to getAPPSign, then calls the
 * real endpoint with the returned nonce and signature plus the same values. networkRequest turns a
 * command string into one of three private calls. mNextRequestPage carries paging across calls,
 * list responses report through requestState and notifyChanged, and follow results go to the
 * activity by row index.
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
import com.prisania.tutorunion.entity.bean.VIPUserBean;
import com.prisania.tutorunion.entity.model.VIPModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.MyFansActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The activity it is built with is also the target of row updates, so context must be a
 * MyFansActivity for the follow commands to work.
 */
public class VIPViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * A missing user gives an empty userID on list requests. The follow calls read its id directly
     * and need it set.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Load-more requests this value plus one. Only a successful response replaces it with the page
     * just loaded.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);//最近一次成功加载的页码
    public ObservableField<Integer> requestState = new ObservableField<>(0);//0:还未请求，1000请求成功,1001请求失败
    /**
     * Raised on every list outcome. Because ObservableBoolean fires only on a real change,
     * listeners hear it again only after it has returned to false.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Set before the network call, so observers reading it after notifyChanged can tell a page-1
     * result from a follow-on page.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);//是否是刷新操作

    /**
     * Replaced by each response with that page's rows only; earlier pages are not kept here.
     */
    public ObservableField<List<VIPUserBean>> vipUserList = new ObservableField<>();
    public ObservableField<VIPModel> vipModel = new ObservableField<>();
    /**
     * Read when a list command is sent and converted to text by concatenation; tid below is sent
     * unchanged.
     */
    public ObservableField<Integer> type = new ObservableField<>();
    public ObservableField<String> tid = new ObservableField<>();

    public VIPViewModel(Context context) {
        super(context);
    }

    /**
     * ints[0] selects the action. Both list commands go to getDiscountInfo. The two focus commands
     * take the target user id in ints[1] and the row index as text in ints[2]. Unknown commands do
     * nothing.
     */
    @Override
    public void networkRequest(String... ints) {
        String type = ints[0];
        switch (type) {
            case "NETWORK_REQUEST_VIP_USER_REFRESH":
            case "NETWORK_REQUEST_VIP_USER_LOAD_MORE":
                getDiscountInfo(mNextRequestPage.get(), type, this.type.get() + "", tid.get());
                break;
            case "NETWORK_REQUEST_CANCEL_FOCUS":
                cancelFocus(ints[1], ints[2]);
                break;
            case "NETWORK_REQUEST_TO_FOCUS":
                toFocus(ints[1], ints[2]);
                break;
        }
    }

    /**
     * Chooses the page, then fetches it with 20 rows. Example: mNextRequestPage 1 and load-more
     * gives page 2, stored as 2 on success; a refresh always asks for page 1. A refused or failed
     * request keeps the old value, so a retry requests the same page.
     */
    private void getDiscountInfo(final int page, String refresh, final String type, final String tid) {
        final int requestPage;
        if (refresh.equals("NETWORK_REQUEST_VIP_USER_REFRESH")) {
            requestPage = 1;//如果是刷新请求，下一页为1
        } else {
            requestPage = page + 1;//否则请求下一页
        }

        // These are the parameters getAPPSign signs. The follow-up call sends the same values one
        // by one, so a change to one side must be matched on the other.
        HashMap hashMap = new HashMap<>();
        hashMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("type", type);
        hashMap.put("tid", tid);
        hashMap.put("page", requestPage);
        hashMap.put("rows", 20);
        if (refresh.equals("NETWORK_REQUEST_VIP_USER_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // observeOn io makes the dependent request in flatMap start off the main thread. The later
        // observeOn main puts field updates and toasts back on the UI thread.
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<VIPModel>>>() {
                    @Override
                    public ObservableSource<BaseResponse<VIPModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // Runs only after signing succeeds. It takes the nonce and sign from that
                        // result, and any error from either call skips to the error consumer.
                        Observable<BaseResponse<VIPModel>> observable = apiService.getDiscountInfo(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), type, tid, requestPage, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<VIPModel>>() {
                    @Override
                    public void accept(BaseResponse<VIPModel> response) throws Exception {
                        // On a false status nothing but the state changes. The previous list and
                        // page stay, and the server's message is shown.
                        if (response.isStatus()) {
                            vipModel.set(response.getResult());
                            vipUserList.set(response.getResult().getUseArray());
                            mNextRequestPage.set(requestPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                    // Reached for errors from either request, delivered as ResponseThrowable. It
                    // reports failure through the same fields as a refused response.
                    requestState.set(Constants.REQUEST_STATE_FAIL);
                    notifyChanged.set(true);
                    ToastUtils.showShort(throwable.message);
                });
    }

    /**
     * Unfollows user u_id on behalf of the current user, then updates the activity row given by
     * position when the server accepts. userEntity must not be null.
     */
    private void cancelFocus(final String u_id, final String position) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", userEntity.get().getU_id());
        hashMap.put("extra_id", u_id);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // The progress dialog opens on subscribe. Both consumers dismiss it, so any added terminal
        // path must do the same.
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showDialog())
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.cancelFocus(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), userEntity.get().getU_id(), u_id);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // position must parse as a decimal integer. The toast appears for accepted
                        // and refused changes alike.
                        if (response.isStatus()) {
                            ((MyFansActivity) context).notifyItemChanged(Integer.parseInt(position), response.getResult());
                        }
                    }
                }, (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(throwable.message);
                });
    }

    /**
     * Same flow as cancelFocus, including dialog, toast and row update, but against the follow
     * endpoint.
     */
    private void toFocus(final String u_id, final String position) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", userEntity.get().getU_id());
        hashMap.put("extra_id", u_id);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showDialog())
                .flatMap(new Function<BaseResponse<BaseEntity>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The signed nonce and sign accompany the current user and the target
                        // u_id.
                        Observable<BaseResponse<String>> observable = apiService.toFocus(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), userEntity.get().getU_id(), u_id);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        // The activity is told about the row only when the server accepted the
                        // follow, and receives its returned string.
                        if (response.isStatus()) {
                            ((MyFansActivity) context).notifyItemChanged(Integer.parseInt(position), response.getResult());
                        }
                    }
                }, (Consumer) (Consumer<ResponseThrowable>) throwable -> {
                    dismissDialog();
                    ToastUtils.showShort(throwable.message);
                });
    }

}
