/*
 * Draws a gauge: a faint full arc as the track, a white arc over it sized by progress, and the
 * percentage as centred text. setProgress clamps the value and calls invalidate, so onDraw runs
 * again with it. onDraw recomputes the arc bounds on every pass from the current size.
 */
package com.zaldevel.gamebooster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc filled to the progress (0..100) with the percentage in its middle.
 */
public class ArcProgress extends View {

    /**
     * Angles run clockwise from three o'clock, so a start of 135 and a sweep of 270 end at 405,
     * which is 45, leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        // Copies the style, round cap and stroke width from the track, so the colour must be set
        // after this copy or the copy would replace it.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, and the sweep never passes the
        // end of the track.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view; at density 2 the stroke
        // is 16 px and the inset is 8 px.
        float inset = trackPaint.getStrokeWidth() / 2f;
        // Uses the smaller side, so on a non-square view the arc sits in the top-left square.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // The sweep is proportional: progress 50 gives 270 * 50 / 100 = 135 degrees.
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        // ascent is negative, so this moves the baseline down to centre the glyphs; with ascent
        // -20 and descent 5 the baseline lands 7.5 px below the centre.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", bounds.centerX(), y, textPaint);
    }
}
