/*
 * A VirusModel with an added package name. The constructor leaves the package name null until
 * setPackageName is called.
 */
package com.lanreno.ramoptimizer.security.model;

public class VirusAppModel extends VirusModel {
    private String packageName;

    public VirusAppModel(int status, String name, String nameActionIgnore) {
        super(status, name, nameActionIgnore);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
