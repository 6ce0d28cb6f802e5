/*
 * Screen for the second password-reset step, with the same send-code countdown as registration. It
 * shows the phone number passed in the "MOBILE" extra. When `sendCodeObservable` turns true it
 * colors the button stroke, locks the button and runs the 59-second timer. It then sets the flag
 * true itself, so the countdown starts as soon as the screen opens. `onFinish` clears the flag and
 * restores the idle look, and `onDestroy` cancels the timer.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityResetPasswordStepTwoBinding;
import com.prisania.tutorunion.ui.vm.ResetPasswordModel;
import com.flyco.roundview.RoundViewDelegate;

public class ResetPasswordStepTwoActivity extends BaseActivity<ActivityResetPasswordStepTwoBinding,ResetPasswordModel> {
    /**    * 倒计时约59s，一次1s    */
    private CountDownTimer timer=new CountDownTimer(59050,1000){
        public void onTick(long l) {
            if(!isFinishing())
                binding.activityResetPasswordStepTwoRtvSendCode.setText("已发送("+l/1000+"秒)");
        }
        public void onFinish() {
            viewModel.uc.sendCodeObservable.set(false);
            binding.activityResetPasswordStepTwoRtvSendCode.setEnabled(true);
            binding.activityResetPasswordStepTwoRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fontColorGray_999, null));
            binding.activityResetPasswordStepTwoRtvSendCode.setText("发送验证码");
            RoundViewDelegate delegate=binding.activityResetPasswordStepTwoRtvSendCode.getDelegate();
            delegate.setStrokeColor(Color.parseColor("#bfbfbf"));
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_password_step_two;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ResetPasswordModel initViewModel() {
        return new ResetPasswordModel(this);
    }

    @Override
    public void initData() {        super.initData();
        // Reads the phone number passed from the previous step and pushes it into the view model's
        // observable for the layout to display.
        String phone = getIntent().getExtras().getString("MOBILE");
        getIntent().getExtras().getString("code");
        viewModel.phone.set(phone);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.sendCodeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.uc.sendCodeObservable.get()) {
                    RoundViewDelegate roundViewDelegate = binding.activityResetPasswordStepTwoRtvSendCode.getDelegate();
                    // Switches the stroke to the active color while counting; `onFinish` sets it
                    // back to the gray idle color.
                    roundViewDelegate.setStrokeColor(Color.parseColor("#1abb97"));
                    setCountDownTimer();
                }
            }
        });
        // This must come after the callback is registered, or the change would go unseen and no
        // countdown would start on entry.
        viewModel.uc.sendCodeObservable.set(true);
    }

    //开始计时    
    private void setCountDownTimer() {
        binding.activityResetPasswordStepTwoRtvSendCode.setEnabled(false);
        binding.activityResetPasswordStepTwoRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        // The button stays disabled until `onFinish`, so a second start cannot be triggered from
        // the button while a countdown is running.
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
