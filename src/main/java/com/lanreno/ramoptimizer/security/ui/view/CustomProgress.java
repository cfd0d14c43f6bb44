/*
 * Custom view that draws a circular progress ring. It paints a full base circle, then up to two
 * arcs from the top: a secondary arc and the main progress arc over it, each sweeping its fraction
 * times 360 degrees. The ring is centred in the largest square that fits the view and is inset by
 * half the stroke, so the stroke stays inside. Both progress values survive state saving through a
 * Bundle that wraps the superclass state.
 */
package com.lanreno.ramoptimizer.security.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AppUtils;

public class CustomProgress extends View {

    /**
     * Reference diameter, used only to scale the stroke when fixedStrokeWidth is false.
     */
    protected final float circleSize;

    private final float strokeWidth;
    private float progress;
    private float secondaryProgress;

    private final Paint paint = new Paint();
    private final RectF arcBounds = new RectF();
    private int progressColor;
    private int baseColor;
    private int secondaryColor;

    private boolean fixedStrokeWidth;
    /**
     * Android measures angles clockwise from three o'clock, so 270 degrees is the top of the
     * circle.
     */
    private float startAngle = 270;

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        circleSize = AppUtils.dpToPx(context, 168);
        strokeWidth = AppUtils.dpToPx(context, 12);

        progressColor = ContextCompat.getColor(getContext(), R.color.tm);
        secondaryColor = ContextCompat.getColor(getContext(), R.color.tn);
        baseColor = ContextCompat.getColor(getContext(), R.color.tl); //background color
        fixedStrokeWidth = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public void setProgress(float progress) {
        // Skips redraws for changes of 0.001 or less. Progress is a fraction of a turn, so 0.25
        // sweeps 90 degrees.
        if (Math.abs(this.progress - progress) > 0.001F) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float size = Math.min(getWidth(), getHeight());
        // When the width is not fixed, the stroke scales with the view: a square twice circleSize
        // draws a stroke twice strokeWidth.
        float actualStrokeWidth = fixedStrokeWidth ? strokeWidth : (size / circleSize * strokeWidth);
        float inset = actualStrokeWidth / 2.0f;

        paint.setStrokeWidth(actualStrokeWidth);

        paint.setColor(baseColor);
        canvas.drawCircle(
                getWidth() / 2f,
                getHeight() / 2f,
                size / 2.0f - inset, paint);

        // Centres the square. For example, a 400x300 view gives size 300, horizontal padding 50
        // and vertical padding 0.
        int paddingHorizontal = (getWidth() - (int) size) / 2;
        int paddingVertical = (getHeight() - (int) size) / 2;

        arcBounds.set(
                paddingHorizontal + inset,
                paddingVertical + inset,
                paddingHorizontal + size - inset,
                paddingVertical + size - inset
        );
        float density = 1;
        if (secondaryProgress > 0) {
            paint.setColor(secondaryColor);
            canvas.drawArc(arcBounds, startAngle, secondaryProgress * density * 360, false, paint);
        }

        if (progress > 0) {
            paint.setColor(progressColor);
            canvas.drawArc(arcBounds, startAngle, progress * density * 360, false, paint);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Unwraps the superclass state saved under base_circle_super; any other state object is
        // passed on as it is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getFloat("base_circle_progress");
            secondaryProgress = bundle.getFloat("base_circle_secondary_progress");
            state = bundle.getParcelable("base_circle_super");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("base_circle_super", super.onSaveInstanceState());
        bundle.putFloat("base_circle_progress", progress);
        bundle.putFloat("base_circle_secondary_progress", secondaryProgress);
        return bundle;
    }
}
