/*
 * Prompt with two buttons. Open starts OpenVIPPrivilegesActivity from the host, and close only
 * dismisses. The host can be any Activity, unlike the popups that are bound to one activity class.
 */
package com.prisania.tutorunion.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.OpenVIPPrivilegesActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 非会员使用优惠卡时的提示：去开通会员或关闭
 */
public class VipNoticePopup extends BasePopupWindow implements View.OnClickListener {

    private Activity activity;

    public VipNoticePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        findViewById(R.id.pop_vip_notice_open).setOnClickListener(this);
        findViewById(R.id.pop_vip_notice_close).setOnClickListener(this);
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
        return createPopupById(R.layout.pop_vip_notice);
    }

    @Override
    public void onClick(View v) {
        // Only the open id launches anything; close and any other id go straight to dismiss.
        if (v.getId() == R.id.pop_vip_notice_open) {
            activity.startActivity(new Intent(activity, OpenVIPPrivilegesActivity.class));
        }
        dismiss();
    }
}
