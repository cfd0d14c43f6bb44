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
 * Typed view references for the toggle settings layout, built only through inflate.
 */
public final class ToggleSettingsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final InsToggleButton toggleAppInstall;
    
    public final InsToggleButton toggleAppUninstall;
    
    public final InsToggleButton toggleChargingBattery;
    
    public final InsToggleButton toggleLowBattery;
    
    public final ToolbarBinding toolbarContainer;

    /**
     * Only the root, the four toggles and the toolbar binding are kept. The other views are looked
     * up solely so that inflate fails if the layout lacks them.
     */
    private ToggleSettingsBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout4, InsToggleButton insToggleButton, InsToggleButton insToggleButton2, InsToggleButton insToggleButton3, InsToggleButton insToggleButton4, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = relativeLayout;
        this.toggleAppInstall = insToggleButton;
        this.toggleAppUninstall = insToggleButton2;
        this.toggleChargingBattery = insToggleButton3;
        this.toggleLowBattery = insToggleButton4;
        this.toolbarContainer = toolbarBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    
    public View getRoot() {
        // Returns the RelativeLayout that was inflated as the layout's root.
        return this.rootView;
    }

    
    /**
     * Every listed ID must be present with the declared type. A missing view throws
     * NullPointerException, and a view of another type throws ClassCastException. The lookups run
     * in a fixed order, and the first failure stops the rest.
     */
    public static ToggleSettingsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the returned view is not attached anywhere.
        // The caller has to add it to a hierarchy, for example through setContentView(getRoot()).
        View inflate = layoutInflater.inflate(R.layout.b1, null, false);
        // i is set before each lookup so that whichever lookup fails, the ID left in i is the one
        // reported by the throw at the end.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = inflate.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.layoutAppInstall;
            ConstraintLayout constraintLayout = inflate.findViewById(R.id.layoutAppInstall);
            if (constraintLayout != null) {
                i = R.id.layoutAppUninstall;
                ConstraintLayout constraintLayout2 = inflate.findViewById(R.id.layoutAppUninstall);
                if (constraintLayout2 != null) {
                    i = R.id.layoutChargingBattery;
                    ConstraintLayout constraintLayout3 = inflate.findViewById(R.id.layoutChargingBattery);
                    if (constraintLayout3 != null) {
                        // The inflated root must itself be a RelativeLayout; any other root type
                        // fails here with a ClassCastException. The same object is passed twice to
                        // the constructor, as the root and as the matching layout argument.
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        i = R.id.layoutLowBattery;
                        ConstraintLayout constraintLayout4 = inflate.findViewById(R.id.layoutLowBattery);
                        if (constraintLayout4 != null) {
                            i = R.id.toggle_app_install;
                            InsToggleButton insToggleButton = inflate.findViewById(R.id.toggle_app_install);
                            if (insToggleButton != null) {
                                i = R.id.toggle_app_uninstall;
                                InsToggleButton insToggleButton2 = inflate.findViewById(R.id.toggle_app_uninstall);
                                if (insToggleButton2 != null) {
                                    i = R.id.toggle_charging_battery;
                                    InsToggleButton insToggleButton3 = inflate.findViewById(R.id.toggle_charging_battery);
                                    if (insToggleButton3 != null) {
                                        i = R.id.toggle_low_battery;
                                        InsToggleButton insToggleButton4 = inflate.findViewById(R.id.toggle_low_battery);
                                        if (insToggleButton4 != null) {
                                            i = R.id.toolbarContainer;
                                            View findViewById2 = inflate.findViewById(R.id.toolbarContainer);
                                            if (findViewById2 != null) {
                                                // toolbarContainer is wrapped in its own
                                                // ToolbarBinding, not stored as a plain View, so its
                                                // children are reached through toolbarContainer.
                                                ToolbarBinding bind = ToolbarBinding.bind(findViewById2);
                                                i = R.id.tvAppInstallSubtitle;
                                                TextView textView = inflate.findViewById(R.id.tvAppInstallSubtitle);
                                                if (textView != null) {
                                                    i = R.id.tvAppInstallTitle;
                                                    TextView textView2 = inflate.findViewById(R.id.tvAppInstallTitle);
                                                    if (textView2 != null) {
                                                        i = R.id.tvAppUninstallSubtitle;
                                                        TextView textView3 = inflate.findViewById(R.id.tvAppUninstallSubtitle);
                                                        if (textView3 != null) {
                                                            i = R.id.tvAppUninstallTitle;
                                                            TextView textView4 = inflate.findViewById(R.id.tvAppUninstallTitle);
                                                            if (textView4 != null) {
                                                                i = R.id.tvChargingBatterySubtitle;
                                                                TextView textView5 = inflate.findViewById(R.id.tvChargingBatterySubtitle);
                                                                if (textView5 != null) {
                                                                    i = R.id.tvChargingBatteryTitle;
                                                                    TextView textView6 = inflate.findViewById(R.id.tvChargingBatteryTitle);
                                                                    if (textView6 != null) {
                                                                        i = R.id.tvLowBatterySubtitle;
                                                                        TextView textView7 = inflate.findViewById(R.id.tvLowBatterySubtitle);
                                                                        if (textView7 != null) {
                                                                            i = R.id.tvLowBatteryTitle;
                                                                            TextView textView8 = inflate.findViewById(R.id.tvLowBatteryTitle);
                                                                            if (textView8 != null) {
                                                                                return new ToggleSettingsBinding(relativeLayout, appBarLayout, constraintLayout, constraintLayout2, constraintLayout3, relativeLayout, constraintLayout4, insToggleButton, insToggleButton2, insToggleButton3, insToggleButton4, bind, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
        // i always holds the ID of the lookup that just came back null, so the message names the
        // first missing view rather than the last one tried.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
