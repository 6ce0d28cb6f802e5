/*
 * Drives a screen listing training institutions: it loads a page of institutions along with a
 * recommend list, province and school-type filter options and an auth state, and it can send a
 * cancel-school request. Each server call first asks getAPPSign for a nonce and signature, then
 * flatMaps into the real call using them. Results go into observable fields that the bound view
 * watches, and notifyChanged signals that a load has finished either way. networkRequest is the
 * single entry point and picks the call by its first argument. onDestroy raises isFinish so that
 * responses arriving afterwards are ignored.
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
import com.prisania.tutorunion.entity.bean.ProvinceBean;
import com.prisania.tutorunion.entity.bean.SchoolTypeBean;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.prisania.tutorunion.entity.model.TrainingInstitutionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.SearchActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TrainingInstitutionViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Last page loaded successfully. A load-more asks for this value plus one, and the field only
     * advances when that request succeeds.
     */
    public ObservableField<Integer>    mNextRequestPage = new ObservableField<>(1);
    /**
     * Starts at 0 and is set to the success or fail constant from Constants after each list
     * request completes.
     */
    public ObservableField<Integer>    requestState = new ObservableField<>(0);
    public ObservableField<List<TrainingInstitutionBean>> recommendList = new ObservableField<>();
    public ObservableField<List<TrainingInstitutionBean>> mList = new ObservableField<>();
    public ObservableField<List<SchoolTypeBean>> schoolTypeList = new ObservableField<>();
    public ObservableField<List<ProvinceBean>>   provinceList = new ObservableField<>();
    public ObservableBoolean                     isRefresh = new ObservableBoolean(true);
    /**
     * ObservableBoolean only notifies observers when its value actually changes, so setting true
     * again fires nothing unless the field has been set back to false in between.
     */
    public ObservableBoolean                     notifyChanged = new ObservableBoolean(false);
    public ObservableBoolean                     initPickerView = new ObservableBoolean();
    /**
     * The "-1" defaults match the id "-1" of the entries prepended to the province and type lists,
     * so the filters start on the first picker entry. Both values are sent unchanged as request
     * filters.
     */
    public ObservableField<String>               province = new ObservableField<>("-1");
    public ObservableField<String>               type = new ObservableField<>("-1");
    /**
     * Holds the auth_state from the list response and becomes "0" after a successful cancel.
     */
    public ObservableField<String>               state = new ObservableField<>("-1");
    public ObservableField<Integer>              mCurrent = new ObservableField<>(-1);

    public BindingCommand searchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });

    public TrainingInstitutionViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... type) {

        // Callers must pass at least one argument, or indexing type[0] throws.
        String REQUEST_TYPE = type[0];

        // Any other request string falls through and does nothing.
        switch (REQUEST_TYPE){
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getTrainingInstitution(mNextRequestPage.get(), REQUEST_TYPE); break;
            case "NETWORK_REQUEST_CANCEL_SCHOOL":
                confirmCancelSchool(); break;
        }
    }

    private void getTrainingInstitution(int page, String type){

        // A refresh always restarts at page 1. Otherwise the next page is requested: with
        // mNextRequestPage at 3, a load-more asks for page 4.
        final int mPage = type.equals("NETWORK_REFRESH") ? 1 : page + 1;

        HashMap<String, Object> map = new HashMap<>();
        // With no user, an empty u_id is signed and sent rather than throwing.
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("rows", 20);

        // Records the kind of load so the view can tell whether to replace or append the list.
        if (type.equals("NETWORK_REFRESH")){
            isRefresh.set(true);
        }else {
            isRefresh.set(false);
        }

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // The sign response must arrive first, because its nonce and signature are arguments to
        // the list call made inside flatMap.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
        .compose(RxUtils.bindToLifecycle(context))
        .compose(RxUtils.schedulersTransformer())
        .observeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<TrainingInstitutionModel>>>() {
             @Override
             public Observable<BaseResponse<TrainingInstitutionModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                 // Filters are read when the sign response arrives, not when the request started.
                 // The qualified this is needed because the method parameter named type hides the
                 // field.
                 return apiService.getTrainingInstitution(baseEntityBaseResponse.getResult().getNonce_str(),
                         baseEntityBaseResponse.getResult().getSign(),
                         userEntity.get() == null ? "" : userEntity.get().getU_id(),
                         province.get(),
                         TrainingInstitutionViewModel.this.type.get(),
                         mPage,
                         20);
             }
        }).observeOn(AndroidSchedulers.mainThread())
          .compose(RxUtils.exceptionTransformer())
          .subscribe(new Consumer<BaseResponse<TrainingInstitutionModel>>() {
             @Override
             public void accept(BaseResponse<TrainingInstitutionModel> baseResponse) throws Exception {
                 // Skips all UI updates once onDestroy has run, since the response can land after
                 // the screen is gone.
                 if(!isFinish.get()) {
                     if (baseResponse.isStatus()) {
                         recommendList.set(baseResponse.getResult().getRecommend());
                         mList.set(baseResponse.getResult().getList());
                         if (baseResponse.getResult().getProvince() != null) {
                             // Inserts the "-1" entry at index 0 of the response's own lists
                             // before they are published, so each published list begins with that
                             // entry.
                             baseResponse.getResult().getProvince().add(0, new ProvinceBean("-1", "全国"));
                         }
                         if (baseResponse.getResult().getType() != null) {
                             baseResponse.getResult().getType().add(0, new SchoolTypeBean("-1", "类型"));
                         }
                         schoolTypeList.set(baseResponse.getResult().getType());
                         provinceList.set(baseResponse.getResult().getProvince());
                         // Only a successful response moves the page forward, so a failed
                         // load-more retries the same page next time.
                         mNextRequestPage.set(mPage);
                         requestState.set(Constants.REQUEST_STATE_SUCCESS);
                         initPickerView.set(true);
                         state.set(baseResponse.getResult().getAuth_state());

                     } else {
                         requestState.set(Constants.REQUEST_STATE_FAIL);
                         ToastUtils.showShort(baseResponse.getMessage());
                     }
                     // Set after both the success and the status-false branches, so the view is
                     // told to stop its loading indicator either way.
                     notifyChanged.set(true);
                 }
             }
          }, (Consumer) new Consumer<ResponseThrowable>() {
               @Override
               public void accept(ResponseThrowable responseThrowable) throws Exception {
                   if(!isFinish.get()) {
                       // The network-error path also sets the fail state and notifyChanged,
                       // matching the status-false branch.
                       requestState.set(Constants.REQUEST_STATE_FAIL);
                       notifyChanged.set(true);
                       ToastUtils.showShort(responseThrowable.message);
                   }
               }
          });

    }

    /**
     * Sends the cancel-school request for the current user, signed the same two-step way, with a
     * progress dialog shown while it runs.
     */
    private void confirmCancelSchool(){
        HashMap<String, String> map = new HashMap<>();
        map.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the dialog as soon as the chain is subscribed; both the success
                        // and the error consumer dismiss it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        return apiService.confirmCancelSchool(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> baseResponse) throws Exception {
                        dismissDialog();
                        if (baseResponse.isStatus()){
                            // Resets the auth state and then asks the screen to reload. The cast
                            // requires this view model's context to be a
                            // TrainingInstitutionActivity, otherwise it throws ClassCastException.
                            state.set("0");
                            ((TrainingInstitutionActivity)context).refresh();
                        }else {
                            ToastUtils.showShort(baseResponse.getMessage());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base cleanup; the list callbacks check this flag before touching any
        // field.
        isFinish.set(true);
    }
}
