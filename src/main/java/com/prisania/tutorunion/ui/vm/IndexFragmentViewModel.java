/*
 * Loads the article list one page at a time for the current tag. A refresh or load-more request
 * goes to getHomeInfoList. That method works out the page number, has tag, rows and page signed
 * through getAPPSign, then fetches the list with the returned nonce and sign. The result updates
 * tagList (when present), articleList, the page counter and requestDataState, then raises
 * notifyChanged. isRefresh is set before each request so the view can tell a refresh from a
 * load-more. releaseArticle opens login when no user is stored, else the article editor.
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
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;
import com.flyco.tablayout.CustomSlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 健身干货：按标签分页加载文章，标签列表随结果一起返回；“发布”写一篇新干货。
 */
public class IndexFragmentViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * This holds the last page that loaded, not the next one. Load-more asks for this value + 1,
     * and only a successful answer stores the new number.
     */
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    /**
     * Each answer or error sets this to Constants.REQUEST_STATE_SUCCESS or REQUEST_STATE_FAIL.
     */
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);//当前页面的加载状态
    /**
     * Set true after every answer and every error, in the same place as requestDataState.
     */
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    /**
     * Holds only the items of the last page that loaded. Pages are not added together here.
     */
    public ObservableField<List<HomeModel.ArticleBean>> articleList = new ObservableField<>();
    /**
     * True while a refresh is in flight and false for a load-more, set before the request starts.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    public ObservableField<List<CustomSlidingTabLayout.TagBean>> tagList = new ObservableField<>();
    public ObservableBoolean isInitTab = new ObservableBoolean(false);//标签栏是否已填充
    /**
     * A null tag is sent as "", the same as an empty one.
     */
    public ObservableField<String> tag = new ObservableField<>("");//当前标签id，空为全部

    public IndexFragmentViewModel(Context context) {
        super(context);
    }

    public BindingCommand releaseArticle = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no stored user the login screen opens instead of the article editor.
            if (null == userEntity.get()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(ReleaseArticleActivity.class);
            }
        }
    });

    @Override
    public void networkRequest(String... request) {
        // Both cases pass the stored page, and getHomeInfoList works out the real page from it.
        // Other tags are ignored.
        String requestTag = request[0];
        switch (requestTag) {
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                getHomeInfoList(mNextRequestPage.get(), requestTag);
                break;
        }
    }

    private void getHomeInfoList(int page, String requestTag) {
        // A refresh always asks for page 1. A load-more after page 3 asks for page 4.
        int requestPage
                = requestTag.equals("NETWORK_REFRESH")
                ? 1
                : page + 1;
        String tagId = tag.get() == null ? "" : tag.get();
        // This map is only signed. The same tag, rows (20) and page are passed again in the
        // flatMap, so changing one means changing both.
        HashMap<String, Object> param = new HashMap<>();
        param.put("tag", tagId);
        param.put("rows", 20);
        param.put("page", requestPage);
        isRefresh.set(requestTag.equals("NETWORK_REFRESH"));
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(param))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(Schedulers.io())//在 IO 线程执行请求
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<HomeModel>>>() {
                    @Override
                    public Observable<BaseResponse<HomeModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // tagId and requestPage are the values fixed before the request, so a tag
                        // change during the call does not affect it.
                        return apiService.getHomeInfoLIst(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                tagId,
                                requestPage,
                                20);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                .subscribe(new Consumer<BaseResponse<HomeModel>>() {
                    @Override
                    public void accept(BaseResponse<HomeModel> baseResponse) throws Exception {
                        if (baseResponse.isStatus()) {
                            // The tab list is replaced only when the response carries tags, so a
                            // page without them keeps the current tabs.
                            if (baseResponse.getResult().getTag() != null) {
                                tagList.set(baseResponse.getResult().getTag());
                            }
                            articleList.set(baseResponse.getResult().getList());
                            // The counter moves only on success, so a failed load-more asks for
                            // the same page again next time.
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                        // This is raised after both branches, so the view updates on failure too.
                        notifyChanged.set(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        // Errors set the failed state and notify like a failed status, and the
                        // page counter stays as it was.
                        ToastUtils.showShort(throwable instanceof ResponseThrowable ? ((ResponseThrowable) throwable).message : throwable.getMessage());
                    }
                });
    }
}
