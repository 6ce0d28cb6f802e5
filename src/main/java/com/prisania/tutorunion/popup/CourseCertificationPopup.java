/*
 * Shows a popup of course certification actions and enables them according to a state string from
 * the opening activity. bindEvent sets each button's enabled flag and background once, at
 * construction. onClick then opens the course auth screen or the additional screen, or asks the
 * hosting CourseActivity to confirm a cancel. Each of the four handled buttons dismisses the
 * popup.
 */
package com.prisania.tutorunion.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.CourseAdditionalActivity;
import com.prisania.tutorunion.ui.activity.CourseAuthActivity;
import com.flyco.roundview.RoundTextView;

import razerdp.basepopup.BasePopupWindow;

public class CourseCertificationPopup extends BasePopupWindow implements View.OnClickListener {

    private String state;

    /**
     * Must be given a CourseActivity, because the cancel click casts the popup context to it. The
     * state is read only in bindEvent, so a new state needs a new popup.
     */
    public CourseCertificationPopup(Activity context, String state) {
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
        return createPopupById(R.layout.pop_course_certification);
    }

    private void bindEvent() {
        RoundTextView tvPerfect = (RoundTextView) findViewById(R.id.pop_course_certification_rtv_perfect);
        tvPerfect.setOnClickListener(this);
        RoundTextView tvPublish = (RoundTextView) findViewById(R.id.pop_course_certification_rtv_publish);
        tvPublish.setOnClickListener(this);
        RoundTextView tvCancel = (RoundTextView) findViewById(R.id.pop_course_certification_rtv_cancel);
        tvCancel.setOnClickListener(this);

        // Publish and cancel start disabled so that only the "3" branch can turn them on. A null
        // or unrecognised state reaches the last branch and keeps them off.
        tvPublish.setEnabled(false);
        tvCancel.setEnabled(false);
        // For "-1" or "4" every action is off, perfect included, and all three turn grey so they
        // look inactive.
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

        findViewById(R.id.pop_course_certification_iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_course_certification_rtv_perfect:
                getContext().startActivity(new Intent(getContext(), CourseAuthActivity.class));
                dismiss();
                break;
            case R.id.pop_course_certification_rtv_publish:
                getContext().startActivity(new Intent(getContext(), CourseAdditionalActivity.class));
                dismiss();
                break;
            // Hands the cancel confirmation to the CourseActivity, then closes the popup.
            case R.id.pop_course_certification_rtv_cancel:
                ((CourseActivity)getContext()).confirmCancelCourse();
                dismiss();
                break;
            case R.id.pop_course_certification_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
