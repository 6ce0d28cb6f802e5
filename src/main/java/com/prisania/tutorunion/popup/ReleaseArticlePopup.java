/*
 * Three-button popup over ReleaseArticleActivity. Release and preview call the activity's methods,
 * and cancel only closes the popup, because its id falls to the default case before dismiss.
 */
package com.prisania.tutorunion.popup;

import android.view.View;
import android.view.animation.Animation;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 发布文章前的选择：直接发布或先预览
 */
public class ReleaseArticlePopup extends BasePopupWindow implements View.OnClickListener {

    private ReleaseArticleActivity activity;

    public ReleaseArticlePopup(ReleaseArticleActivity activity) {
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
        // The pop_release layout is shared with the reply popup, so all three button ids must
        // exist in it; otherwise the constructor's findViewById calls return null and
        // setOnClickListener throws.
        return createPopupById(R.layout.pop_release);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_release_release:
                activity.releaseArticle();
                break;
            case R.id.pop_release_preview:
                activity.jumpArticlePreview();
                break;
            default:
                break;
        }
        // dismiss runs after the activity call returns, so the popup closes whatever release or
        // preview did.
        dismiss();
    }
}
