package com.lanreno.ramoptimizer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.lanreno.ramoptimizer.feature.deepcleaner.CleanStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws coloured segments across a SeekBar and then lets the normal track and thumb draw on top.
 * Each CleanStats supplies a colour resource id in its count field and a percentage of the width
 * in its ratio field.
 */
public class CustomSeekBarView extends AppCompatSeekBar {
    private List<CleanStats> segments;

    public CustomSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        segments = new ArrayList<>();
    }

    public void setSegments(List<CleanStats> segments) {
        this.segments = segments;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a null or empty list, this returns before super.onDraw(), so not even the default
        // seek bar is drawn.
        if (segments == null || segments.size() <= 0) return;

        int width = getWidth();
        int height = getHeight();
        int offset = getThumbOffset();
        int widthFrom = 0;

        for (int i = 0; i < segments.size(); ++i) {
            CleanStats segment = segments.get(i);
            Paint paint = new Paint();
            int color = segment.count;
            // count is resolved as a colour resource id, so it must name a valid colour resource.
            int android_color = getResources().getColor(color);
            paint.setColor(android_color);

            // Each width is truncated to whole pixels, and the last segment is stretched to the
            // full width. For example, width 1000 with ratios 30, 45 and 25 gives the spans 0–300,
            // 300–750 and 750–1000.
            int widthTo = widthFrom + (int) (segment.ratio * width / 100.0f);
            if (i == segments.size() - 1 && widthTo != width) {
                widthTo = width;
            }
            Rect rect = new Rect();
            // Each segment is inset from the top and bottom by half of the thumb offset.
            rect.set(widthFrom, offset / 2, widthTo, height - offset / 2);
            canvas.drawRect(rect, paint);

            widthFrom = widthTo;
        }

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
