/*
 * Runs the screen for adding or editing a course: it binds the layout to CourseAddViewModel, fills
 * labels and pickers when the view model raises flags, and writes the user's choices back into the
 * view model's observable fields. initData reads the course id and wires click handlers.
 * initViewObservable attaches callbacks to initPickerView, updateView and notifyAdditional, loads
 * the stored user and then sends the first network request. The pickers exist only after
 * initPickerView turns true. Photo and teacher screens report back through onActivityResult, keyed
 * by request code.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.AdditionalGridViewAdapter;
import com.prisania.tutorunion.databinding.ActivityCourseAddBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.ui.vm.CourseAddViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener itself, so every view registered in initListener is dispatched
 * through the single switch in onClick.
 */
public class CourseAddActivity extends BaseActivity<ActivityCourseAddBinding, CourseAddViewModel> implements View.OnClickListener {
    /**
     * Rebuilt from imagesList each time notifyAdditional fires and then set on the grid; taps on
     * the grid's items are handled in initAdditionalGridView.
     */
    private AdditionalGridViewAdapter mAdditionalAdapter;

    /**
     * Activity-side copy of the view model's images that backs the grid adapter; it is cleared and
     * refilled rather than replaced.
     */
    private List<String> imagesList = new ArrayList<>();

    /**
     * All four pickers stay null until initPickerView turns true, and the two option pickers also
     * need their source list to be non-null; onClick checks for null before showing any of them.
     */
    private TimePickerView beginTimePickerView;
    private TimePickerView endTimePickerView;
    private OptionsPickerView provincePickerView;
    private OptionsPickerView typePickerView;

