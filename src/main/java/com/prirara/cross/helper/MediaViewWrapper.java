/*
 * Frame layout that sizes itself to a width-to-height aspect ratio, optionally capped by a wrap
 * height read from XML. The setters store the ratio and request layout, and onMeasure turns the
 * ratio, the wrap height and the parent's size limits into exact specs for the children. A ratio
 * of zero means unset, and measuring then falls back to the normal frame layout.
 */
package com.prirara.cross.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.cross.R;

public class MediaViewWrapper extends FrameLayout {

    /**
     * Width divided by height; 0 means no ratio, and onMeasure then delegates almost unchanged.
     */
    private float aspectRatio = 0.f;
    /**
     * Height cap in pixels from the height_wrap attribute; 0 means no cap.
     */
    private int wrapHeight;

    public MediaViewWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        if (attributeSet == null) {
            wrapHeight = 0;
        } else {
            TypedArray typedAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.MediaViewWrapper, 0, 0);
            try {
                wrapHeight = typedAttributes.getDimensionPixelSize(R.styleable.MediaViewWrapper_height_wrap, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                typedAttributes.recycle();
            }
        }
    }

    public void setAspectRatioFromDimensions(float width, float height) {
        // For example, 1920 by 1080 gives about 1.78.
        aspectRatio = width / height;
        this.requestLayout();
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        this.requestLayout();
    }

    public void updateAspectRatioFromImage(ImageView imageView) {
        if (imageView == null) return;

        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            this.requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec
    ) {
        // Only the sizes of the specs are read and their modes are ignored, so an unspecified
        // spec's size is taken as given.
        int maxWidth = MeasureSpec.getSize(widthSpec);
        int maxHeight = MeasureSpec.getSize(heightSpec);
        float actualAspect = aspectRatio;
        int spWidth;
        int spHeight;

        if (actualAspect == 0.f) {
            if (wrapHeight == 0) {
                super.onMeasure(widthSpec, heightSpec);
            } else
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(wrapHeight, MeasureSpec.EXACTLY));
            return;
        }

        if (wrapHeight == 0) {
            spWidth = maxWidth;
            // Fill the width and derive the height: width 1080 at ratio 1.5 gives height 720. With
            // maxHeight 600 the clamp below gives 600 high by 900 wide.
            spHeight = (int) Math.floor((float) spWidth / actualAspect);
            if (maxHeight > 0) {
                if (spHeight > maxHeight) {
                    spHeight = maxHeight;
                    spWidth = (int) Math.floor(actualAspect * spHeight);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(spWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(spHeight, MeasureSpec.EXACTLY));
                    return;
                }
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(spWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(spHeight, MeasureSpec.EXACTLY));

        } else {
            //adhere to maxHeight only if it is smaller than the specified wrapHeight
            spHeight = Math.min(maxHeight <= 0 ? wrapHeight : maxHeight, wrapHeight);

            //if the width for the wrap height would come too close to the max width, fit to the max width instead
            spWidth = (int) Math.floor(actualAspect * spHeight);
            // Example: wrapHeight 400 at ratio 2 gives width 800. With maxWidth 900, 1.25 times
            // 800 is 1000, which exceeds 900, so width becomes 900 and height 450, above the wrap
            // height.
            if (1.25f * spWidth > maxWidth) {
                spWidth = maxWidth;
                spHeight = (int) Math.floor((float) spWidth / actualAspect);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(spWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(spHeight, MeasureSpec.EXACTLY));
        }
    }
}
