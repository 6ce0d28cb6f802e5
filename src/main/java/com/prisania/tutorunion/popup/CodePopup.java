/*
 * Shows a popup offering scan, input and close, forwards the chosen action to the DeepFragment
 * that opened it, and dismisses itself after each tap. The identity string passed in decides
 * whether the input choice is offered.
 */
package com.prisania.tutorunion.popup;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.fragment.DeepFragment;
import com.flyco.roundview.RoundTextView;

import razerdp.basepopup.BasePopupWindow;

public class CodePopup extends BasePopupWindow implements View.OnClickListener {

    private Fragment fragment;
    private String identity;

    /**
     * The fragment must already be attached, since its activity hosts the popup. It must also be a
     * DeepFragment, because onClick casts it to one.
     */
    public CodePopup(Fragment context, String identity) {
        super(context.getActivity());
        this.fragment = context;
        this.identity = identity;

        // Runs after super so that the views supplied by onCreateContentView can be looked up by
        // id.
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
        return createPopupById(R.layout.pop_code);
    }

    private void bindEvent() {
        RoundTextView tvScan = (RoundTextView) findViewById(R.id.pop_code_scan);
        tvScan.setOnClickListener(this);
        RoundTextView tvInput = (RoundTextView) findViewById(R.id.pop_code_input);
        tvInput.setOnClickListener(this);
        findViewById(R.id.pop_code_iv_close).setOnClickListener(this);

        // Only an exact "3" hides input. A null or any other identity keeps both scan and input.
        if ("3".equals(identity)) {
            tvInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_code_scan:
                ((DeepFragment)fragment).toScan();
                dismiss();
                break;
            case R.id.pop_code_input:
                ((DeepFragment)fragment).toInput();
                dismiss();
                break;
            case R.id.pop_code_iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
