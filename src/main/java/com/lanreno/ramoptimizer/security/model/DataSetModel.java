/*
 * Plain holder for one dataset entry: an id, a SHA-256 code string and a virus name. It has
 * getters, setters and a labelled string form. DeepScanService loads every row of this type once
 * and passes the whole list to the file matcher for each scanned file.
 */
package com.lanreno.ramoptimizer.security.model;

import unnamed.StringBuilders;

public class DataSetModel {
    private String codeSha256;
    private int id;
    private String nameVirus;

    public DataSetModel() {
    }

    public String getCodeSha256() {
        return this.codeSha256;
    }

    public int getId() {
        return this.id;
    }

    public String getNameVirus() {
        return this.nameVirus;
    }

    public void setCodeSha256(String codeSha256) {
        this.codeSha256 = codeSha256;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameVirus(String nameVirus) {
        this.nameVirus = nameVirus;
    }

    public String toString() {
        // Builds a single-line form that starts with the id label, followed by the hash and the
        // virus name, each written after its label and closed with a single quote.
        StringBuilder builder = StringBuilders.newBuilder("DataSetModel{id=");
        builder.append(this.id);
        builder.append(", codeSha256='");
        StringBuilders.appendAll(builder, this.codeSha256, '\'', ", nameVirus='");
        builder.append(this.nameVirus);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
