/*
 * Wraps a PointF keyframe, copying every timing and interpolation field of the source, and builds
 * once at construction an android Path from the start point to the end point. The path is a cubic
 * curve when the source has non-zero control offsets, otherwise a straight line. getPath returns
 * that cached path, or null when either endpoint is null or both are equal.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {
    private final Keyframe<PointF> sourceKeyframe;
    private Path cachedPath;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> sourceKeyframe) {
        super(composition, sourceKeyframe.startValue, sourceKeyframe.endValue, sourceKeyframe.interpolator,
                sourceKeyframe.xInterpolator, sourceKeyframe.yInterpolator, sourceKeyframe.startFrame, sourceKeyframe.endFrame);
        this.sourceKeyframe = sourceKeyframe;

        createPath();
    }

    public void createPath() {
        // 1 when start and end are the same point; such a keyframe gets no path.
        int samePoints = endValue != null &&  startValue != null &&
                ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y) ? 1 : 0;

        if (startValue != null && endValue != null && samePoints == 0) {
            PointF vertexPos = (PointF) startValue;
            PointF nextVertexPos = (PointF) endValue;

            PointF controlOutPointOffset = sourceKeyframe.pathCp1;
            PointF controlInPointOffset = sourceKeyframe.pathCp2;

            Path path = new Path();

            path.moveTo(vertexPos.x, vertexPos.y);

            // Control offsets are relative to their own vertex. For example, start (0,0), end
            // (10,0), cp1 (3,5) and cp2 (-3,5) give cubicTo(3,5, 7,5, 10,0). If both offsets have
            // zero length the segment is a plain lineTo.
            if (controlOutPointOffset != null && controlInPointOffset != null && (controlOutPointOffset.length() != 0.0F || controlInPointOffset.length() != 0.0F)) {
                path.cubicTo(
                        vertexPos.x + controlOutPointOffset.x,
                        vertexPos.y + controlOutPointOffset.y,
                        nextVertexPos.x + controlInPointOffset.x,
                        nextVertexPos.y + controlInPointOffset.y,
                        nextVertexPos.x,
                        nextVertexPos.y);
            } else {
                path.lineTo(nextVertexPos.x, nextVertexPos.y);
            }

            // Only replaced when a path is built; a later call with equal or null endpoints keeps
            // the previous path.
            cachedPath = path;
        }
    }

    Path getPath() {
        return cachedPath;
    }
}
