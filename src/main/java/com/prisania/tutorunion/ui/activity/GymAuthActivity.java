/*
 * Runs the gym onboarding form. It binds the layout to GymAuthViewModel and mostly reacts to
 * observable fields on that view model instead of reading return values. initViewObservable
 * registers every callback before it issues the first request, so any field the view model sets in
 * response is observed. When initPickerView turns true, option pickers are built from the view
 * model's lists. When updateView turns true, the stored gym info fills the labels, and its review
 * state locks or unlocks the form. Row clicks open those pickers or a photo dialog, and a returned
 * image is handed back to the view model as an upload request.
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
import com.prisania.tutorunion.databinding.ActivityGymAuthBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.ui.vm.GymAuthViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:     场馆入驻
 */
public class GymAuthActivity extends BaseActivity<ActivityGymAuthBinding, GymAuthViewModel> implements View.OnClickListener {
    /*省市区联动*/
    private List<ProvinceAreaBean> options1Items = new ArrayList<>();
    /**
     * Second level of the region picker. Each province gets one entry, appended in province order:
     * the list of its cities. A province with no cities gets a single placeholder bean built from
     * two empty strings.
     */
    private ArrayList<ArrayList<ProvinceAreaBean>> options2Items = new ArrayList<>();
    /**
     * Third level of the region picker. Each province gets one list per city, holding that city's
     * areas. A province with no cities gets one list holding a placeholder, so
     * options3Items.get(p).get(c) exists for every city position c in options2Items.get(p). Such a
     * list may still be empty when the city has no areas.
     */
    private ArrayList<ArrayList<ArrayList<ProvinceAreaBean>>> options3Items = new ArrayList<>();
    //选择器
    private OptionsPickerView provincePickerView, provinceNewPickerView, gymTypePickerView, naturePickerView, timesPickerView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym_auth;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GymAuthViewModel initViewModel() {
        // The view model is given the activity itself; the callbacks below reach it through the
        // viewModel field inherited from BaseActivity.
        return new GymAuthViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        //设置下划线
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Listeners go on before any picker exists, so a row may be tapped while its picker is
        // still null; onClick checks for that.
        initListener();
    }

