/*
 * Shows a paged, filterable list of courses driven by CourseViewModel through data-binding
 * observables. Tapping a filter row opens a picker that writes the chosen province, type, sort or
 * date range into the view model and calls networkRequest("NETWORK_REFRESH"). A swipe or refresh()
 * sends the same request, and the adapter's load-more hook sends "NETWORK_LOAD_MORE". Results come
 * back through observable flags: notifyChanged makes the activity replace or append adapter data
 * and set the load-more footer, initPickerView builds the pickers once their option lists exist,
 * and state shows or hides the publish button.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.CourseAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityCourseBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.popup.CourseCertificationPopup;
import com.prisania.tutorunion.ui.vm.CourseViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseActivity extends BaseActivity<ActivityCourseBinding, CourseViewModel> implements View.OnClickListener {
    /**
     * Created in initAdapter; the refresh listener and the notifyChanged callback both use it, so
     * initData must run initAdapter before any refresh is triggered.
     */
    private CourseAdapter courseAdapter;

    /**
     * Each picker stays null until the initPickerView flag turns true (the end-time picker until a
     * begin date is chosen), which is why onClick checks for null before calling show().
     */
    private OptionsPickerView provincePickerView;
    private OptionsPickerView courseTypePickerView;
    private TimePickerView beginTimePickerView;
    private TimePickerView endTimePickerView;
    private OptionsPickerView defaultSortPickerView;
    /**
     * Rebuilt on every publish tap, so it always carries the view model's state at the moment of
     * the tap.
     */
    private CourseCertificationPopup courseCertificationPopup;

    /**
     * The two province lists run in parallel: entry i of options2Items holds the second-column
     * entries for province i of options1Items, and the select handler indexes both with the same
     * options1.
     */
    private List<ProvinceAreaBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceAreaBean>> options2Items = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_course;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return 绑定变量的id
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CourseViewModel initViewModel() {
        return new CourseViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();
        initListener();
    }

    private void initListener() {
        binding.activityCourseTvPublish.setOnClickListener(this);
        binding.activityCourseRlChooseProvince.setOnClickListener(this);
        binding.activityCourseRlChooseType.setOnClickListener(this);
        binding.activityCourseRlChooseDate.setOnClickListener(this);
        binding.activityCourseRlChooseDefault.setOnClickListener(this);
    }

    /**
     * 初始化 Adapter
     */
    private void initAdapter() {
        courseAdapter = new CourseAdapter();
        binding.activityCourseRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityCourseRecycler.setAdapter(courseAdapter);

        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the user scrolls to the footer; the view model is
                // expected to set notifyChanged with isRefresh false so the reply is appended.
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean courseBean = ((CourseBean) adapter.getItem(position));
                Bundle bundle = new Bundle();
                // Builds the detail page address from the course id and the logged-in user's id.
                // With no user entity the uid parameter is left empty, so the page still opens.
                String url = Constants.JPKC_DETAIL + "?id=" + courseBean.getC_id() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", courseBean.getC_id());
                bundle.putInt("type", 5);
                bundle.putString("TOOLBAR_TITLE", "精品课程详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each filter row opens its picker only if that picker has been built. Before the option
        // lists arrive, a tap does nothing.
        switch (v.getId()) {
            case R.id.activity_course_rl_choose_date:
                if (beginTimePickerView != null)
                    beginTimePickerView.show();
                break;
            case R.id.activity_course_rl_choose_default:
                if (defaultSortPickerView != null)
                    defaultSortPickerView.show();
                break;
            case R.id.activity_course_rl_choose_province:
                if (provincePickerView != null)
                    provincePickerView.show();
                break;
            case R.id.activity_course_rl_choose_type:
                if (courseTypePickerView != null)
                    courseTypePickerView.show();
                break;
            case R.id.activity_course_tv_publish:
                // Passes the current state string, so a popup created earlier would not reflect
                // later state changes; a new one is made each time for that reason.
                courseCertificationPopup = new CourseCertificationPopup(this, viewModel.state.get());
                // Touching outside the popup will not close it, so the user has to close it from
                // inside the popup.
                courseCertificationPopup.setAllowDismissWhenTouchOutside(false);
                courseCertificationPopup.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        // Sets the colour of the spinning refresh indicator (RGB 47, 223, 189).
        binding.activityCourseSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityCourseSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Disables load-more while a refresh is in flight, so a page request cannot run at
                // the same time. The notifyChanged callback turns it back on when a refresh answer
                // arrives.
                courseAdapter.setEnableLoadMore(false);//滑动刷新时不允许加载更多
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Calls equals on the value, so state must be non-null whenever it changes. Any value
        // other than "-1", "4" or "5" makes the publish button visible.
        viewModel.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.state.get().equals("-1") || viewModel.state.get().equals("4") || viewModel.state.get().equals("5")) {
                    binding.activityCourseTvPublish.setVisibility(View.GONE);
                } else {
                    binding.activityCourseTvPublish.setVisibility(View.VISIBLE);
                }
            }
        });
        //数据就绪后初始化各选择器
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Builds every picker whose option list is non-null. The begin-time picker needs
                // no data, so it is built too.
                if (viewModel.initPickerView.get()) {
                    initNewProvincePickerView();
                    initTypePickerView();
                    initDefaultSortPickerView();
                    initBeginTimePickerView();
                }
            }
        });
        //列表数据变化时刷新Adapter
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs only on the change to true. The flag is reset to false at the end of the
                // block because an observable only notifies on a real value change, so without the
                // reset a second true would never fire.
                if (viewModel.notifyChanged.get()) {
                    int mListSize;
                    // mList holds only the page just received, not the whole list, which is why
                    // load-more appends it with addData.
                    if (viewModel.mList.get() == null) {
                        mListSize = 0;
                    } else {
                        mListSize = viewModel.mList.get().size();
                    }

                    // After a refresh the spinner stops and load-more is turned back on even if
                    // the request failed. In that case the old rows stay, because setNewData is
                    // skipped.
                    if (viewModel.isRefresh.get()) {//下拉刷新
                        courseAdapter.setEnableLoadMore(true);//可以上拉加载更多时，打开加载更多的功能
                        binding.activityCourseSrlRefresh.setRefreshing(false);//表示加载完成
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {//如果网络请求成功
                            courseAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {//上拉加载更多
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {//如果网络请求成功
                            courseAdapter.addData(viewModel.mList.get());
                        } else {//如果网络请求失败
                            courseAdapter.loadMoreFail();
                        }
                    }

                    // A failed load-more is left in the adapter's fail state so the user can tap
                    // to retry. Otherwise a page of fewer than 20 rows ends paging. For example, a
                    // refresh returning 12 rows calls loadMoreEnd(true), which hides the footer,
                    // while a load-more returning 12 calls loadMoreEnd(false), which shows the end
                    // footer. Exactly 20 rows calls loadMoreComplete so the next page can be
                    // requested.
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {//加载更多失败时保留失败状态，允许重试
                    } else if (mListSize < 20) {//本次返回不足20条，视为已全部加载
                        courseAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                    viewModel.notifyChanged.set(false);
                }
            }
        });
        // The user is read from the encrypted database before refresh() so it is already set when
        // the first request goes out and when a course is tapped.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));

        //刷新
        refresh();
    }

    /**
     * Single-column variant: it shows provinces only and stores the chosen province's p_id as the
     * filter.
     */
    private void initProvincePickerView() {
        if (viewModel.provinceList.get() != null) {
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.activityCourseTvProvince.setText(viewModel.provinceList.get().get(options1).getP_name());
                    viewModel.province.set(viewModel.provinceList.get().get(options1).getP_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    title.setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData makes the picker call onOptionsSelect with the current
                            // wheel positions. Because the custom layout replaces the default
                            // buttons, confirming has to go through this call.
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

            provincePickerView.setPicker(viewModel.provinceList.get());//一级选择器
        }
    }

    private void initNewProvincePickerView() {
        // Flattens the province tree into the two parallel option lists the picker needs.
        if (viewModel.provinceList.get() != null) {
            options1Items = viewModel.provinceList.get();
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<ProvinceAreaBean> cityList = new ArrayList<>();
                ArrayList<ArrayList<ProvinceAreaBean>> areaList = new ArrayList<>();
                for (int c = 0; c < options1Items.get(i).getItem().size(); c++) {
                    // The cast is needed because getItem returns a list the compiler does not type
                    // as ProvinceAreaBean.
                    ProvinceAreaBean CityName = (ProvinceAreaBean) options1Items.get(i).getItem().get(c);
                    cityList.add(CityName);
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();
                    if (CityName.getItem() != null && CityName.getItem().size() != 0) {
                        City_AreaList.addAll(CityName.getItem());
                    }
                    areaList.add(City_AreaList);
                }
                // A province with no cities gets one placeholder with empty fields. Every province
                // then has at least one second-column entry, so
                // options2Items.get(options1).get(options2) always finds an element.
                if (cityList.size() == 0) {
                    cityList.add(new ProvinceAreaBean("", ""));
                }
                // options2Items is appended to and never cleared, so its indexes match
                // options1Items only if this method runs once on a fresh list.
                options2Items.add(cityList);
            }
            //条件选择器
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是两个级别的选中位置
                    String area = "";
                    String id = "";
                    // Builds the label as "province city" and keeps the most specific id whose
                    // name is non-empty. Picking a real city sends the city's p_id. Picking the
                    // placeholder leaves the label with a trailing space and sends the province's
                    // p_id.
                    if (options1Items.get(options1) != null) {
                        area += options1Items.get(options1).getP_name();
                        if (!TextUtils.isEmpty(options1Items.get(options1).getP_name())) {
                            id = options1Items.get(options1).getP_id();
                        }
                        if (options2Items.get(options1) != null && options2Items.get(options1).size() > 0) {
                            area += " " + options2Items.get(options1).get(options2).getP_name();
                            if (!TextUtils.isEmpty(options2Items.get(options1).get(options2).getP_name())) {
                                id = options2Items.get(options1).get(options2).getP_id();
                            }
                        }
                    }
                    // The label and filter are updated before the request, so the request sees the
                    // new province value.
                    binding.activityCourseTvProvince.setText(area);
                    viewModel.province.set(id);
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    title.setText("选择地区");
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
            })
                    .build();

            // Passing null for the third level makes this a two-column picker.
            provincePickerView.setPicker(options1Items, options2Items, null);
        }
    }

    private void initTypePickerView() {
        // The picker shows course types by their list entries. Selecting one copies that entry's
        // ct_name to the label and its ct_id to the filter.
        if (viewModel.courseTypeList.get() != null) {
            courseTypePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.activityCourseTvType.setText(viewModel.courseTypeList.get().get(options1).getCt_name());
                    viewModel.type.set(viewModel.courseTypeList.get().get(options1).getCt_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    title.setText("选择类型");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            courseTypePickerView.returnData();
                            courseTypePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            courseTypePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();

            courseTypePickerView.setPicker(viewModel.courseTypeList.get());//一级选择器
        }
    }

    private void initDefaultSortPickerView() {
        // The sort options are plain strings, so the same string is both the label text and the
        // filter value sent to the view model.
        if (viewModel.defaultSortList.get() != null) {
            defaultSortPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.activityCourseTvDefault.setText(viewModel.defaultSortList.get().get(options1));
                    viewModel.defaultSort.set(viewModel.defaultSortList.get().get(options1));
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView title = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    title.setText("选择排序");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            defaultSortPickerView.returnData();
                            defaultSortPickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            defaultSortPickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();

            defaultSortPickerView.setPicker(viewModel.defaultSortList.get());//一级选择器
        }
    }

    private void initBeginTimePickerView() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar beginDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 is the second month; the wheel
        // cannot scroll before this date.
        beginDate.set(2018, 1, 1);//2018-02-01
        Calendar endDate = Calendar.getInstance();
        // Month 11 is the last month of the year, so this sets the latest date the wheel allows.
        endDate.set(2100, 11, 31);
        beginTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a begin date only stores it. No request is sent until an end date is
                // chosen in the picker that opens next.
                viewModel.beginDate.set(getTime(date));
                initEndTimePickerView(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(beginDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                        tvTitle.setText("请选择开课时间范围");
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
                                // Closing clears the begin date but sends no request, so the list
                                // keeps its current filter until the next refresh.
                                viewModel.beginDate.set("");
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
     * Rebuilt each time a begin date is picked, with that date as both the starting position and
     * the earliest allowed value, so the end can never be earlier than the begin.
     */
    private void initEndTimePickerView(Date beginDate) {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(beginDate);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        endTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                viewModel.endDate.set(getTime(date));
                // Completing the range is the one step in the date flow that reloads the list,
                // using both stored dates.
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                        tvTitle.setText("请选择开课时间范围");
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
                                // Cancelling here drops the whole range, clearing the begin date
                                // chosen a moment before as well as the end date.
                                viewModel.beginDate.set("");
                                viewModel.endDate.set("");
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
        // Opened right away so choosing the two dates feels like one step to the user.
        endTimePickerView.show();
    }

    /**
     * 下拉刷新列表
     */
    public void refresh() {
        // Starts the spinner by code, because setRefreshing alone does not call the swipe
        // listener; the rest mirrors a manual swipe.
        binding.activityCourseSrlRefresh.setRefreshing(true);
        courseAdapter.setEnableLoadMore(false);//滑动刷新时不允许加载更多
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    public void confirmCancelCourse() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定注销认证线下课程？")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The cancel request is sent only after the user confirms; pressing the
                        // negative button just closes the dialog.
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_COURSE");
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
