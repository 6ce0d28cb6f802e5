/*
 * Runs a paged keyword search for a data-bound screen and reports the outcome through observable
 * fields. networkRequest with "NETWORK_REFRESH" calls searchWithoutType. That method first asks
 * the server for a nonce and signature through getAPPSign, then chains the real search request
 * using them. On the main thread the reply updates searchType, mNextRequestPage and
 * requestDataState, and finally raises notifyChanged so the layout can react. Separately,
 * searchContentChange shows or hides the cancel button as the query text changes.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.command.BindingConsumer;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.model.ArticleModel;
import com.prisania.tutorunion.entity.model.SearchModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends BaseViewModel implements ViewModelCallback {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    public ObservableField<List<ArticleModel.Tag>> tag = new ObservableField<>();
    public ObservableField<String> searchContent = new ObservableField<>();
    public ObservableBoolean showCancelBtn = new ObservableBoolean();
    //加载数据状态，1000为成功 1001为失败 0为初始值
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    //将滚动到顶部标志位
    public ObservableBoolean isRefresh = new ObservableBoolean(true);
    //分页请求页数
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //通知刷新标志位（通知布局数据加载成功）
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);

    /**
     * Holds the type string from the last successful search; it is written only in the success
     * branch.
     */
    public ObservableField<String> searchType = new ObservableField<>();

    public SearchViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void networkRequest(String... object) {
        // Only the first argument is read, and any flag other than NETWORK_REFRESH falls through
        // without a request.
        switch (object[0]) {
            case "NETWORK_REFRESH":
                // The current page is passed, but searchWithoutType ignores it for a refresh and
                // asks for page 1.
                searchWithoutType(mNextRequestPage.get(), object[0]);
                break;
        }
    }

    public BindingCommand searchContentChange = new BindingCommand<>(new BindingConsumer() {
        @Override
        public void call(Object object) {
            // Empty text hides the cancel button and any character shows it; the value is assumed
            // non-null, since toString is called on it directly.
            if (!TextUtils.isEmpty(object.toString()))
                showCancelBtn.set(true);
            else
                showCancelBtn.set(false);
        }
    });

    private void searchWithoutType(int page, String flag) {
        // A refresh always restarts at page 1; any other flag asks for the page after the given
        // one, e.g. page 3 becomes 4.
        int mPage;
        if (flag.equals("NETWORK_REFRESH")) {
            mPage = 1;
        } else {
            mPage = page + 1;
        }
        // Copied into a final local so the anonymous flatMap and subscriber classes can capture
        // it.
        final int i = mPage;

        HashMap map = new HashMap<>();
        map.put("searchString", searchContent.get());
        // The same page size of 20 is passed again to the search call below.
        map.put("rows", 20);
        // True for a refresh and false for a follow-on page, so the view can tell replacement from
        // appending.
        if (flag.equals("NETWORK_REFRESH")) {
            isRefresh.set(true);
        } else {
            isRefresh.set(false);
        }
        map.put("page", i);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The signed map only obtains a nonce and sign; flatMap then issues the actual search with
        // those two values.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<SearchModel>>>() {
                    @Override
                    public Observable<BaseResponse<SearchModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // searchContent is read again here rather than taken from the map, so text
                        // edited between the two requests is what gets searched.
                        Observable<BaseResponse<SearchModel>> observable = apiService.searchWithoutType(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), searchContent.get(), i, 20);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<SearchModel>>() {
                    @Override
                    public void accept(BaseResponse<SearchModel> response) throws Exception {
                        if (response.isStatus()) {
                            // A true status with no result shows the server message and returns
                            // early, leaving requestDataState and notifyChanged unchanged.
                            if (null == response.getResult()) {
                                ToastUtils.showShort(response.getMessage());
                                return;
                            }

                            searchType.set(response.getResult().getType());

                            // The page is recorded only on success, so a failed page request
                            // leaves the previous number in place for a retry.
                            mNextRequestPage.set(i);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        } else {
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Set on both success and failure; ObservableBoolean notifies only when
                        // its value changes, so later notifications depend on it being reset to
                        // false before the next request.
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Network or conversion errors mark the request failed and still raise
                        // notifyChanged, the same as a false status.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
