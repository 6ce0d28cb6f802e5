/*
 * Lists training institutions in a paged RecyclerView with pull-to-refresh, a horizontally
 * scrolling recommendation header, and province and school-type pickers that filter the list.
 * Clicks, pulls and picker selections call viewModel.networkRequest with a string tag. The view
 * model answers by setting observable fields (state, initPickerView, notifyChanged), and the
 * callbacks registered in initViewObservable turn these into adapter updates, picker construction
 * and publish-button visibility. refresh() at the end of initViewObservable uses the adapter
 * created in initAdapter, so initData must have run first.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.RecommendHorizontalAdapter;
import com.prisania.tutorunion.adapter.TrainingInstitutionAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.prisania.tutorunion.popup.TrainingInstitutionCertificationPopup;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TrainingInstitutionActivity extends BaseActivity<ActivityTrainingInstitutionBinding, TrainingInstitutionViewModel> implements View.OnClickListener {

    /**
     * Main list adapter; it also holds the recommendation header and the load-more footer state.
     */
    private TrainingInstitutionAdapter trainingInstitutionAdapter;
    private RecommendHorizontalAdapter recommendHorizontalAdapter;
    /**
     * Both pickers stay null until the view model sets initPickerView to true with its list
     * present; until then their buttons do nothing.
     */
    private OptionsPickerView provincePickerView;
    private OptionsPickerView schoolTypePickerView;
    /**
     * Built once in initAdapter but attached to the list only when a batch arrives with
     * recommendations.
     */
    private View headerView;
    /**
     * Recreated on each publish click so it receives the state value current at that moment.
     */
    private TrainingInstitutionCertificationPopup trainingInstitutionCertificationPopup;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_training_institution;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TrainingInstitutionViewModel initViewModel() {
        return new TrainingInstitutionViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh listener set here only touches the adapter when the user pulls, by which
        // time initAdapter has created it.
        initSwipeRefreshLayout();
        initAdapter();
        // The three click targets share the activity's onClick, which branches on view id.
        binding.activityTrainingInstitutionTvPublish.setOnClickListener(this);
        binding.activityTrainingInstitutionRlChooseProvince.setOnClickListener(this);
        binding.activityTrainingInstitutionRlChooseType.setOnClickListener(this);
    }

    private void initAdapter() {
        // The header is inflated now but attached later, inside the notifyChanged callback.
        headerView = getHeaderView();
        trainingInstitutionAdapter = new TrainingInstitutionAdapter();
        binding.activityTrainingInstitutionRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.activityTrainingInstitutionRecycler.setAdapter(trainingInstitutionAdapter);
        // The next page is requested from the view model; its result returns through notifyChanged
        // with isRefresh false.
        trainingInstitutionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.networkRequest("NETWORK_LOAD_MORE");
            }
        });
        trainingInstitutionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainingInstitutionBean trainingInstitutionBean = (TrainingInstitutionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail address is PXYX_DETAIL plus the institution id and the user id, with
                // an empty uid when no user is stored. For example, s_id "12" and u_id "7" give
                // PXYX_DETAIL?id=12&uid=7.
                String url = Constants.PXYX_DETAIL + "?id=" + trainingInstitutionBean.getS_id() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", trainingInstitutionBean.getS_id());
                bundle.putInt("type", 4);
                bundle.putString("TOOLBAR_TITLE", "培训院校详情");
                startActivity(AgentWebActivity.class, bundle);
                // Only main-list clicks bump the local browse count; header clicks open the same
                // page without it.
                updateBrowse(position);
            }
        });
    }

    private View getHeaderView() {
        recommendHorizontalAdapter = new RecommendHorizontalAdapter();
        recommendHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainingInstitutionBean trainingInstitutionBean = (TrainingInstitutionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                String url = Constants.PXYX_DETAIL + "?id=" + trainingInstitutionBean.getS_id() + "&uid=" + (viewModel.userEntity.get() == null ? "" : viewModel.userEntity.get().getU_id());
                bundle.putString(Constants.WEB_URL, url);
                bundle.putString("extra_id", trainingInstitutionBean.getS_id());
                bundle.putInt("type", 4);
                bundle.putString("TOOLBAR_TITLE", "培训院校详情");
                startActivity(AgentWebActivity.class, bundle);
            }
        });
        // The recycler's parent supplies layout parameters, but attachToRoot is false because the
        // adapter attaches the view itself as a header.
        View view = getLayoutInflater().inflate(R.layout.item_recommend_horizontal, (ViewGroup) binding.activityTrainingInstitutionRecycler.getParent(), false);
        RecyclerView hRecyclerView = (RecyclerView) view.findViewById(R.id.item_recommend_horizontal_recycler);
        // Horizontal orientation lets recommendations scroll sideways inside the vertical list.
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecyclerView.setLayoutManager(ms);
        hRecyclerView.setAdapter(recommendHorizontalAdapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_training_institution_rl_choose_province:
                if (provincePickerView != null) {
                    provincePickerView.show();
                }
                break;
            case R.id.activity_training_institution_rl_choose_type:
                if (schoolTypePickerView != null) {
                    schoolTypePickerView.show();
                }
                break;
            case R.id.activity_training_institution_tv_publish:
                // The popup is built with the state value at click time and cannot be closed by
                // touching outside it.
                trainingInstitutionCertificationPopup = new TrainingInstitutionCertificationPopup(this, viewModel.state.get());
                trainingInstitutionCertificationPopup.setAllowDismissWhenTouchOutside(false);
                trainingInstitutionCertificationPopup.showPopupWindow();
                break;
        }
    }

    private void initSwipeRefreshLayout() {
        binding.activityTrainingInstitutionSrlRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.activityTrainingInstitutionSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during a pull so a page request cannot run alongside the
                // refresh. The notifyChanged callback turns it back on when the refresh result
                // arrives.
                trainingInstitutionAdapter.setEnableLoadMore(false);
                viewModel.networkRequest("NETWORK_REFRESH");
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The publish button is hidden when state is "-1", "4" or "5" and shown for any
                // other value.
                if (viewModel.state.get().equals("-1") || viewModel.state.get().equals("4") || viewModel.state.get().equals("5")) {
                    binding.activityTrainingInstitutionTvPublish.setVisibility(View.GONE);
                } else {
                    binding.activityTrainingInstitutionTvPublish.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.initPickerView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The pickers are rebuilt each time this flag becomes true; a false value leaves
                // the existing ones untouched.
                if (viewModel.initPickerView.get()) {
                    initProvincePickerView();
                    initTypePickerView();
                }
            }
        });
        viewModel.notifyChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyChanged.get()) {
                    // size counts only the batch just delivered in mList, not the adapter's total,
                    // so it measures the page size.
                    int size = viewModel.mList.get() == null ? 0 : viewModel.mList.get().size();
                    //刷新
                    if (viewModel.isRefresh.get()) {
                        // On a refresh, load-more is re-enabled and the spinner stopped whether or
                        // not the request succeeded. New data replaces the list only on success,
                        // so a failed refresh keeps the old rows.
                        trainingInstitutionAdapter.setEnableLoadMore(true);
                        binding.activityTrainingInstitutionSrlRefresh.setRefreshing(false);
                        //设置新数据
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            trainingInstitutionAdapter.setNewData(viewModel.mList.get());
                        }
                    } else {
                        // For a later page, success appends the batch and failure puts the footer
                        // into its failed state, where the user can retry.
                        if (viewModel.requestState.get() == Constants.REQUEST_STATE_SUCCESS) {
                            trainingInstitutionAdapter.addData(viewModel.mList.get());
                        } else {
                            trainingInstitutionAdapter.loadMoreFail();
                        }
                    }
                    if (!viewModel.isRefresh.get() && viewModel.requestState.get() != Constants.REQUEST_STATE_SUCCESS) {
                        // A failed page keeps its fail state so another load-more can be tried.
                    } else if (size < 20) {
                        trainingInstitutionAdapter.loadMoreEnd(viewModel.isRefresh.get());
                    } else {
                        trainingInstitutionAdapter.loadMoreComplete();
                    }
                    if (viewModel.recommendList.get() != null && viewModel.recommendList.get().size() > 0) {
                        // Removing any attached header before adding it again keeps exactly one
                        // copy across repeated refreshes.
                        if (trainingInstitutionAdapter.getHeaderLayoutCount() == 1) {
                            trainingInstitutionAdapter.removeHeaderView(headerView);
                        }
                        trainingInstitutionAdapter.addHeaderView(headerView);
                        recommendHorizontalAdapter.setNewData(viewModel.recommendList.get());
                    } else {
                        // Without recommendations the header is detached, so an empty strip is not
                        // shown.
                        if (trainingInstitutionAdapter.getHeaderLayoutCount() == 1) {
                            trainingInstitutionAdapter.removeHeaderView(headerView);
                        }
                    }
                    // Resetting to false marks the batch as handled. The callback fires again for
                    // this change, but the check above skips it.
                    viewModel.notifyChanged.set(false);
                }
            }
        });
        // The user is loaded before the first refresh, so item clicks can add the uid to detail
        // addresses.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        refresh();
    }

    private void initProvincePickerView() {
        // Without a province list no picker is built, and provincePickerView keeps its previous
        // value, which may be null.
        if (viewModel.provinceList.get() != null) {
            provincePickerView = new OptionsPickerBuilder(TrainingInstitutionActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes provinceList; the shown name and the stored id come from
                    // the same entry before the list is refreshed with the new filter.
                    binding.activityTrainingInstitutionTvProvince.setText(viewModel.provinceList.get().get(options1).getP_name());
                    viewModel.province.set(viewModel.provinceList.get().get(options1).getP_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择地区");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The custom layout replaces the picker's own buttons, so OK must call
                            // returnData to send the current selection to the select listener
                            // above before closing.
                            provincePickerView.returnData();
                            provincePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing skips returnData, so the filter and the shown province stay
                            // unchanged.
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

    private void initTypePickerView() {
        // Follows the province picker's pattern, storing the chosen school type's st_id in
        // viewModel.type and refreshing the list.
        if (viewModel.schoolTypeList.get() != null) {
            schoolTypePickerView = new OptionsPickerBuilder(TrainingInstitutionActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    binding.activityTrainingInstitutionTvType.setText(viewModel.schoolTypeList.get().get(options1).getSt_name());
                    viewModel.type.set(viewModel.schoolTypeList.get().get(options1).getSt_id());
                    viewModel.networkRequest("NETWORK_REFRESH");
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择类型");
                    v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData sends the selection to the listener, which updates the
                            // label and type and then refreshes.
                            schoolTypePickerView.returnData();
                            schoolTypePickerView.dismiss();
                        }
                    });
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
    }

    public void refresh() {
        // Calling setRefreshing(true) in code does not fire the refresh listener, so this method
        // shows the spinner, disables load-more, and sends the refresh request itself, as a pull
        // would.
        binding.activityTrainingInstitutionSrlRefresh.setRefreshing(true);
        trainingInstitutionAdapter.setEnableLoadMore(false);
        viewModel.networkRequest("NETWORK_REFRESH");
    }

    public void confirmCancelSchool() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content("确定注销认证培训院校")
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button sends the cancellation request; the negative
                        // button just closes the dialog.
                        viewModel.networkRequest("NETWORK_REQUEST_CANCEL_SCHOOL");
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void updateBrowse(int position) {
        // Adapter positions are shifted by the header count. With the recommendation header
        // attached, the row at data position 3 sits at adapter position 4.
        int headerCount = trainingInstitutionAdapter.getHeaderLayoutCount();
        String browse = trainingInstitutionAdapter.getItem(position).getS_browse_times();
        // The count is stored as a string, so it is parsed, raised by one and written back, for
        // example "41" becomes "42". This changes only the local copy shown in the list.
        trainingInstitutionAdapter.getItem(position).setS_browse_times("" + (Integer.parseInt(browse) + 1));
        trainingInstitutionAdapter.notifyItemChanged(headerCount + position);
    }
}
