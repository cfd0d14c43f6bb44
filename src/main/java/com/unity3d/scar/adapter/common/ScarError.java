package com.unity3d.scar.adapter.common;

/** An adapter error: category, description, arguments, code and domain. */
public interface ScarError {
    String getDescription();

    Object[] getErrorArguments();

    Enum<?> getErrorCategory();

    int getCode();

    String getDomain();
}
