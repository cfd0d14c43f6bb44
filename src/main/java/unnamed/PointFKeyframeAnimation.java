/*
 * Interpolates PointF values between a keyframe's start and end points. A registered value
 * callback may supply the point instead of the built-in interpolation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends KeyframeAnimationBase<PointF> {
    private final PointF tempPoint = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float f) {
        return interpolateValue(keyframe, f, f, f);
    }

    protected PointF interpolateValue(Keyframe<PointF> keyframe, float f, float f2, float f3) {
        PointF pointF;
        // Both endpoints are dereferenced below, so a keyframe lacking either one is rejected
        // before any callback runs.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback<PointF> callback = this.valueCallback;
        // A non-null callback result wins; a null callback or a null result falls back to built-in
        // interpolation.
        if (!(callback == null || (pointF = (PointF) callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, (PointF) keyframe.startValue, (PointF) keyframe.endValue, f, getLinearProgress(), progress)) == null)) {
            return pointF;
        }
        // One reused PointF is returned, so a caller's earlier result is overwritten by the next
        // call.
        PointF pointF3 = this.tempPoint;
        PointF pointF4 = (PointF) keyframe.startValue;
        float f4 = pointF4.x;
        PointF pointF5 = (PointF) keyframe.endValue;
        // y blends linearly, e.g. start.y 0, end.y 100, f3 0.5 gives 50.
        pointF3.set(MathUtil.interpolate(pointF5.x, f4, f2, f4), pointF4.y + (f3 * (pointF5.y - pointF4.y)));
        return this.tempPoint;
    }
}
