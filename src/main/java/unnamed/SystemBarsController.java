/*
 * Switches the status and navigation bars between dark and light icons on whichever API level the
 * device runs. The public constructor picks one implementation from Build.VERSION.SDK_INT and
 * keeps it in impl, and the two public setters only forward to it. From API 30 the
 * WindowInsetsController appearance bits are used. From 23 to 29 the decor view's older system UI
 * flags are used, with navigation bars handled from 26. Below 23, and on a wrapped controller
 * below 30, both calls do nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class SystemBarsController {
    /**
     * Wrap the provided {@link WindowInsetsController}; below API level 30 the calls do nothing.
     *
     * @param insetsController The instance received from the OS in API 30 and above.
     */
    @RequiresApi(30)
    @NonNull
    public static SystemBarsController wrap(@NonNull final WindowInsetsController insetsController) {
        return new SystemBarsController(insetsController);
    }

    /**
     * Chosen once in a constructor and final, so the strategy never changes after the API-level
     * check.
     */
    private final @NonNull BaseImpl impl;

    private static class BaseImpl {
        public void setLightStatusBars(boolean darkIcons) {
        }

        public void setLightNavigationBars(boolean darkIcons) {
        }

        BaseImpl() {
        }
    }

    /**
     * Used below API 23. It overrides nothing, so both setters keep BaseImpl's no-op behaviour;
     * the window it stores is what Api23Impl and Api26Impl act on.
     */
    private static class WindowImpl extends BaseImpl {
        protected final Window window;
        private final View view;

        WindowImpl(@NonNull final Window window, @NonNull final View view) {
            this.window = window;
            this.view = view;
        }
    }

    /**
     * Only the status bar is handled here; setLightNavigationBars stays a no-op on API 23 to 25.
     */
    @RequiresApi(23)
    private static class Api23Impl extends WindowImpl {
        Api23Impl(@NonNull final Window window, @NonNull final View view) {
            super(window, view);
        }

        @Override
        public void setLightStatusBars(boolean darkIcons) {
            if (darkIcons) {
                // The light-status flag only affects the icons when the window draws the bar
                // background itself, so the translucent flag is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Turning dark icons off clears only the light bit; the window flags set by the
                // other branch stay in place.
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @RequiresApi(26)
    private static class Api26Impl extends Api23Impl {
        Api26Impl(@NonNull final Window window, @NonNull final View view) {
            super(window, view);
        }

        @Override
        public void setLightNavigationBars(boolean darkIcons) {
            if (darkIcons) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    @RequiresApi(30)
    private static class Api30Impl extends BaseImpl {
        final WindowInsetsController controller;

        /**
         * The window field is assigned after delegating, so it remains null in the controller-only
         * constructor and whenever wrap is used, which skips the older-flag step below.
         */
        Api30Impl(@NonNull final Window window, @NonNull final SystemBarsController controller) {
            this(window.getInsetsController(), controller);
            this.window = window;
        }

        Api30Impl(@NonNull final WindowInsetsController controller, @NonNull final SystemBarsController barsController) {
            this.controller = controller;
        }

        @Override
        public void setLightStatusBars(boolean darkIcons) {
            if (darkIcons) {
                // Clears the older decor-view light-status flag so that only the insets
                // controller's appearance bit carries this setting.
                if (window != null) {
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // setSystemBarsAppearance changes only the bits in the mask (second argument) to
                // those in the first. Passing 0 in the other branch clears the light-status bit
                // and leaves the navigation bit untouched.
                controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            } else {
                controller.setSystemBarsAppearance(
                        0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }

        protected Window window;

        @Override
        public void setLightNavigationBars(boolean darkIcons) {
            if (darkIcons) {
                controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            } else {
                controller.setSystemBarsAppearance(
                        0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        }
    }

    /**
     * Create an instance of the system bars to tweak their properties.
     *
     * @param window The {@link Window} whose properties are used.
     */
    public SystemBarsController(@NonNull final Window window, @NonNull final View view) {
        // For example, a device at API 28 gets Api26Impl and handles both bars through the older
        // flags, while API 22 gets WindowImpl, where both setters do nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30Impl(window, this);
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new Api26Impl(window, view);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new Api23Impl(window, view);
        } else {
            impl = new WindowImpl(window, view);
        }
    }

    private SystemBarsController(@NonNull final WindowInsetsController controller) {
        // Reached only from wrap; an SDK_INT below 30 falls back to BaseImpl, so calls are
        // silently ignored.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30Impl(controller, this);
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Sets whether the navigation bar is light, with dark icons.
     *
     * @param darkIcons <code>true</code> for dark icons, <code>false</code> for light ones.
     */
    public void setLightNavigationBars(boolean darkIcons) {
        impl.setLightNavigationBars(darkIcons);
    }

    /**
     * Sets whether the status bar is light, with dark icons.
     *
     * @param darkIcons <code>true</code> for dark icons, <code>false</code> for light ones.
     */
    public void setLightStatusBars(boolean darkIcons) {
        impl.setLightStatusBars(darkIcons);
    }
}
