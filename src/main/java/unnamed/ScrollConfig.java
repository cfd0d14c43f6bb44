package unnamed;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Scales list items down as they leave the centre: full size at the centre, minScale one item
 * away or more.
 */
public class ScrollConfig implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScrollConfig config = new ScrollConfig();

        public Builder setMinScale(float minScale) {
            config.minScale = minScale;
            return this;
        }

        public ScrollConfig build() {
            return config;
        }
    }
}
