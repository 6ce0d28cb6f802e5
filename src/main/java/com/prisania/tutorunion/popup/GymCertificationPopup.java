/*
 * Shows a popup of gym certification actions whose availability follows a state string from the
 * opening activity. bindEvent disables and colours the three action buttons once, when the popup
 * is built. A tap then opens the gym auth or additional screen, or calls confirmCancelGym on the
 * hosting GymActivity. After any of these, or a close, the popup is dismissed.
 */
package com.prisania.tutorunion.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.GymAdditionalActivity;
import com.prisania.tutorunion.ui.activity.GymAuthActivity;
import com.flyco.roundview.RoundTextView;

import razerdp.basepopup.BasePopupWindow;

public class GymCertificationPopup extends BasePopupWindow implements View.OnClickListener {

    private String state;

    /**
     * The activity must be a GymActivity, since the cancel branch of onClick casts the context to
     * that type.
     */
    public GymCertificationPopup(Activity context, String state) {
        super(context);
        this.state = state;

        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gym_certification);
    }

    private void bindEvent() {
        RoundTextView tvPerfect = (RoundTextView) findViewById(R.id.pop_gym_certification_rtv_perfect);
        tvPerfect.setOnClickListener(this);
        RoundTextView tvPublish = (RoundTextView) findViewById(R.id.pop_gym_certification_rtv_publish);
        tvPublish.setOnClickListener(this);
        RoundTextView tvCancel = (RoundTextView) findViewById(R.id.pop_gym_certification_rtv_cancel);
        tvCancel.setOnClickListener(this);

        // Both are switched off first, so any state other than "3", null included, leaves them
        // unusable.
        tvPublish.setEnabled(false);
        tvCancel.setEnabled(false);
        // A state of "-1" or "4" also disables perfect, leaving only close active, and greys every
        // action.
        if ("-1".equals(state) || "4".equals(state)) {
            tvPerfect.setEnabled(false);

            tvPerfect.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.bgColorGray_bfbfbf));
            tvPublish.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.bgColorGray_bfbfbf));
            tvCancel.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.bgColorGray_bfbfbf));
        } else if ("3".equals(state)){
            tvPublish.setEnabled(true);
            tvPublish.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvCancel.setEnabled(true);
            tvCancel.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            tvPublish.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.bgColorGray_bfbfbf));
            tvCancel.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.bgColorGray_bfbfbf));
        }

        findViewById(R.id.pop_gym_certification_iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_gym_certification_rtv_perfect:
                // Starts the screen before dismissing, so the navigation happens even though the
                // popup closes.
                getContext().startActivity(new Intent(getContext(), GymAuthActivity.class));
                dismiss();
                break;
            case R.id.pop_gym_certification_rtv_publish:
                getContext().startActivity(new Intent(getContext(), GymAdditionalActivity.class));
                dismiss();
                break;
            // Delegates the cancel confirmation to the GymActivity that hosts the popup.
            case R.id.pop_gym_certification_rtv_cancel:
                ((GymActivity)getContext()).confirmCancelGym();
                dismiss();
                break;
            case R.id.pop_gym_certification_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
