/*
 * Shows and edits an institution's supplementary profile, which holds an introduction status and
 * up to three promotional images. initData loads the stored user record into the view model and
 * wires the image grid and the add button. initViewObservable listens to two boolean flags on the
 * view model, updateView and notifyAdditional, redraws the labels or the grid, and then resets
 * each flag to false. Opening the photo dialog records a position in additionalPosition and clears
 * canOnResume, so the following onResume skips its reload. The chosen image comes back in
 * onActivityResult and goes to the view model's album request, while introduction edits come back
 * under 1007 and update the status label directly.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.AdditionalGridViewAdapter;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionAdditionalBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionAdditionalViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构补充信息：简介、宣传图
 */
public class TrainingInstitutionAdditionalActivity extends BaseActivity<ActivityTrainingInstitutionAdditionalBinding, TrainingInstitutionAdditionalViewModel> implements View.OnClickListener {

    //图片列表
    private List<String> imagesList = new ArrayList<>();

    //照片适配器
    private AdditionalGridViewAdapter mAdditionalAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_training_institution_additional;
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the stored user record into the view model before the grid and listeners are set
        // up, so they start with the user already present.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        initAdditionalGridView();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.activity_training_institution_additional_iv_add_pic).setOnClickListener(this);
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TrainingInstitutionAdditionalViewModel initViewModel() {
        return new TrainingInstitutionAdditionalViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.updateView.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts only on a true value. Setting the flag back to false at the end fires this
                // callback again, and this guard makes that call do nothing; it also lets a later
                // true count as a fresh change.
                if (viewModel.updateView.get()) {
                    //简介
                    if (viewModel.info.get() != null && !TextUtils.isEmpty(viewModel.info.get().getS_introduction())) {
                        binding.activityTrainingInstitutionAdditionalTvDesc.setText("已编辑");
                    } else {
                        binding.activityTrainingInstitutionAdditionalTvDesc.setText("未编辑");
                    }
                    //星星个数
                    if (TextUtils.isEmpty(viewModel.starNum.get())) {
                        // An empty or null count shows as "0" instead of leaving the label blank.
                        binding.activityTrainingInstitutionAdditionalTvStarNum.setText("0");
                    } else {
                        binding.activityTrainingInstitutionAdditionalTvStarNum.setText(viewModel.starNum.get());
                    }
                    //咨询人数
                    if (TextUtils.isEmpty(viewModel.consultNum.get())) {
                        binding.activityTrainingInstitutionAdditionalTvConsultNum.setText("0");
                    } else {
                        binding.activityTrainingInstitutionAdditionalTvConsultNum.setText(viewModel.consultNum.get());
                    }
                    viewModel.updateView.set(false);
                }
            }
        });
        //照片
        viewModel.notifyAdditional.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notifyAdditional.get()) {
                    // Clears the local list and refills it from the view model each time, so an
                    // image removed there does not stay in the grid.
                    imagesList.clear();
                    if (viewModel.imageList.get() != null && viewModel.imageList.get().size() > 0) {
                        imagesList.addAll(viewModel.imageList.get());
                        // Three is the image cap. At exactly three the add button hides, and below
                        // three it shows; for example, two images keep the button visible and set
                        // the label to "上传宣传图(2/3)".
                        if(viewModel.imageList.get().size() == 3) {
                            binding.activityTrainingInstitutionAdditionalIvAddPic.setVisibility(View.GONE);
                        } else {
                            binding.activityTrainingInstitutionAdditionalIvAddPic.setVisibility(View.VISIBLE);
                        }
                        binding.activityTrainingInstitutionAdditionalTvNum.setText("上传宣传图(" + viewModel.imageList.get().size() + "/3)");
                    } else {
                        binding.activityTrainingInstitutionAdditionalTvNum.setText("上传宣传图(0/3)");
                    }
                    // Builds a new adapter over imagesList on every refresh rather than notifying
                    // the existing one.
                    mAdditionalAdapter = new AdditionalGridViewAdapter(getApplicationContext(), imagesList);
                    binding.activityTrainingInstitutionAdditionalSgvAd.setAdapter(mAdditionalAdapter);
                    viewModel.notifyAdditional.set(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                //照片
                case 1004:
                    // Passes the picked image's "image" extra to the view model's album request.
                    viewModel.networkRequest("NETWORK_REQUEST_ALBUM",data.getStringExtra("image"));
                    break;
                //机构简介
                case 1007:
                    // With extras and a loaded info object, the returned text is stored and the
                    // label turns black with "已编辑". Otherwise any loaded introduction is cleared
                    // and the label turns gray with "未编辑".
                    if(data.getExtras()!= null && viewModel.info.get()!=null) {
                        viewModel.info.get().setS_introduction(data.getExtras().getString("SINGLE_EDIT_TEXT_TYPE_CONTENT"));
                        binding.activityTrainingInstitutionAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorBlack_333));
                        binding.activityTrainingInstitutionAdditionalTvDesc.setText("已编辑");
                    }else{
                        if (viewModel.info.get() != null) {
                            viewModel.info.get().setS_introduction("");
                        }
                        binding.activityTrainingInstitutionAdditionalTvDesc.setText("未编辑");
                        binding.activityTrainingInstitutionAdditionalTvDesc.setTextColor(getResources().getColor(R.color.fontColorGray_999));
                    }
                    break;
            }
        }
    }

    /**
     * 初始化照片
     */
    private void initAdditionalGridView() {
        binding.activityTrainingInstitutionAdditionalSgvAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped grid position in the view model, then opens the photo dialog
                // with 1004, so the result is handled by the 1004 branch of onActivityResult.
                viewModel.additionalPosition.set(position);
                showPhotoDialog(1004);
                // Stops the next onResume from reloading the additional data when the dialog's
                // activity returns.
                viewModel.canOnResume.set(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加照片
            case R.id.activity_training_institution_additional_iv_add_pic:
                // Adding uses the current image count as the position, so two images give position
                // 2, one past the last index. A null list gives 0.
                viewModel.additionalPosition.set(viewModel.imageList.get() == null ? 0 : viewModel.imageList.get().size());
                showPhotoDialog(1004);
                viewModel.canOnResume.set(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the additional data on each resume unless opening the photo dialog has just set
        // this flag to false.
        if (viewModel.canOnResume.get()) {
            viewModel.networkRequest("NETWORK_REQUEST_ADDITIONAL");
        }
    }
}
