/*
 * Edits a gym's supplementary profile: promotional images (up to three), an introduction, teacher
 * and position counts, and the operating time. The view model holds the data and raises two
 * boolean flags, updateView and notifyAdditional. The callbacks registered in initViewObservable
 * redraw the matching views when a flag turns true, then reset it to false so the next set(true)
 * fires again. Tapping an image or the add button records a target index and opens the photo
 * dialog with request 1004, and that result goes back to the view model as an album request.
 * onResume reloads the page unless canOnResume was cleared before the photo dialog opened.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.AdditionalGridViewAdapter;
import com.prisania.tutorunion.databinding.ActivityGymAdditionalBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.GymAdditionalViewModel;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class GymAdditionalActivity extends BaseActivity<ActivityGymAdditionalBinding, GymAdditionalViewModel> implements View.OnClickListener {

    /**
     * Replaced by a new adapter over imagesList on every notifyAdditional pass rather than updated
     * in place.
     */
    private AdditionalGridViewAdapter mAdditionalAdapter;

    /**
     * 经营时间选择器
     */
    private OptionsPickerView operateTimePickerView;
    /**
     * Backing list handed to the grid adapter; it is cleared and refilled from the view model's
     * imageList on each notifyAdditional pass, so it mirrors those images rather than owning them.
     */
    private List<String> imagesList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gym_additional;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public GymAdditionalViewModel initViewModel() {
        return new GymAdditionalViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Stores the locally saved user record in the view model before the grid and click
        // listeners are wired up.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        initAdditionalGridView();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.activity_gym_additional_iv_add_pic).setOnClickListener(this);
        findViewById(R.id.activity_gym_additional_linear_operate_time).setOnClickListener(this);
    }

    /**
     * 初始化观察者模式
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //根据数据刷新界面
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback runs on every change, including the reset to false below, so only a
                // true value triggers a redraw.
                if (viewModel.updateView.get()) {
                    // Introduction and operating time each show "已编辑" in dark text when info holds
                    // a non-empty value, and "未编辑" in gray otherwise; a null info counts as
                    // unedited.
                    if (viewModel.info.get() != null && !TextUtils.isEmpty(viewModel.info.get().getG_introduction())) {
                        binding.activityGymAdditionalTvDesc.setText("已编辑");
                        binding.activityGymAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        binding.activityGymAdditionalTvDesc.setText("未编辑");
                        binding.activityGymAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    if (viewModel.info.get() != null && !TextUtils.isEmpty(viewModel.info.get().getG_got_id())) {
                        binding.activityGymAdditionalTvOperateTime.setText(viewModel.info.get().getGot_name());
                        binding.activityGymAdditionalTvOperateTime.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    } else {
                        binding.activityGymAdditionalTvOperateTime.setText("未编辑");
                        binding.activityGymAdditionalTvOperateTime.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    // A null or empty count is shown as "0" instead of a blank label.
                    if (TextUtils.isEmpty(viewModel.teacherNum.get())) {
                        binding.activityTrainingInstitutionAdditionalTvTeacherNum.setText("0");
                    } else {
                        binding.activityTrainingInstitutionAdditionalTvTeacherNum.setText(viewModel.teacherNum.get());
                    }
                    if (TextUtils.isEmpty(viewModel.posNum.get())) {
                        binding.activityGymAdditionalTvPosNum.setText("0");
                    } else {
                        binding.activityGymAdditionalTvPosNum.setText(viewModel.posNum.get());
                    }
                    // Resetting re-arms the flag so the view model's next set(true) is a real
                    // change; this set fires the callback again, but the guard above skips it.
                    viewModel.updateView.set(false);
                    // The picker is built only here, from whatever operateTimeList holds at that
                    // moment; until the first update, operateTimePickerView is null and tapping
                    // the time row does nothing.
                    initOperateTimePickerView();
                }
            }
        });
        //通知适配器进行数据更新
        viewModel.notifyAdditional.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyAdditional.get()) {
                    // Cleared first so images from a previous load never linger; a null or empty
                    // imageList leaves the grid empty with a "(0/3)" label.
                    imagesList.clear();
                    if (viewModel.imageList.get() != null && viewModel.imageList.get().size() > 0) {
                        imagesList.addAll(viewModel.imageList.get());
                        // The add button hides only at exactly three images; for example, two
                        // images show "(2/3)" and keep the button visible.
                        if (viewModel.imageList.get().size() == 3) {
                            binding.activityGymAdditionalIvAddPic.setVisibility(View.GONE);
                        } else {
                            binding.activityGymAdditionalIvAddPic.setVisibility(View.VISIBLE);
                        }
                        binding.activityGymAdditionalTvNum.setText("上传宣传图(" + viewModel.imageList.get().size() + "/3)");
                    } else {
                        binding.activityGymAdditionalTvNum.setText("上传宣传图(0/3)");
                    }
                    // A fresh adapter is built over the same imagesList each time instead of
                    // notifying the existing one.
                    mAdditionalAdapter = new AdditionalGridViewAdapter(getApplicationContext(), imagesList);
                    binding.activityGymAdditionalSgvAd.setAdapter(mAdditionalAdapter);
                    viewModel.notifyAdditional.set(false);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored for both request codes.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1004://修改相册回调
                    // The returned "image" extra is sent as an album request; additionalPosition,
                    // recorded before the dialog opened, still holds the target slot.
                    viewModel.networkRequest("NETWORK_REQUEST_ALBUM", data.getStringExtra("image"));
                    break;
                case 1007:
                    // With extras, the returned text becomes the introduction and the label reads
                    // edited even if that text is empty; without extras, or when info is null, the
                    // label shows unedited.
                    if (data.getExtras() != null && viewModel.info.get() != null) {
                        viewModel.info.get().setG_introduction(data.getExtras().getString("SINGLE_EDIT_TEXT_TYPE_CONTENT"));
                        binding.activityGymAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        binding.activityGymAdditionalTvDesc.setText("已编辑");
                    } else {
                        if (viewModel.info.get() != null) {
                            viewModel.info.get().setG_introduction("");
                        }
                        binding.activityGymAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                        binding.activityGymAdditionalTvDesc.setText("未编辑");
                    }
                    break;
            }
        }
    }

    private void initAdditionalGridView() {
        //监听宣传图点击事件
        binding.activityGymAdditionalSgvAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录当前宣传图下标
                viewModel.additionalPosition.set(position);
                //弹窗拍照，相册选取
                showPhotoDialog(1004);
                // Clearing canOnResume stops onResume from reloading the page when the activity
                // comes back from the photo dialog.
                viewModel.canOnResume.set(false);
            }
        });
    }

    /**
     * 控件点击事件
     *
     * @param v 点击对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_gym_additional_iv_add_pic://添加宣传图
                //记录当前宣传图下标
                viewModel.additionalPosition.set(viewModel.imageList.get() == null ? 0 : viewModel.imageList.get().size());

                //弹窗拍照，相册选取
                showPhotoDialog(1004);

                viewModel.canOnResume.set(false);

                break;
            case R.id.activity_gym_additional_linear_operate_time: //经营时间
                hideSoftKeyboard();
                // Null until the first updateView pass builds the picker.
                if (operateTimePickerView != null) {
                    operateTimePickerView.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 经营时间选择器
     */
    private void initOperateTimePickerView() {
        // With no list, no picker is built and any earlier picker is kept.
        if (viewModel.operateTimeList.get() != null) {
            operateTimePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only options1 is read because setPicker receives a single list; the chosen
                    // name is shown at once and its id is sent through the operate time request.
                    binding.activityGymAdditionalTvOperateTime.setText(viewModel.operateTimeList.get().get(options1).getGot_name());
                    binding.activityGymAdditionalTvOperateTime.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                    viewModel.operateTime.set(viewModel.operateTimeList.get().get(options1).getGot_id());
                    viewModel.networkRequest("NETWORK_REQUEST_OPERATE_TIME");
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            ((TextView) v.findViewById(R.id.pickerview_custom_options_tv_title)).setText("选择经营时间");
                            v.findViewById(R.id.pickerview_custom_options_tv_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData hands the current selection to onOptionsSelect
                                    // before the picker closes, whereas the close icon below
                                    // dismisses without selecting.
                                    operateTimePickerView.returnData();
                                    operateTimePickerView.dismiss();
                                }
                            });
                            v.findViewById(R.id.pickerview_custom_options_iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    operateTimePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setOutSideCancelable(false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
            operateTimePickerView.setPicker(viewModel.operateTimeList.get());//添加数据源
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the whole page on each resume unless a photo selection just cleared canOnResume.
        if (viewModel.canOnResume.get()) {
            viewModel.networkRequest("NETWORK_REQUEST_ADDITIONAL");
        }
    }

}
