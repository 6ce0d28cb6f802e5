/*
 * Backs a screen for creating or editing a course: it loads picker data and any saved course,
 * uploads promotional pictures, checks the form and submits it. The view binds to the public
 * observable fields, and the flags initPickerView, updateView and notifyAdditional are raised once
 * data arrives so the view can rebuild pickers, refresh inputs and redraw the picture list.
 * Loading and submitting each make two requests: the parameters go to getAPPSign first, and its
 * nonce and sign are then passed with the same values to the real endpoint inside flatMap. cId and
 * userEntity are read at request time, and null ones are sent as empty strings.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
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
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.CourseTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.entity.model.CourseModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * networkRequest, from ViewModelCallback, picks the load or the upload path by a string key, while
 * the binding commands start the rich text editor, the notice page and the submit.
 */
public class CourseAddViewModel extends BaseViewModel implements ViewModelCallback {
    /**
     * Sent as the id parameter when loading and submitting. A null value goes out as an empty
     * string.
     */
    public ObservableField<String> cId = new ObservableField<>();
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Set only when the loaded course has a non-empty c_id, and showInfo copies it into the
     * editable fields below.
     */
    public ObservableField<CourseBean> info = new ObservableField<>();
    /**
     * submitCourseInfo requires this and the fields down to courseDiscount to be non-empty.
     * courseDesc and courseTeacher may be left empty.
     */
    public ObservableField<String> courseName = new ObservableField<>();
    public ObservableField<String> courseType = new ObservableField<>();
    public ObservableField<String> courseBeginDate = new ObservableField<>();
    public ObservableField<String> courseEndDate = new ObservableField<>();
    public ObservableField<String> courseCity = new ObservableField<>();
    public ObservableField<String> courseAddress = new ObservableField<>();
    public ObservableField<String> courseTuition = new ObservableField<>();
    public ObservableField<String> courseDiscount = new ObservableField<>();
    public ObservableField<String> courseDesc = new ObservableField<>();
    public ObservableField<String> courseTeacher = new ObservableField<>();

    /**
     * Filled from the load response for the type and region pickers, then initPickerView is
     * raised.
     */
    public ObservableField<List<CourseTypeBean>> courseTypeList = new ObservableField<>();
    public ObservableField<List<ProvinceAreaBean>> provinceList = new ObservableField<>();
    public ObservableBoolean initPickerView = new ObservableBoolean();
    public ObservableBoolean updateView = new ObservableBoolean();

    /**
     * Results of uploaded pictures in display order. At least one is needed to submit, where they
     * are joined with commas.
     */
    public ObservableField<List<String>> imageList = new ObservableField<>(null);

    /**
     * Index in imageList where the next uploaded picture goes: it replaces an existing entry or is
     * added at that index.
     */
    public ObservableField<Integer> additionalPosition = new ObservableField<>(0);
    /**
     * ObservableBoolean notifies only when its value changes, so observers hear this going from
     * false to true.
     */
    public ObservableBoolean notifyAdditional = new ObservableBoolean(false);

