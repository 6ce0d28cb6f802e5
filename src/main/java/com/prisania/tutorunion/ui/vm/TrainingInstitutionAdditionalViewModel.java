/*
 * Backs a screen for a training institution's extra images, its teacher counts and its basic info,
 * exposing results through observable fields that the bound view watches. On creation it loads
 * data in two chained steps: a signing call, then the institution query, which fills imageList,
 * starNum, consultNum and info and raises updateView and notifyAdditional. Image uploads go
 * through networkRequest with the "NETWORK_REQUEST_ALBUM" mark and a file path, and put the
 * returned URL at additionalPosition. The click commands open related screens only after info is
 * loaded, and set canOnResume, which decides whether the next load shows a loading dialog.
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
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.prisania.tutorunion.entity.model.TrainingInstitutionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.RichTextIntroduceActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionTeacherActivity;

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

public class TrainingInstitutionAdditionalViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * 用户实体类
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * 星级名师数量
     */
    public ObservableField<String> starNum = new ObservableField<>();
    /**
     * 咨询名师数量
     */
    public ObservableField<String> consultNum = new ObservableField<>();
    /**
     * 培训机构基本信息实体类
     */
    public ObservableField<TrainingInstitutionBean> info = new ObservableField<>();
    /**
     * 更新视图
     */
    public ObservableBoolean updateView = new ObservableBoolean();
    /**
     * 图片地址列表
     */
    public ObservableField<List<String>> imageList = new ObservableField<>(null);
    /**
     * 图片上传的位置
     */
    public ObservableField<Integer> additionalPosition = new ObservableField<>(0);
    /**
     * 上传完成，通知更新视图
     */
    public ObservableBoolean notifyAdditional = new ObservableBoolean(false);
    /**
     * 为 true 时请求数据不显示加载对话框
     */
    public ObservableBoolean canOnResume = new ObservableBoolean(false);

    /**
     * The context is kept by the base class, which the lifecycle binding and screen launches below
     * use.
     */
    public TrainingInstitutionAdditionalViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Data loads as soon as the view model is created, so userEntity must already be set for
        // the request to carry a real u_id; otherwise an empty u_id is sent.
        networkRequest("NETWORK_REQUEST_ADDITIONAL");
    }

    @Override
    public void networkRequest(String... params) {
        // params[0] picks the action, and the "NETWORK_REQUEST_ALBUM" mark also needs the file
        // path in params[1]; unknown marks do nothing.
        String mark = params[0];
        switch (mark) {
            case "NETWORK_REQUEST_ADDITIONAL":
                // 获取学校简介
                getSchoolAdditional();
                break;
            case "NETWORK_REQUEST_ALBUM":
                // 上传图片
                if (info.get() != null) {
                    uploadAdditional(params[1]);
                }
                break;
        }
    }

    /**
     * 上传附加图片
     */
    private void uploadAdditional(String path) {
        Map<String, RequestBody> partMap = new HashMap<>();
        // 通过文件路径创建 File
        File file = new File(path);
        // Putting the filename into the part key makes Retrofit write a Content-Disposition with
        // both name and filename, e.g. path "/sdcard/a.jpg" gives key file"; filename="a.jpg.
        partMap.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        // 创建 userId 的 RequestBody，将原来的 userId 封装成 RequestBody
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"),
                userEntity.get().getU_id());
        // 创建 s_id 的 RequestBody，将原来的 s_id 封装成 RequestBody
        RequestBody s_id = RequestBody.create(MediaType.parse("text/plain"),
                info.get() == null ? "" : info.get().getS_id());

        // 该位置原来的图片地址，没有则为空
        partMap.put("ua_image", RequestBody.create(MediaType
                .parse("text/plain"), ""));
        // If a URL already sits at the target slot, it is sent as ua_image in place of the empty
        // default. For example, with 3 images and position 1 the second URL is sent, while
        // position 3 keeps the empty value. userEntity is read without a null check, so it must be
        // set before an upload.
        if (imageList.get() != null && imageList.get().size() > additionalPosition.get()) {
            partMap.put("ua_image", RequestBody.create(MediaType
                    .parse("text/plain"), imageList.get().get(additionalPosition.get())));
        }

        partMap.put("u_id", userId);
        partMap.put("s_id", s_id);

        // The request is tied to the view's lifecycle, runs off the main thread, maps network
        // errors to ResponseThrowable, and shows the dialog on subscribe.
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadSchoolAdditionImages(partMap)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        // 关闭对话框
                        dismissDialog();
                        // On success the result holds the uploaded image's URL.
                        if (stringBaseResponse.isStatus()) {
                            List<String> list;
                            // The first upload before any images exist starts a new list.
                            if (imageList.get() == null) {
                                list = new ArrayList<>();
                            } else {
                                list = imageList.get();
                            }

                            // An upload to an existing slot replaces its URL, and a slot equal to
                            // the list size appends. additionalPosition must not be larger than
                            // the list size, or the insert throws.
                            if (list.size() > additionalPosition.get()) {
                                list.set(additionalPosition.get(), stringBaseResponse.getResult());
                            } else {
                                list.add(additionalPosition.get(), stringBaseResponse.getResult());
                            }
                            // The same list object may be set back, so notifyAdditional is the
                            // flag that signals the image views to refresh.
                            imageList.set(list);
                            notifyAdditional.set(true);
                        } else {
                            // A server-side failure keeps the list unchanged and shows the
                            // server's message.
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // The raw Consumer cast lets this typed handler serve as the error callback;
                    // it relies on exceptionTransformer delivering ResponseThrowable.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 获取机构附加图片，机构基本信息，以及教师的数量
     */
    public void getSchoolAdditional() {
        // The signing call takes only u_id, or an empty string when no user is set.
        HashMap<String, String> getAPPSignParams = new HashMap<>();
        getAPPSignParams.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // getAPPSign returns a nonce and signature, and the flatMap passes them with u_id into
        // getSchoolAdditional, so the second request starts only after the first succeeds.
        apiService.getAPPSign(FormatRequestString.getRequestBody(getAPPSignParams))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog is skipped when canOnResume is true, so a reload after
                        // returning from a teacher screen runs without it.
                        if (!canOnResume.get()) {
                            showDialog();
                        }
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<TrainingInstitutionModel>>>() {
                    @Override
                    public Observable<BaseResponse<TrainingInstitutionModel>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        Observable<BaseResponse<TrainingInstitutionModel>> observable = apiService.getSchoolAdditional(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id());
                        return observable;
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<TrainingInstitutionModel>>() {
                    @Override
                    public void accept(BaseResponse<TrainingInstitutionModel> trainingInstitutionModelBaseResponse) throws Exception {
                        // The dismiss check uses the same canOnResume test as the show check, so a
                        // dialog is closed only when one was opened, unless the flag changed in
                        // between.
                        if (!canOnResume.get()) {
                            dismissDialog();
                        }
                        if (trainingInstitutionModelBaseResponse.isStatus()) {
                            // A missing image list leaves any earlier list in place instead of
                            // clearing it.
                            if (trainingInstitutionModelBaseResponse.getResult().getImages() != null) {
                                imageList.set(trainingInstitutionModelBaseResponse.getResult().getImages());
                            }
                            // This is raised even when no images came back, so the view redraws
                            // from whatever imageList holds.
                            notifyAdditional.set(true);
                            // 更新视图
                            starNum.set(trainingInstitutionModelBaseResponse.getResult().getStar_num());
                            consultNum.set(trainingInstitutionModelBaseResponse.getResult().getConsult_num());
                            // Info is replaced only by a record with a non-empty s_id, so an
                            // incomplete response cannot unset the institution that uploads and
                            // commands depend on.
                            if (trainingInstitutionModelBaseResponse.getResult().getInfo() != null && !TextUtils.isEmpty(trainingInstitutionModelBaseResponse.getResult().getInfo().getS_id())) {
                                info.set(trainingInstitutionModelBaseResponse.getResult().getInfo());
                            }
                            // Counts and info are applied before this flag is raised, so the view
                            // reads fresh values.
                            updateView.set(true);
                        } else {
                            ToastUtils.showShort(trainingInstitutionModelBaseResponse.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On errors the dialog follows the same canOnResume rule and the converted
                        // message is shown.
                        if (!canOnResume.get()) {
                            dismissDialog();
                        }
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * 编辑机构简介
     */
    public BindingCommand singleEditTextExtraOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The edit screen opens only once info is loaded, and canOnResume is cleared so the
            // reload after editing shows a dialog.
            if (info.get() != null) {
                canOnResume.set(false);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("TOOLBAR_TITLE", "简介");
                    // The stored introduction is URL-encoded, so it is decoded as UTF-8 before
                    // editing, and a null introduction becomes an empty string.
                    bundle.putString("SINGLE_EDIT_TEXT_TYPE_CONTENT", info.get().getS_introduction() == null ? "" : URLDecoder.decode(info.get().getS_introduction(),"UTF-8"));
                    bundle.putString("SINGLE_EDIT_TEXT_TYPE", "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION");
                    bundle.putString("SINGLE_EDIT_TEXT_ID", info.get().getS_id());
                    // Request code 1007 identifies this edit when the result comes back to the
                    // host screen.
                    startActivityForResult(RichTextIntroduceActivity.class, bundle, 1007);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so this branch is not reached in practice; if it
                    // were, no screen would open.
                    e.printStackTrace();
                }

            }
        }
    });
    /**
     * 点击查看星级名师的事件
     */
    public BindingCommand starTeacherOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both teacher commands set canOnResume to true, so the reload after returning from
            // the teacher list runs without a dialog.
            if (info.get() != null) {
                canOnResume.set(true);
                Bundle bundle = new Bundle();
                // TEACHER_TYPE tells the shared teacher screen which list to show, and id passes
                // the institution's s_id.
                bundle.putString("TEACHER_TYPE", "TEACHER_TYPE_STAR");
                bundle.putString("id", info.get().getS_id());
                startActivity(TrainingInstitutionTeacherActivity.class, bundle);
            }
        }
    });
    /**
     * 点击查看咨询名师的事件
     */
    public BindingCommand consultTeacherOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (info.get() != null) {
                canOnResume.set(true);
                Bundle bundle = new Bundle();
                // This command matches the star command except for the consult type value.
                bundle.putString("TEACHER_TYPE", "TEACHER_TYPE_CONSULT");
                bundle.putString("id", info.get().getS_id());
                startActivity(TrainingInstitutionTeacherActivity.class, bundle);
            }
        }
    });
}
