/*
 * Holds the five Lottie animatable values of a drop shadow: color, opacity, distance, angle and
 * blur radius. All five are set once in the package-private constructor and only read through
 * getters.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class ShadowStyle {
    private final AnimatableColorValue color;
    private final AnimatableFloatValue opacity;
    private final AnimatableFloatValue distance;
    private final AnimatableFloatValue angle;
    private final AnimatableFloatValue blurRadius;

    /**
     * Package-private, so only code in this package builds one; each argument is stored as given,
     * null included.
     */
    ShadowStyle(AnimatableColorValue color, AnimatableFloatValue opacity, AnimatableFloatValue distance, AnimatableFloatValue angle, AnimatableFloatValue blurRadius) {
        this.color = color;
        this.opacity = opacity;
        this.distance = distance;
        this.angle = angle;
        this.blurRadius = blurRadius;
    }

    public AnimatableColorValue getColor() {
        return color;
    }

    public AnimatableFloatValue getDistance() {
        return distance;
    }

    public AnimatableFloatValue getAngle() {
        return angle;
    }

    public AnimatableFloatValue getOpacity() {
        return opacity;
    }

    public AnimatableFloatValue getBlurRadius() {
        return blurRadius;
    }
}
