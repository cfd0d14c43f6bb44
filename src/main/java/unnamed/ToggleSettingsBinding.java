/*
 * Inflates a settings layout and gives typed access to its four toggle buttons and its toolbar,
 * with getRoot returning the inflated root. Instances come only from inflate. It inflates the
 * layout with no parent, looks up each required child by ID in a fixed order, and builds the
 * binding only when every lookup returns a view. Otherwise it falls through to a single throw that
 * names the first ID that was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanreno.ramoptimizer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.obleria.ds.view.button.InsToggleButton;

/**
 * Implements ViewBinding so callers can use getRoot generically. The constructor is private, so
 * inflate is the only way to get an instance.
 */
public final class ToggleSettingsBinding implements ViewBinding {
    /**
     * The outermost view of the inflated layout. inflate passes the same object as the rootLayout
     * argument.
     */
    private final RelativeLayout rootView;

    /**
     * The four toggle fields and toolbarContainer are final and assigned once in the constructor.
     * They are never null on a returned binding, because inflate checks each lookup before
     * constructing.
     */
    public final InsToggleButton toggleAppInstall;
    
    public final InsToggleButton toggleAppUninstall;
    
    public final InsToggleButton toggleChargingBattery;
    
    public final InsToggleButton toggleLowBattery;
    
    /**
     * A nested binding, not a raw View. inflate builds it from the view found under
     * R.id.toolbarContainer.
     */
    public final ToolbarBinding toolbarContainer;

