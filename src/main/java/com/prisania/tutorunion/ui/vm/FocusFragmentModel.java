/*
 * Loads one page of the followed-content feed plus hot recommendations, and offers commands that
 * open the recommendation and search screens. networkRequest sends refresh and load-more to
 * getFocus, which picks the page and requests a nonce and signature from getAPPSign. It then calls
 * getConcernList with those, the user id, the page and 20 rows. Results land on the main thread in
 * recommendList, mList, mNextRequestPage and requestState. notifyChanged is set true after every
 * outcome, and isRefresh records which kind of load ran.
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
import com.prisania.tutorunion.entity.bean.FocusListBean;
import com.prisania.tutorunion.entity.bean.FocusRecommendBean;
import com.prisania.tutorunion.entity.model.FocusModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.HotRecommendActivity;
import com.prisania.tutorunion.ui.activity.SearchActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class FocusFragmentModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);


    /**
     * Despite the name, holds the last page that loaded successfully; getFocus adds one for
     * load-more. Example: refresh stores 1, the next load-more requests 2 and stores 2 on success,
     * and the one after requests 3. Because it starts at 1, a load-more before any refresh
     * requests page 2.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Starts at 0 and is set to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL after each
     * request.
     */
    public ObservableField<Integer> requestState = new ObservableField<>(0);
    public ObservableField<List<FocusRecommendBean>> recommendList = new ObservableField<>();
    /**
     * Replaced with only the newly loaded page's items on each success, not accumulated across
     * pages.
     */
    public ObservableField<List<FocusListBean>> mList = new ObservableField<>();//动态列表
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    /**
     * Set to true after every success, failure or error and never set back to false in this class.
     * ObservableBoolean notifies only when its value changes, so it must be reset elsewhere before
     * a later set(true) is seen.
     */
    public ObservableBoolean
            notifyChanged = new ObservableBoolean(false);

    public FocusFragmentModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... request) {
        // Only the first argument is read; refresh and load-more share one path and differ only in
        // the key passed on.
        final String key = request[0];
        switch (key) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getFocus(mNextRequestPage.get(), key);
                break;
        }
    }


    /**
     * 获取关注页列表以及热门推荐数据
     *
     * @param page            当前页
     * @param refreshOrLoadMore 刷新或加载更多标识
     */
    private void getFocus(int page, String refreshOrLoadMore) {
        final int requestPage;
        // Refresh always restarts at page 1 and ignores page. Load-more asks for the page after
        // the last successful one.
        if (refreshOrLoadMore.equals("NETWORK_REFRESH")) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        request.put("page", requestPage);
        request.put("rows", 20);
        // Set before the request starts, so it already reflects this load when the result arrives.
        if (refreshOrLoadMore.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // exceptionTransformer is composed before flatMap, so it applies only to the signing call.
        // Errors from getConcernList reach the error handler untransformed, which is why that
        // handler checks the throwable's type.
        apiService.getAPPSign(FormatRequestString.getRequestBody(request))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .compose(RxUtils.<BaseResponse<BaseEntity>>exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<FocusModel>>>() {
                    @Override
                    public Observable<BaseResponse<FocusModel>> apply(BaseResponse<BaseEntity>
                                                                              baseEntityBaseResponse) throws Exception {
                        // Uses the captured requestPage and the same 20 rows as the signed request
                        // map.
                        return apiService.getConcernList(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id(), requestPage, 20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<FocusModel>>() {
                    @Override
                    public void accept(BaseResponse<FocusModel> response) throws Exception {
                        if (response.isStatus()) {

                            recommendList.set(response.getResult().getRecommend());
                            mList.set(response.getResult().getInfo());
                            // Advanced only on success, so a failed load-more repeats the same
                            // page on the next attempt.
                            mNextRequestPage.set(requestPage);
                            requestState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Placed outside the if/else so the view is told about failures as well as
                        // successes.
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        // A ResponseThrowable supplies its own message field; any other throwable
                        // falls back to getMessage().
                        ToastUtils.showShort(throwable instanceof ResponseThrowable
                                ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }

    /**
     * 跳转热门推荐页
     * */
    public BindingCommand  recommendOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(HotRecommendActivity.class);
        }
    });

    /**
     * 跳转搜索页
     * */
    public BindingCommand searchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });

}
