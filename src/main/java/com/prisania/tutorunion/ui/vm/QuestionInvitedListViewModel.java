/*
 * Backs an invited-questions screen. networkRequest turns a request code into one of three server
 * calls, and each call runs in two steps: getAPPSign with the request parameters returns a nonce
 * and a signature, then the real endpoint is called with those values. The two paged loads, the
 * answers for getID and the user's question invitations, share mNextRequestPage, isRefresh,
 * requestDataState and notifyChanged, so the view reads the outcome of either through the same
 * fields. The third call deletes one invitation record and, on success, tells the owning
 * QuestionInvitedListFragment to remove it. All fields are written on the main thread.
 */
package com.prisania.tutorunion.ui.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;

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
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.entity.model.QuestionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.fragment.QuestionInvitedListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class QuestionInvitedListViewModel extends BaseViewModel
        implements ViewModelCallback {

    /**
     * Current user. While it is null, the invitation request sends an empty string as userID.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    /**
     * Page of the last successful paged load, starting at 1 and shared by both lists. Load-more
     * asks for this value plus one, and a failure leaves it unchanged, so a retry asks for the
     * same page again.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Stays 0 until the first reply, then holds Constants.REQUEST_STATE_SUCCESS or
     * REQUEST_STATE_FAIL from the latest paged request.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    // 刷新数据
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    // 问题列表
    public ObservableField<List<QuestionBean>> questionList = new ObservableField<>();

    /**
     * Holds only the invitations of the latest successful page; each success replaces the list
     * rather than appending to it.
     */
    public ObservableField<List<QuestionInviteBean>> questionInviteList = new ObservableField<>();

    // 是否下拉刷新的标识
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    // 发送用户的userid变量
    public ObservableField<String> getID = new ObservableField<>();
    public ObservableField<Integer> mCurrent = new ObservableField<>();

    public QuestionInvitedListViewModel(Fragment context) {
        super(context);
    }

    @Override
    public void networkRequest(String... value) {

        // value[0] is the request code and must be present; a null code throws in the string
        // switch. For the delete code, value[1] carries the record id.
        String requestCode = value[0];
        Integer requestType = -1;
        // Codes are first folded into a type, so refresh and load-more of the same list share one
        // call. An unknown code keeps -1 and no request is made.
        switch (requestCode) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                requestType = 0;
                break;
            case "NETWORK_REQUEST_QUESTION_INVITE_REFRESH":
            case "NETWORK_REQUEST_QUESTION_INVITE_LOAD_MORE":
                requestType = 1;
                break;
            case "NETWORK_REQUEST_DELETE_CHAT":
                requestType = 2;
                break;
        }

        switch (requestType) {
            case 0:
                getPersonalAnswer(mNextRequestPage.get(), requestCode);
                break;
            case 1:
                getInviteQuestion(mNextRequestPage.get(), requestCode);
                break;
            case 2:
                deleteInviteRecord(value[1]);
                break;
        }

    }

    /**
     * Loads one page of answers for getID, 20 rows per page. Example: with mNextRequestPage at 3,
     * NETWORK_LOAD_MORE requests page 4 and on success stores 4, while NETWORK_REFRESH always
     * requests page 1.
     */
    private void getPersonalAnswer(int page, String requestCode) {

        int mPage = 0;
        mPage = requestCode.equals("NETWORK_REFRESH")
                ? 1 : page + 1;

        // These parameters only go to getAPPSign to obtain the nonce and signature. The answers
        // call then sends the same id, page and row count as separate arguments.
        HashMap<String, Object> params = new HashMap<>();
        params.put("getID", getID.get());
        params.put("rows", 20);

        // Set before sending, so observers can tell whether the coming page starts the list over
        // or extends it.
        if (requestCode.equals("NETWORK_REFRESH")) isRefresh.set(true);
        else
            isRefresh.set(false);

        params.put("page", mPage);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        okhttp3.RequestBody requestBody = FormatRequestString.getRequestBody(params);

        // Copied into a final local so the anonymous classes below can capture it and later write
        // it back as the loaded page.
        int finalMPage = mPage;
        // The sign response is observed on an io thread, so the chained answers request is issued
        // off the main thread. The later observeOn moves results back to the main thread before
        // fields and toasts are touched.
        apiService.getAPPSign(requestBody)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<QuestionModel>>>() {
                    @Override
                    public Observable<BaseResponse<QuestionModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        return apiService.getPersonalAnswer(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                getID.get(),
                                finalMPage,
                                20);
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<QuestionModel>>() {
                    @Override
                    public void accept(BaseResponse<QuestionModel> questionModelBaseResponse) throws Exception {
                        // A reply with status false counts as a failure: the page counter stays
                        // where it was and the server's message is shown.
                        if (questionModelBaseResponse.isStatus()) {
                            questionList.set(questionModelBaseResponse.getResult().getList());
                            mNextRequestPage.set(finalMPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(questionModelBaseResponse.getMessage());
                        }
                        // Raised on success, on a false status and on error, so the view hears the
                        // end of every request.
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The raw cast lets a consumer typed for ResponseThrowable stand where a
                    // Throwable consumer is expected. The cast to ResponseThrowable then happens
                    // at call time, so each error that reaches this consumer must be of that type.
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });

    }

    /**
     * Loads one page of question invitations, sending the user id, type "0" and 20 rows. Paging
     * follows the same rule as the answers load, with NETWORK_REQUEST_QUESTION_INVITE_REFRESH
     * resetting to page 1.
     */
    private void getInviteQuestion(int page, String requestCode) {

        int mPage = 0;
        mPage = requestCode.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH")
                ? 1 : page + 1;

        HashMap<String, Object> params = new HashMap<>();
        // userEntity is read here for the signed parameters and read again when the second call
        // runs, so a user set in between reaches only the second call.
        params.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("type", "0");
        params.put("rows", 20);

        params.put("page", mPage);

        if (requestCode.equals("NETWORK_REQUEST_QUESTION_INVITE_REFRESH"))
            isRefresh.set(true);
        else
            isRefresh.set(false);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        okhttp3.RequestBody requestBody = FormatRequestString.getRequestBody(params);

        int finalMPage = mPage;
        apiService.getAPPSign(requestBody)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>,
                        Observable<BaseResponse<List<QuestionInviteBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<QuestionInviteBean>>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        return apiService.getInviteQuestion(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                "0",
                                finalMPage,
                                20);
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<QuestionInviteBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionInviteBean>> response) throws Exception {
                        if (response.isStatus()) {
                            // mNextRequestPage advances only here and in the answers load. A
                            // load-more therefore continues from whichever list last succeeded.
                            questionInviteList.set(response.getResult());
                            mNextRequestPage.set(finalMPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });

    }

    /**
     * Deletes the invitation record with the given id. The page counter, list fields and
     * notifyChanged are not touched.
     */
    private void deleteInviteRecord(String uirid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uirid", uirid);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        okhttp3.RequestBody requestBody = FormatRequestString.getRequestBody(params);

        apiService.getAPPSign(requestBody)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Shows the progress dialog once the chain is subscribed; both the success and
                    // the error consumers dismiss it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        return apiService.deleteInviteRecord(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                uirid);
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // Only a true status removes the entry, through a cast of fragment to
                        // QuestionInvitedListFragment, so that cast requires that fragment type.
                        dismissDialog();
                        if (response.isStatus()) {
                            ((QuestionInvitedListFragment) fragment).removeChat();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });

    }

}
