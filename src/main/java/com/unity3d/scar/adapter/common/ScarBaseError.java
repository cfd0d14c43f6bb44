/*
 * Holds an error's category, description and argument array as given, keeping the caller's array
 * without copying it. getCode and getDomain return -1 and null here, and subclasses such as
 * ScarAdError override the domain.
 */
package com.unity3d.scar.adapter.common;

public class ScarBaseError implements ScarError {
    private Enum _errorCategory;
    protected Object[] _errorArguments;
    protected String _description;

    public ScarBaseError(Enum<?> errorCategory, String description, Object... errorArguments) {
        this._errorCategory = errorCategory;
        this._description = description;
        this._errorArguments = errorArguments;
    }

    public String getDescription() {
        return this._description;
    }

    public Object[] getErrorArguments() {
        return this._errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return this._errorCategory;
    }

    public int getCode() {
        return -1;
    }

    public String getDomain() {
        return null;
    }
}
