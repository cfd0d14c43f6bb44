/*
 * Keeps three descriptive strings: a total definition count, a database version and a
 * last-modified timestamp. None of them is parsed, so number or date handling is left to callers.
 */
package com.lanreno.ramoptimizer.security.model;

public class VpsConfig {

    private String DB_VERSION;

    private String LAST_MODIFIED_TIMESTAMP;

    private String TOTAL_DEFINITION;

    public VpsConfig() {
    }

    public String getDB_VERSION() {
        return this.DB_VERSION;
    }

    public String getLAST_MODIFIED_TIMESTAMP() {
        return this.LAST_MODIFIED_TIMESTAMP;
    }

    public String getTOTAL_DEFINITION() {
        return this.TOTAL_DEFINITION;
    }

    public void setDB_VERSION(String dbVersion) {
        this.DB_VERSION = dbVersion;
    }

    public void setLAST_MODIFIED_TIMESTAMP(String lastModifiedTimestamp) {
        this.LAST_MODIFIED_TIMESTAMP = lastModifiedTimestamp;
    }

    public void setTOTAL_DEFINITION(String totalDefinition) {
        this.TOTAL_DEFINITION = totalDefinition;
    }

    /**
     * Takes the values in the order total, version, timestamp. This differs from the field
     * declaration order, so positional calls must follow this signature.
     */
    public VpsConfig(String totalDefinition, String dbVersion, String lastModifiedTimestamp) {
        this.TOTAL_DEFINITION = totalDefinition;
        this.DB_VERSION = dbVersion;
        this.LAST_MODIFIED_TIMESTAMP = lastModifiedTimestamp;
    }
}
