/*
 * An abstract counter with one shared default instance. The static initializer builds a
 * DefaultCounter only after checking that Defaults.INSTANCE is non-null, so a null there makes
 * class loading fail. The companion is itself a counter whose count() delegates to that default.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class CounterBase {
    private static final CounterBase defaultInstance;

    static {
        Objects.requireNonNull(Defaults.INSTANCE);
        defaultInstance = new DefaultCounter();
    }

    public abstract int count();

    public static final Companion companion = new Companion(null);

    public static final class Companion extends CounterBase implements Serializable {
        public Companion(ConstructorMarker marker) {
        }



        @Override
        public int count() {
            return getDefault().count();
        }
    }

    public static final CounterBase getDefault() {
        return defaultInstance;
    }
}
