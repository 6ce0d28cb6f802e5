/*
 * Backs a form in which a training institution enters, reviews and submits its authentication
 * details. Each form field is an observable string bound to the view. The view starts work through
 * networkRequest with a string key, either to load pickers or to upload an image. Loading and
 * submitting each ask getAPPSign for a nonce and sign first, then chain the real request onto that
 * result. Loading fills the province and type lists and can back-fill the form from an existing
 * record. Submitting checks required fields in order, posts them, and on success shows a dialog
 * that closes the Activity.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.prisania.tutorunion.entity.bean.ProvinceBean;
import com.prisania.tutorunion.entity.bean.SchoolTypeBean;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.prisania.tutorunion.entity.model.TrainingInstitutionModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * View model for the institution authentication form; the view calls networkRequest, which comes
 * from ViewModelCallback, to load data and upload images, and the submit command posts the form.
 */
public class TrainingInstitutionPerfectAuthenticationViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * A null value here means no user: uploadPic refuses to run, while the load and submit
     * requests send an empty u_id instead.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Existing record returned by the load request; it is set only when its s_id is non-empty.
     * Submission sends its s_id, or an empty string while it is null.
     */
    public ObservableField<TrainingInstitutionBean> info = new ObservableField<>();
    /**
     * Holds the string returned by the upload call or the record's s_logo, not the local file path
     * that was picked.
     */
    public ObservableField<String> logo = new ObservableField<>();
    public ObservableField<String> shortName = new ObservableField<>();//院校简称
    public ObservableField<String> landlineTelephone = new ObservableField<>();//固定电话
    public ObservableField<String> tuition = new ObservableField<>();//学费
    public ObservableField<String> discount = new ObservableField<>();//优惠金额
    /**
     * Filled from the record's p_id by showInfo, so it holds an id rather than a display name;
     * type below likewise takes st_id.
     */
    public ObservableField<String> province = new ObservableField<>();//省份
    public ObservableField<String> address = new ObservableField<>();//详细地址
    public ObservableField<String> type = new ObservableField<>();//类型
    /**
     * Like logo, this holds the upload result string for the business licence image.
     */
    public ObservableField<String> licence = new ObservableField<>();//营业执照
    public ObservableField<String> contactName = new ObservableField<>();//联系人姓名
    public ObservableField<String> contactPhone = new ObservableField<>();//联系人手机
    public ObservableField<String> contactEmail = new ObservableField<>();//联系人邮箱
    public ObservableField<String> contactRemark = new ObservableField<>();//联系人备注

    /**
     * Set to true only after both picker lists have been stored. ObservableBoolean notifies only
     * on a change of value, so a second successful load that sets true again fires no callback
     * unless something resets the flag.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();
    /**
     * Set true after every successful load, whether or not the form was back-filled.
     */
    public ObservableBoolean updateView = new ObservableBoolean();

    /**
     * Picker data from the load response; read by the view once initPickerView turns true.
     */
    public ObservableField<List<SchoolTypeBean>> schoolTypeList = new ObservableField<>();
    public ObservableField<List<ProvinceBean>> provinceList = new ObservableField<>();

    /**
     * 提交
     */
    public BindingCommand submitSchoolAuthentication = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Validation happens inside the method, so a tap with missing fields only shows a
            // toast and sends no request.
            submitSchoolAuthentication();
        }
    });
    /**
     * 查看合作协议
     */
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the protocol page in the web activity, passing the URL constant and a fixed
            // toolbar title.
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.SERVICE_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟平台合作协议");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    /**
     * Keeps the context in the base class; the upload and request chains use it for lifecycle
     * binding, and showTipsDialog uses it to build and close the dialog.
     */
    public TrainingInstitutionPerfectAuthenticationViewModel(Context context) {
        super(context);
    }

    /**
     * 统一网络请求封装
     */
    @Override
    public void networkRequest(String... value) {
        // value[0] picks the action, and unknown keys do nothing. Upload keys also need value[1],
        // the local file path; without it the array read throws. Example: ("NETWORK_REQUEST_LOGO",
        // "/x/a.jpg") uploads a.jpg, and the callback later stores the result in logo.
        switch (value[0]) {
            case "NETWORK_REQUEST_LOGO":
            case "NETWORK_REQUEST_BUSINESS_LICENCE":
                // The key is passed through so the upload callback knows which field receives the
                // returned string.
                uploadPic(value[0], value[1]);//上传图片
                break;

            case "NETWORK_REQUEST_PROVINCE_AND_TYPE":
                getSchoolProvinceAndType();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(String... value) {
        // Only uploads demand a logged-in user; the other requests fall back to an empty u_id.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }

        Map<String, RequestBody> partMap = new HashMap<>();
        File file = new File(value[1]);
        // Retrofit uses a PartMap key as the part name, so packing the filename into the key
        // yields name="file"; filename="a.jpg" for a file a.jpg.
        partMap.put("file" + "\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), file));
        // The user id travels as a separate plain-text part next to the image.
        RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
        partMap.put("u_id", u_id);

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Lifecycle binding ties the request to the context, and the scheduler and exception
        // transformers run before results come back on the main thread. A response whose status is
        // false is ignored without a toast; only stream errors show a message.
        apiService.uploadPic(partMap)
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
                                       // value[0] is captured from the enclosing call, so
                                       // concurrent logo and licence uploads each write to their
                                       // own field.
                                       switch (value[0]) {
                                           case "NETWORK_REQUEST_LOGO":
                                               logo.set(stringBaseResponse.getResult());
                                               break;
                                           case "NETWORK_REQUEST_BUSINESS_LICENCE":
                                               licence.set(stringBaseResponse.getResult());
                                               break;
                                       }
                                   }
                               }
                           }, (Consumer) new Consumer<ResponseThrowable>() {
                               @Override
                               public void accept(ResponseThrowable throwable) throws Exception {
                                   ToastUtils.showShort(throwable.message);
                               }
                           }
                );
    }

    /**
     * 获取用户信息获取省市和院校类型
     */
    public void getSchoolProvinceAndType() {
        // These params only feed the sign request; the follow-up request sends u_id again as its
        // own argument.
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Two-step chain: getAPPSign returns a nonce_str and sign, then flatMap issues the
        // province and type request with them. observeOn(io) before flatMap keeps that second call
        // off the main thread, and the stream moves to the main thread before the subscriber
        // touches observables. An exception thrown in flatMap, such as from a missing result,
        // reaches the error consumer.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog opens on subscribe; both the success and error
                        // consumers dismiss it, so every path closes it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<TrainingInstitutionModel>>>() {
                    @Override
                    public Observable<BaseResponse<TrainingInstitutionModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        return apiService.getSchoolProvinceAndType(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<TrainingInstitutionModel>>() {
                               @Override
                               public void accept(BaseResponse<TrainingInstitutionModel> biscuitBaseResponse) throws Exception {
                                   // Dismissed before the status check so both outcomes hide the
                                   // progress dialog.
                                   dismissDialog();
                                   if (biscuitBaseResponse.isStatus()) {
                                       // Both lists are stored before initPickerView flips, so the
                                       // view finds them filled when it reacts.
                                       schoolTypeList.set(biscuitBaseResponse.getResult().getType());
                                       provinceList.set(biscuitBaseResponse.getResult().getProvince());
                                       initPickerView.set(true);
                                       // A missing record, or one with an empty s_id, leaves info
                                       // and every form field unchanged, so the user starts from a
                                       // blank form.
                                       if (biscuitBaseResponse.getResult().getInfo() != null && !TextUtils.isEmpty(biscuitBaseResponse.getResult().getInfo().getS_id())) {
                                           // info must be set first because showInfo reads every
                                           // value through info.get().
                                           info.set(biscuitBaseResponse.getResult().getInfo());
                                           showInfo();
                                       }
                                       updateView.set(true);
                                   } else {
                                       // Server-side failures show the response message, and no
                                       // flags are changed.
                                       ToastUtils.showShort(biscuitBaseResponse.getMessage());
                                   }
                               }
                           }, (Consumer) new Consumer<ResponseThrowable>() {
                               @Override
                               public void accept(ResponseThrowable throwable) throws Exception {
                                   dismissDialog();
                                   ToastUtils.showShort(throwable.message);
                               }
                           }
                );
    }

    /**
     * 回填信息
     */
    private void showInfo() {
        // Overwrites every form field from info, including any logo or licence uploaded earlier.
        // It requires info to be non-null, which the load callback ensures before calling it.
        logo.set(info.get().getS_logo());
        shortName.set(info.get().getS_short_name());
        landlineTelephone.set(info.get().getS_landline_phone());
        tuition.set(info.get().getS_tuition());
        discount.set(info.get().getS_discount());
        province.set(info.get().getP_id());
        address.set(info.get().getS_address());
        discount.set(info.get().getS_discount());
        type.set(info.get().getSt_id());
        licence.set(info.get().getS_business_licence());
        contactName.set(info.get().getS_boss());
        contactPhone.set(info.get().getS_mobile());
        contactEmail.set(info.get().getS_email());
        contactRemark.set(info.get().getS_remark());
    }

    /**
     * 提交院校认证
     */
    public void submitSchoolAuthentication() {
        // Checks run in screen order and stop at the first empty field. Example: logo set but
        // shortName empty shows only the short-name toast, and no request is made.
        if (TextUtils.isEmpty(logo.get())) {
            ToastUtils.showShort("请上传LOGO");
            return;
        }

        if (TextUtils.isEmpty(shortName.get())) {
            ToastUtils.showShort("请填写院校简称");
            return;
        }

        if (TextUtils.isEmpty(landlineTelephone.get())) {
            ToastUtils.showShort("请填写固定电话");
            return;
        }

        if (TextUtils.isEmpty(province.get())) {
            ToastUtils.showShort("请选择省份");
            return;
        }

        if (TextUtils.isEmpty(address.get())) {
            ToastUtils.showShort("请填写详细地址");
            return;
        }

        if (TextUtils.isEmpty(type.get())) {
            ToastUtils.showShort("请选择类型");
            return;
        }

        if (TextUtils.isEmpty(tuition.get())) {
            ToastUtils.showShort("请填写学费金额");
            return;
        }

        if (TextUtils.isEmpty(discount.get())) {
            ToastUtils.showShort("请填写优惠金额");
            return;
        }

        if (TextUtils.isEmpty(licence.get())) {
            ToastUtils.showShort("请上传营业执照");
            return;
        }

        if (TextUtils.isEmpty(contactName.get())) {
            ToastUtils.showShort("请填写姓名");
            return;
        }

        if (TextUtils.isEmpty(contactPhone.get())) {
            ToastUtils.showShort("请填写手机号");
            return;
        }

        if (TextUtils.isEmpty(contactEmail.get())) {
            ToastUtils.showShort("请填写邮箱");
            return;
        }

        // The remark is the one optional field; a null value becomes an empty string so the
        // request never sends null for it.
        if (TextUtils.isEmpty(contactRemark.get())) {
            contactRemark.set("");
        }

        // These params feed only the sign request; the submit call below passes the same values
        // again as separate arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());
        params.put("s_id", info.get() == null ? "" : info.get().getS_id());
        params.put("logo", logo.get());
        params.put("shortName", shortName.get());
        params.put("landlineTelephone", landlineTelephone.get());
        params.put("province", province.get());
        params.put("type", type.get());
        params.put("tuition", tuition.get());
        params.put("discount", discount.get());
        params.put("licence", licence.get());
        params.put("contactName", contactName.get());
        params.put("contactPhone", contactPhone.get());
        params.put("contactEmail", contactEmail.get());
        params.put("contactRemark", contactRemark.get());

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Same sign-then-request chain and threading as the load request, with the progress dialog
        // closed on both outcomes.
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
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The arguments are positional strings, so their order must stay in step
                        // with the parameter order of submitSchoolAuthentication in
                        // HttpRequestApi. s_id is empty when no record was loaded.
                        return apiService.submitSchoolAuthentication(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                logo.get(),
                                shortName.get(),
                                landlineTelephone.get(),
                                province.get(),
                                address.get(),
                                type.get(),
                                tuition.get(),
                                discount.get(),
                                licence.get(),
                                contactName.get(),
                                contactPhone.get(),
                                contactEmail.get(),
                                contactRemark.get(),
                                info.get() == null ? "" : info.get().getS_id());
                    }
                })
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                               @Override
                               public void accept(BaseResponse<String> biscuitBaseResponse) throws Exception {
                                   dismissDialog();
                                   // The server message is shown on success and on failure.
                                   ToastUtils.showShort(biscuitBaseResponse.getMessage());
                                   if (biscuitBaseResponse.isStatus()) {
                                       // Only a successful submission opens the confirmation
                                       // dialog that leaves the screen.
                                       showTipsDialog();
                                   }
                               }
                           }, (Consumer) new Consumer<ResponseThrowable>() {
                               @Override
                               public void accept(ResponseThrowable throwable) throws Exception {
                                   dismissDialog();
                                   ToastUtils.showShort(throwable.message);
                               }
                           }
                );
    }

    /**
     * 显示提交审核提示
     */
    public void showTipsDialog() {
        // Outside taps do not dismiss the dialog, so the positive button is the one path it offers
        // to close the screen.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .content("提交成功！后台人员会在五个工作日内审核！请耐心等待！请在此页面检查审核结果")
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // After the dialog closes, the context is cast to Activity and finished,
                        // so this view model must be built with an Activity context or the cast
                        // throws.
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                }).build();
        materialDialog.show();
    }
}