    /**
     * Hands the current description to the rich text editor under the key content, with request
     * code 1008 for the result.
     */
    public BindingCommand toWriteRichText = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // courseDesc holds the plain HTML. A null description becomes an empty string.
            bundle.putString("content", courseDesc.get() == null ? "" : courseDesc.get());
            startActivityForResult(RichTextActivity.class, bundle, 1008);
        }
    });

    /**
     * Delegates to the public method, so the layout binding and direct calls run the same checks.
     */
    public BindingCommand submitCourseInfo = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            submitCourseInfo();
        }
    });

    /**
     * Opens the publishing notice page in AgentWebProtocolActivity with a fixed URL constant and
     * toolbar title.
     */
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //查看协议
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    public CourseAddViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... values) {
        // Only values[0] is matched, and any other key does nothing. The album case needs
        // values[1] to be a local file path.
        switch (values[0]) {
            case "NETWORK_REQUEST_POSITION_AND_SALARY":
                getCourseInfo();
                break;
            case "NETWORK_REQUEST_ALBUM":
                // uploadPic reads the path from params[1]. params[0], the key itself, is not used
                // there.
                uploadPic(values[0], values[1]);
                break;
        }
    }

    private void uploadPic(String... params) {
        // Without a logged-in user there is no u_id to attach, so the upload stops with a toast.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }

        // Builds a multipart body with one image part and one plain text u_id part. The media type
        // is always image/jpg, whatever the file is.
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(params[1]);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        map.put("file\"; filename=\"" + file.getName(), fileBody);
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        map.put("u_id", descriptionBody);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // A single unsigned request, unlike loading and submitting. Errors become
        // ResponseThrowable before results are moved to the main thread.
        apiService.uploadPic(map)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {

                            }
                        }
                )
                .subscribe(
                        new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> baseResponse) throws Exception {
                                // Only a successful status changes the list. A failed status shows
                                // nothing.
                                if (baseResponse.isStatus()) {
                                    List<String> list;
                                    // An empty list is started on the first upload when nothing
                                    // has been loaded yet.
                                    if (imageList.get() == null) {
                                        list = new ArrayList<>();
                                    } else {
                                        list = imageList.get();
                                    }
                                    // With a list of two entries, position 1 replaces the second
                                    // entry, and position 2 appends a third.
                                    if (list.size() > additionalPosition.get()) {
                                        list.set(additionalPosition.get(), baseResponse.getResult());
                                    } else {
                                        list.add(additionalPosition.get(), baseResponse.getResult());
                                    }
                                    // The same list instance is set back, and ObservableField only
                                    // notifies when the reference differs, so notifyAdditional is
                                    // what tells the view to redraw.
                                    imageList.set(list);
                                    notifyAdditional.set(true);
                                }
                            }
                        }
                        , new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable responseThrowable) throws Exception {
                                ToastUtils.showShort(responseThrowable.message);
                            }
                        }
                );
    }

    public void getCourseInfo() {
        // These are the values signed by getAPPSign, and they must match what getCourseInfo sends
        // next, or the sign would not fit the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("id", cId.get() == null ? "" : cId.get());
        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The dialog opens on subscribe. flatMap runs on an io thread, and results move to the
        // main thread before the subscriber touches fields or the dialog. exceptionTransformer
        // comes after flatMap so errors from either request arrive as ResponseThrowable.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog();
                            }
                        }
                )
                .flatMap(
                        new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<CourseModel>>>() {
                            @Override
                            public Observable<BaseResponse<CourseModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                                // A failed signature response carries only status and message, so
                                // it is passed on for the subscriber to show.
                                if (!baseEntityBaseResponse.isStatus()) {
                                    return Observable.just((BaseResponse<CourseModel>) (BaseResponse) baseEntityBaseResponse);
                                }
                                // u_id and id are read again here with the same null-to-empty rule
                                // used when signing.
                                Observable<BaseResponse<CourseModel>> observable = apiService.getCourseInfo(
                                        baseEntityBaseResponse.getResult().getNonce_str(),
                                        baseEntityBaseResponse.getResult().getSign(),
                                        userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                        cId.get() == null ? "" : cId.get()
                                );
                                return observable;
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        new Consumer<BaseResponse<CourseModel>>() {
                            @Override
                            public void accept(BaseResponse<CourseModel> baseResponse) throws Exception {
                                // The dialog is closed on both success and failure before anything
                                // else runs.
                                dismissDialog();
                                // A failed sign response also arrives here with a false status, so
                                // only the else branch runs and its result is never read as a
                                // CourseModel.
                                if (baseResponse.isStatus()) {
                                    // Picker data comes with every successful load, even for a new
                                    // course, so the pickers are set up before any saved values
                                    // are shown.
                                    provinceList.set(baseResponse.getResult().getProvince());
                                    courseTypeList.set(baseResponse.getResult().getType());
                                    initPickerView.set(true);
                                    // A missing info or an empty c_id means no saved course, and
                                    // the form stays blank.
                                    if (baseResponse.getResult().getInfo() != null && !TextUtils.isEmpty(baseResponse.getResult().getInfo().getC_id())) {
                                        info.set(baseResponse.getResult().getInfo());
                                        showInfo();
                                    }
                                    // A response with no image list keeps any pictures already
                                    // held.
                                    if (baseResponse.getResult().getImage() != null) {
                                        imageList.set(baseResponse.getResult().getImage());
                                    }
                                    // Both flags are raised even for a new course, so the view
                                    // redraws pictures and inputs after every successful load.
                                    notifyAdditional.set(true);
                                    updateView.set(true);
                                } else {
                                    ToastUtils.showShort(baseResponse.getMessage());
                                }
                            }
                        }
                        , new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable responseThrowable) throws Exception {
                                dismissDialog();
                                ToastUtils.showShort(responseThrowable.message);
                            }
                        }
                );
    }

    private void showInfo() {
        // Needs info to be set already, which getCourseInfo ensures before calling it.
        courseName.set(info.get().getC_name());
        courseBeginDate.set(info.get().getC_begin_time());
        courseEndDate.set(info.get().getC_end_time());
        courseAddress.set(info.get().getC_district());
        courseCity.set(info.get().getC_city());
        courseTuition.set(info.get().getC_tuition_fee());
        courseDiscount.set(info.get().getC_discount_amount());
        courseType.set(info.get().getC_type());
        // The description comes URL-encoded, as submitCourseInfo sends it.
        try {
            // A null introduction clears the description. Java always supports UTF-8, so the empty
            // catch leaves the field as it was only in theory.
            courseDesc.set(info.get().getC_introduction() == null ? null : URLDecoder.decode(info.get().getC_introduction(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
    }

    public void submitCourseInfo() {

        // The checks run in form order, and the first failing one shows its toast and stops, so
        // the user sees one message at a time.
        if (imageList.get() == null || imageList.get().size() < 1) {
            ToastUtils.showShort("请上传宣传图");
            return;
        }
        if (TextUtils.isEmpty(courseName.get())) {
            ToastUtils.showShort("请填写课程名称");
            return;
        }
        if (TextUtils.isEmpty(courseType.get())) {
            ToastUtils.showShort("请选择课程类型");
            return;
        }
        if (TextUtils.isEmpty(courseBeginDate.get())) {
            ToastUtils.showShort("请选择开课时间");
            return;
        }
        if (TextUtils.isEmpty(courseEndDate.get())) {
            ToastUtils.showShort("请选择报名截止时间");
            return;
        }
        if (TextUtils.isEmpty(courseCity.get())) {
            ToastUtils.showShort("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(courseAddress.get())) {
            ToastUtils.showShort("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(courseTuition.get())) {
            ToastUtils.showShort("请填写学费金额");
            return;
        }
        if (TextUtils.isEmpty(courseDiscount.get())) {
            ToastUtils.showShort("请填写优惠金额");
            return;
        }
        // The check above ensures at least one picture, so there is always a trailing comma to
        // cut. For example, a.jpg and b.jpg become a.jpg,b.jpg, and then a.jpg,b.jpg.
        String images = "";
        for (String item : imageList.get()) {
            images += item + ",";
        }
        images = images.substring(0, images.length() - 1);

        // Parameters to be signed. Key names here are for signing, while the real request passes
        // the same values in order.
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("courseName", courseName.get());
        params.put("courseType", courseType.get());
        params.put("courseBeginDate", courseBeginDate.get());
        params.put("courseEndDate", courseEndDate.get());
        params.put("courseCity", courseCity.get());
        params.put("courseAddress", courseAddress.get());
        params.put("courseTuition", courseTuition.get());
        params.put("courseDiscount", courseDiscount.get());
        // The teacher is optional and goes out as an empty string when unset.
        params.put("courseTeacher", courseTeacher.get() == null ? "" : courseTeacher.get());
        // The description is sent URL-encoded; the same string is signed here and sent in flatMap.
        String encodedDesc = "";
        if (courseDesc.get() != null) {
            try {
                encodedDesc = URLEncoder.encode(courseDesc.get(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        // The anonymous flatMap function can only capture a final local, hence this copy.
        final String finalDesc = encodedDesc;
        params.put("courseDesc", finalDesc);
        params.put("courseImages", images);
        params.put("id", cId.get() == null ? "" : cId.get());

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // images is reassigned above, so it cannot be captured by the anonymous class, and this
        // effectively final copy is used there.
        String finalImages = images;
        // The same two-step chain as getCourseInfo: dialog on subscribe, signing, then the real
        // request on an io thread, with errors converted and the result delivered on the main
        // thread.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(
                        new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                            @Override
                            public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                                // A failed signature response carries only status and message, so
                                // it is passed on for the subscriber to show.
                                if (!baseEntityBaseResponse.isStatus()) {
                                    return Observable.just((BaseResponse<String>) (BaseResponse) baseEntityBaseResponse);
                                }
                                // Field values are read again here, after the sign response, and
                                // passed in the endpoint's fixed argument order with finalDesc and
                                // finalImages as they were signed.
                                Observable<BaseResponse<String>> observable = apiService.submitCourseInfo(
                                        baseEntityBaseResponse.getResult().getNonce_str(),
                                        baseEntityBaseResponse.getResult().getSign(),
                                        userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                        courseName.get(),
                                        courseType.get(),
                                        courseBeginDate.get(),
                                        courseEndDate.get(),
                                        courseCity.get(),
                                        courseAddress.get(),
                                        courseTuition.get(),
                                        courseDiscount.get(),
                                        finalDesc,
                                        finalImages,
                                        courseTeacher.get() == null ? "" : courseTeacher.get(),
                                        cId.get() == null ? "" : cId.get()
                                );
                                return observable;
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(
                        new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> baseResponse) throws Exception {
                                // The server message is shown for success and failure alike. On
                                // success the screen closes, which needs context to be an
                                // Activity.
                                dismissDialog();
                                ToastUtils.showShort(baseResponse.getMessage());
                                if (baseResponse.isStatus()) {
                                    ((Activity) context).finish();
                                }
                            }
                        }
                        , new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable responseThrowable) throws Exception {
                                // The dialog is closed on a network or conversion error too, and
                                // the form stays open so the user can try again.
                                dismissDialog();
                                ToastUtils.showShort(responseThrowable.message);
                            }
                        }
                );
    }
}
