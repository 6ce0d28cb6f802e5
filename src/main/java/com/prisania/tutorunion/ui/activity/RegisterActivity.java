/*
 * Registration screen that runs a resend countdown on its send-code button. The view model raises
 * `uc.sendCodeObservable`, and the callback registered in `initViewObservable` answers by locking
 * the button and starting the timer. Each tick rewrites the label with the seconds left.
 * `onFinish` clears the flag, re-enables the button and restores its gray text, label and stroke.
 * `onDestroy` cancels the timer so no tick or finish reaches a destroyed screen.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityRegisterBinding;
import com.prisania.tutorunion.ui.vm.RegisterViewModel;
import com.flyco.roundview.RoundViewDelegate;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding,RegisterViewModel> {
    /** * 倒计时约59s，一次1s */
    private CountDownTimer timer=new CountDownTimer(59050,1000){
        // Integer division truncates, so the first tick near 59050 ms shows 59 and the last tick
        // shows 1 or 0.
        public void onTick(long l) {
            if(!isFinishing())
                binding.activityRegisterRtvSendCode.setText("已发送("+l/1000+"秒)");
        }
        public void onFinish() {
            // Resetting to false is needed because an observable boolean only notifies on a
            // change, and the callback starts the timer only when the value becomes true. Without
            // this, a later request would not restart the countdown.
            viewModel.uc.sendCodeObservable.set(false);
            binding.activityRegisterRtvSendCode.setEnabled(true);
            binding.activityRegisterRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fontColorGray_999, null));
            binding.activityRegisterRtvSendCode.setText("发送验证码");
            RoundViewDelegate delegate=binding.activityRegisterRtvSendCode.getDelegate();
            delegate.setStrokeColor(Color.parseColor("#bfbfbf"));
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RegisterViewModel initViewModel() {
        return new RegisterViewModel(this);
    }

    @Override
    public void initViewObservable() {
    viewModel.uc.sendCodeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Only the false-to-true change starts the countdown; the reset in `onFinish` also
            // fires this callback but is ignored here.
            if (viewModel.uc.sendCodeObservable.get()) {
                setCountDownTimer();
            }
        }
    });
    }

    @Override
    public void initData() {
        super.initData();
        // Add underline to the existing paint flags, keeping anti-aliasing and the rest.
        binding.activityRegisterTvProtocal.getPaint().setFlags(binding.activityRegisterTvProtocal.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
/** * 开始计时 */
    private void setCountDownTimer() {
        binding.activityRegisterRtvSendCode.setEnabled(false);
        binding.activityRegisterRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        timer.start();
    }

@Override
public void onDestroy() {
    super.onDestroy();
    // Nulling the field after cancelling keeps a late call from touching the timer again.
    if(timer!=null){
        timer.cancel();
        timer=null;
    }
}
}
