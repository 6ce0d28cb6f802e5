package com.prisania.tutorunion.ui.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;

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
import com.prisania.tutorunion.entity.bean.DeepInviteBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;
import com.prisania.tutorunion.ui.fragment.DeepInvitedListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Drives the invite list for the fragment passed in; the agree, refuse and delete results are sent
 * back by casting that fragment to DeepInvitedListFragment, so it must be one.
 */
public class DeepInviteViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Last page loaded successfully. It starts at 1, so a load-more before any refresh asks for
     * page 2.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);

    /**
     * 0 before any reply, 1000 after a successful list reply, 1001 after a failed reply or an
     * error.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    /**
     * Set to true after every list reply or error. ObservableBoolean only notifies when the value
     * changes, so a listener sees a second true only if the flag was reset in between.
     */
    public ObservableBoolean
            notifyChanged = new ObservableBoolean(false);
    public ObservableField<List<DeepInviteBean>> deepInviteList = new ObservableField<>();//列表元素
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    /**
     * Adapter index of the invite being agreed to or refused. It must be set before the request,
     * because the reply handler reads it when the reply arrives.
     */
    public ObservableField<Integer> position = new ObservableField<>();
    public ObservableField<Integer> mCurrent = new ObservableField<>();

    public DeepInviteViewModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void networkRequest(String... request) {
        final String key = request[0];
        switch (key) {
            case "NETWORK_REQUEST_QUESTION_INVITE_REFRESH":
            case "NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE":
                getInviteDeep(mNextRequestPage.get(), key);
                break;
            case "NETWORK_REQUEST_DEEP_INVITE_REFUSE":
                refuseInvite(request[1]);
                break;
            case "NETWORK_REQUEST_DEEP_INVITE_AGREE":
                agreeInvite(request[1]);
                break;
            case "NETWORK_REQUEST_DELETE_CHAT":
                deleteInviteRecord(request[1]);
                break;
        }
    }

    /**
     * 邀请问答
     */
    private void getInviteDeep(int page, String refreshOrLoadMore) {
        final int requestPage;
        if (refreshOrLoadMore.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH")) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        // These values are signed first. The list call below must send the same userID, type "1",
        // page and rows 20, so change both places together.
        HashMap<String, Object> request = new HashMap<>();
        request.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        request.put("type", "1");
        request.put("rows", 20);
        request.put("page", requestPage);
        // Tells the list observer whether the reply is page 1 or a following page, because
        // deepInviteList holds only the page just fetched.
        if (refreshOrLoadMore.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Two requests are made in sequence. The first returns a nonce and signature for the
        // parameters, and the flatMap sends them with the real call.
        apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<DeepInviteBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<DeepInviteBean>>> apply(BaseResponse<BaseEntity>
                                                                                        baseEntityBaseResponse) throws Exception {
                        return apiService.getInviteDeep(baseEntityBaseResponse.getResult().getNonce_str(), baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(), "1", requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<DeepInviteBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<DeepInviteBean>> response) throws Exception {
                        if (response.isStatus()) {
                            // The page counter moves only on success, so a failed load-more asks
                            // for the same page again next time.
                            deepInviteList.set(response.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors mark the state 1001 and still raise notifyChanged, so the list
                        // can stop its loading indicator.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 邀请同意
     */
    private void agreeInvite(String uirid) {
        // The signed map holds only uirid, which matches the single id sent with the agree call.
        HashMap<String, String> request = new HashMap<>();
        request.put("uirid", uirid);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity>
                                                                          baseEntityBaseResponse) throws Exception {
                        return apiService.agreeInvite(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), uirid);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        // The message is shown whatever the status, and the row at position is
                        // updated only when the server accepts.
                        if (response.isStatus()) {
                            ((DeepInvitedListFragment) fragment).notifyItemChangedAgree(position.get());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 邀请拒绝
     */
    private void refuseInvite(String uirid) {
        // The signed map holds only uirid, which matches the single id sent with the refuse call.
        HashMap<String, String> request = new HashMap<>();
        request.put("uirid", uirid);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity>
                                                                          baseEntityBaseResponse) throws Exception {
                        return apiService.refuseInvite(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), uirid);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            ((DeepInvitedListFragment) fragment).notifyItemChangedRefuse(position.get());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 删除邀请记录
     */
    private void deleteInviteRecord(String uirid) {
        HashMap<String, String> request = new HashMap<>();
        request.put("uirid", uirid);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity>
                                                                          baseEntityBaseResponse) throws Exception {
                        return apiService.deleteInviteRecord(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), uirid);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // On success the fragment removes the row itself, with no toast. Only a
                        // rejected delete shows the server message.
                        if (response.isStatus()) {
                            ((DeepInvitedListFragment) fragment).removeChat();
                        } else {
                            ToastUtils.showShort(response.getMessage());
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
