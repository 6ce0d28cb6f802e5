/*
 * Backs the user profile and settings screens. Bound fields carry profile data to the views, click
 * commands open editor and chooser screens, and networkRequest dispatches string commands to
 * server calls. Most server calls run in two steps: they first post the parameters to getAPPSign
 * for a nonce and signature, then call the real endpoint with those values. Photo uploads post
 * multipart parts directly instead. Successful replies update userEntity, the derived bound fields
 * and the local user_info table together. albumPosition is shared state that must name the target
 * slot before an album upload or delete is requested, because both read it again when their reply
 * arrives.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AccountSecurityActivity;
import com.prisania.tutorunion.ui.activity.ChangePasswordActivity;
import com.prisania.tutorunion.ui.activity.ChangePhoneActivity;
import com.prisania.tutorunion.ui.activity.IdentificationActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.SingleEditTextActivity;
import com.prisania.tutorunion.ui.activity.SuggestionActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Profile state lives in public observable fields that layouts bind to. A null userEntity is what
 * the account security command treats as no logged-in user.
 */
public class UserViewModel extends BaseViewModel implements ViewModelCallback {

    //标题
    public ObservableField<String> title = new ObservableField<>("");
    //内容
    public ObservableField<String> content = new ObservableField<>("");
    //用户信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //昵称
    public ObservableField<String> nickname = new ObservableField<>("");
    //性别
    public ObservableField<String> sex = new ObservableField<>("");
    //个人简介
    public ObservableField<String> description = new ObservableField<>("");
    //地址
    public ObservableField<String> area = new ObservableField<>("");
    //认证状态
    public ObservableField<String> identificationState = new ObservableField<>("");
    //头像地址
    public ObservableField<String> portrait = new ObservableField<>("");
    //刷新当前界面
    public ObservableBoolean refreshCurrentActivity = new ObservableBoolean(true);
    //更新主界面
    public ObservableBoolean updateView = new ObservableBoolean(false);

    //省份列表
    public ObservableField<List<ProvinceAreaBean>> province = new ObservableField<>();

    //相册列表
    public ObservableField<List<String>> albumList = new ObservableField<>();

    //相册点击项
    public ObservableField<Integer> albumPosition = new ObservableField<>(0);

    //刷新相册
    public ObservableBoolean notifyAlbum = new ObservableBoolean(false);

    //UI事件监听
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Groups view-only events. ObservableBoolean notifies only when its value changes, so
     * showSexChooseObservable must return to false before another sex click can raise a new event.
     */
    public class UIChangeObservable {

        //选择性别
        public ObservableBoolean showSexChooseObservable = new ObservableBoolean(false);
    }

