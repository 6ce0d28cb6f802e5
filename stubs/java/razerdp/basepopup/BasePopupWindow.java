// Stand-in for BasePopup 2.x (not served in a usable form): a real PopupWindow over a dimmed full-screen frame, with the content view made in the constructor; the dismiss animation is not played.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x99000000;

    private final Context context;
    private final FrameLayout frame;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean dismissWhenTouchOutside = true;

    /**
     * Builds the content view (onCreateContentView) right away, so subclasses can call
     * findViewById just after super(context). context must be an Activity.
     */
    public BasePopupWindow(Context context) {
        this.context = context;
        frame = new FrameLayout(context);
        contentView = onCreateContentView();
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) contentView.getLayoutParams())
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        frame.addView(contentView, params);
        frame.setOnClickListener(v -> {
            if (dismissWhenTouchOutside) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    protected abstract Animation onCreateShowAnimation();

    protected abstract Animation onCreateDismissAnimation();

    /** Inflates layoutId, keeping the layout parameters of its root. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected Animation getDefaultScaleAnimation() {
        return getDefaultScaleAnimation(true);
    }

    /** A 300 ms scale from nothing to full size (in) or back (out), around the centre. */
    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** Whether a tap outside the content (or, with an anchor, outside the popup) closes it. */
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
        popupWindow.setOutsideTouchable(dismissWhenTouchOutside);
        return this;
    }

    /** Shows the content in the middle of the activity's window over a dimmed background. */
    public void showPopupWindow() {
        if (popupWindow.isShowing()) {
            return;
        }
        frame.setBackgroundColor(MASK_COLOR);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    /** Shows the content just below anchor, without dimming. */
    public void showPopupWindow(View anchor) {
        if (popupWindow.isShowing()) {
            return;
        }
        frame.setBackgroundColor(0);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(dismissWhenTouchOutside);
        popupWindow.showAsDropDown(anchor);
        startShowAnimation();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }
}
