/*
 * Scans codes with the camera and sends a recognised code to the view model as a request to use a
 * discount. onStart turns on recognition for all barcode types, onStop stops the camera and
 * onDestroy releases the scanning view. A decoded text is split on dots, and its first three parts
 * fill clientID, tid and type before the network request. Empty or short results cause a vibration
 * and another scan.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityCaptureBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.ScanCodeViewModel;

public class DefaultCaptureActivity extends BaseActivity<ActivityCaptureBinding, ScanCodeViewModel> implements QRCodeView.Delegate {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_capture;
    }

    /**
     * ViewModel的id
     *
     * @return
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ScanCodeViewModel initViewModel() {
        return new ScanCodeViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        //初始化控制类
        binding.zxingview .setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.zxingview.setType(BarcodeType.ALL, null); // 设置识别所有类型的码


        binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别


    }

    @Override
    protected void onStop() {
        binding.zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.zxingview.onDestroy();  // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result is rejected with a short vibration, and recognition restarts so the user
        // can try again.
        if (TextUtils.isEmpty(result)) {
            vibrate();
            binding.zxingview.startSpot(); //开始识别
        } else {
        /*
        * 二维码格式: clientID.tid.type
        * */
            String[] sourceStrArray = result.split("\\.");
            if (sourceStrArray.length >= 3) {
                viewModel.clientID.set(sourceStrArray[0]);
                viewModel.tid.set(sourceStrArray[1]);
                viewModel.type.set(sourceStrArray[2]);
                viewModel.networkRequest("NETWORK_REQUEST_USE_DISCOUNT");
            } else {
                vibrate();
                binding.zxingview.startSpot(); //开始识别
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The darkness hint is added only once, even over repeated dark callbacks, and on
        // brightening it is cut off together with anything after it.
        String tipText = binding.zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                binding.zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("onScanQRCodeOpenCameraError");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user record is reloaded on every resume so the discount request uses the current
        // login.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }
}