    /**
     * Receives every view inflate found, in lookup order. Only the root, the four toggles and the
     * toolbar binding are kept in fields; the other views only had to exist for construction to
     * happen.
     */
    private ToggleSettingsBinding(RelativeLayout rootView, AppBarLayout appBarLayout, ConstraintLayout layoutAppInstall, ConstraintLayout layoutAppUninstall, ConstraintLayout layoutChargingBattery, RelativeLayout rootLayout, ConstraintLayout layoutLowBattery, InsToggleButton toggleAppInstall, InsToggleButton toggleAppUninstall, InsToggleButton toggleChargingBattery, InsToggleButton toggleLowBattery, ToolbarBinding toolbarContainer, TextView tvAppInstallSubtitle, TextView tvAppInstallTitle, TextView tvAppUninstallSubtitle, TextView tvAppUninstallTitle, TextView tvChargingBatterySubtitle, TextView tvChargingBatteryTitle, TextView tvLowBatterySubtitle, TextView tvLowBatteryTitle) {
        this.rootView = rootView;
        this.toggleAppInstall = toggleAppInstall;
        this.toggleAppUninstall = toggleAppUninstall;
        this.toggleChargingBattery = toggleChargingBattery;
        this.toggleLowBattery = toggleLowBattery;
        this.toolbarContainer = toolbarContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    
    public View getRoot() {
        // Returns the root given to the constructor. Nothing is inflated here, so repeated calls
        // return the same view.
        return this.rootView;
    }

    
    /**
     * Every listed ID must be present with the declared type. A missing view throws
     * NullPointerException, and a view of another type throws ClassCastException. The lookups run
     * in a fixed order, and the first failure stops the rest.
     */
    public static ToggleSettingsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the returned view is detached and the root
        // element's layout_ attributes are not applied. The caller attaches the view where it is
        // needed.
        View rootView = layoutInflater.inflate(R.layout.b1, null, false);
        // id is set before each lookup so that whichever lookup fails, the ID left in id is the one
        // reported by the throw at the end.
        int id = R.id.appBarLayout;
        // findViewById searches the root and its descendants. A null result means no view in the
        // inflated tree carries this ID.
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.layoutAppInstall;
            ConstraintLayout layoutAppInstall = rootView.findViewById(R.id.layoutAppInstall);
            if (layoutAppInstall != null) {
                id = R.id.layoutAppUninstall;
                ConstraintLayout layoutAppUninstall = rootView.findViewById(R.id.layoutAppUninstall);
                if (layoutAppUninstall != null) {
                    id = R.id.layoutChargingBattery;
                    ConstraintLayout layoutChargingBattery = rootView.findViewById(R.id.layoutChargingBattery);
                    if (layoutChargingBattery != null) {
                        // The cast runs only after the first four lookups succeed. A
                        // non-RelativeLayout root therefore throws ClassCastException here, while
                        // a missing earlier view reports NullPointerException first.
                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                        // Worked case: if the layout has no layoutLowBattery, id becomes
                        // R.id.layoutLowBattery, the lookup returns null, every enclosing if falls
                        // through, and the throw names that ID. All the later IDs are then never
                        // looked up.
                        id = R.id.layoutLowBattery;
                        ConstraintLayout layoutLowBattery = rootView.findViewById(R.id.layoutLowBattery);
                        if (layoutLowBattery != null) {
                            id = R.id.toggle_app_install;
                            InsToggleButton toggleAppInstall = rootView.findViewById(R.id.toggle_app_install);
                            if (toggleAppInstall != null) {
                                id = R.id.toggle_app_uninstall;
                                InsToggleButton toggleAppUninstall = rootView.findViewById(R.id.toggle_app_uninstall);
                                if (toggleAppUninstall != null) {
                                    id = R.id.toggle_charging_battery;
                                    InsToggleButton toggleChargingBattery = rootView.findViewById(R.id.toggle_charging_battery);
                                    if (toggleChargingBattery != null) {
                                        id = R.id.toggle_low_battery;
                                        InsToggleButton toggleLowBattery = rootView.findViewById(R.id.toggle_low_battery);
                                        if (toggleLowBattery != null) {
                                            id = R.id.toolbarContainer;
                                            // Fetched as a plain View because it is handed to
                                            // ToolbarBinding.bind rather than stored as is.
                                            View toolbarContainer = rootView.findViewById(R.id.toolbarContainer);
                                            if (toolbarContainer != null) {
                                                // bind runs before the text view lookups. Any
                                                // exception it throws propagates out of inflate
                                                // before the remaining IDs are checked.
                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarContainer);
                                                id = R.id.tvAppInstallSubtitle;
                                                // The eight TextView lookups below only make their
                                                // views required: each must be present for
                                                // construction to happen, but none is stored in a
                                                // field.
                                                TextView tvAppInstallSubtitle = rootView.findViewById(R.id.tvAppInstallSubtitle);
                                                if (tvAppInstallSubtitle != null) {
                                                    id = R.id.tvAppInstallTitle;
                                                    TextView tvAppInstallTitle = rootView.findViewById(R.id.tvAppInstallTitle);
                                                    if (tvAppInstallTitle != null) {
                                                        id = R.id.tvAppUninstallSubtitle;
                                                        TextView tvAppUninstallSubtitle = rootView.findViewById(R.id.tvAppUninstallSubtitle);
                                                        if (tvAppUninstallSubtitle != null) {
                                                            id = R.id.tvAppUninstallTitle;
                                                            TextView tvAppUninstallTitle = rootView.findViewById(R.id.tvAppUninstallTitle);
                                                            if (tvAppUninstallTitle != null) {
                                                                id = R.id.tvChargingBatterySubtitle;
                                                                TextView tvChargingBatterySubtitle = rootView.findViewById(R.id.tvChargingBatterySubtitle);
                                                                if (tvChargingBatterySubtitle != null) {
                                                                    id = R.id.tvChargingBatteryTitle;
                                                                    TextView tvChargingBatteryTitle = rootView.findViewById(R.id.tvChargingBatteryTitle);
                                                                    if (tvChargingBatteryTitle != null) {
                                                                        id = R.id.tvLowBatterySubtitle;
                                                                        TextView tvLowBatterySubtitle = rootView.findViewById(R.id.tvLowBatterySubtitle);
                                                                        if (tvLowBatterySubtitle != null) {
                                                                            id = R.id.tvLowBatteryTitle;
                                                                            // This is the last lookup. If it fails, id still
                                                                            // holds R.id.tvLowBatteryTitle, and that is the name
                                                                            // reported.
                                                                            TextView tvLowBatteryTitle = rootView.findViewById(R.id.tvLowBatteryTitle);
                                                                            if (tvLowBatteryTitle != null) {
                                                                                // rootLayout is passed twice, once as the binding's
                                                                                // root and once as the rootLayout argument, because
                                                                                // the layout's outermost element is itself that
                                                                                // RelativeLayout.
                                                                                return new ToggleSettingsBinding(rootLayout, appBarLayout, layoutAppInstall, layoutAppUninstall, layoutChargingBattery, rootLayout, layoutLowBattery, toggleAppInstall, toggleAppUninstall, toggleChargingBattery, toggleLowBattery, toolbarBinding, tvAppInstallSubtitle, tvAppInstallTitle, tvAppUninstallSubtitle, tvAppUninstallTitle, tvChargingBatterySubtitle, tvChargingBatteryTitle, tvLowBatterySubtitle, tvLowBatteryTitle);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the ID of the lookup that just came back null, so the message names the
        // first missing view rather than the last one tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
