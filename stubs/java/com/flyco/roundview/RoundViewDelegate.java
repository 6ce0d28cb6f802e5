// Stand-in for FlycoRoundView (not served in a support-library form): paints its view's background as a rounded GradientDrawable.
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Corners are 4dp; a stroke (1dp) is drawn once a stroke colour is set. A plain colour background
 * given in the layout is taken over as the fill colour; any other layout background stays until a
 * colour is set here.
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor;
    private boolean hasStroke;

    RoundViewDelegate(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
            apply();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.hasStroke = true;
        apply();
    }

    private void apply() {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(4 * density);
        if (hasStroke) {
            drawable.setStroke(Math.max(1, (int) (density + 0.5f)), strokeColor);
        }
        view.setBackground(drawable);
    }
}
