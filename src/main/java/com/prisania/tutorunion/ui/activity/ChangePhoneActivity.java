/*
 * Changes the user's phone number. The view model raises uc.sendCodeObservable after a code is
 * sent, and the activity then disables the send button and runs a countdown of about 59 seconds on
 * its label. When the countdown ends, the button and its colours are restored and the flag is set
 * back to false, so a later true is seen as a change and notifies again. The timer is cancelled in
 * onDestroy.
 */
package com.prisania.tutorunion.ui.activity;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.databinding.ActivityChangePhoneBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.ChangePhoneViewModel;
import com.flyco.roundview.RoundViewDelegate;

/**
 * <p>
 * 描述：修改手机号
 * <p>
 */
public class ChangePhoneActivity extends BaseActivity<ActivityChangePhoneBinding, ChangePhoneViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ChangePhoneViewModel initViewModel() {
        return new ChangePhoneViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.sendCodeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true value starts the countdown; the false set in onFinish also fires
                // this callback but is ignored.
                if (viewModel.uc.sendCodeObservable.get()) {
                    setCountDownTimer();
                }
            }
        });
    }

    private void setCountDownTimer() {
        // Disabling the button keeps it from sending again until onFinish re-enables it.
        binding.activityResetPasswordStepTwoRtvSendCode.setEnabled(false);
        binding.activityResetPasswordStepTwoRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        timer.start();
    }

    /**
     * Ticks come every 1000 ms over a 59050 ms span, and the label uses whole seconds by integer
     * division: 59050 / 1000 gives "已发送(59秒)" at the start, and 58990 gives 58.
     */
    private CountDownTimer timer = new CountDownTimer(59050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the label update once the activity is finishing.
            if (!isFinishing()) {
                binding.activityResetPasswordStepTwoRtvSendCode.setText("已发送(" + millisUntilFinished / 1000 + "秒)");
            }
        }

        @Override
        public void onFinish() {
            viewModel.uc.sendCodeObservable.set(false);
            binding.activityResetPasswordStepTwoRtvSendCode.setEnabled(true);
            binding.activityResetPasswordStepTwoRtvSendCode.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fontColorGray_999, null));
            binding.activityResetPasswordStepTwoRtvSendCode.setText("发送验证码");
            RoundViewDelegate rvd = binding.activityResetPasswordStepTwoRtvSendCode.getDelegate();//获取RoundViewDelegate对象
            // The border stroke colour is reset together with the text colour, so the button
            // returns to its idle look.
            rvd.setStrokeColor(Color.parseColor("#bfbfbf"));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise touch the binding after destruction.
        // Nulling the field makes a repeated call skip this block.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
