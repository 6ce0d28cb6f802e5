/*
 * Loads a gym's extra details for the current user and publishes them to a bound view through
 * observable fields: images, operating times, teacher and position counts, and the gym info
 * record. It also uploads one album image into a chosen slot, saves the operating time, and opens
 * the introduction editor and the teacher and position screens. onCreate starts the first load
 * through networkRequest. Every signed call first fetches a nonce and sign, then makes the real
 * request with them. The info field gates most actions, additionalPosition picks the image slot,
 * and canOnResume decides whether a load shows a progress dialog.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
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
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.GymOperateTimeBean;
import com.prisania.tutorunion.entity.model.GymModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.GymPositionActivity;
import com.prisania.tutorunion.ui.activity.GymTeacherActivity;
import com.prisania.tutorunion.ui.activity.RichTextIntroduceActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GymAdditionalViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Supplies u_id for every request; the loads fall back to an empty u_id when it is null, but
     * an album upload needs it set.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);

    public ObservableField<String> teacherNum = new ObservableField<>();

    public ObservableField<String> posNum = new ObservableField<>();

    /**
     * Operating-time text sent as-is by uploadGymOperateTime, so the view must fill it before that
     * request.
     */
    public ObservableField<String> operateTime = new ObservableField<>();

    /**
     * Gym record whose g_id identifies the gym; stays null until a load returns info with a
     * non-empty g_id, and every command and upload does nothing while it is null.
     */
    public ObservableField<GymBean> info = new ObservableField<>();

    /**
     * Set to true after a successful load so the view refreshes its text; ObservableBoolean only
     * notifies when the value changes, so a later true fires again only if something resets it in
     * between.
     */
    public ObservableBoolean updateView = new ObservableBoolean();

    public ObservableField<List<GymOperateTimeBean>> operateTimeList = new ObservableField<>();

    public ObservableField<List<String>> imageList = new ObservableField<>(null);

    /**
     * Zero-based image slot the next album upload fills or replaces.
     */
    public ObservableField<Integer> additionalPosition = new ObservableField<>(0);

    public ObservableBoolean notifyAdditional = new ObservableBoolean(false);

    /**
     * True while the teacher or position screen was opened, which makes getGymAdditional load
     * without showing or dismissing the dialog; the introduction editor sets it back to false.
     */
    public ObservableBoolean canOnResume = new ObservableBoolean(false);

    /**
     * Opens the rich-text editor with request code 1007, passing the URL-decoded introduction
     * (empty when null), an edit type and the gym id.
     */
    public BindingCommand singleEditTextExtraOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (info.get() != null) {
                canOnResume.set(false);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("TOOLBAR_TITLE", "简介");
                    bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT",
                            info.get().getG_introduction() == null ? "" :
                                    URLDecoder.decode(info.get().getG_introduction(),"UTF-8"));
                    bundle.putString("SINGLE_EDIT_TEXT_TYPE", "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION_GYM");
                    bundle.putString("SINGLE_EDIT_TEXT_ID", info.get().getG_id());
                    startActivityForResult(RichTextIntroduceActivity.class, bundle, 1007);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    public BindingCommand teacherOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (info.get() != null) {
                canOnResume.set(true);
                Bundle bundle = new Bundle();
                bundle.putString("id", info.get().getG_id());
                startActivity(GymTeacherActivity.class, bundle);
            }
        }
    });

    public BindingCommand gymPositionOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (info.get() != null) {
                canOnResume.set(true);
                Bundle bundle = new Bundle();
                bundle.putString("id", info.get().getG_id());
                startActivity(GymPositionActivity.class, bundle);
            }
        }
    });

    public GymAdditionalViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        networkRequest("NETWORK_REQUEST_ADDITIONAL");
    }

    @Override
    public void networkRequest(String... value) {
        // value[0] picks the request; "NETWORK_REQUEST_ALBUM" also needs the local image path in
        // value[1], and both uploads are skipped until info is loaded.
        switch (value[0]) {
            case "NETWORK_REQUEST_ADDITIONAL":
                getGymAdditional();
                break;
            case "NETWORK_REQUEST_ALBUM":
                if (info.get() != null) {
                    uploadAdditional(value[1]);
                }
                break;
            case "NETWORK_REQUEST_OPERATE_TIME":
                if (info.get() != null) {
                    uploadGymOperateTime();
                }
            default:
                break;
        }
    }

    private void uploadAdditional(final String path) {
        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(path);
        // The key carries its own quotes so that, written inside the part's name="...", it closes
        // the name and adds a filename attribute holding the file's name for the image part.
        partMap.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        RequestBody g_id = RequestBody.create(MediaType.parse("text/plain"), info.get() == null ? "" : info.get().getG_id());
        // ua_image defaults to empty and is replaced by the image already in the target slot; for
        // example, with three images and position 1 it sends imageList[1], while at position 3 it
        // stays empty.
        partMap.put("ua_image", RequestBody.create(MediaType.parse("text/plain"), ""));
        if (imageList.get() != null && imageList.get().size() > additionalPosition.get()) {
            partMap.put("ua_image", RequestBody.create(MediaType.parse("text/plain"), imageList.get().get(additionalPosition.get())));
        }
        partMap.put("u_id", u_id);
        partMap.put("g_id", g_id);
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // The dialog opens on subscribe and both the success and error consumers close it, so each
        // outcome leaves it dismissed.
        apiService.uploadGymAdditionImages(partMap)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())        // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            List<String> list;
                            if (imageList.get() == null) {
                                list = new ArrayList<>();
                            } else {
                                list = imageList.get();
                            }
                            //有就覆盖，没有就添加
                            if (list.size() > additionalPosition.get()) {
                                list.set(additionalPosition.get(), response.getResult());
                            } else {
                                list.add(additionalPosition.get(), response.getResult());
                            }
                            imageList.set(list);
                            notifyAdditional.set(true);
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

    /**
     * Two chained calls: getAPPSign returns a nonce and sign for the u_id, then flatMap uses them
     * to request the gym details.
     */
    public void getGymAdditional() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only a load that starts while canOnResume is false shows the dialog, and
                        // the consumers apply the same check before dismissing it.
                        if (!canOnResume.get()) {
                            showDialog();
                        }
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<GymModel>>>() {
                    @Override
                    public Observable<BaseResponse<GymModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        return apiService.getGymAdditional(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<GymModel>>() {
                    @Override
                    public void accept(BaseResponse<GymModel> response) throws Exception {
                        if (!canOnResume.get()) {
                            dismissDialog();
                        }
                        if (response.isStatus()) {
                            // Images are replaced only when the server sends a list, so a null
                            // keeps the current album, whereas operateTimeList is overwritten even
                            // with null.
                            if (response.getResult().getImages() != null) {
                                imageList.set(response.getResult().getImages());
                            }
                            operateTimeList.set(response.getResult().getOperateTime());
                            notifyAdditional.set(true);
                            teacherNum.set(response.getResult().getTeacher_num());
                            posNum.set(response.getResult().getPos_num());
                            // Info is replaced only by a record with a non-empty g_id, so an empty
                            // reply keeps the previously loaded gym and its id for later uploads.
                            if (response.getResult().getInfo() != null &&
                                    !TextUtils.isEmpty(response.getResult().getInfo().getG_id())) {
                                info.set(response.getResult().getInfo());
                            }
                            //刷新文本的内容
                            updateView.set(true);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        if (!canOnResume.get()) {
                            dismissDialog();
                        }
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Expects info to be non-null, because g_id is read without a check; networkRequest enforces
     * this before calling.
     */
    public void uploadGymOperateTime() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        hashMap.put("g_id", info.get().getG_id());
        hashMap.put("operate_time", operateTime.get());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Follows the same sign-then-request chain as getGymAdditional, but always shows the
        // dialog and sends u_id, g_id and the current operateTime.
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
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
                        return apiService.uploadGymOperateTime(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                info.get().getG_id(),
                                operateTime.get());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        // A successful save changes no field; only a failed status shows the
                        // server message.
                        if (!response.isStatus()) {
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
