// Stand-in for FlycoDialog (not served in a support-library form): a titled alert with one to three buttons, built from plain views.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Buttons are shown left to right in the order of btnText; listener i of setOnBtnClickL belongs to
 * text i. A button without a listener dismisses the dialog.
 */
public class NormalDialog extends Dialog {

    /** Title centred (the other style has it left-aligned). */
    public static final int STYLE_TWO = 1;

    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonBar;
    private final TextView[] buttons = new TextView[3];
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];
    private int btnNum = 2;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(5));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText("温馨提示");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(dp(15), dp(15), dp(15), dp(5));
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setPadding(dp(15), dp(10), dp(15), dp(15));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTextColor(Color.parseColor("#8A000000"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[i] = button;
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, dp(45), 1));
        }
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateButtons();
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
        return this;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        titleView.setGravity((style == STYLE_TWO ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
        contentView.setGravity(style == STYLE_TWO ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped to 1 to 3 here, so 0 gives 1 and 5 gives 3. FlycoDialog
        // throws an IllegalStateException for them instead.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        updateButtons();
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        // Texts past the third are ignored, and an empty call changes nothing. FlycoDialog throws
        // unless one to three texts are given. With three texts it puts the third on the middle
        // button, while here they run left to right.
        for (int i = 0; i < buttons.length && i < btnTexts.length; i++) {
            buttons[i].setText(btnTexts[i]);
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // Slots without a listener are reset to null, so those buttons dismiss. FlycoDialog throws
        // unless one to three listeners are given, and maps three of them to left, right and
        // middle.
        for (int i = 0; i < listeners.length; i++) {
            listeners[i] = i < onBtnClickLs.length ? onBtnClickLs[i] : null;
        }
    }

    private void updateButtons() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(i < btnNum ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
