package unnamed;

/**
 * Lets a tab tell its host that its list is loaded, so the sort and more buttons can be shown.
 */
public final class StateRefresher {
    private StateRefresher() {
    }

    public interface Callback {
        void onRefresh();
    }
}
