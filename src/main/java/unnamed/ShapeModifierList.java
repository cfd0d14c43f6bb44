/*
 * Collects trim-path contents and applies each visible, non-null one to a Path, converting their
 * current start, end and offset values into the fractions the trim utility expects.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShapeModifierList {
    private List<TrimPathContent> items = new ArrayList<>();

    void addItem(TrimPathContent item) {
        items.add(item);
    }

    public void applyToPath(Path path) {
        // Walks backwards, so the last item added is applied first.
        for (int i = items.size() - 1; i >= 0; i--) {
            TrimPathContent item = items.get(i);
            if (item != null && item.isHidden() == false) {
                final float start = ((FloatKeyframeAnimation) item.getStart()).getFloatValue();
                final float end = ((FloatKeyframeAnimation) item.getEnd()).getFloatValue();
                
                final float offset = ((FloatKeyframeAnimation) item.getOffset()).getFloatValue();

                // Percent becomes a fraction and degrees become a fraction of a turn; start 25,
                // end 75 and offset 90 give 0.25, 0.75 and 0.25. The casts require
                // FloatKeyframeAnimation values.
                Utils.applyTrimPathIfNeeded(path, start / 100.0F, end / 100.0F, offset / 360.0F);
            }
        }
    }
}