    /**
     * 监听变化
     **/
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /*监听VM中的logo字段*/
        viewModel.logo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Each change to logo reloads the image from RetrofitClient.imagesUrl joined with
                // the relative path held in logo, replacing whatever image was shown before.
                Picasso.with(GymAuthActivity.this).load(RetrofitClient.imagesUrl + viewModel.logo.get()).into(binding.activityGymAuthIvLogo);
            }
        });
        /*监听viewModel中的license字段*/
        viewModel.licence.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Same pattern as the logo: each change to licence reloads the business licence
                // image from imagesUrl plus the stored path.
                Picasso.with(GymAuthActivity.this).load(RetrofitClient.imagesUrl + viewModel.licence.get()).into(binding.activityGymAuthIvBusinessLicence);
            }
        });
        /*监听initPickerView*/
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only a true value builds the pickers; a change back to false also fires this
                // callback and is ignored.
                if (viewModel.initPickerView.get()) {
                    // Each builder checks its own list and skips itself when that list is null.
                    // The matching field then stays null, and tapping that row does nothing.
                    initProvincePickerView();
                    initTypePickerView();
                    initNaturePickerView();
                    initTimesPickerView();
                    initNewProvincePickerView();
                }
            }
        });
        /*监听updateView*/
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only a true value refreshes the form. The flag is cleared at the end either way,
                // so the view model has to set it true again to request each refresh.
                if (viewModel.updateView.get()) {
                    if (viewModel.info.get() != null && viewModel.info.get() != null) {
                        // A label is overwritten only when its stored value is non-empty, so a
                        // field with no saved data keeps whatever text it already shows. The dark
                        // text color marks a filled value, the same color the pickers use after a
                        // selection.
                        if (!TextUtils.isEmpty(viewModel.info.get().getP_name())) {
                            binding.activityGymAuthTvProvince.setText(viewModel.info.get().getP_name());
                            binding.activityGymAuthTvProvince.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }
                        if (!TextUtils.isEmpty(viewModel.info.get().getGt_name())) {
                            binding.activityGymAuthTvType.setText(viewModel.info.get().getGt_name());
                            binding.activityGymAuthTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }
                        if (!TextUtils.isEmpty(viewModel.info.get().getGbn_name())) {
                            binding.activityGymAuthTvNature.setText(viewModel.info.get().getGbn_name());
                            binding.activityGymAuthTvNature.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }
                        if (!TextUtils.isEmpty(viewModel.info.get().getG_experience_times())) {
                            // The stored count is a bare string, and the label appends 次. For
                            // example, "5" shows as "5次", matching what the times picker writes.
                            binding.activityGymAuthTvTimes.setText(viewModel.info.get().getG_experience_times() + "次");
                            binding.activityGymAuthTvTimes.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }
                        // Both status banners are hidden first, so a state change between
                        // refreshes never leaves the previous banner showing. Only the matching
                        // branch turns one back on.
                        binding.activityGymAuthLinearWait.setVisibility(View.GONE);
                        binding.activityGymAuthLinearReject.setVisibility(View.GONE);
                        // State "0" (awaiting review) shows the wait banner and locks the form.
                        // State "2" (rejected) shows the reason and unlocks the form, submit
                        // included. State "1" (approved) locks the form with no banner. Any other
                        // value changes neither the banners' enabled state nor the form's.
                        if ("0".equals(viewModel.info.get().getG_state())) { /*待审核*/
                            binding.activityGymAuthLinearWait.setVisibility(View.VISIBLE);
                            setViewEnable(false);
                        } else if ("2".equals(viewModel.info.get().getG_state())) { /*不通过*/
                            binding.activityGymAuthLinearReject.setVisibility(View.VISIBLE);
                            // The reject reason is shown with the 【失败原因】 prefix. Text from the
                            // server is concatenated as-is.
                            binding.activityGymAuthTvReject.setText("【失败原因】" + viewModel.info.get().getG_reject_reason());
                            setViewEnable(true);
                        } else if ("1".equals(viewModel.info.get().getG_state())) { /*通过*/
                            setViewEnable(false);
                        }
                    }
                }
                // Clearing the flag lets the next set(true) register as a change. If this set
                // fires the callback again, the false value skips the refresh and only reaches
                // this line.
                viewModel.updateView.set(false);
            }
        });
        // The current user record is read from the local database manager and placed on the view
        // model before the first request goes out.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Issued only after every callback above is registered, so the fields the view model sets
        // in response are observed.
        viewModel.networkRequest("NETWORK_REQUEST_PROVINCE_AND_TYPE");
    }

    /**
     * Enables or disables every input, every picker or image row, and the submit button together.
     * Disabled views do not deliver clicks, so while locked, onClick cannot open pickers or photo
     * dialogs.
     */
    private void setViewEnable(boolean flag) {
        binding.activityGymAuthLinearLogo.setEnabled(flag);
        binding.activityGymAuthLinearBusinessLicence.setEnabled(flag);
        binding.activityGymAuthEtContactEmail.setEnabled(flag);
        binding.activityGymAuthEtContactName.setEnabled(flag);
        binding.activityGymAuthEtContactPhone.setEnabled(flag);
        binding.activityGymAuthEtRemark.setEnabled(flag);
        binding.activityGymAuthEtShortName.setEnabled(flag);
        binding.activityGymAuthLinearTimes.setEnabled(flag);
        binding.activityGymAuthEtLandlineTelephone.setEnabled(flag);
        binding.activityGymAuthLinearProvince.setEnabled(flag);
        binding.activityGymAuthLinearNature.setEnabled(flag);
        binding.activityGymAuthLinearType.setEnabled(flag);
        binding.activityGymAuthRtvSubmit.setEnabled(flag);
        if (flag) {
            // The submit background is set explicitly, primary when editable and gray when locked,
            // so the button's look follows its enabled state.
            binding.activityGymAuthRtvSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.activityGymAuthRtvSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.bgColorGray_bfbfbf));
        }
    }

    /**
     * 省市区
     */
    private void initProvincePickerView() {
        // Builds the single-column region picker, and only once provinceList has arrived.
        // Confirming writes the province name to the label and its id to viewModel.province.
        if (viewModel.provinceList.get() != null) {
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymAuthTvProvince.setText(viewModel.provinceList.get().get(options1).getP_name());
                    binding.activityGymAuthTvProvince.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.province.set(viewModel.provinceList.get().get(options1).getP_id());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            /*设置标题*/
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择地区");
                            /*设置确定按钮*/
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData hands the current wheel position to the
                                    // OnOptionsSelectListener above, so the label and view model
                                    // change only on confirm. The close button dismisses without
                                    // calling it, leaving earlier values untouched.
                                    provincePickerView.returnData();
                                    provincePickerView.dismiss();
                                }
                            });
                            /*取消按钮*/
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    provincePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false) /*点击外部不dismiss*/
                    .isCenterLabel(true) /*是否显示label*/
                    .isDialog(false) /*是否显示为对话框样式*/
                    .build();
            // A single list gives one wheel, so only options1 carries a meaningful index in the
            // listener.
            provincePickerView.setPicker(viewModel.provinceList.get());
        }
    }

    /**
     * 类型
     */
    private void initTypePickerView() {
        // Same confirm-then-returnData pattern as the region picker. The chosen gym type's name
        // goes to the label and its id to viewModel.type.
        if (viewModel.gymTypeList.get() != null) {
            gymTypePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymAuthTvType.setText(viewModel.gymTypeList.get().get(options1).getGt_name());
                    binding.activityGymAuthTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.type.set(viewModel.gymTypeList.get().get(options1).getGt_id());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            /*设置标题*/
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择类型");
                            /*设置确定按钮*/
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gymTypePickerView.returnData();
                                    gymTypePickerView.dismiss();
                                }
                            });
                            /*取消按钮*/
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gymTypePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false) /*点击外部不dismiss*/
                    .isCenterLabel(true) /*是否显示label*/
                    .isDialog(false) /*是否显示为对话框样式*/
                    .build();
            // One wheel over the gym types; options1 indexes gymTypeList directly.
            gymTypePickerView.setPicker(viewModel.gymTypeList.get());
        }
    }

    /**
     * 经营性质
     */
    private void initNaturePickerView() {
        // Business-nature picker with the same pattern. The chosen entry's name goes to the label
        // and its id to viewModel.nature.
        if (viewModel.gymNatureList.get() != null) {
            naturePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymAuthTvNature.setText(viewModel.gymNatureList.get().get(options1).getGbn_name());
                    binding.activityGymAuthTvNature.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.nature.set(viewModel.gymNatureList.get().get(options1).getGbn_id());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            /*设置标题*/
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择经营性质");
                            /*设置确定按钮*/
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    naturePickerView.returnData();
                                    naturePickerView.dismiss();
                                }
                            });
                            /*取消按钮*/
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    naturePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false) /*点击外部不dismiss*/
                    .isCenterLabel(true) /*是否显示label*/
                    .isDialog(false) /*是否显示为对话框样式*/
                    .build();
            // One wheel over the nature options; options1 indexes gymNatureList directly.
            naturePickerView.setPicker(viewModel.gymNatureList.get());
        }
    }

    /**
     * 体验次数
     */
    private void initTimesPickerView() {
        // gymTimesList holds plain values rather than beans. The chosen element is stored as-is in
        // viewModel.times, and with 次 appended it becomes the label text.
        if (viewModel.gymTimesList.get() != null) {
            timesPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymAuthTvTimes.setText(viewModel.gymTimesList.get().get(options1) + "次");
                    binding.activityGymAuthTvTimes.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.times.set(viewModel.gymTimesList.get().get(options1));
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            /*设置标题*/
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择体验卡次数");
                            /*设置确定按钮*/
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timesPickerView.returnData();
                                    timesPickerView.dismiss();
                                }
                            });
                            /*取消按钮*/
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timesPickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false) /*点击外部不dismiss*/
                    .isCenterLabel(true) /*是否显示label*/
                    .isDialog(false) /*是否显示为对话框样式*/
                    .build();
            // One wheel over the experience-card counts.
            timesPickerView.setPicker(viewModel.gymTimesList.get());
        }
    }

    /**
     * 初始化地区-省市区
     */
    private void initNewProvincePickerView() {
        // Builds the linked three-level region picker from the nested getItem() children of each
        // province in provinceList.
        if (viewModel.provinceList.get() != null) {
            // options1Items now refers to the view model's province list itself, so the first
            // wheel and the listener read that same list.
            options1Items = viewModel.provinceList.get();
            /*--循环分化地区数据--*/
            for (int i = 0; i < options1Items.size(); i++) {/*遍历1级 省数据*/
                ArrayList<ProvinceAreaBean> cityList = new ArrayList<>();/*该省的城市列表（第二级）*/
                ArrayList<ArrayList<ProvinceAreaBean>> areaList = new ArrayList<>();/*该省的所有地区列表（第三级）*/
                // Precondition: every province's getItem() must be non-null, since its size is
                // read directly. At the next level down, a city's children may be null or empty.
                for (int c = 0; c < options1Items.get(i).getItem().size(); c++) {/*遍历该省份的所有城市*/
                    ProvinceAreaBean CityName = options1Items.get(i).getItem().get(c);/*城市*/
                    cityList.add(CityName);/*添加城市*/
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();/*该城市的所有地区列表*/
                    // A city with null or empty children still gets its own, empty area list,
                    // which keeps areaList index-aligned with cityList.
                    if (CityName.getItem() != null && CityName.getItem().size() != 0) { /*地区数据不为空时添加地区*/
                        City_AreaList.addAll(CityName.getItem());
                    }
                    areaList.add(City_AreaList);
                }
                // Example: a province with no cities ends with cityList = [placeholder] and,
                // below, areaList = [[placeholder]]. Wheel positions 0 and 0 then exist and
                // resolve to entries with empty names.
                if (cityList.size() == 0) { /*如果该省份的城市数据为空，则添加一个空项*/
                    cityList.add(new ProvinceAreaBean("", ""));
                }
                options2Items.add(cityList);
                if (areaList.size() == 0) {
                    /*如果该省份的地区数据为空，则添加一个空项*/
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();/*该城市的所有地区列表*/
                    City_AreaList.add(new ProvinceAreaBean("", ""));
                    areaList.add(City_AreaList);
                }
                options3Items.add(areaList);
            }
            provinceNewPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // area collects one piece per level for the label, and id is overwritten level
                    // by level. id ends as the id of the deepest entry whose name is non-empty.
                    // For example, a province with only a placeholder city keeps the province's
                    // own id.
                    String area = "", id = "";
                    if (options1Items.get(options1) != null) {
                        area += options1Items.get(options1).getP_name() + " ";
                        if (!TextUtils.isEmpty(options1Items.get(options1).getP_name())) {
                            id = options1Items.get(options1).getP_id();
                        }
                        // The size check skips an empty level. Here the city lists are never empty
                        // because of the placeholder, but an area list is empty for a city without
                        // areas, and then only province and city contribute.
                        if (options2Items.get(options1) != null && options2Items.get(options1).size() > 0) {
                            area += options2Items.get(options1).get(options2).getP_name() + " ";
                            if (!TextUtils.isEmpty(options2Items.get(options1).get(options2).getP_name())) {
                                id = options2Items.get(options1).get(options2).getP_id();
                            }
                        }
                        if (options3Items.get(options1) != null && options3Items.get(options1).get(options2) != null && options3Items.get(options1).get(options2).size() > 0) {
                            area += options3Items.get(options1).get(options2).get(options3);
                            if (!TextUtils.isEmpty(options3Items.get(options1).get(options2).get(options3).getP_name())) {
                                id = options3Items.get(options1).get(options2).get(options3).getP_id();
                            }
                        }
                    }
                    binding.activityGymAuthTvProvince.setText(area);
                    binding.activityGymAuthTvProvince.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // A selection that stops at a placeholder sends the nearest real parent's id;
                    // a full three-level selection sends the area's id.
                    viewModel.province.set(id);
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            /*设置标题*/
                            TextView title = (TextView) v.findViewById(R.id.pickerview_custom_options_tv_title);
                            title.setText("选择地区");
                            /*设置确定按钮*/
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    provinceNewPickerView.returnData();
                                    provinceNewPickerView.dismiss();
                                }
                            });
                            /*取消按钮*/
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    provinceNewPickerView.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            // The three lists drive linked wheels. The second wheel shows options2Items.get(p) for
            // the selected province p, and the third shows options3Items.get(p).get(c) for city c.
            // Outside-cancel and center-label are not set here, so the library defaults apply.
            provinceNewPickerView.setPicker(options1Items, options2Items, options3Items);
        }
    }

    /**
     * Routes the two image rows and the four picker rows to onClick. The text inputs get no click
     * handling here.
     */
    private void initListener() {
        binding.activityGymAuthLinearLogo.setOnClickListener(this);
        binding.activityGymAuthLinearBusinessLicence.setOnClickListener(this);
        binding.activityGymAuthLinearProvince.setOnClickListener(this);
        binding.activityGymAuthLinearType.setOnClickListener(this);
        binding.activityGymAuthLinearNature.setOnClickListener(this);
        binding.activityGymAuthLinearTimes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each picker row hides the soft keyboard before showing its picker. A picker is shown
        // only if it was built, so a tap before initPickerView has fired does nothing.
        switch (view.getId()) {
            case R.id.activity_gym_auth_linear_logo: /*Logo*/
                // 1005 and 1006 are request codes that onActivityResult matches to pick which
                // upload to ask the view model for.
                showPhotoDialog(1005);
                break;
            case R.id.activity_gym_auth_linear_business_licence: /*营业执照*/
                showPhotoDialog(1006);
                break;
            case R.id.activity_gym_auth_linear_province: /*所在地区*/
                hideSoftKeyboard();
                if (provinceNewPickerView != null) {
                    provinceNewPickerView.show();
                }
                break;
            case R.id.activity_gym_auth_linear_type: /*类型*/
                hideSoftKeyboard();
                if (gymTypePickerView != null) {
                    gymTypePickerView.show();
                }
                break;
            case R.id.activity_gym_auth_linear_nature: /*经营性质*/
                hideSoftKeyboard();
                if (naturePickerView != null) {
                    naturePickerView.show();
                }
                break;
            case R.id.activity_gym_auth_linear_times: /*体验卡次数*/
                hideSoftKeyboard();
                if (timesPickerView != null) {
                    timesPickerView.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries an Intent is handled. The "image" string extra
        // goes to the view model under the request name that matches the code, so 1005 becomes
        // NETWORK_REQUEST_LOGO and 1006 becomes NETWORK_REQUEST_BUSINESS_LICENCE. Other codes are
        // ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1005: /*Logo*/
                    viewModel.networkRequest("NETWORK_REQUEST_LOGO", data.getStringExtra("image"));
                    break;
                case 1006: /*营业执照*/
                    viewModel.networkRequest("NETWORK_REQUEST_BUSINESS_LICENCE", data.getStringExtra("image"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the base lifecycle call.
        super.onStart();
    }
}
