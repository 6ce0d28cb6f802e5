/*
 * Shows a merchant the result of redeeming a scanned card, using a ScanCodeBean passed in the
 * intent extras under content. A present bean means success: the screen shows the amount or count,
 * redemption time and name with the success image. A missing bean shows the failure image and
 * hides the detail block. The redo button only finishes this activity.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityShowScanCodeMerchantBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.bean.ScanCodeBean;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

public class ShowScanCodeMerchantActivity extends BaseActivity<ActivityShowScanCodeMerchantBinding, RichTextViewModel> {

    /**
     * Set once in initData from the extras; null marks a failed redemption.
     */
    private ScanCodeBean scanCodeBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_scan_code_merchant;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RichTextViewModel initViewModel() {
        return new RichTextViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // getExtras() must be non-null, while a missing content entry simply yields null and the
        // failure state.
        scanCodeBean = (ScanCodeBean) getIntent().getExtras().getSerializable("content");
        if (scanCodeBean != null) {
            // Types "1" and "3" show the money value in yuan under the card-amount label; any
            // other type, including null, shows the usage count under the trial-card label.
            if ("1".equals(scanCodeBean.getType()) || "3".equals(scanCodeBean.getType())) {
                binding.activityShowScanCodeMerchantTvPrice.setText(scanCodeBean.getMoney());
                binding.activityShowScanCodeMerchantTvUnit.setText("元");
                binding.activityShowScanCodeMerchantTvPriceType.setText("优惠卡金额");
            } else {
                binding.activityShowScanCodeMerchantTvPrice.setText(scanCodeBean.getTimes());
                binding.activityShowScanCodeMerchantTvUnit.setText("次");
                binding.activityShowScanCodeMerchantTvPriceType.setText("体验卡次数");
            }
            binding.activityShowScanCodeMerchantTvState.setText("核销成功");
            binding.activityShowScanCodeMerchantTvDate.setText(scanCodeBean.getVc_createtime());
            binding.activityShowScanCodeMerchantTvName.setText(scanCodeBean.getName());

            binding.activityShowScanCodeIvCode.setImageResource(R.mipmap.coupon_success);
            binding.activityShowScanCodeMerchantLlSuccess.setVisibility(View.VISIBLE);
        } else {
            binding.activityShowScanCodeMerchantTvState.setText("核销失败");
            binding.activityShowScanCodeIvCode.setImageResource(R.mipmap.coupon_fail);
            binding.activityShowScanCodeMerchantLlSuccess.setVisibility(View.GONE);
        }

        findViewById(R.id.activity_show_scan_code_merchant_tv_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this one.
                finish();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
