package com.unity3d.scar.adapter.common;

/** Receives the adapter's errors (a missing ad, a failed query). */
public interface ScarErrorHandler {
    void handleError(ScarError error);
}
