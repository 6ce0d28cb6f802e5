/*
 * Backs a gym-verification form. It loads picker options and any existing gym record, uploads the
 * logo and licence images, and submits the filled form. Both the load and the submit make two
 * requests in a row: a first call returns a nonce and signature, and flatMap feeds them into the
 * real request. Results come back on the main thread and are written into observable fields that
 * the bound view watches. An isFinish flag, set in onDestroy, keeps late responses from touching
 * those fields.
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
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.GymNatureBean;
import com.prisania.tutorunion.entity.bean.GymTypeBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.entity.model.GymModel;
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
 * Used as a ViewModelCallback, so the view triggers requests by string key through networkRequest
 * instead of calling the private loaders directly.
 */
public class GymAuthViewModel extends BaseViewModel implements ViewModelCallback{

    //用户登录信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //场馆信息
    public ObservableField<GymBean> info = new ObservableField<>();

    /**
     * The logo and licence fields hold the strings returned by uploadPic, not local file paths,
     * and submit requires both to be non-empty.
     */
    public ObservableField<String> logo = new ObservableField<>();//LOGO
    public ObservableField<String> shortName = new ObservableField<>();//简称
    public ObservableField<String> landlineTelephone = new ObservableField<>();//固定电话
    public ObservableField<String> times = new ObservableField<>();//体验卡次数
    public ObservableField<String> nature = new ObservableField<>();//公司性质
    public ObservableField<String> province = new ObservableField<>();//城市
    public ObservableField<String> address = new ObservableField<>();//地址
    public ObservableField<String> type = new ObservableField<>();//运动场馆类型
    public ObservableField<String> licence = new ObservableField<>();//营业执照
    public ObservableField<String> contactName = new ObservableField<>();//联系人
    public ObservableField<String> contactPhone = new ObservableField<>();//联系人电话
    public ObservableField<String> contactEmail = new ObservableField<>();//联系人邮箱
    public ObservableField<String> contactRemark = new ObservableField<>();//联系人备注

    /**
     * Flipped to true once the option lists below have been filled, telling the view it can build
     * its pickers.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();
    /**
     * Set to true after the form fields have been filled from an existing record. Because an
     * ObservableBoolean notifies only when its value changes, repeated loads do not signal again.
     */
    public ObservableBoolean updateView = new ObservableBoolean();

    //运动场馆类型列表
    public ObservableField<List<GymTypeBean>> gymTypeList = new ObservableField<>();
    //每体验卡的次数列表
    public ObservableField<List<String>> gymTimesList = new ObservableField<>();
    //公司性质列表
    public ObservableField<List<GymNatureBean>> gymNatureList = new ObservableField<>();
    //地址列表
    public ObservableField<List<ProvinceAreaBean>> provinceList = new ObservableField<>();

    public GymAuthViewModel(Context context) {
        super(context);
    }


