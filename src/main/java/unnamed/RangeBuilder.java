package unnamed;

/**
 * Holds a start and end value; only those two arguments of {@link #withValues} are kept.
 */
public class RangeBuilder<T> {

    private T start, end;

    /**
     * Returns this so calls chain; each call overwrites the previous start and end.
     */
    public RangeBuilder<T> withValues(float startFraction, float endFraction, T start, T end, float rangeFactor, float offset, float scale) {
        this.start = start;
        this.end = end;

        return this;
    }
}
