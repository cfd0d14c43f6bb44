package unnamed;

import android.content.Context;

/**
 * The star count from which a rating goes to the store page; lower ratings go to feedback. The
 * remote value lanreno_rating_threshold overrides the default of 4 stars.
 */
public final class RatingConfig {

    public static final String KEY_RATING_THRESHOLD = "lanreno_rating_threshold";
    private static final int DEFAULT_THRESHOLD = 4;

    private RatingConfig() {
    }

    public static int getRatingThreshold(Context context) {
        int threshold = AppPreferences.getInstance(context).getInt(KEY_RATING_THRESHOLD, DEFAULT_THRESHOLD);
        return threshold >= 1 && threshold <= 5 ? threshold : DEFAULT_THRESHOLD;
    }
}
