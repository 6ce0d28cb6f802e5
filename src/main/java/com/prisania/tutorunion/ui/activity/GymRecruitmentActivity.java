/*
 * Drives the form for publishing a gym job posting. initData copies the gym id and posting id from
 * the launching intent into the ViewModel and wires the row click listeners. onStart loads the
 * stored user and asks the ViewModel to fetch the position and salary lists. Two ViewModel flags
 * then call back into this screen: initPickerView builds the bottom pickers from the fetched
 * lists, and updateView copies a loaded posting into the row labels. Each picker choice is written
 * both to its label and to a matching ViewModel field, which the ViewModel is left to submit.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityGymRecruitmentBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.GymRecruitmentViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 健身房招聘发布界面
 */
public class GymRecruitmentActivity extends BaseActivity<ActivityGymRecruitmentBinding, GymRecruitmentViewModel> implements View.OnClickListener {

    //岗位选择弹出框
    private OptionsPickerView positionPickerView;
    //住宿选择弹出框
    private OptionsPickerView stayPickerView;
    //游泳池选择弹出框
    private OptionsPickerView poolPickerView;
    //薪资选择弹出框
    private OptionsPickerView salaryPickerView;
    //截至时间选择弹出框
    private TimePickerView endTimePickerView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The base activity inflates this layout and binds it to the ViewModel returned by
        // initViewModel.
        return R.layout.activity_gym_recruitment;
    }

    @Override
    public int initVariableId() {
        //布局中ViewModel变量的id
        return 1;
    }

    @Override
    public GymRecruitmentViewModel initViewModel() {
        // The ViewModel gets the activity itself, so it lives only as long as this screen.
        return new GymRecruitmentViewModel(this);
    }

    @Override
    public void initData() {
        // The launching intent must carry an extras bundle: getExtras() returning null would throw
        // here before any view setup runs.
        super.initData();
        //获取健身房id
        String id = getIntent().getExtras().getString("id");
        // The gym id is pushed into the ViewModel before any request, since onStart's request runs
        // after initData.
        viewModel.gId.set(id);
        //获取招聘信息id
        String griId = getIntent().getExtras().getString("extra_id");
        // The posting id may be absent, in which case getString returns null and griId holds null.
        viewModel.griId.set(griId);
        //下划线
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Listeners are attached once here; taps only open a picker after initPickerView has built
        // it, so early taps do nothing.
        initListener();
    }


    @Override
    public void initViewObservable() {
        // Both callbacks are registered here, before onStart fires the network request, so the
        // first flag change from the ViewModel is not missed.
        super.initViewObservable();
        //初始化选择器
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to true builds the pickers. If the flag is set true again after
                // going false, every picker is rebuilt from the current lists and the old
                // instances are replaced.
                if (viewModel.initPickerView.get()) {
                    //初始化岗位选择器
                    initPositionPickerView();
                    //初始化游泳池选择器
                    initPoolPickerView();
                    //初始化住宿选择器
                    initStayPickerView();
                    //初始化薪资选择器
                    initSalaryPickerView();
                    //初始化截止时间选择器
                    initEndTimePickerView();
                }
            }
        });

        //刷新界面
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The label fields of the loaded posting are copied into the rows. A label keeps
                // its placeholder text and colour when its field is empty, and the text colour is
                // switched to dark only when real text is shown.
                if (viewModel.updateView.get()) {
                    if (viewModel.info.get() != null) {
                        // Each getter result is checked with TextUtils.isEmpty, so both null and
                        // "" leave the row untouched.
                        if (viewModel.info.get() != null) {
                            //岗位
                            if (!TextUtils.isEmpty(viewModel.info.get().getGp_name())) {
                                binding.activityGymRecruitmentTvPosition.setText(viewModel.info.get().getGp_name());
                                binding.activityGymRecruitmentTvPosition.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                            }
                            //提供住宿
                            if (!TextUtils.isEmpty(viewModel.info.get().getGri_stay())) {
                                binding.activityGymRecruitmentTvStay.setText(viewModel.info.get().getGri_stay());
                                binding.activityGymRecruitmentTvStay.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                            }
                            //提供游泳池
                            if (!TextUtils.isEmpty(viewModel.info.get().getGri_swimming_pool())) {
                                binding.activityGymRecruitmentTvPool.setText(viewModel.info.get().getGri_swimming_pool());
                                binding.activityGymRecruitmentTvPool.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                            }
                            //截止时间
                            if (!TextUtils.isEmpty(viewModel.info.get().getGri_end_time())) {
                                binding.activityGymRecruitmentTvDueDate.setText(viewModel.info.get().getGri_end_time());
                                binding.activityGymRecruitmentTvDueDate.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                            }
                            //薪资待遇
                            if (!TextUtils.isEmpty(viewModel.info.get().getGri_salary())) {
                                binding.activityGymRecruitmentTvSalary.setText(viewModel.info.get().getGri_salary());
                                binding.activityGymRecruitmentTvSalary.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                            }
                        }
                    }
                }
                // Resetting to false after every notification lets the ViewModel trigger a new
                // refresh with set(true); an observable boolean set to the value it already holds
                // sends no change. The set(false) call itself fires this callback again, but that
                // pass skips the update and its set(false) changes nothing, so the loop stops.
                viewModel.updateView.set(false);
            }
        });
    }

    //设置按钮和输入框等enable属性
    private void setViewEnable(boolean is) {
        // Disabling the row containers also blocks their picker clicks, since a disabled view does
        // not deliver click events.
        binding.activityGymRecruitmentLinearPosition.setEnabled(is);
        binding.activityGymRecruitmentEtNum.setEnabled(is);
        binding.activityGymRecruitmentEtIncumbency.setEnabled(is);
        binding.activityGymRecruitmentEtRequirement.setEnabled(is);
        binding.activityGymRecruitmentLinearSalary.setEnabled(is);
        binding.activityGymRecruitmentEtBenefits.setEnabled(is);
        binding.activityGymRecruitmentLinearStay.setEnabled(is);
        binding.activityGymRecruitmentLinearPool.setEnabled(is);
        binding.activityGymRecruitmentEtArea.setEnabled(is);
        binding.activityGymRecruitmentEtIncludeProject.setEnabled(is);
        binding.activityGymRecruitmentEtEnvironment.setEnabled(is);
        binding.activityGymRecruitmentEtMechanicalBrand.setEnabled(is);
        binding.activityGymRecruitmentLinearDueDate.setEnabled(is);
        // Submit is hidden when the form is disabled and shown again when it is enabled, so the
        // button follows the same flag as the inputs.
        if (is) {
            binding.activityGymRecruitmentRtvSubmit.setVisibility(View.VISIBLE);
        } else {
            binding.activityGymRecruitmentRtvSubmit.setVisibility(View.GONE);
        }
    }

    //初始化岗位选择器
    private void initPositionPickerView() {
        //空指针判断
        if (viewModel.gymPositionList.get() != null) {
            // Nothing is built when the list is null, so positionPickerView stays null and the
            // position row's tap is ignored by the null check in onClick.
            positionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                //选中后对应的选项
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the same list passed to setPicker below, so the index
                    // always matches the row shown. The row shows the position name, while the
                    // ViewModel stores the position id.
                    binding.activityGymRecruitmentTvPosition.setText(viewModel.gymPositionList.get().get(options1).getGp_name());
                    binding.activityGymRecruitmentTvPosition.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.position.set(viewModel.gymPositionList.get().get(options1).getGp_id());
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    //获取自定义布局中的控件初始化
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择招聘岗位");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // returnData makes the picker report its current wheel
                                    // position to onOptionsSelect, so the selection is applied
                                    // only through this confirm button.
                                    positionPickerView.returnData();
                                    positionPickerView.dismiss();
                                }
                            });
                    v.findViewById(R.id.pickerview_custom_options_iv_close)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Closing dismisses without calling returnData, so the label
                                    // and the ViewModel field keep their previous values.
                                    positionPickerView.dismiss();
                                }
                            });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            // setPicker takes the list objects themselves; the picker shows each item's pickerview
            // text, and the index it reports is used against this same list.
            positionPickerView.setPicker(viewModel.gymPositionList.get());//添加数据
        }
    }

    //初始化住宿选择器
    private void initStayPickerView() {
        //空指针判断
        if (viewModel.stayList.get() != null) {
            // Same structure as the position picker, but the list holds plain strings, so the
            // chosen string is both displayed and stored.
            stayPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                //选中后对应的选项
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymRecruitmentTvStay.setText(viewModel.stayList.get().get(options1));
                    binding.activityGymRecruitmentTvStay.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // The stored value is the display text itself, not an id.
                    viewModel.stay.set(viewModel.stayList.get().get(options1));
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    //获取自定义布局中的控件初始化
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("是否提供住宿");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Confirm applies the current wheel position through
                                    // onOptionsSelect, then closes.
                                    stayPickerView.returnData();
                                    stayPickerView.dismiss();
                                }
                            });
                    v.findViewById(R.id.pickerview_custom_options_iv_close)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    stayPickerView.dismiss();
                                }
                            });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            // Data is attached after build; the confirm button must not be pressed before this,
            // which the user cannot do because the picker is not shown yet.
            stayPickerView.setPicker(viewModel.stayList.get());//添加数据
        }
    }

    //初始化游泳池选择器
    private void initPoolPickerView() {
        //空指针判断
        if (viewModel.poolList.get() != null) {
            // Built only when poolList has been filled; otherwise the pool row stays inert.
            poolPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                //选中后对应的选项
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymRecruitmentTvPool.setText(viewModel.poolList.get().get(options1));
                    binding.activityGymRecruitmentTvPool.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // The chosen string goes to viewModel.pool unchanged, matching what the label
                    // shows.
                    viewModel.pool.set(viewModel.poolList.get().get(options1));
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    //获取自定义布局中的控件初始化
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("是否提供泳池");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Confirm reports the selection, then closes the picker.
                                    poolPickerView.returnData();
                                    poolPickerView.dismiss();
                                }
                            });
                    v.findViewById(R.id.pickerview_custom_options_iv_close)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    poolPickerView.dismiss();
                                }
                            });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            // The wheel contents come straight from poolList, so a later reassignment of that list
            // is not seen until initPickerView rebuilds the picker.
            poolPickerView.setPicker(viewModel.poolList.get());//添加数据
        }
    }

    //初始化薪资选择器
    private void initSalaryPickerView() {
        //空指针判断
        if (viewModel.gymSalaryList.get() != null) {
            // The salary options are strings too, so the label and viewModel.salary receive the
            // same text.
            salaryPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                //选中后对应的选项
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymRecruitmentTvSalary.setText(viewModel.gymSalaryList.get().get(options1));
                    binding.activityGymRecruitmentTvSalary.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // A salary read from a loaded posting in the updateView callback only changes
                    // the label; viewModel.salary is set here, from a picker choice.
                    viewModel.salary.set(viewModel.gymSalaryList.get().get(options1));
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    //获取自定义布局中的控件初始化
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择薪资");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Confirm hands the current wheel index to onOptionsSelect
                                    // before dismissing.
                                    salaryPickerView.returnData();
                                    salaryPickerView.dismiss();
                                }
                            });
                    v.findViewById(R.id.pickerview_custom_options_iv_close)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    salaryPickerView.dismiss();
                                }
                            });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            // Attaches the salary strings that onOptionsSelect indexes into.
            salaryPickerView.setPicker(viewModel.gymSalaryList.get());//添加数据
        }
    }

    //初始化截止时间选择器
    private void initEndTimePickerView() {
        // The current moment is both the initial wheel position and the lower bound of the range,
        // so past dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        //结束日期
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 11 is the last month of the year; this is the
        // upper bound of the selectable range.
        endDate.set(2100, 11, 31);
        //时间选择器
        endTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string from getTime is shown in the row and stored as
                // dueDate.
                binding.activityGymRecruitmentTvDueDate.setText(getTime(date));
                viewModel.dueDate.set(getTime(date));
            }
        })
                .setDate(selectedDate)//选中时间
                .setRangDate(selectedDate, endDate)//可选择时间范围
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择招聘截止时间");
                        v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the wheel date to onTimeSelect, which is the
                                // only place dueDate is written.
                                endTimePickerView.returnData();
                                endTimePickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing without returnData keeps any earlier due date
                                // unchanged.
                                endTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
    }

    //初始化控件监听
    private void initListener() {
        // The same listener handles all five rows and dispatches on the view id in onClick.
        binding.activityGymRecruitmentLinearPosition.setOnClickListener(this);
        binding.activityGymRecruitmentLinearSalary.setOnClickListener(this);
        binding.activityGymRecruitmentLinearStay.setOnClickListener(this);
        binding.activityGymRecruitmentLinearPool.setOnClickListener(this);
        binding.activityGymRecruitmentLinearDueDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case hides the soft keyboard first so it does not cover the bottom picker, then
        // shows the picker only if it has been built.
        switch (v.getId()) {
            case R.id.activity_gym_recruitment_linear_due_date:
                //隐藏软件盘
                hideSoftKeyboard();
                // The time picker is built in the same initPickerView pass as the list pickers, so
                // before that pass this tap is a no-op.
                if (endTimePickerView != null) {
                    endTimePickerView.show();
                }
                break;
            case R.id.activity_gym_recruitment_linear_pool:
                //隐藏软件盘
                hideSoftKeyboard();
                // poolPickerView is null when poolList was null at build time.
                if (poolPickerView != null) {
                    poolPickerView.show();
                }
                break;
            case R.id.activity_gym_recruitment_linear_position:
                //隐藏软件盘
                hideSoftKeyboard();
                // positionPickerView is null until gymPositionList has been loaded and the pickers
                // have been built.
                if (positionPickerView != null) {
                    positionPickerView.show();
                }
                break;
            case R.id.activity_gym_recruitment_linear_salary:
                //隐藏软件盘
                hideSoftKeyboard();
                // Null until a salary list has arrived, so the tap does nothing before then.
                if (salaryPickerView != null) {
                    salaryPickerView.show();
                }
                break;
            case R.id.activity_gym_recruitment_linear_stay:
                //隐藏软件盘
                hideSoftKeyboard();
                // Null until stayList has arrived and the pickers have been built.
                if (stayPickerView != null) {
                    stayPickerView.show();
                }
                break;
        }
    }


    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, so the user record is reloaded and the
        // list request is sent again each time.
        super.onStart();
        // The stored user is placed in the ViewModel before the request below, which may use it.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        //请求岗位列表和薪资列表
        viewModel.networkRequest("NETWORK_REQUEST_POSITION_AND_SALARY");
    }

}
