/*
 * Backs a form for a gym recruitment post that can be pre-filled from an existing post.
 * getGymPositionAndSalary signs its parameters, then fetches the option lists for the position,
 * salary, stay and pool pickers, plus any existing post for griId. If that post has a non-empty
 * gri_id, showInfo copies it into the form fields. submitGymRecruitment checks the thirteen form
 * fields in order and stops with a toast at the first empty one. Otherwise it signs and sends them
 * all with the loaded post's id, and closes the activity on success. initPickerView and updateView
 * are flags the view observes after the option fetch.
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
import com.prisania.tutorunion.entity.bean.GymPositionBean;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;
import com.prisania.tutorunion.entity.model.GymRecruitmentModel;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form fields below are both filled by showInfo and read back by submitGymRecruitment. A
 * change to one field has to be made in showInfo, in the validation chain, in the map and in the
 * submit call.
 */
public class GymRecruitmentViewModel extends BaseViewModel implements ViewModelCallback{
    //健身房id
    public ObservableField<String> gId = new ObservableField<>();
    //招聘id
    public ObservableField<String> griId = new ObservableField<>();
    //用户信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //招聘信息
    public ObservableField<GymRecruitmentBean> info = new ObservableField<>();

    /****************************对应界面提交的信息*********************************/
    public ObservableField<String> position = new ObservableField<>();
    /**
     * The counts are kept as text and are only checked for being non-empty before they are sent.
     */
    public ObservableField<String> num = new ObservableField<>();
    public ObservableField<String> incumbency = new ObservableField<>();
    public ObservableField<String> requirement = new ObservableField<>();
    public ObservableField<String> salary = new ObservableField<>();
    public ObservableField<String> benefits = new ObservableField<>();
    /**
     * stay and pool hold the values chosen from stayList and poolList.
     */
    public ObservableField<String> stay = new ObservableField<>();
    public ObservableField<String> pool = new ObservableField<>();
    public ObservableField<String> area = new ObservableField<>();
    public ObservableField<String> includeProject = new ObservableField<>();
    public ObservableField<String> environment = new ObservableField<>();
    public ObservableField<String> mechanicalBrand = new ObservableField<>();
    /**
     * The due date is checked only for being non-empty and is sent exactly as stored.
     */
    public ObservableField<String> dueDate = new ObservableField<>();
    /****************************数据列表*********************************/
    //岗位列表
    public ObservableField<List<GymPositionBean>> gymPositionList = new ObservableField<>();
    //薪资列表
    public ObservableField<List<String>> gymSalaryList = new ObservableField<>();
    //是否提供住宿列表
    public ObservableField<List<String>> stayList = new ObservableField<>();
    //是否提供泳池列表
    public ObservableField<List<String>> poolList = new ObservableField<>();
    /****************************是否初始化pickerView*********************************/
    public ObservableBoolean initPickerView = new ObservableBoolean();
    /****************************数据回显*********************************/
    public ObservableBoolean updateView = new ObservableBoolean();

    public GymRecruitmentViewModel(Context context){
        super(context);
    }

    @Override
    public void networkRequest(String... params) {
        String requestTAG = params[0];
        // Only one tag is handled, and any other tag is ignored.
        switch(requestTAG){
            case "NETWORK_REQUEST_POSITION_AND_SALARY":
                //获取岗位和薪资
                getGymPositionAndSalary();
                break;
        }
    }

