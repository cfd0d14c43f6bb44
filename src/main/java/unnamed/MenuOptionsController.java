package unnamed;

/**
 * Shows or hides the app manager's action button; tabs call it as their selection starts or ends.
 */
public interface MenuOptionsController {
    void hideMenuOptions();

    void showMenuOptions();
}
