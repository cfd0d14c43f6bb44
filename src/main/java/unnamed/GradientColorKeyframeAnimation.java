/*
 * Interpolates gradient-colour keyframes into one reused GradientColor, whose size is set once
 * from the first keyframe's start value.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class GradientColorKeyframeAnimation extends KeyframeAnimation {
    private final GradientColor gradientColor;

    public GradientColorKeyframeAnimation(List list) {
        super(list);
        final GradientColor gradientcolor = (GradientColor) ((Keyframe) list.get(0)).startValue;
        int colorCount = gradientcolor != null ? gradientcolor.getSize() : 0;
        // The arrays hold one slot per colour stop, and a null first start value gives empty
        // arrays; the list must not be empty, or get(0) throws.
        gradientColor = new GradientColor(new float [colorCount], new int [colorCount]);
    }


    @Override
    Object getValue (Keyframe keyframe, float startProgress) {
        final GradientColor startColor = (GradientColor) keyframe.startValue;
        final GradientColor endColor = (GradientColor) keyframe.endValue;
        // Callers get the same object on every call, so a result they keep changes on the next
        // call.
        gradientColor.lerp(startColor, endColor, startProgress);
        return gradientColor;
    }
}