    //选择头像事件
    public BindingCommand choosePortraitOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Raises the same chooser event as the album command; only the "PORTRAIT" tag tells
            // the two apart. refreshCurrentActivity is cleared first, as on the other paths here
            // that open a chooser or editor.
            refreshCurrentActivity.set(false);
            showPhotoChooseObservable.set("PORTRAIT");
        }
    });

    //选择相册事件
    public BindingCommand chooseAlbumOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // albumPosition should already point at the slot being replaced or filled, since
            // uploadAlbum reads it both when building the request and when applying the reply.
            refreshCurrentActivity.set(false);
            showPhotoChooseObservable.set("ALBUM");
        }
    });

    //认证点击事件
    public BindingCommand identificationOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshCurrentActivity.set(true);
            // Opens the identification screen only when the derived state is rejected ("被驳回") or
            // not uploaded ("未上传"). For under review, verified, or the initial empty string,
            // nothing opens.
            if (identificationState.get().equals("被驳回") || identificationState.get().equals("未上传")){
                startActivity(IdentificationActivity.class);
            }
        }
    });

    //昵称点击事件
    public BindingCommand nicknameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshCurrentActivity.set(false);
            Bundle bundle = new Bundle();
            bundle.putString("SINGLE_EDIT_TEXT_TYPE", "SINGLE_EDIT_TEXT_TYPE_NICKNAME");
            bundle.putString("TOOLBAR_TITLE", "昵称");
            // userEntity must be loaded before this click because its current nickname is passed
            // as the content; a null entity throws here.
            bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", userEntity.get().getU_nickname());
            startActivity(SingleEditTextActivity.class, bundle);
        }
    });

    //更改密码点击事件
    public BindingCommand changePasswordOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChangePasswordActivity.class);
        }
    });

    //更改手机号码点击事件
    public BindingCommand changePhoneOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChangePhoneActivity.class);
        }
    });

    //账户安全点击事件
    public BindingCommand accountSecurityOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null userEntity stands for no logged-in user, so the click goes to login instead
            // of account security.
            if (userEntity.get() == null){
                startActivity(LoginActivity.class);
            }else{
                startActivity(AccountSecurityActivity.class);
            }
        }
    });

    //性别点击事件
    public BindingCommand sexOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // No request is made here; changeSex runs only when a NETWORK_REQUEST_CHANGE_SEX
            // command arrives with the chosen value.
            uc.showSexChooseObservable.set(true);
        }
    });

    //个人简介点击事件
    public BindingCommand resumeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshCurrentActivity.set(false);
            Bundle bundle = new Bundle();
            bundle.putString("SINGLE_EDIT_TEXT_TYPE", "SINGLE_EDIT_TEXT_TYPE_RESUME");
            bundle.putString("TOOLBAR_TITLE", "个人简介");
            // Uses the same editor as the nickname command, with the resume type and the current
            // description as content, so userEntity must again be non-null.
            bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", userEntity.get().getU_description());
            startActivity(SingleEditTextActivity.class, bundle);
        }
    });

    //退出登录点击事件
    public BindingCommand logoutOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Clearing the cached user_info rows logs the user out locally. The cast then requires
            // the context given to the constructor to be an Activity, which is finished.
            DBCipherManager.getInstance(context).deleteAllData("user_info");
            ((Activity) context).finish();
        }
    });

    //意见与反馈点击事件
    public BindingCommand suggestionOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshCurrentActivity.set(false);
            startActivity(SuggestionActivity.class);
        }
    });

    /**
     * The context is passed to the base class and is used later for lifecycle binding, database
     * access and, on logout, as the Activity to finish.
     */
    public UserViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... value) {
        // value[0] selects the action and value[1] carries its argument, so every case except
        // NETWORK_REQUEST_GET_USER_INFO and UPDATE_VISIT_TIME needs at least two elements. An
        // unknown command matches no case and does nothing, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        switch (value[0]) {
            case "NETWORK_REQUEST_GET_USER_INFO":
                getUserInfo();
                break;
            case "NETWORK_REQUEST_CHANGE_SEX":
                //更改用户性别
                changeSex(value[1]);
                break;
            case "NETWORK_REQUEST_PORTRAIT":
                uploadUserPortrait(value[1]);
                break;
            case "NETWORK_REQUEST_ALBUM":
                uploadAlbum(value[1]);
                break;
            case "NETWORK_REQUEST_CHANGE_ADDRESS":
                changeAddress(value[1]);
                break;
            // Accepted and does nothing in this view model.
            case "UPDATE_VISIT_TIME":
                break;
            // value[1] is the image reference sent to the server, but the local removal afterwards
            // uses albumPosition, so both must name the same image.
            case "NETWORK_REQUEST_DELETE_ALBUM":
                deleteUserImg(value[1]);
                break;
        }
    }

    //获取用户信息
    private void getUserInfo() {
        // Requires a loaded userEntity: its id is signed first and then sent again to getUserInfo.
        HashMap<String, String> m_mapParams = new HashMap<>();
        m_mapParams.put("u_id", userEntity.get().getU_id());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The first call returns a nonce and signature for these parameters, and flatMap then uses
        // them for the real request, so the two calls run strictly one after the other.
        apiService.getAPPSign(FormatRequestString.getRequestBody(m_mapParams))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog shows on subscribe and is dismissed on both success
                        // and error below. A reply with status false also dismisses it but
                        // otherwise changes nothing.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<UserEntity>>>() {
                    @Override
                    public Observable<BaseResponse<UserEntity>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // getResult() of the signing reply must be non-null, since its nonce_str
                        // and sign accompany this call.
                        Observable<BaseResponse<UserEntity>> observable = apiService.getUserInfo(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<UserEntity>>() {
                    @Override
                    public void accept(BaseResponse<UserEntity> userEntityBaseResponse) throws Exception {
                        dismissDialog();
                        if (userEntityBaseResponse.isStatus()) {
                            // Deleting and then inserting keeps a single cached user row that
                            // matches the fresh server copy.
                            DBCipherManager.getInstance(context).deleteAllData("user_info");
                            DBCipherManager.getInstance(context).insertUserData(userEntityBaseResponse.getResult());
                            userEntity.set(userEntityBaseResponse.getResult());
                            // ui_state maps to the displayed state: "0" not uploaded, "1" under
                            // review, "2" rejected, "3" verified. Any other value leaves
                            // identificationState as it was, and a null ui_state would throw on
                            // equals.
                            if (userEntity.get().getUi_state().equals("0")) {
                                identificationState.set("未上传");
                            } else if (userEntity.get().getUi_state().equals("1")) {
                                identificationState.set("审核中");
                            } else if (userEntity.get().getUi_state().equals("2")) {
                                identificationState.set("被驳回");
                            } else if (userEntity.get().getUi_state().equals("3")) {
                                identificationState.set("认证通过");
                            }
                            // A null album keeps the previous albumList, while province below is
                            // always overwritten, even with null.
                            if (userEntityBaseResponse.getResult().getAlbum() != null) {
                                albumList.set(userEntityBaseResponse.getResult().getAlbum());
                                // ObservableBoolean notifies only on a change of value, so this
                                // flag and updateView reach observers again only if they were set
                                // back to false in between.
                                notifyAlbum.set(true);
                            }
                            province.set(userEntityBaseResponse.getResult().getProvince());
                            updateView.set(true);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The raw (Consumer) cast lets a ResponseThrowable consumer serve as the error
                    // handler, so any error delivered here must be a ResponseThrowable or the call
                    // fails with ClassCastException.
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    //更改用户性别
    private void changeSex(final String value) {
        // The map holds the same id, type and content that changeUserInfo sends next with the
        // nonce and signature obtained for them.
        HashMap<String, String> m_mapParams = new HashMap<>();
        m_mapParams.put("u_id", userEntity.get().getU_id());
        m_mapParams.put("type", "SINGLE_EDIT_TEXT_TYPE_SEX");
        m_mapParams.put("content", value);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(m_mapParams))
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
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.changeUserInfo(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                "SINGLE_EDIT_TEXT_TYPE_SEX",
                                value);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        dismissDialog();
                        if (stringBaseResponse.isStatus()) {
                            // The server receives the label as chosen, but the entity stores a
                            // code: "男" becomes "1" and anything else "0". For example, "女"
                            // becomes "0", which tackleUserInfo then shows as "女" again.
                            tackleUserInfo("SINGLE_EDIT_TEXT_TYPE_SEX",value.equals("男")?"1":"0");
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

    //更改地址信息
    private void changeAddress(final String value) {
        HashMap<String, String> m_mapParams = new HashMap<>();
        m_mapParams.put("u_id", userEntity.get().getU_id());
        m_mapParams.put("type", "SINGLE_EDIT_TEXT_TYPE_ADDRESS");
        m_mapParams.put("content", value);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(m_mapParams))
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
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.changeUserInfo(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                "SINGLE_EDIT_TEXT_TYPE_ADDRESS",
                                value);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        dismissDialog();
                        if (stringBaseResponse.isStatus()) {
                            // On success the new address is written only into userEntity and the
                            // cache; the bound area field is not updated on this path.
                            tackleUserInfo("SINGLE_EDIT_TEXT_TYPE_ADDRESS",value);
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

    //上传头像
    private void uploadUserPortrait(String path) {
        // The portrait upload skips the signing step; the file part and the u_id text part travel
        // in one multipart map.
        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(path);
        RequestBody bg = RequestBody.create(MediaType.parse("image/jpg"), file);
        partMap.put("file\"; filename=\"" + file.getName(), bg);
        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        partMap.put("u_id", u_id);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Here exceptionTransformer is composed before observeOn, the reverse of the signed
        // requests. No dialog is shown, because the doOnSubscribe consumer is empty.
        apiService.uploadPortrait(partMap)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        if (stringBaseResponse.isStatus()) {
                            // The reply's result is taken as the new portrait address. The entity
                            // is changed in place and saved with updateUserData, not with the
                            // delete-and-insert used elsewhere.
                            portrait.set(stringBaseResponse.getResult());
                            userEntity.get().setU_portrait(stringBaseResponse.getResult());
                            DBCipherManager.getInstance(context).updateUserData(userEntity.get());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // Only failed requests show a toast here; a reply with status false is
                        // ignored silently.
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    //上传相册
    private void uploadAlbum(String path) {
        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(path);
        RequestBody bg = RequestBody.create(MediaType.parse("image/jpg"), file);
        partMap.put("file\"; filename=\"" + file.getName(), bg);
        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        // ua_image starts as an empty text part so the field is always sent. The next check
        // replaces it with the existing image when the slot at albumPosition already holds one.
        partMap.put("ua_image", RequestBody.create(MediaType.parse("text/plain"), ""));
        //有旧图片
        if (albumList.get() != null && albumList.get().size() > albumPosition.get()) {
            partMap.put("ua_image", RequestBody.create(MediaType.parse("text/plain"), albumList.get().get(albumPosition.get())));
        }
        partMap.put("u_id", u_id);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadAlbum(partMap)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        if (stringBaseResponse.isStatus()) {
                            List<String> list;
                            if (albumList.get() == null) {
                                list = new ArrayList<>();
                            } else {
                                list = albumList.get();
                            }
                            // Continuing the example: position 1 is overwritten with the returned
                            // address, while position 3 equals the size, so add appends at the
                            // end.
                            if (list.size() > albumPosition.get()) {
                                list.set(albumPosition.get(), stringBaseResponse.getResult());
                            } else {
                                list.add(albumPosition.get(), stringBaseResponse.getResult());
                            }
                            albumList.set(list);
                            // ObservableField.set notifies only when the reference differs, and
                            // albumList is set back to the same list instance, so notifyAlbum is
                            // what signals the change.
                            notifyAlbum.set(true);
                        } else {
                            // Unlike the other replies, an album upload with status false shows
                            // the server's message.
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * Applies an edited field to the in-memory entity, then rewrites the cached row from it. Types
     * other than sex and address change no field but still rewrite the cache.
     */
    public void tackleUserInfo(String type, String content) {
        switch (type) {
            case "SINGLE_EDIT_TEXT_TYPE_SEX":
                userEntity.get().setU_sex(content);
                // Sex content is the stored code: "1" shows as "男", and anything else as "女".
                sex.set(content.equals("1") ? "男" : "女");
                break;
            case "SINGLE_EDIT_TEXT_TYPE_ADDRESS":
                userEntity.get().setU_address(content);
                break;
        }
        // Runs for every type and needs userEntity to be non-null.
        DBCipherManager.getInstance(context).deleteAllData("user_info");
        DBCipherManager.getInstance(context).insertUserData(userEntity.get());
    }

    private void deleteUserImg(String value) {
        HashMap<String, String> m_mapParams = new HashMap<>();
        // Only the image reference is signed and sent; no user id is part of this request.
        m_mapParams.put("img", value);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(m_mapParams))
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
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        Observable<BaseResponse<String>> observable = apiService.deleteUserImg(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                value);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        dismissDialog();
                        if (stringBaseResponse.isStatus()) {
                            List<String> list;
                            if (albumList.get() == null) {
                                list = new ArrayList<>();
                            } else {
                                list = albumList.get();
                            }
                            if (list.size() > albumPosition.get()) {
                                // The int cast selects List.remove(int index). Passing the Integer
                                // from albumPosition would select remove(Object), which on a list
                                // of strings removes nothing. Example: albumPosition 1 on a 3-item
                                // list leaves 2 items. An out-of-range position removes nothing
                                // but still signals the refresh.
                                list.remove((int) albumPosition.get());
                            }
                            albumList.set(list);
                            notifyAlbum.set(true);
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
}