    /**
     * First picker column, the provinces; initNewProvincePickerView assigns the view model's own
     * list here.
     */
    private List<ProvinceAreaBean> options1Items = new ArrayList<>();
    /**
     * Second column, indexed by province position: entry i holds the cities of
     * options1Items.get(i). The two lists must line up by index for the selection lookup to pick
     * the right city.
     */
    private ArrayList<ArrayList<ProvinceAreaBean>> options2Items = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course_add;
    }

    @Override
    public int initVariableId() {
        // data-binding variable id of the view model
        return 1;
    }

    @Override
    public CourseAddViewModel initViewModel() {
        return new CourseAddViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Expects an "id" string extra; it is kept in cId and later forwarded to the teacher
        // screen.
        String id = getIntent().getExtras().getString("id");
        viewModel.cId.set(id);

        // OR-ing in UNDERLINE_TEXT_FLAG underlines the tip while keeping any paint flags already
        // set.
        binding.itemPublicationNoticeTvTip.getPaint().setFlags(binding.itemPublicationNoticeTvTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Listeners are wired here, but the pickers they open are built later, when the view model
        // raises initPickerView.
        initAdditionalGridView();
        initListener();
    }

    /*
     *@Description 初始化广告GridView
     */
    private void initAdditionalGridView() {
        binding.activityCourseAddSgvAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an existing thumbnail records its index as the target slot. It opens the
                // photo dialog with the same request code as the add button, so both paths return
                // through case 1004.
                viewModel.additionalPosition.set(position);
                showPhotoDialog(1004);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Builds all four pickers at once; the region and type pickers skip themselves while their
        // lists are null, and the two date pickers need no data.
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.initPickerView.get()) {
                    initNewProvincePickerView();

                    initTypePickerView();

                    initBeginPickerView();

                    initEndTimePickerView();
                }
            }
        });
        // Fills labels from a loaded course when updateView is raised. A label switches to the
        // dark text color only when its field is non-empty, so blank fields keep the layout's
        // default look.
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.updateView.get() && viewModel.info.get() != null) {
                    if (viewModel.info.get() != null) {

                        // The type label shows the type name, but the check is on the type id
                        // being non-empty.
                        if (!TextUtils.isEmpty(viewModel.info.get().getC_type())) {
                            binding.activityCourseAddTvType.setText(viewModel.info.get().getCt_name());
                            binding.activityCourseAddTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }

                        if (!TextUtils.isEmpty(viewModel.info.get().getC_begin_time())) {
                            binding.activityCourseAddTvOpenDate.setText(viewModel.info.get().getC_begin_time());
                            binding.activityCourseAddTvOpenDate.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }

                        if (!TextUtils.isEmpty(viewModel.info.get().getC_end_time())) {
                            binding.activityCourseAddTvEndDate.setText(viewModel.info.get().getC_end_time());
                            binding.activityCourseAddTvEndDate.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }

                        if (!TextUtils.isEmpty(viewModel.info.get().getP_name())) {
                            binding.activityCourseAddTvArea.setText(viewModel.info.get().getP_name());
                            binding.activityCourseAddTvArea.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }

                        // The introduction itself is not shown; when it is non-empty, the label
                        // only switches to an "edited" status.
                        if (!TextUtils.isEmpty(viewModel.info.get().getC_introduction())) {
                            binding.activityCourseAddTvDesc.setText("已编辑");
                            binding.activityCourseAddTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }

                        // The teacher label shows the teacher count string as-is.
                        if (!TextUtils.isEmpty(viewModel.info.get().getTeacherCount())) {
                            binding.activityCourseAddTvTeacher.setText(viewModel.info.get().getTeacherCount());
                            binding.activityCourseAddTvTeacher.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        }
                    }
                }
                // Resetting to false makes updateView notify once more. That second call sees
                // false, skips the body, and its own set(false) changes nothing, so no further
                // callback follows and the flag can be raised again later.
                viewModel.updateView.set(false);
            }
        });
        // Syncs the grid with the view model's images. With 2 images the counter reads (2/3) and
        // the add button stays visible. At 3 images the add button is hidden, which caps the grid
        // at three. A null or empty list gives (0/3).
        viewModel.notifyAdditional.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.notifyAdditional.get()) {
                    // Cleared even when the new list is null, so the grid empties instead of
                    // showing old pictures.
                    imagesList.clear();
                    if (viewModel.imageList.get() != null && viewModel.imageList.get().size() > 0) {
                        imagesList.addAll(viewModel.imageList.get());
                        if (viewModel.imageList.get().size() == 3) {
                            binding.activityCourseAddIvAddPic.setVisibility(View.GONE);
                        } else {
                            binding.activityCourseAddIvAddPic.setVisibility(View.VISIBLE);
                        }
                        binding.activityCourseAddTvNum.setText("上传宣传图(" + viewModel.imageList.get().size() + "/3)");
                    } else {
                        binding.activityCourseAddTvNum.setText("上传宣传图" + "(0/3)");
                    }
                    // A new adapter is made on every update instead of notifying the old one.
                    mAdditionalAdapter = new AdditionalGridViewAdapter(getApplicationContext(), imagesList);
                    binding.activityCourseAddSgvAd.setAdapter(mAdditionalAdapter);

                    // Reset inside the true branch, so the callback fired by this reset falls
                    // through without rebuilding the grid.
                    viewModel.notifyAdditional.set(false);
                }
            }
        });
        // The callbacks above are registered before the stored user is loaded and the first
        // request is sent, so flags raised by the response are not missed.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));

        viewModel.networkRequest("NETWORK_REQUEST_POSITION_AND_SALARY");
    }

    /**
     * Single-column variant: it lists only the provinces and stores the chosen province's id as
     * courseCity. The initPickerView callback calls the two-column initNewProvincePickerView
     * instead.
     */
    private void initProvincePickerView() {
        if (viewModel.provinceList.get() != null) {
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes provinceList directly because setPicker below is given that
                    // same list.
                    binding.activityCourseAddTvArea.setText(viewModel.provinceList.get().get(options1).getP_name());
                    binding.activityCourseAddTvArea.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.courseCity.set(viewModel.provinceList.get().get(options1).getP_id());
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires the select listener with the current wheel
                            // positions; dismissing alone, as the close icon does, discards the
                            // choice.
                            provincePickerView.returnData();
                            provincePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            provincePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            provincePickerView.setPicker(viewModel.provinceList.get());
        }
    }

    /**
     * 加载省市区级联数据 -- 初始化
     */
    private void initNewProvincePickerView() {
        // Skipped entirely while the province list is null, which leaves provincePickerView null
        // so the area row stays inert.
        if (viewModel.provinceList.get() != null) {
            // Assigned, not copied, so options1Items is the view model's list.
            options1Items = viewModel.provinceList.get();
            for (int i = 0; i < options1Items.size(); i++) {
                //该省的城市列表（第二级）
                ArrayList<ProvinceAreaBean> cityList = new ArrayList<>();
                //该省的所有地区列表（第三极）
                ArrayList<ArrayList<ProvinceAreaBean>> areaList = new ArrayList<>();
                for (int c = 0; c < options1Items.get(i).getItem().size(); c++) {//遍历该省的所有城市
                    ProvinceAreaBean CityName = options1Items.get(i).getItem().get(c);
                    // Each city from the province's getItem() becomes an entry in that province's
                    // second-column list.
                    cityList.add(CityName);
                    //添加城市
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();
                    //该城市的所有地区列表
                    if (CityName.getItem() != null && CityName.getItem().size() != 0) {
                        City_AreaList.addAll(CityName.getItem());
                    }
                    areaList.add(City_AreaList);//添加该省所有地区数据
                }
                /*
                 * 添加城市数据
                 */
                if (cityList.size() == 0) {
                    // A province with no cities gets one placeholder entry, so its second column
                    // is never empty and options2Items.get(options1).get(options2) in the listener
                    // always has an element at index 0.
                    ProvinceAreaBean p = new ProvinceAreaBean("", "");
                    cityList.add(p);
                }
                // Appended in province order, so index i here matches index i in options1Items.
                options2Items.add(cityList);
            }
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String area = "";
                    // The text joins both names with a space. The id starts as the province's and
                    // is replaced by the city's when the chosen city has a non-empty name. For
                    // example, province A with city B gives the text "A B" and B's id.
                    String id = "";
                    if (options1Items.get(options1) != null) {
                        area = area + options1Items.get(options1).getP_name();
                        if (!TextUtils.isEmpty(options1Items.get(options1).getP_name())) {
                            id = options1Items.get(options1).getP_id();
                        }
                        if (options2Items.get(options1) != null && options2Items.get(options1).size() > 0) {
                            area = area + " " + options2Items.get(options1).get(options2).getP_name();
                            if (!TextUtils.isEmpty(options2Items.get(options1).get(options2).getP_name())) {
                                id = options2Items.get(options1).get(options2).getP_id();
                            }
                        }
                    }

                    binding.activityCourseAddTvArea.setText(area);
                    binding.activityCourseAddTvArea.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    // courseCity receives the most specific id chosen, preferring the city over
                    // the province.
                    viewModel.courseCity.set(id);
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            provincePickerView.returnData();
                            provincePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            provincePickerView.dismiss();
                        }
                    });
                }
            }).build();
            // A null third level makes this a two-column cascade; choosing province i refreshes
            // the city wheel with options2Items.get(i).
            provincePickerView.setPicker(options1Items, options2Items, null);
        }
    }

    private void initTypePickerView() {
        if (viewModel.courseTypeList.get() != null) {
            // Single-column picker over courseTypeList; a selection shows the type name and stores
            // its id in courseType.
            typePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityCourseAddTvType.setText(viewModel.courseTypeList.get().get(options1).getCt_name());
                    binding.activityCourseAddTvType.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.courseType.set(viewModel.courseTypeList.get().get(options1).getCt_id());
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择类型");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            typePickerView.returnData();
                            typePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            typePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            typePickerView.setPicker(viewModel.courseTypeList.get());
        }
    }

    private void initBeginPickerView() {
        // Date-only picker for the opening date. The range starts at the current moment, so
        // earlier days cannot be chosen, and the wheel opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is the last month of the year.
        endDate.set(2100, 11, 31);

        beginTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                binding.activityCourseAddTvOpenDate.setText(getTime(date));
                // The same formatted string from getTime goes to both the label and
                // courseBeginDate.
                viewModel.courseBeginDate.set(getTime(date));

            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择开课时间");
                        v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                beginTimePickerView.returnData();
                                beginTimePickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                beginTimePickerView.dismiss();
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

    /**
     * Same setup as the begin picker, but it writes courseEndDate. Each range is set on its own
     * and starts at the current moment.
     */
    private void initEndTimePickerView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        endTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                binding.activityCourseAddTvEndDate.setText(getTime(date));
                viewModel.courseEndDate.set(getTime(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择截止时间");
                        v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endTimePickerView.returnData();
                                endTimePickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    private void initListener() {
        // Registers this activity for six views; each id needs a matching case in onClick.
        binding.activityCourseAddLinearType.setOnClickListener(this);
        binding.activityCourseAddLinearArea.setOnClickListener(this);
        binding.activityCourseAddLinearBegin.setOnClickListener(this);
        binding.activityCourseAddLinearEnd.setOnClickListener(this);
        binding.activityCourseAddIvAddPic.setOnClickListener(this);
        binding.activityCourseAddLinearTeacher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_course_add_linear_type:
                // Each picker row hides the soft keyboard before showing so the keyboard does not
                // cover the bottom picker. A null picker means its data has not arrived yet, and
                // the tap is ignored.
                if (typePickerView != null) {
                    hideSoftKeyboard();
                    typePickerView.show();
                }
                break;
            case R.id.activity_course_add_linear_area:
                if (provincePickerView != null) {
                    hideSoftKeyboard();
                    provincePickerView.show();
                }
                break;
            case R.id.activity_course_add_linear_begin:
                if (beginTimePickerView != null) {
                    hideSoftKeyboard();
                    beginTimePickerView.show();
                }
                break;
            case R.id.activity_course_add_linear_end:
                if (endTimePickerView != null) {
                    hideSoftKeyboard();
                    endTimePickerView.show();
                }
                break;
            case R.id.activity_course_add_linear_teacher:
                Bundle bundle2 = new Bundle();
                // A null course id is sent as an empty string; the reply comes back under request
                // code 1010.
                bundle2.putString("id", viewModel.cId.get() == null ? "" : viewModel.cId.get());
                startActivityForResult(this, CourseTeacherAddActivity.class, bundle2, 1010);
                break;
            case R.id.activity_course_add_iv_add_pic:
                // The new picture's slot is the current count, one past the last index. With 2
                // images the slot is 2, and a null list gives 0.
                viewModel.additionalPosition.set(viewModel.imageList.get() == null ? 0 : viewModel.imageList.get().size());
                showPhotoDialog(1004);
                break;
            case R.id.activity_course_add_sgv_ad:
                showPhotoDialog(1005);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, leaving every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1004:
                    // The picked image's path arrives in the "image" extra and is passed to the
                    // view model with the album request.
                    viewModel.networkRequest("NETWORK_REQUEST_ALBUM", data.getStringExtra("image"));
                    break;
                case 1008:
                    // Content that is blank after trimming counts as empty. In that case the label
                    // turns gray and courseDesc keeps its previous value instead of being cleared.
                    // When content is present, the untrimmed text is what gets stored.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.courseDesc.set(data.getExtras().getString("content"));
                        binding.activityCourseAddTvDesc.setText("已填写");
                        binding.activityCourseAddTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        binding.activityCourseAddTvDesc.setText("未填写");
                        binding.activityCourseAddTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
                case 1010:
                    // The teacher reply follows the same rule: only non-blank content is stored in
                    // courseTeacher, untrimmed.
                    if (data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("content").trim())) {
                        viewModel.courseTeacher.set(data.getExtras().getString("content"));
                        binding.activityCourseAddTvTeacher.setText("已填写");
                        binding.activityCourseAddTvTeacher.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        binding.activityCourseAddTvTeacher.setText("未填写");
                        binding.activityCourseAddTvTeacher.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
            }
        }
    }
}
