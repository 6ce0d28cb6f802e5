/*
 * Shows a logged-in user a scannable code for a card or coupon. initData reads the card id, type,
 * unit and price from the intent extras, fills the labels by type and builds the QR payload from
 * the user id, card id and type. With no stored user it only starts LoginActivity. The QR bitmap
 * is encoded on a worker thread and set on the UI thread, and the copy button puts the promo code
 * on the clipboard.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityShowScanCodeBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShowScanCodeActivity extends BaseActivity<ActivityShowScanCodeBinding, RichTextViewModel> implements View.OnClickListener {

    /**
     * Filled in initData for every type except 3 and copied to the clipboard by onClick.
     */
    private String code = "";    //优惠码

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_scan_code;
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
        if (viewModel.userEntity.get() == null) {
            // With no user, the rest of the setup is skipped and this activity is not finished
            // here.
            startActivity(LoginActivity.class);
        } else {
            // All four extras are read through getExtras(), so the starting intent must carry a
            // Bundle.
            String tid = getIntent().getExtras().getString("id");
            int type = getIntent().getExtras().getInt("type");
            String unit = getIntent().getExtras().getString("unit");
            String price = getIntent().getExtras().getString("price");

            // Type 3 hides the code label and leaves code unset. Type 1 shows the code with the
            // card-amount label, and any other type shows it with the trial-card count label.
            if (type == 3) {
                //隐藏优惠码
                binding.activityShowScanCodeTvCode.setVisibility(View.INVISIBLE);
                binding.activityShowScanCodeTvPriceType.setText("优惠卡金额");
            } else {
                if (type == 1) {
                    binding.activityShowScanCodeTvPriceType.setText("优惠卡金额");
                } else {
                    binding.activityShowScanCodeTvPriceType.setText("体验卡次数");
                }

                // The code is the first 12 characters of the user id, or the whole id when it is
                // shorter: a 20-character id yields its first 12, and an 8-character id is used as
                // is.
                if (viewModel.userEntity.get().getU_id().length() >= 12) {
                    code = viewModel.userEntity.get().getU_id().substring(0, 12);
                    binding.activityShowScanCodeTvCode.setText("优惠码 " + viewModel.userEntity.get().getU_id().substring(0, 12));
                } else {
                    code = viewModel.userEntity.get().getU_id();
                    binding.activityShowScanCodeTvCode.setText("优惠码 " + viewModel.userEntity.get().getU_id());
                }
            }
            //生成二维码
            newCodeImage(viewModel.userEntity.get().getU_id() + "." + tid + "." + type);

            binding.activityShowScanCodeTvPrice.setText(price);
            binding.activityShowScanCodeTvUnit.setText(unit);

            findViewById(R.id.activity_show_scan_code_ll_copy).setOnClickListener(this);
        }
    }

    /**
     * Encodes the given text as a square QR image 200 dp wide, converted to pixels for this
     * screen, off the main thread. The bitmap is then posted to the image view on the UI thread,
     * since views may only be changed there. The payload built in initData joins user id, card id
     * and type with dots; for example, u1, 7 and 2 give u1.7.2.
     */
    private void newCodeImage(String tid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(tid
                        , AutoSizeUtils.dp2px(ShowScanCodeActivity.this, 200));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.activityShowScanCodeIvCode.setImageBitmap(qrBitmap);
                    }
                });
            }
        }).start();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies the current code as plain text under the label CODE, then confirms with a
            // toast.
            case R.id.activity_show_scan_code_ll_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("CODE", code);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("已复制");
                break;
            default:
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
