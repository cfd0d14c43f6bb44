/*
 * Mutable holder for a status code, a name and the name of an ignore action, all supplied by the
 * constructor. The fields are package-private, so classes in this package can read them directly.
 */
package com.lanreno.ramoptimizer.security.model;

public class VirusModel {

    String name;

    String nameActionIgnore;

    int status;

    public VirusModel(int status, String name, String nameActionIgnore) {
        this.status = status;
        this.name = name;
        this.nameActionIgnore = nameActionIgnore;
    }

    public String getName() {
        return this.name;
    }

    public String getNameActionIgnore() {
        return this.nameActionIgnore;
    }

    public int getStatus() {
        return this.status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameActionIgnore(String nameActionIgnore) {
        this.nameActionIgnore = nameActionIgnore;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
