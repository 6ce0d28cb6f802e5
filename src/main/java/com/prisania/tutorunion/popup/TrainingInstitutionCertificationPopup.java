/*
 * Shows a popup of training institution certification actions and enables them according to a
 * state string supplied by the opening activity. bindEvent fixes each button's enabled flag and
 * colour once, at construction. onClick starts the institution auth or additional activity, or
 * asks the hosting TrainingInstitutionActivity to confirm a school cancel. It closes the popup
 * after each of these and after the close icon.
 */
package com.prisania.tutorunion.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionAdditionalActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionAuthActivity;
import com.flyco.roundview.RoundTextView;

import razerdp.basepopup.BasePopupWindow;

public class TrainingInstitutionCertificationPopup extends BasePopupWindow implements View.OnClickListener {

    private String state;

    /**
     * Requires a TrainingInstitutionActivity, because the cancel click casts the context to it.
     * The state is kept only for the one bindEvent call.
     */
    public TrainingInstitutionCertificationPopup(Activity context, String state) {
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
        return createPopupById(R.layout.pop_training_institution_certification);
    }

    private void bindEvent() {
        RoundTextView tvPerfect = (RoundTextView) findViewById(R.id.pop_training_institution_certification_rtv_perfect);
        tvPerfect.setOnClickListener(this);
        RoundTextView tvPublish = (RoundTextView) findViewById(R.id.pop_training_institution_certification_rtv_publish);
        tvPublish.setOnClickListener(this);
        RoundTextView tvCancel = (RoundTextView) findViewById(R.id.pop_training_institution_certification_rtv_cancel);
        tvCancel.setOnClickListener(this);

        // Disabling both up front means only the "3" branch re-enables them. For example, state
        // "2" reaches the last branch with publish and cancel still off.
        tvPublish.setEnabled(false);
        tvCancel.setEnabled(false);
        // Either "-1" or "4" shuts every action, including perfect, and greys all three, so only
        // the close icon responds.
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

        findViewById(R.id.pop_training_institution_certification_iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_training_institution_certification_rtv_perfect:
                getContext().startActivity(new Intent(getContext(), TrainingInstitutionAuthActivity.class));
                dismiss();
                break;
            case R.id.pop_training_institution_certification_rtv_publish:
                getContext().startActivity(new Intent(getContext(), TrainingInstitutionAdditionalActivity.class));
                dismiss();
                break;
            // Calls confirmCancelSchool on the hosting activity, then dismisses.
            case R.id.pop_training_institution_certification_rtv_cancel:
                ((TrainingInstitutionActivity)getContext()).confirmCancelSchool();
                dismiss();
                break;
            case R.id.pop_training_institution_certification_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
