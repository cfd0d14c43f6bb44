/*
 * Carries two lists, package names and junk paths, kept by reference as passed in. Java
 * serialization of an instance succeeds only if both list objects are themselves serializable.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.model;

import java.io.Serializable;
import java.util.List;

public class JunkData implements Serializable {
    private List<String> packageNames;
    private List<String> junkPaths;

    public JunkData(List<String> packageNames, List<String> junkPaths) {
        this.packageNames = packageNames;
        this.junkPaths = junkPaths;
    }

    public List<String> getJunkPaths() {
        return junkPaths;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }
}
