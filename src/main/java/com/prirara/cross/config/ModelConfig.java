/*
 * Settings for one ad unit, read from JSON by Gson, plus checks that combine the chosen network
 * with device state. The field initializers are the defaults, and because the class has a
 * no-argument constructor Gson keeps them for keys the JSON leaves out. isEnableAdMob also
 * consults InstallSourceChecker, and isEnableFan looks up an installed package, so both need
 * CleanerEnvironment to have been initialized.
 */
package com.prirara.cross.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.prirara.cross.CleanerEnvironment;

public class ModelConfig {

    /**
     * A shared default instance that ModelConfigLoader returns whenever no stored config applies;
     * it is public and has setters, so changes to it are seen by every caller.
     */
    public static ModelConfig EMPTY = new ModelConfig();

    @SerializedName("name")
    private String name = "";

    @SerializedName("an")
    private String adNetwork = "unity";

    @SerializedName("active")
    private boolean active = true;

    @SerializedName("enableUnity")
    private boolean isEnableUnity = true;

    /**
     * Measured in minutes: AdCapHelper multiplies it by 60000, so the default 2 is a 120000 ms
     * wait.
     */
    @SerializedName("cap")
    private int cap = 2;

    @SerializedName("when")
    private String when = "before";

    public String getAn() {
        return adNetwork;
    }

    public int getCap() {
        return cap;
    }

    public String getName() {
        return name;
    }

    public String getWhen() {
        return when;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True only when the network is "admob", the unit is active, and InstallSourceChecker finds
     * the install eligible, so the network and active checks short-circuit the eligibility work.
     */
    public boolean isEnableAdMob() {
        return getAn().equals("admob") && isActive() && InstallSourceChecker.getInstance().isEligible();
    }

    /**
     * True only for an active unit on the "fan" network whose required package counts as
     * installed.
     */
    public boolean isEnableFan() {
        boolean isActive = getAn().equals("fan") && isActive();
        if (isActive) {
            boolean isFacebookInstalled = true;
            // The package lookup runs only below Android 10; from Android 10 onward the package is
            // assumed present and the check passes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    final Context context = CleanerEnvironment.getInstance().getContext();
                    final PackageManager pm = context.getPackageManager();
                    PackageInfo info = pm.getPackageInfo("com.facebook.katana", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isFacebookInstalled = info != null;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    isFacebookInstalled = false;
                }
            }
            isActive = isFacebookInstalled;
        }
        return isActive;
    }

    public boolean isEnableUnity() {
        return isEnableUnity;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    void setAn(String an) {
        adNetwork = an;
    }

    void setCap(int cap) {
        this.cap = cap;
    }

    public void setEnableUnity(boolean enableUnity) {
        isEnableUnity = enableUnity;
    }

    void setName(String name) {
        this.name = name;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}