    /**
     * Dispatches on params[0]. The two upload keys also need params[1], the local image path, and
     * keys that match no case are ignored.
     */
    @Override
    public void networkRequest(String... params) {
        switch (params[0]){
            case "NETWORK_REQUEST_PROVINCE_AND_TYPE":
                getGymProvinceAndType();
                break;
            case "NETWORK_REQUEST_LOGO":
            case "NETWORK_REQUEST_BUSINESS_LICENCE":
                uploadPic(params[0], params[1]);
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param params 请求标识与图片路径
     */
    private void uploadPic(final String... params) {
        // Uploading needs the user's id as a form part, so the request is skipped with a login
        // prompt when no user is set.
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
        } else {
            Map<String, RequestBody> partMap = new HashMap<>();
            File file = new File(params[1]);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The part name carries an extra quoted filename, so Retrofit writes a
            // Content-Disposition with both name and filename. For example, a.jpg gives the key
            // file"; filename="a.jpg.
            partMap.put("file\"; filename=\"" + file.getName(), photoRequestBody);
            RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id());
            partMap.put("u_id", u_id);
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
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
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            // After onDestroy the response is dropped, so a slow upload cannot
                            // write into a finished screen.
                            if (!isFinish.get()) {
                                if (baseResponse.isStatus()) {
                                    // The same callback serves both upload kinds. The request key
                                    // captured in params[0] decides whether the returned string
                                    // fills logo or licence.
                                    switch (params[0]) {
                                        case "NETWORK_REQUEST_LOGO":
                                            logo.set(baseResponse.getResult());
                                            break;
                                        case "NETWORK_REQUEST_BUSINESS_LICENCE":
                                            licence.set(baseResponse.getResult());
                                            break;
                                    }
                                }
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            // Errors from the chain are only shown as a toast, and the target
                            // field keeps its previous value.
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }
    }

    /**
     * 获取城市、运动场馆类型等选项及已有场馆信息
     */
    public void getGymProvinceAndType() {
        final HashMap<String, String> hashMap = new HashMap<>();
        // The same u_id is sent in the sign request and again in the data request inside flatMap,
        // and is empty when not logged in.
        hashMap.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id()); //用户id
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(hashMap))
                .compose(RxUtils.bindToLifecycle(context))  //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The progress dialog opens on subscribe and is closed in both the success
                        // and error consumers, so every path ends with dismissDialog.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<GymModel>>>() {
                    @Override
                    public Observable<BaseResponse<GymModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The sign response's nonce_str and sign authorize the second call, which
                        // returns the picker options together with any saved gym info.
                        return apiService.getGymProvinceAndType(
                                baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id()
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<GymModel>>() {
                    @Override
                    public void accept(BaseResponse<GymModel> baseResponse) throws Exception {
                        // The dialog is dismissed before the isFinish check, so it still closes
                        // when the screen is being finished.
                        dismissDialog();
                        if (!isFinish.get()) {
                            if (baseResponse.isStatus()) {
                                // All four lists are stored before initPickerView is raised, so
                                // the view finds them filled when it reacts.
                                gymTypeList.set(baseResponse.getResult().getType());
                                gymNatureList.set(baseResponse.getResult().getNature());
                                provinceList.set(baseResponse.getResult().getProvince());
                                gymTimesList.set(baseResponse.getResult().getTimes());
                                initPickerView.set(true);
                                // A record with a null or empty g_id counts as no saved gym, and
                                // the form keeps whatever the user has entered.
                                if (baseResponse.getResult().getInfo() != null && !TextUtils.isEmpty(baseResponse.getResult().getInfo().getG_id())) {
                                    info.set(baseResponse.getResult().getInfo());
                                    showInfo();
                                }
                                // updateView is raised whenever the status is true, even with no
                                // saved record.
                                updateView.set(true);
                            } else {
                                // A false status shows the server's message and leaves the lists
                                // and the flag unchanged.
                                ToastUtils.showShort(baseResponse.getMessage());
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    /**
     * 显示信息
     */
    private void showInfo() {
        // Copies the saved record into the editable fields. Callers must set info first, since
        // every getter here dereferences it.
        logo.set(info.get().getG_logo());
        shortName.set(info.get().getG_short_name());
        landlineTelephone.set(info.get().getG_landline_phone());
        province.set(info.get().getG_city());
        address.set(info.get().getG_address());
        type.set(info.get().getG_type());
        // The nature field takes the record's g_gbn_id, so it holds the value the picker selection
        // stores rather than a display label.
        nature.set(info.get().getG_gbn_id());
        times.set(info.get().getG_experience_times());
        licence.set(info.get().getG_business_licence());
        contactName.set(info.get().getG_boss());
        contactPhone.set(info.get().getG_mobile());
        contactEmail.set(info.get().getG_email());
        contactRemark.set(info.get().getG_remark());
    }

    /**
     * Bound to the submit button, and it simply runs the same validation and submit as the public
     * method.
     */
    public BindingCommand submitGymAuthentication = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            submitGymAuthentication();
        }
    });

    /**
     * 提交场馆信息
     */
    public void submitGymAuthentication() {
        // Fields are checked in screen order, and only the first empty one gets a toast. With an
        // empty logo and shortName, for example, only the upload-logo prompt appears and nothing
        // is sent.
        if (TextUtils.isEmpty(logo.get())) {
            ToastUtils.showShort("请上传LOGO");
        } else if (TextUtils.isEmpty(shortName.get())) {
            ToastUtils.showShort("请填写运动场馆简称");
        } else if (TextUtils.isEmpty(landlineTelephone.get())) {
            ToastUtils.showShort("请填写固定电话");
        } else if (TextUtils.isEmpty(province.get())) {
            ToastUtils.showShort("请选择城市");
        } else if (TextUtils.isEmpty(address.get())) {
            ToastUtils.showShort("请填写详细地址");
        } else if (TextUtils.isEmpty(nature.get())) {
            ToastUtils.showShort("请选择公司性质");
        } else if (TextUtils.isEmpty(type.get())) {
            ToastUtils.showShort("请选择类型");
        } else if (TextUtils.isEmpty(times.get())) {
            ToastUtils.showShort("请填写体验卡次数");
        } else if (TextUtils.isEmpty(licence.get())) {
            ToastUtils.showShort("请上传营业执照");
        } else if (TextUtils.isEmpty(contactName.get())) {
            ToastUtils.showShort("请填写姓名");
        } else if (TextUtils.isEmpty(contactPhone.get())) {
            ToastUtils.showShort("请填写手机号");
        } else if (TextUtils.isEmpty(contactEmail.get())) {
            ToastUtils.showShort("请填写邮箱");
        } else {
            // The remark is the only optional field. A null value becomes an empty string, so the
            // map and the request both receive a string.
            if (TextUtils.isEmpty(contactRemark.get())) {
                contactRemark.set("");
            }
            // This map only feeds the sign request. The field values sent in the second call are
            // read again when flatMap runs.
            final HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("u_id", userEntity.get() == null ? "" : userEntity.get().getU_id());//用户
            mHashMap.put("g_id", info.get() == null ? "" : info.get().getG_id());//场馆
            mHashMap.put("logo", logo.get());//LOGO
            mHashMap.put("shortName", shortName.get());//简称
            mHashMap.put("landlineTelephone", landlineTelephone.get());//固定电话
            mHashMap.put("province", province.get());//城市
            mHashMap.put("type", type.get());//运动场馆类型
            mHashMap.put("times", times.get());//体验卡次数
            mHashMap.put("nature", nature.get());//公司性质
            mHashMap.put("licence", licence.get());//营业执照
            mHashMap.put("contactName", contactName.get());//联系人
            mHashMap.put("contactPhone", contactPhone.get());//联系人电话号码
            mHashMap.put("contactEmail", contactEmail.get());//联系人邮箱
            mHashMap.put("contactRemark", contactRemark.get());//联系人备注
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            apiService.getAPPSign(FormatRequestString.getRequestBody(mHashMap))
                    .compose(RxUtils.bindToLifecycle(context))  //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer())   //线程调度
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
                            // Argument order must match the HttpRequestApi declaration. An empty
                            // g_id, from a missing info record, marks a new gym rather than an
                            // update.
                            return apiService.submitGymAuthentication(
                                    baseEntityBaseResponse.getResult().getNonce_str(),
                                    baseEntityBaseResponse.getResult().getSign(),
                                    userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                    logo.get(),
                                    shortName.get(),
                                    landlineTelephone.get(),
                                    province.get(),
                                    address.get(),
                                    type.get(),
                                    times.get(),
                                    nature.get(),
                                    licence.get(),
                                    contactName.get(),
                                    contactPhone.get(),
                                    contactEmail.get(),
                                    contactRemark.get(),
                                    info.get() == null ? "" : info.get().getG_id()
                            );
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            dismissDialog();
                            // The server message is shown whatever the status, and only a
                            // successful status goes on to the closing dialog.
                            ToastUtils.showShort(baseResponse.getMessage());
                            if (baseResponse.isStatus()) {//提交成功显示提示对话框
                                showTipsDialog();
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable responseThrowable) throws Exception {
                            // On error the dialog closes and the form keeps its values, so the
                            // user can submit again.
                            dismissDialog();
                            ToastUtils.showShort(responseThrowable.message);
                        }
                    });
        }
    }

    /**
     * 查看协议
     */
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand<>(new BindingAction() {
        // Opens the in-app web page for the cooperation agreement, passing the URL constant and a
        // toolbar title through the bundle.
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.SERVICE_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟平台合作协议");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    /**
     * 显示提示
     */
    public void showTipsDialog(){
        // Outside taps do not close this dialog, so the user must press the button. That button
        // also finishes the screen, which requires the context to be an Activity.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("提交成功！后台人员会在五个工作日内审核！请耐心等待！请在此页面检查审核结果")
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // After the dialog closes, the host activity is finished, which returns
                        // the user to the previous screen.
                        dialog.dismiss();
                        ((Activity)context).finish();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Marks the model as finished after the base cleanup. Callbacks already in flight then skip
     * their field updates, although the upload and load callbacks still check the flag themselves.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinish.set(true);
    }

}
