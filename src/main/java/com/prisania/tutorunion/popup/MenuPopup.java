/*
 * Popup whose three buttons call back into the AgentWebActivity that created it and then close the
 * popup. The constructor wires the buttons and may hide the complain button.
 */
package com.prisania.tutorunion.popup;

import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 详情页右上角菜单：分享、举报、刷新。没有内容 id 时不显示举报
 */
public class MenuPopup extends BasePopupWindow implements View.OnClickListener {

    private AgentWebActivity activity;

    public MenuPopup(AgentWebActivity activity, Integer type, String extraId) {
        super(activity);
        this.activity = activity;
        findViewById(R.id.pop_menu_share).setOnClickListener(this);
        findViewById(R.id.pop_menu_complain).setOnClickListener(this);
        findViewById(R.id.pop_menu_refresh).setOnClickListener(this);
        // type is a boxed Integer, so the null check has to come before the comparison with 0. For
        // example, type 2 with a non-null extraId keeps complain visible, while type 0 hides it.
        if (type == null || type == 0 || extraId == null) {
            findViewById(R.id.pop_menu_complain).setVisibility(View.GONE);
        }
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
        return createPopupById(R.layout.pop_menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_menu_share:
                activity.shareWeChat();
                break;
            case R.id.pop_menu_complain:
                activity.toComplain();
                break;
            case R.id.pop_menu_refresh:
                activity.refresh();
                break;
            default:
                break;
        }
        // Runs for every click, including ids that match no case, so the popup closes after any
        // button press.
        dismiss();
    }
}
