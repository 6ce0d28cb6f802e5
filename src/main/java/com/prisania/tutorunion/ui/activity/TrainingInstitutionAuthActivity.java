/*
 * Runs the form where a training institution completes its profile. It registers callbacks on the
 * view model's observable fields before starting the first network request, so the results of that
 * request reach the UI. Changes to the logo and licence paths reload their images. A ready flag
 * builds the province and institution-type pickers. An update flag applies the returned profile
 * and its review state, which decides whether the form can be edited. Taps on the logo and licence
 * rows open a photo dialog, and the photo results are sent back to the view model as upload
 * requests.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionAuthBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionPerfectAuthenticationViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.squareup.picasso.Picasso;

/**
 * 培训机构完善信息界面。
 */
public class TrainingInstitutionAuthActivity extends BaseActivity<ActivityTrainingInstitutionAuthBinding, TrainingInstitutionPerfectAuthenticationViewModel>
        implements View.OnClickListener {

    /**
     * Stays null until the view model sets initPickerView to true, so onClick checks for null and
     * a tap before the data arrives does nothing. It is a field rather than a local because the
     * picker's own OK and close buttons call back into it.
     */
    private OptionsPickerView provincePickerView;
    private OptionsPickerView schoolTypePickerView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_training_institution_auth;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TrainingInstitutionPerfectAuthenticationViewModel initViewModel() {
        return new TrainingInstitutionPerfectAuthenticationViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and adds only the
        // underline to the notice tip.
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听logo图片
        viewModel.logo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The image URL is RetrofitClient.imagesUrl followed by the relative path stored
                // in logo, so a path of "a.png" loads imagesUrl + "a.png". The callback runs again
                // each time logo changes.
                Picasso.with(TrainingInstitutionAuthActivity.this)
                        .load(RetrofitClient.imagesUrl + viewModel.logo.get())
                        .into(binding.activityTrainingInstitutionPerfectAuthenticationIvLogo);
            }
        });
        //监听营业执照图片
        viewModel.licence.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Picasso.with(TrainingInstitutionAuthActivity.this)
                        .load(RetrofitClient.imagesUrl + viewModel.licence.get())
                        .into(binding.activityTrainingInstitutionPerfectAuthenticationIvBusinessLicence);
            }
        });
        //监听“是否需要初始化PickerView”
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The pickers are built only when the flag is true, and a change to false is
                // ignored. Each new true value builds fresh pickers, replacing the earlier
                // instances and their lists.
                if (viewModel.initPickerView.get()) {
                    //初始化省份选择框
                    initProvincePickerView();
                    //初始化机构类型选择框
                    initTypePickerView();
                }
            }
        });
        //监听“是否需要更新界面UI的信息”
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.updateView.get()) {
                    if (viewModel.info.get() != null && viewModel.info.get() != null) {
                        if (!TextUtils.isEmpty(viewModel.info.get().getP_name())) {
                            //给所在地区赋值
                            binding.activityTrainingInstitutionPerfectAuthenticationTvProvince.setText(viewModel.info.get().getP_name());
                        }
                        if (!TextUtils.isEmpty(viewModel.info.get().getSt_name())) {
                            //给机构类型赋值
                            binding.activityTrainingInstitutionPerfectAuthenticationTvType.setText(viewModel.info.get().getSt_name());
                        }
                        // Both banners are hidden first so that only the one matching the current
                        // state is shown. A state other than "0", "1" or "2" leaves both banners
                        // hidden and editability unchanged.
                        binding.activityTrainingInstitutionPerfectAuthenticationLinearWait.setVisibility(View.GONE);
                        binding.activityTrainingInstitutionPerfectAuthenticationLinearReject.setVisibility(View.GONE);
                        // State "0" means the profile is waiting for review and is locked, "2"
                        // means it was rejected, shows the reason and unlocks editing, and "1"
                        // means it passed and is locked.
                        if ("0".equals(viewModel.info.get().getS_state())) {
                            //显示“待审核”
                            binding.activityTrainingInstitutionPerfectAuthenticationLinearWait.setVisibility(View.VISIBLE);
                            //禁止编辑
                            setViewEnable(false);
                        } else if ("2".equals(viewModel.info.get().getS_state())) {
                            //显示“驳回”
                            binding.activityTrainingInstitutionPerfectAuthenticationLinearReject.setVisibility(View.VISIBLE);
                            //设置驳回原因
                            binding.activityTrainingInstitutionPerfectAuthenticationTvReject.setText("【失败原因】" + viewModel.info.get().getS_reject_reason());
                            //驳回状态可以再次编辑
                            setViewEnable(true);
                        } else if ("1".equals(viewModel.info.get().getS_state())) {
                            //已通过
                            setViewEnable(false);
                        }
                    }
                }
                // The flag is cleared after each run because observable fields notify only when
                // the value differs. Without the reset, a second set(true) would never reach this
                // callback. The reset itself fires the callback once more, but it then sees false
                // and only writes false again, which causes no further notification.
                viewModel.updateView.set(false);
            }
        });
        // The locally stored user record is placed in the view model before the request below.
        // Because every callback above is already registered, the request's results reach the UI.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        //访问网络，获取省份&机构类型数据。
        viewModel.networkRequest("NETWORK_REQUEST_PROVINCE_AND_TYPE");
    }

    /**
     * 设置界面当前是否可以编辑
     *
     * @param flag 是否可以编辑
     */
    private void setViewEnable(boolean flag) {
        // Each input row, text field and the submit button shares the same flag, so the whole form
        // is locked or unlocked together.
        binding.activityTrainingInstitutionPerfectAuthenticationLinearLogo.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationLinearBusinessLicence.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtContactEmail.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtContactName.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtContactPhone.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtRemark.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtShortName.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtTuition.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtDiscount.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationLinearProvince.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationLinearType.setEnabled(flag);
        binding.activityTrainingInstitutionPerfectAuthenticationRtvSubmit.setEnabled(flag);
        // Disabling the submit button does not change its look, so the background is switched
        // between the primary color and grey as the visible cue.
        if (flag) {
            binding.activityTrainingInstitutionPerfectAuthenticationRtvSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.activityTrainingInstitutionPerfectAuthenticationRtvSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.bgColorGray_bfbfbf));
        }
    }

    /**
     * 初始化省份数据选择器
     */
    private void initProvincePickerView() {
        // options1 indexes into provinceList. For example, options1 = 2 takes the third province:
        // its name goes to the text view and its id goes to viewModel.province, which is the value
        // the form keeps.
        provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //给控件赋值
                binding.activityTrainingInstitutionPerfectAuthenticationTvProvince.setText(viewModel.provinceList.get().get(options1).getP_name());
                //给相应字段赋值
                viewModel.province.set(viewModel.provinceList.get().get(options1).getP_id());
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //设置标题
                        ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择地区");
                        //确定按钮
                        v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom layout replaces the built-in buttons, so OK must call
                                // returnData itself to fire the select listener with the current
                                // wheel position before the picker closes.
                                provincePickerView.returnData();
                                provincePickerView.dismiss();
                            }
                        });
                        //关闭按钮
                        v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close dismisses the picker without returning data, so the
                                // province shown and stored stays as it was.
                                provincePickerView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        // The picker is bound to the list as it stands at this moment. A later province list takes
        // effect only when initPickerView is set to true again and the picker is rebuilt.
        provincePickerView.setPicker(viewModel.provinceList.get());
    }

    /**
     * 初始化机构类型选择器
     */
    private void initTypePickerView() {
        // Mirrors the province picker. options1 indexes schoolTypeList, its name is shown and its
        // st_id is stored in viewModel.type.
        schoolTypePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //给控件赋值
                binding.activityTrainingInstitutionPerfectAuthenticationTvType.setText(viewModel.schoolTypeList.get().get(options1).getSt_name());
                //给相应字段赋值
                viewModel.type.set(viewModel.schoolTypeList.get().get(options1).getSt_id());
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //设置标题
                        ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择类型");
                        //确定按钮
                        v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with the province picker, OK must call returnData, or the
                                // chosen type would never reach the select listener.
                                schoolTypePickerView.returnData();
                                schoolTypePickerView.dismiss();
                            }
                        });
                        //关闭按钮
                        v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                schoolTypePickerView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        schoolTypePickerView.setPicker(viewModel.schoolTypeList.get());
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        // Only these four rows are routed to onClick. setViewEnable turns them off when the
        // profile is locked, so their clicks stop.
        binding.activityTrainingInstitutionPerfectAuthenticationLinearLogo.setOnClickListener(this);//培训机构logo
        binding.activityTrainingInstitutionPerfectAuthenticationLinearBusinessLicence.setOnClickListener(this);//营业执照
        binding.activityTrainingInstitutionPerfectAuthenticationLinearProvince.setOnClickListener(this);//所在地区
        binding.activityTrainingInstitutionPerfectAuthenticationLinearType.setOnClickListener(this);//类型
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 1005 and 1006 are the request codes that onActivityResult matches to tell a logo
            // result from a licence result.
            case R.id.activity_training_institution_perfect_authentication_linear_logo://培训机构logo
                showPhotoDialog(1005);
                break;
            case R.id.activity_training_institution_perfect_authentication_linear_business_licence://营业执照
                showPhotoDialog(1006);
                break;
            case R.id.activity_training_institution_perfect_authentication_linear_province://所在地区
                // The keyboard is hidden first so it does not cover the bottom picker that opens
                // next.
                hideSoftKeyboard();
                if (provincePickerView != null) {
                    provincePickerView.show();
                }
                break;
            case R.id.activity_training_institution_perfect_authentication_linear_type://类型
                hideSoftKeyboard();
                if (schoolTypePickerView != null) {
                    schoolTypePickerView.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, so the current images stay
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1005://logo
                    //访问网络，上传logo图片
                    viewModel.networkRequest("NETWORK_REQUEST_LOGO", data.getStringExtra("image"));
                    break;
                case 1006://营业执照
                    //访问网络，上传营业执照图片
                    viewModel.networkRequest("NETWORK_REQUEST_BUSINESS_LICENCE", data.getStringExtra("image"));
                    break;
            }
        }
    }
}
