/*
 * Backs the gym list screen: it loads a page of gyms with the current filter values and publishes
 * the gyms, filter option lists and an auth state through observable fields that the bound view
 * reads. Each server call takes two steps: the parameters go to getAPPSign first, and the returned
 * nonce_str and sign are passed to the real endpoint inside flatMap. networkRequest is the single
 * entry point. Refresh and load-more tags go to getGym, and the cancel tag goes to
 * confirmCancelGym, which on success resets state and asks the owning GymActivity to refresh.
 * onDestroy raises isFinish so that getGym ignores replies that arrive after the screen is
 * finished.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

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
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.GymNatureBean;
import com.prisania.tutorunion.entity.bean.GymOperateTimeBean;
import com.prisania.tutorunion.entity.bean.GymPositionBean;
import com.prisania.tutorunion.entity.bean.GymTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.entity.model.GymModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.GymActivity;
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
 * Implements ViewModelCallback so the view can drive every request through networkRequest with a
 * string tag.
 */
public class GymViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Current user; when it is null, requests send an empty string as the user id.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Last page loaded successfully. getGym reads it to work out the next page and writes it only
     * on success, so a failed load-more asks for the same page again.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Outcome of the last list request, set to Constants.REQUEST_STATE_SUCCESS or
     * REQUEST_STATE_FAIL; it stays 0 until a request finishes.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    /**
     * Each successful reply replaces this list rather than appending to it; isRefresh tells
     * observers whether the new data is page 1.
     */
    public ObservableField<List<GymBean>> recommendList = new ObservableField<>();
    public ObservableField<List<GymBean>> mList = new ObservableField<>();
    /**
     * Filter option lists from the server, each with a placeholder entry of id "-1" put first by
     * getGym; a list is null when the reply omits it.
     */
    public ObservableField<List<GymTypeBean>> gymTypeList = new ObservableField<>();
    public ObservableField<List<ProvinceAreaBean>> provinceList = new ObservableField<>();
    public ObservableField<List<GymNatureBean>> natureList = new ObservableField<>();
    public ObservableField<List<GymPositionBean>> positionList = new ObservableField<>();
    public ObservableField<List<GymOperateTimeBean>> operateTimeList = new ObservableField<>();
    /**
     * True for a refresh and false for a load-more, set before the request is sent.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set true after every reply that getGym handles. ObservableBoolean notifies only when its
     * value changes, so it has to go back to false between requests for a later true to reach
     * observers.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Raised after each successful list reply; the same change-only notification rule applies.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();

    /**
     * Current filter values sent with every list request; "-1" matches the id of the placeholder
     * entry prepended to each option list.
     */
    public ObservableField<String> province = new ObservableField<>("-1");
    public ObservableField<String> type = new ObservableField<>("-1");
    public ObservableField<String> nature = new ObservableField<>("-1");
    public ObservableField<String> position = new ObservableField<>("-1");
    public ObservableField<String> operateTime = new ObservableField<>("-1");

    /**
     * Auth state taken from the last successful list reply; a successful cancel sets it to "0".
     */
    public ObservableField<String> state = new ObservableField<>("-1");

    public GymViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... type) {
        // The first argument is the tag and must be present, because an empty call throws
        // ArrayIndexOutOfBoundsException; unknown tags do nothing.
        String tag = type[0];
        switch (tag) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                // Both paging tags share getGym, which uses the tag to choose page 1 or the next
                // page.
                getGym(mNextRequestPage.get(), tag);
                break;
            case "NETWORK_REQUEST_CANCEL_GYM":
                confirmCancelGym(); 
                break;
            default:
                break;
        }
    }

    private void getGym(int page, String tag) {
        // Example: with mNextRequestPage at 3, NETWORK_LOAD_MORE asks for page 4, while
        // NETWORK_REFRESH asks for page 1 whatever the stored value is.
        final int mPage = tag.equals("NETWORK_REFRESH") ? 1 : page + 1;

        // Only the user id and row count are signed here; the filters and page go straight to
        // apiService.getGym.
        final Map<String, Object> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        // Page size of 20, the same value passed to apiService.getGym below.
        map.put("rows", 20);

        if (tag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }

        // The first call fetches the signature pair. Switching to Schedulers.io() makes flatMap
        // start the second call off the main thread, and the later observeOn delivers the results
        // on the main thread.
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map)).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Does nothing on subscribe, so list loads show no progress dialog.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<GymModel>>>() {
                    @Override
                    public Observable<BaseResponse<GymModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Filter values are read when the sign reply arrives, not when getGym was
                        // called.
                        Observable<BaseResponse<GymModel>> observable = apiService.getGym(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                province.get(),
                                type.get(),
                                nature.get(),
                                operateTime.get(),
                                position.get(),
                                mPage,
                                20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<GymModel>>() {
                    @Override
                    public void accept(BaseResponse<GymModel> response) throws Exception {
                        // Replies that arrive after onDestroy are dropped, so no field changes on
                        // a finished screen.
                        if (!isFinish.get()) {
                            if (response.isStatus()) {
                                recommendList.set(response.getResult().getRecommend());
                                mList.set(response.getResult().getList());
                                // Placeholders are inserted into the reply's own lists before they
                                // are published, so the first option of each picker has id "-1"
                                // and matches the default filter values. A null list is skipped,
                                // and its field becomes null.
                                if (response.getResult().getProvince() != null) {
                                    response.getResult().getProvince().add(0, new ProvinceAreaBean("-1", "全国"));
                                }
                                if (response.getResult().getType() != null) {
                                    response.getResult().getType().add(0, new GymTypeBean("-1", "类型"));
                                }
                                if (response.getResult().getPosition() != null) {
                                    response.getResult().getPosition().add(0, new GymPositionBean("-1", "岗位"));
                                }
                                if (response.getResult().getNature() != null) {
                                    response.getResult().getNature().add(0, new GymNatureBean("-1", "性质"));
                                }
                                if (response.getResult().getOperateTime() != null) {
                                    response.getResult().getOperateTime().add(0, new GymOperateTimeBean("-1", "时间"));
                                }
                                gymTypeList.set(response.getResult().getType());
                                provinceList.set(response.getResult().getProvince());
                                natureList.set(response.getResult().getNature());
                                positionList.set(response.getResult().getPosition());
                                operateTimeList.set(response.getResult().getOperateTime());
                                // The page is stored only here, after a successful reply.
                                mNextRequestPage.set(mPage);
                                requestState.set(Constants.REQUEST_STATE_SUCCESS);
                                initPickerView.set(true);
                                state.set(response.getResult().getAuth_state());
                            } else {
                                requestState.set(Constants.REQUEST_STATE_FAIL);
                                ToastUtils.showShort(response.getMessage());
                            }
                            notifyChanged.set(true);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // A failed request is marked as failed and raises notifyChanged, as a
                        // failed reply does, and leaves mNextRequestPage unchanged.
                        if (!isFinish.get()) {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            notifyChanged.set(true);
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    }
                });
    }
    /**
     * 确定取消合作
     */
    private void confirmCancelGym() {
        // Signs only the user id, which is also the only argument sent to confirmCancelGym.
        final HashMap<String, String> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map)).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opened here is closed in both the success and error
                        // callbacks.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.confirmCancelGym(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            // On success, state is set to "0" before the screen reloads. The cast
                            // requires this view model to have been created with a GymActivity as
                            // its context.
                            state.set("0");
                            ((GymActivity)context).refresh();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Bound click command that opens SearchActivity.
     */
    public BindingCommand searchOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the screen finished so that pending getGym callbacks skip their updates.
        isFinish.set(true);
    }
}
