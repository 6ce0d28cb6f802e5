/*
 * Loads one user's photo list. onCreate calls getPersonalInfo, which signs the parameters through
 * getAPPSign, passes the nonce and signature to the personal-info call, and keeps only the photo
 * array of the result in albumList. getID names the profile to fetch and userEntity the viewer.
 * Both are read when the map is built and again when the second call is made, so they need to be
 * set before onCreate runs.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.model.PersonalHomepageModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AlbumViewModel extends BaseViewModel {
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Replaced as a whole on success; it stays unset until then and is left unchanged on any
     * failure.
     */
    public ObservableField<List<String>> albumList = new ObservableField<>();
    /**
     * Sent as "getID" in both calls; it is null if never set.
     */
    public ObservableField<String> getID = new ObservableField<>();

    public AlbumViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The photos are fetched once per onCreate; nothing here reloads them.
        getPersonalInfo();
    }

    private void getPersonalInfo() {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        requestParam.put("getID", getID.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(requestParam))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<PersonalHomepageModel>>>() {
                    @Override
                    public Observable<BaseResponse<PersonalHomepageModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<PersonalHomepageModel>> observable = apiService.getPersonalInfo(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                getID.get());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<PersonalHomepageModel>>() {
                    @Override
                    public void accept(BaseResponse<PersonalHomepageModel> response) throws Exception {
                        // Only the photo array of the returned model is kept and the rest is
                        // dropped. A failed status shows the message and leaves albumList as it
                        // was.
                        if (response.isStatus()) {
                            albumList.set(response.getResult().getPhotoArr());
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The error path only shows a toast, so the previous albumList stays.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}