    public void getGymPositionAndSalary() {
        Map<String, String> map = new HashMap<>();
        // Missing values become empty strings, so the map never holds null for these two keys.
        map.put("u_id", userEntity.get()==null?"":userEntity.get().getU_id());//用户id
        map.put("id",griId.get()==null?"":griId.get());//招聘id
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<GymRecruitmentModel>>>() {
                    @Override
                    public Observable<BaseResponse<GymRecruitmentModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse)throws Exception {
                        // The signed values from the first response are used here together with
                        // the user id and griId.
                        return apiService.getGymPositionAndSalary(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get()==null?"":userEntity.get().getU_id(),
                                griId.get());
                    }
                }).compose(RxUtils.<BaseResponse<GymRecruitmentModel>>exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<GymRecruitmentModel>>() {
                    @Override
                    public void accept(BaseResponse<GymRecruitmentModel> gymRecruitmentModelBaseResponse) throws Exception {
                        dismissDialog();
                        // Only a true status fills the picker lists. A false status shows the
                        // server message and leaves every field as it was.
                        if(gymRecruitmentModelBaseResponse.isStatus()){
                            gymPositionList.set(gymRecruitmentModelBaseResponse.getResult().getPosition());
                            gymSalaryList.set(gymRecruitmentModelBaseResponse.getResult().getSalary());
                            stayList.set(gymRecruitmentModelBaseResponse.getResult().getStay());
                            poolList.set(gymRecruitmentModelBaseResponse.getResult().getPool());
                            // This is raised only after all four lists are set, so the view sees
                            // full data when it builds the pickers.
                            initPickerView.set(true);
                            // A post is copied into the form only when it exists and has a
                            // non-empty gri_id. Otherwise the form fields keep their current
                            // values.
                            if(gymRecruitmentModelBaseResponse.getResult().getInfo() != null
                                    && !TextUtils.isEmpty(gymRecruitmentModelBaseResponse.getResult().getInfo().getGri_id())){
                                //如果招聘信息不为空，则回显
                                info.set(gymRecruitmentModelBaseResponse.getResult().getInfo());
                                showInfo();
                            }
                            // This is raised after every successful fetch, whether or not a post
                            // was copied. It only notifies if it was false before.
                            updateView.set(true);
                        }else{
                            ToastUtils.showShort(gymRecruitmentModelBaseResponse.getMessage());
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

    //招聘信息回显
    private void showInfo() {
        // The server field names differ from the form names: description goes to requirement,
        // welfare to benefits, service to includeProject, surrounding to environment, and end_time
        // to dueDate.
        position.set(info.get().getGri_name());//岗位名称
        num.set(info.get().getGri_num());//招聘人数
        incumbency.set(info.get().getGri_incumbency());//在岗人数
        requirement.set(info.get().getGri_description());//招聘要求
        salary.set(info.get().getGri_salary());//薪资范围
        benefits.set(info.get().getGri_welfare());//员工福利
        stay.set(info.get().getGri_stay());//员工住宿
        pool.set(info.get().getGri_swimming_pool());//泳池信息
        area.set(info.get().getGri_area());//经营面积
        includeProject.set(info.get().getGri_service());//包括项目
        environment.set(info.get().getGri_surrounding());//周边环境
        mechanicalBrand.set(info.get().getGri_mechanical_brand());//器械品牌
        dueDate.set(info.get().getGri_end_time());//截至日期
    }

    //按钮提交信息
    public BindingCommand submitGymRecruitment = new BindingCommand(new BindingAction()  {
        @Override
        public void call() {
           // The binding command only delegates, so the same checks and request also run when the
           // method is called directly.
           submitGymRecruitment();
        }
    });

    public void submitGymRecruitment() {
        // The checks run in the form's order and only the first empty field is reported. Example:
        // with position filled and num empty, the toast asks for the count and nothing is sent,
        // even if later fields are empty too.
        if(TextUtils.isEmpty(position.get())){
            ToastUtils.showShort("选择招聘岗位");
        }else if(TextUtils.isEmpty(num.get())){
            ToastUtils.showShort("请填写招聘人数");
        }else if(TextUtils.isEmpty(incumbency.get())){
            ToastUtils.showShort("请填写在职人数");
        }else if(TextUtils.isEmpty(requirement.get())){
            ToastUtils.showShort("请填写招聘要求");
        }else if(TextUtils.isEmpty(salary.get())){
            ToastUtils.showShort("请选择薪资待遇");
        }else if(TextUtils.isEmpty(benefits.get())){
            ToastUtils.showShort("请填写公司福利");
        }else if(TextUtils.isEmpty(stay.get())){
            ToastUtils.showShort("请选择是否提供住宿");
        }else if(TextUtils.isEmpty(pool.get())){
            ToastUtils.showShort("请选择是否提供泳池");
        }else if(TextUtils.isEmpty(area.get())){
            ToastUtils.showShort("请填写经营面积");
        }else if(TextUtils.isEmpty(includeProject.get())){
            ToastUtils.showShort("请填写包括项目");
        }else if(TextUtils.isEmpty(environment.get())){
            ToastUtils.showShort("请填写周边环境");
        }else if(TextUtils.isEmpty(mechanicalBrand.get())){
            ToastUtils.showShort("请填写器械品牌");
        }else if(TextUtils.isEmpty(dueDate.get())){
            ToastUtils.showShort("请选择招聘截止日期");
        }else {
            // The keys here carry the same values that are passed as separate arguments to
            // submitGymRecruitment below, so both must stay in step.
            Map<String, Object> map = new HashMap<>();
            map.put("u_id", userEntity.get()==null?"":userEntity.get().getU_id());//用户id
            map.put("g_id",gId.get());//健身房id
            map.put("gri_name",position.get());//岗位名称
            map.put("gri_description",requirement.get());//招聘要求
            map.put("gri_salary",salary.get());//薪资待遇
            map.put("gri_welfare",benefits.get());//公司福利
            map.put("gri_stay",stay.get());//是否提供住宿
            map.put("gri_swimming_pool",pool.get());//是否提供泳池
            map.put("gri_service",includeProject.get());//包括项目
            map.put("gri_surrounding",environment.get());//周边环境
            map.put("gri_end_time",dueDate.get());//结束时间
            map.put("gri_mechanical_brand",mechanicalBrand.get());//器械品牌
            map.put("gri_num",num.get());//招聘人数
            map.put("gri_incumbency",incumbency.get());//在岗
            map.put("gri_area",area.get());//经营面积
            // The post id comes from info, not from griId. So an id is sent only when the fetch
            // returned a post with a non-empty gri_id, and an empty string is sent otherwise.
            map.put("gri_id",info.get()==null?"":info.get().getGri_id());//招聘id
            final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
            // As elsewhere, the signing call comes first and its nonce and signature go into the
            // submit call.
            apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The dialog opens on subscribe and is closed in both result handlers.
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse)throws Exception {
                            // The argument order must match the HttpRequestApi method. Several
                            // neighbours are plain strings, so a swap would still compile.
                            return apiService.submitGymRecruitment(baseEntityBaseResponse.getResult().getNonce_str(),
                                    baseEntityBaseResponse.getResult().getSign(),
                                    userEntity.get()==null?"":userEntity.get().getU_id(),
                                    gId.get(), position.get(), requirement.get(), salary.get(),
                                    benefits.get(), stay.get(), pool.get(), includeProject.get(),
                                    environment.get(), dueDate.get(), mechanicalBrand.get(),
                                    num.get(), incumbency.get(), area.get(),
                                    info.get()==null?"":info.get().getGri_id()
                                    );
                        }
                    }).compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                            dismissDialog();
                            // The server message is shown whether or not the submit succeeded.
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                            // Only success closes the screen. The context must be an Activity for
                            // this cast.
                            if(stringBaseResponse.isStatus()){
                               ((Activity)context).finish();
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

    //查看招聘信息发布须知
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction()  {
        @Override
        public void call() {
            // The web page screen gets the publishing-notice URL constant and a fixed toolbar
            // title.
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL,Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE","导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });
}
