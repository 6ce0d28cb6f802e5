/*
 * The same release, preview and cancel popup as the article one, bound to RichTextReplyActivity:
 * release calls releaseReply, preview calls jumpReplyPreview, and cancel only closes.
 */
package com.prisania.tutorunion.popup;

import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 发布回答前的选择：直接发布或先预览
 */
public class ReleaseQuestionReplyPopup extends BasePopupWindow implements View.OnClickListener {

    private RichTextReplyActivity activity;

    /**
     * The findViewById calls right after super(activity) rely on the content view from
     * onCreateContentView already being in place at that point.
     */
    public ReleaseQuestionReplyPopup(RichTextReplyActivity activity) {
        super(activity);
        this.activity = activity;
        findViewById(R.id.pop_release_release).setOnClickListener(this);
        findViewById(R.id.pop_release_preview).setOnClickListener(this);
        findViewById(R.id.pop_release_cancel).setOnClickListener(this);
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
        return createPopupById(R.layout.pop_release);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_release_release:
                activity.releaseReply();
                break;
            case R.id.pop_release_preview:
                activity.jumpReplyPreview();
                break;
            default:
                break;
        }
        // Called after every branch, including cancel, which matches no case and so only
        // dismisses.
        dismiss();
    }
}
