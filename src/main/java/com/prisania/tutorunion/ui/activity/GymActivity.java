/*
 * Android screen that lists sports venues, filters them with five bottom pickers and links each
 * venue to a web detail page. The view model does every network request; this activity watches its
 * observable fields and redraws. The notifyChanged callback fills the list on pull-to-refresh or
 * load-more, adds or removes the recommended-venue header and then resets the flag. The
 * initPickerView callback builds the pickers once the filter lists arrive. Picking a value stores
 * its id in the view model and starts a fresh refresh, and refresh() needs gymAdapter and the
 * binding to exist before it runs.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.GymAdapter;
import com.prisania.tutorunion.adapter.RecommendGymHorizontalAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityGymBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.ProvinceAreaBean;
import com.prisania.tutorunion.popup.GymCertificationPopup;
import com.prisania.tutorunion.ui.vm.GymViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GymActivity extends BaseActivity<ActivityGymBinding, GymViewModel> implements View.OnClickListener {
    /**
     * Three parallel tables for the linked region picker, filled by initNewProvincePickerView:
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(c) holds
     * the areas of city c in province i, so all three must stay aligned by index.
     */
    private List<ProvinceAreaBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceAreaBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceAreaBean>>> options3Items = new ArrayList<>();
    /**
     * Each picker stays null until its init method runs with a non-null list; onClick checks for
     * null, so a tap on a filter row before the lists arrive does nothing.
     */
    private OptionsPickerView provincePickerView, provinceNewPickerView;
    private OptionsPickerView gymTypePickerView;
    private OptionsPickerView gymNaturePickerView;
    private OptionsPickerView gymOperateTimePickerView;
    private OptionsPickerView gymPositionPickerView;
    private GymAdapter gymAdapter;
    private RecommendGymHorizontalAdapter recommendHorizontalAdapter;
    /**
     * Built once in initAdapter and reused; the notifyChanged callback attaches it to gymAdapter
     * only while there are recommended venues.
     */
    private View headerView;

    /**
     * Recreated on every publish tap with the view model's current state.
     */
    private GymCertificationPopup gymCertificationPopup;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GymViewModel initViewModel() {
        return new GymViewModel(this);
    }

    @Override
    public void initData() {
        // The base setup runs first, then the refresh layout, the adapter and the click listeners;
        // the refresh listener reads gymAdapter only when a refresh happens, so creating the
        // adapter after it is fine.
        super.initData();
        initSwipeRefreshLayout();
        initAdapter();

        initListener();
    }

    private void initListener() {
        binding.activityGymTvPublish.setOnClickListener(this);
        binding.activityGymRlChooseProvince.setOnClickListener(this);
        binding.activityGymRlChooseNature.setOnClickListener(this);
        binding.activityGymRlChooseType.setOnClickListener(this);
        binding.activityGymRlChooseDate.setOnClickListener(this);
        binding.activityGymRlChoosePos.setOnClickListener(this);
    }

    private void initAdapter() {

        // The header is only built here, not attached; whether it shows depends on the
        // recommendation list in each result.
        headerView = getHeaderView();

        gymAdapter = new GymAdapter();
        binding.activityGymRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityGymRecycler.setAdapter(gymAdapter);
        // Asks the view model for the next page; the result comes back through notifyChanged with
        // isRefresh false, where it is appended or marked as failed.
        gymAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        gymAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the detail URL as YDCG_DETAIL + "?id=" + venue id + "&uid=" + user id,
                // with an empty uid when no user is loaded; for venue id "12" and no user the
                // query ends "?id=12&uid=". The venue id, type 6 and a toolbar title also go to
                // AgentWebActivity.
                GymBean gymBean = (GymBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                String url = Constants.YDCG_DETAIL + "?id="
                        + gymBean.getG_id()
                        + "&uid="
                        + (GymActivity.this.viewModel.userEntity.get() == null ? "" : GymActivity.this.viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", gymBean.getG_id());
                bundle.putInt("type", 6);
                bundle.putString("TOOLBAR_TITLE", "运动场馆详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
    }

    private View getHeaderView() {
        recommendHorizontalAdapter = new RecommendGymHorizontalAdapter();
        // Same click handling as the main list, so a tap on a recommended venue opens the same
        // detail page; a change to one handler should be made to both.
        recommendHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GymBean gymBean = (GymBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                String url = Constants.YDCG_DETAIL + "?id="
                        + gymBean.getG_id()
                        + "&uid="
                        + (GymActivity.this.viewModel.userEntity.get() == null ? "" : GymActivity.this.viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", gymBean.getG_id());
                bundle.putInt("type", 6);
                bundle.putString("TOOLBAR_TITLE", "运动场馆详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        // Inflated against the recycler's parent so it gets proper layout params, with
        // attachToRoot false because the adapter adds it as a header itself.
        View view = getLayoutInflater().inflate(R.layout.item_recommend_horizontal, (ViewGroup) binding.activityGymRecycler.getParent(), false);
        RecyclerView hRecyclerView = view.findViewById(R.id.item_recommend_horizontal_recycler);
        // The recommended venues scroll sideways inside the vertical list.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hRecyclerView.setLayoutManager(horizontalLayoutManager);
        hRecyclerView.setAdapter(recommendHorizontalAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The five filter rows each open their picker if it has been built; the publish button
        // opens the certification popup.
        switch (v.getId()) {
            case R.id.activity_gym_rl_choose_province:
                if (provinceNewPickerView != null) {
                    provinceNewPickerView.show();
                }
                break;
            case R.id.activity_gym_rl_choose_nature:
                if (gymNaturePickerView != null) {
                    gymNaturePickerView.show();
                }
                break;
            case R.id.activity_gym_rl_choose_type:
                if (gymTypePickerView != null) {
                    gymTypePickerView.show();
                }
                break;
            case R.id.activity_gym_rl_choose_date:
                if (gymOperateTimePickerView != null) {
                    gymOperateTimePickerView.show();
                }
                break;
            case R.id.activity_gym_rl_choose_pos:
                if (gymPositionPickerView != null) {
                    gymPositionPickerView.show();
                }

                break;
            case R.id.activity_gym_tv_publish:
                // The popup gets the current state string and can't be dismissed by a touch
                // outside it.
                gymCertificationPopup = new GymCertificationPopup(this, viewModel.state.get());
                gymCertificationPopup.setAllowDismissWhenTouchOutside(false);
                gymCertificationPopup.showPopupWindow();
                break;
        }
    }

    private void initSwipeRefreshLayout() {
        binding.activityGymSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityGymSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh so a page request can't overlap the
                // reload; notifyChanged turns it back on when the refresh result arrives.
                gymAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The publish button is hidden while state is "-1", "4" or "5" and shown for any other
        // value.
        viewModel.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.state.get().equals("-1")
                        || viewModel.state.get().equals("4")
                        || viewModel.state.get().equals("5")) {
                    binding.activityGymTvPublish.setVisibility(View.GONE);
                } else {
                    binding.activityGymTvPublish.setVisibility(View.VISIBLE);
                }
            }
        });

        // Fires when the view model has the filter lists ready; each init method below skips its
        // picker when its list is null, so a missing list just leaves that filter row inert.
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.initPickerView.get()) {
                    initNewProvincePickerView();
                    initTypePickerView();
                    initNaturePickerView();
                    initPositionPickerView();
                    initOperateTimePickerView();
                }
            }
        });

        // Main render step, run each time the view model sets notifyChanged to true after a
        // request.
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.notifyChanged.get()) {
                    int size;
                    // A null list counts as size 0, which the paging check below treats as the
                    // last page.
                    if (viewModel.mList.get() == null) size = 0;
                    else
                        size = viewModel.mList.get().size();
                    // A refresh result turns load-more back on and stops the spinner; the list is
                    // replaced only on success, so a failed refresh keeps the old rows on screen.
                    if (viewModel.isRefresh.get()) {
                        gymAdapter.setEnableLoadMore(true);
                        binding.activityGymSrlRefresh.setRefreshing(false);
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            gymAdapter.setNewData(viewModel.mList.get());
                        }

                    } else {
                        // A load-more result is appended on success; on failure loadMoreFail shows
                        // the retry footer.
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            gymAdapter.addData(viewModel.mList.get());
                        } else {
                            gymAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed load-more keeps its retry footer.
                    } else if (size < 20) {
                        gymAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        gymAdapter.loadMoreComplete();
                    }

                    // The header is removed first if it is already attached, so it is never added
                    // twice; only this one header is ever used, which is why a count of 1 means it
                    // is present.
                    if (viewModel.recommendList.get() != null && viewModel.recommendList.get().size() > 0) {
                        if (gymAdapter.getHeaderLayoutCount() == 1) {
                            gymAdapter.removeHeaderView(headerView);
                        }
                        gymAdapter.addHeaderView(headerView);
                        recommendHorizontalAdapter.setNewData(viewModel.recommendList.get());
                    } else {
                        // With no recommendations the header is taken off the list.
                        if (gymAdapter.getHeaderLayoutCount() == 1) {
                            gymAdapter.removeHeaderView(headerView);
                        }
                    }

                    // Data binding observables notify only when the value changes, so resetting to
                    // false lets the next true from the view model fire this callback again.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
        // Loads the stored user before the first request, so detail URLs can carry the user id.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // Runs after all callbacks are registered so the first result is observed.
        refresh();
    }

    private void initProvincePickerView() {
        // Single-level picker over the province list; a selection shows the province name, stores
        // its id in viewModel.province and refreshes. It can only be closed by its own close or
        // confirm buttons, since outside taps are ignored.
        if (viewModel.provinceList.get() != null) {
            //条件选择器初始化
            provincePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymTvProvince.setText(viewModel.provinceList.get().get(options1).getP_name());
                    viewModel.province.set(viewModel.provinceList.get().get(options1).getP_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The custom layout replaces the picker's own buttons, so the confirm
                            // button must call returnData itself to deliver the current wheel
                            // positions to onOptionsSelect, and then close the picker.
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


    private void initNewProvincePickerView() {
        if (viewModel.provinceList.get() != null) {
            // options1Items becomes the view model's province list itself, and the city and area
            // tables are built from its nested items.
            options1Items = viewModel.provinceList.get();
            // For each province, the loop builds one city list and one list of area lists, so that
            // the indexes at every level match the wheel positions.
            for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                ArrayList<ProvinceAreaBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<ProvinceAreaBean>> area = new ArrayList<>();//该城市的所有地区列表

                for (int c = 0; c < options1Items.get(i).getItem().size(); c++) {//遍历该省份的所有城市
                    ProvinceAreaBean CityName = options1Items.get(i).getItem().get(c);
                    cityList.add(CityName);//添加城市
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    // A city with no areas gets a single placeholder with empty fields, so the
                    // third wheel always has an entry at index 0 for that city.
                    if (CityName.getItem() == null || CityName.getItem().size() == 0) {
                        City_AreaList.add(new ProvinceAreaBean("", ""));
                    } else {
                        City_AreaList.addAll(CityName.getItem());
                    }
                    area.add(City_AreaList);//添加该城市所有地区数据
                }
                // A province with no cities gets a placeholder city, so the second wheel is never
                // empty.
                if (cityList.size() == 0) {
                    cityList.add(new ProvinceAreaBean("", ""));
                }
                options2Items.add(cityList);

                // The area placeholder is added only when the province has no cities at all. A
                // city with a null or empty item list gets its own area list holding one ("", "")
                // placeholder, added just above.
                if (area.size() == 0) {
                    ArrayList<ProvinceAreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    City_AreaList.add(new ProvinceAreaBean("", ""));
                    area.add(City_AreaList);
                }

                // options2Items and options3Items are appended to and not cleared here, and they
                // stay in step with options1Items only because each province adds exactly one
                // entry to each.
                options3Items.add(area);
            }


            //条件选择器初始化
            provinceNewPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The id ends up as the deepest level whose name is not empty, and
                    // placeholders have empty names, so they never replace a real id. Example:
                    // province id "1", city id "11" and a placeholder area gives id "11".
                    String id = "";
                    String area = "";
                    // Each level adds its part to the display text, separated by a space.
                    if (options1Items.get(options1) != null) {
                        area += options1Items.get(options1).getP_name();
                        if (!TextUtils.isEmpty(options1Items.get(options1).getP_name()))
                            id = options1Items.get(options1).getP_id();

                        if (options2Items.get(options1) != null && options2Items.get(options1).size() > 0) {
                            area += " " + options2Items.get(options1).get(options2).getP_name();
                            if (!TextUtils.isEmpty(options2Items.get(options1).get(options2).getP_name()))
                                id = options2Items.get(options1).get(options2).getP_id();
                        }
                        if (options3Items.get(options1) != null && options3Items.get(options1).get(options2) != null) {
                            area += " " + options3Items.get(options1).get(options2).get(options3);
                            if (!TextUtils.isEmpty(options3Items.get(options1).get(options2).get(options3).getP_name()))
                                id = options3Items.get(options1).get(options2).get(options3).getP_id();
                        }
                    }

                    // The text is shown on the region row, the id goes to viewModel.province, and
                    // a fresh refresh is requested with the new filter.
                    binding.activityGymTvProvince.setText(area);
                    viewModel.province.set(id);
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm delivers the three wheel positions to onOptionsSelect above,
                            // then closes the picker.
                            provinceNewPickerView.returnData();
                            provinceNewPickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            provinceNewPickerView.dismiss();
                        }
                    });
                }
            }).build();
            // The three aligned tables become the linked wheels, so scrolling a province changes
            // the city choices and a city changes the area choices.
            provinceNewPickerView.setPicker(options1Items, options2Items, options3Items);
        }
    }

    private void initTypePickerView() {
        // Venue-type filter; the selected index maps into the same gymTypeList given to setPicker.
        // The name is shown, the id is stored in viewModel.type, and the list reloads from the
        // first page.
        if (viewModel.gymTypeList.get() != null) {
            //条件选择器初始化
            gymTypePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymTvType.setText(viewModel.gymTypeList.get().get(options1).getGt_name());
                    viewModel.type.set(viewModel.gymTypeList.get().get(options1).getGt_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择类型");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm delivers the selection, then closes the picker; close only
                            // dismisses it.
                            gymTypePickerView.returnData();
                            gymTypePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gymTypePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            gymTypePickerView.setPicker(viewModel.gymTypeList.get());
        }
    }

    private void initNaturePickerView() {
        // Nature filter built like the type picker; the selection sets the nature text and
        // viewModel.nature, then refreshes.
        if (viewModel.natureList.get() != null) {
            //条件选择器初始化
            gymNaturePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymTvNature.setText(viewModel.natureList.get().get(options1).getGbn_name());
                    viewModel.nature.set(viewModel.natureList.get().get(options1).getGbn_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择公司性质");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm delivers the selection, then closes the picker; close only
                            // dismisses it.
                            gymNaturePickerView.returnData();
                            gymNaturePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gymNaturePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            gymNaturePickerView.setPicker(viewModel.natureList.get());
        }
    }

    private void initOperateTimePickerView() {
        // Operating-time filter built like the type picker; the selection fills the date row and
        // viewModel.operateTime, then refreshes.
        if (viewModel.operateTimeList.get() != null) {
            //条件选择器初始化
            gymOperateTimePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymTvDate.setText(viewModel.operateTimeList.get().get(options1).getGot_name());
                    viewModel.operateTime.set(viewModel.operateTimeList.get().get(options1).getGot_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择时间");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm delivers the selection, then closes the picker; close only
                            // dismisses it.
                            gymOperateTimePickerView.returnData();
                            gymOperateTimePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gymOperateTimePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            gymOperateTimePickerView.setPicker(viewModel.operateTimeList.get());
        }
    }

    private void initPositionPickerView() {
        // Position filter built like the type picker; the selection fills the position row and
        // viewModel.position, then refreshes.
        if (viewModel.positionList.get() != null) {
            //条件选择器初始化
            gymPositionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityGymTvPos.setText(viewModel.positionList.get().get(options1).getGp_name());
                    viewModel.position.set(viewModel.positionList.get().get(options1).getGp_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.pickerview_custom_options_tv_title);
                    tvTitle.setText("选择岗位");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm delivers the selection, then closes the picker; close only
                            // dismisses it.
                            gymPositionPickerView.returnData();
                            gymPositionPickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gymPositionPickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            gymPositionPickerView.setPicker(viewModel.positionList.get());
        }
    }

    public void refresh() {
        // Setting the spinner from code does not call the OnRefreshListener, so this method
        // repeats the listener's steps itself: show the spinner, stop load-more, and request a
        // refresh.
        binding.activityGymSrlRefresh.setRefreshing(true);//带刷新动画
        gymAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    public void confirmCancelGym() {
        // Asks for confirmation before the cancel-certification request; only the positive button
        // sends it, and its outcome is handled by the view model.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("确定注销认证运动场馆")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_GYM");
                    }
                })
                .build();
        materialDialog.show();
    }

    @Override
    protected void onStop() {
        // Only the base class behavior runs on stop.
        super.onStop();

    }

}
