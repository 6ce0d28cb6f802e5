/*
 * Draws a ring with a full grey track and a rounded coloured arc over it, starting at 12 o'clock.
 * The arc length is a sweep in degrees set through setValue, not a percent.
 */
package com.prisania.tutorunion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：setValue 传入扫过的角度（0~360）
 */
public class CirclePercentBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp of stroke; at hdpi, density 1.5, this is 12 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#ECECEC"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#48C9AC"));
    }

    public void setValue(float value) {
        // Clamped to 0..360, so 400 draws a full ring and -5 draws nothing; 50% needs 180.
        this.value = Math.max(0, Math.min(360, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // Insetting the oval by half the stroke, 6 px for a 12 px stroke, keeps the ring from
        // being clipped at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, value, false, arcPaint);
    }
}
