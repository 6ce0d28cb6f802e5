/*
 * Fetches the user's deep-tutoring state and offers click commands that open three other screens.
 * A caller sets userEntity and then calls networkRequest with "NETWORK_REFRESH". getDeepState
 * first asks getAPPSign for a nonce and signature, then passes them with the user id to
 * getDeepState. On a true status, the result string is written into identity for the bound views.
 * The three BindingCommand fields each start one activity when invoked.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DeepViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Must be set before a refresh: while it is null, getDeepState sends no request at all.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Holds the raw result string of the last successful state request and stays null until one
     * succeeds.
     */
    public ObservableField<String> identity = new ObservableField<>();

    public DeepViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... request) {
        // Only the first argument is read, so callers must pass at least one; an empty call throws
        // ArrayIndexOutOfBoundsException. Keys other than "NETWORK_REFRESH" fall through the
        // switch and do nothing.
        final String key = request[0];
        switch (key) {
            case "NETWORK_REFRESH":
                getDeepState();
                break;
        }
    }

    /**
     * 获取深度辅导状态
     */
    private void getDeepState() {
        if (userEntity.get() != null) {
            HashMap<String, String> request = new HashMap<>();
            request.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // Two chained calls: the signing response feeds the second request inside flatMap on
            // Schedulers.io(). Results then move back to the main thread, so identity is only set
            // there.
            apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity>
                                                                              baseEntityBaseResponse) throws Exception {
                            return apiService.getDeepState(baseEntityBaseResponse.getResult().getNonce_str(),
                                    baseEntityBaseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            // A false status leaves identity at its previous value.
                            if (response.isStatus()) {
                                identity.set(response.getResult());
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        // The empty error handler means a failed request changes no field and
                        // shows nothing to the user.
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * 跳转机构页面按钮
     */
    public BindingCommand trainingInstitutionOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(TrainingInstitutionActivity.class);
        }
    });

    /**
     * 跳转场馆页面按钮
     */
    public BindingCommand gymOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(GymActivity.class);
        }
    });

    /**
     * 跳转公开课页面按钮
     */
    public BindingCommand courseOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(CourseActivity.class);
        }
    });
}
