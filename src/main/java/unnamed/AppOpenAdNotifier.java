package unnamed;

/**
 * Relays an app-open ad's events to whichever listener the ad was shown with.
 */
public interface AppOpenAdNotifier {
    void notifyShow();

    void notifyClick();

    void notifySkip();

    void notifyCountdownEnd();
}
