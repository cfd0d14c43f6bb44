/*
 * Builds a PointF animation from two independent float animations, one per axis. setProgress
 * advances both and caches their plain values in startPoint. computePoint then uses each axis's
 * value callback, when one is set and a current keyframe exists, in place of the cached value.
 * Both getValue forms return the same reused resultPoint, so a kept reference changes on the next
 * call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    private final BaseKeyframeAnimation<Float, Float> xAnimation;
    protected LottieValueCallback<Float> xKeyframes;
    private final BaseKeyframeAnimation<Float, Float> yAnimation;
    protected LottieValueCallback<Float> yKeyframes;
    private final PointF startPoint = new PointF();
    private final PointF resultPoint = new PointF();

    @Override
    public PointF getValue() {
        // Passes 0 as the keyframe progress to the callbacks, while the overall progress still
        // comes from each axis's last setProgress.
        return computePoint(0.0f);
    }

    public SplitPointAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(progress);
    }

    @Override
    PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return computePoint(keyframeProgress);
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        // Caches the plain axis values so that computePoint can fall back to them, and refreshes
        // them before listeners are notified.
        this.startPoint.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    PointF computePoint(float keyframeProgress) {
        Float xValue;
        Keyframe<Float> xKeyframe;
        LottieValueCallback<Float> xCallback = this.xKeyframes;
        Float yValue = null;
        if (xCallback == null || (xKeyframe = this.xAnimation.getCurrentKeyframe()) == null) {
            xValue = null;
        } else {
            float xTotal = this.xAnimation.getInterpolatedCurrentKeyframeProgress();
            Float xEndFrame = xKeyframe.endFrame;
            LottieValueCallback<Float> xCallback2 = this.xKeyframes;
            float xStartFrame = xKeyframe.startFrame;
            // The callback gets the x keyframe's frames and values, keyframeProgress as both
            // linear and interpolated progress, and the axis's interpolated progress as overall
            // progress. A missing endFrame falls back to startFrame.
            xValue = xCallback2.getValueInternal(xStartFrame, xEndFrame == null ? xStartFrame : xEndFrame.floatValue(), xKeyframe.startValue, xKeyframe.endValue, keyframeProgress, keyframeProgress, xTotal);
        }
        if (this.yKeyframes != null) {
            Keyframe<Float> yKeyframe = this.yAnimation.getCurrentKeyframe();
            if (yKeyframe != null) {
                float yTotal = this.yAnimation.getInterpolatedCurrentKeyframeProgress();
                Float yEndFrame = yKeyframe.endFrame;
                LottieValueCallback<Float> yCallback = this.yKeyframes;
                float yStartFrame = yKeyframe.startFrame;
                yValue = yCallback.getValueInternal(yStartFrame, yEndFrame == null ? yStartFrame : yEndFrame.floatValue(), yKeyframe.startValue, yKeyframe.endValue, keyframeProgress, keyframeProgress, yTotal);
            }
        }
        // Each axis falls back to its cached value when its callback yields nothing. For example,
        // a callback x of 10 with no y callback and a cached point of (3, 7) gives (10, 7).
        if (xValue == null) {
            this.resultPoint.set(this.startPoint.x, 0.0f);
        } else {
            this.resultPoint.set(xValue.floatValue(), 0.0f);
        }
        if (yValue == null) {
            PointF pointF = this.resultPoint;
            pointF.set(pointF.x, this.startPoint.y);
        } else {
            PointF pointF2 = this.resultPoint;
            pointF2.set(pointF2.x, yValue.floatValue());
        }
        return this.resultPoint;
    }
}
