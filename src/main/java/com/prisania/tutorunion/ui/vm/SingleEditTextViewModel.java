/*
 * Edits one text value, either of the user's profile or of an item picked by id, and submits it to
 * the server. Each save command rejects empty content, gets a nonce and signature from getAPPSign,
 * then sends the change with them while a progress dialog is shown. The profile save calls
 * changeUserInfo and, on success, rewrites the stored user_info through tackleUserInfo and closes
 * the screen. The extra save calls changeExtraInfo and hands the new content back to the caller as
 * an activity result. Both success paths cast context to Activity, so the view model must be built
 * with one.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SingleEditTextViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    /**
     * Must hold a user before the profile save or tackleUserInfo runs, since both dereference it
     * without a null check.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Names the attribute being edited; it is sent as type and selects the branch in
     * tackleUserInfo.
     */
    public ObservableField<String> field = new ObservableField<>("");
    /**
     * Target id, read only by the extra save.
     */
    public ObservableField<String> id = new ObservableField<>("");

    public SingleEditTextViewModel(Context context) {
        super(context);
    }

    public BindingCommand saveSingleEditTextOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Null or empty content is rejected with a toast and no request is made.
            if (TextUtils.isEmpty(content.get())) {
                ToastUtils.showShort("请填写内容");
                return;
            }
            HashMap map = new HashMap<>();
            map.put("u_id", userEntity.get().getU_id());
            map.put("type", field.get());
            map.put("content", content.get());
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                            // User id, field and content are read again from the fields here,
                            // after the sign request returns.
                            Observable<BaseResponse<String>> observable = apiService.changeUserInfo(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(), userEntity.get().getU_id(), field.get(), content.get());
                            return observable;
                        }
                    })
                    .compose(RxUtils.exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            // The dialog closes and the server message is shown whatever the
                            // status; only a true status updates local data and finishes the
                            // screen.
                            dismissDialog();
                            ToastUtils.showShort(response.getMessage());
                            if (response.isStatus()) {
                                // Local storage changes only after the server accepts the edit, so
                                // a rejected edit leaves the stored profile as it was.
                                tackleUserInfo(field.get(), content.get());
                                ((Activity) context).finish();
                            }
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            // On an error only the dialog and a toast are shown; the screen stays
                            // open with the typed content.
                            dismissDialog();
                            ToastUtils.showShort(throwable.message);
                        }
                    });
        }
    });

    public BindingCommand saveSingleEditTextExtraOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(content.get())) {
                ToastUtils.showShort("请填写内容");
                return;
            }
            HashMap map = new HashMap<>();
            // Sends id in place of u_id; the user entity is not read on this path.
            map.put("id", id.get());
            map.put("type", field.get());
            map.put("content", content.get());
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                            Observable<BaseResponse<String>> observable = apiService.changeExtraInfo(baseResponse.getResult().getNonce_str(),
                                    baseResponse.getResult().getSign(), id.get(), field.get(), content.get());
                            return observable;
                        }
                    })
                    .compose(RxUtils.exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            dismissDialog();
                            ToastUtils.showShort(response.getMessage());
                            if (response.isStatus()) {
                                // The new text goes back under SINGLE_EDIT_TEXT_TYPE_CONTENT with
                                // RESULT_OK, so the opening screen can show it without reloading.
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", content.get());
                                intent.putExtras(bundle);
                                ((Activity) context).setResult(Activity.RESULT_OK,intent);
                                ((Activity) context).finish();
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
    });

    /*
    更新数据库中的user_info
     */
    public void tackleUserInfo(String field, String content) {
        // Only the nickname and resume types change the cached entity; any other type falls
        // through, yet the stored row is still rewritten from the unchanged entity.
        switch (field) {
            case "SINGLE_EDIT_TEXT_TYPE_NICKNAME":
                userEntity.get().setU_nickname(content);
                break;
            case "SINGLE_EDIT_TEXT_TYPE_RESUME":
                userEntity.get().setU_description(content);
                break;
        }
        // The user_info table is cleared first and the updated entity inserted in its place.
        DBCipherManager.getInstance(context).deleteAllData("user_info");
        DBCipherManager.getInstance(context).insertUserData(userEntity.get());
    }
}
