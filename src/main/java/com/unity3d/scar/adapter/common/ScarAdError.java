/*
 * Ad errors in a fixed domain, with factories for a placement that has no loaded ad and for one
 * missing its query info metadata. Each factory stores the message as the description and as the
 * last error argument, after the placement id and metadata.
 */
package com.unity3d.scar.adapter.common;

import unnamed.ScarAdRequest;

public class ScarAdError extends ScarBaseError {
    public ScarAdError(ScarErrorCategory category, Object... arguments) {
        super(category, null, arguments);
    }

    public static ScarAdError notLoadedError(ScarAdRequest request) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", request.getPlacementId());
        // This picks the constructor that takes a description, because a three-argument
        // fixed-arity match wins over the two-parameter varargs one.
        return new ScarAdError(ScarErrorCategory.AD_NOT_LOADED_ERROR, message, new Object[]{request.getPlacementId(), request.getMetadata(), message});
    }

    public static ScarAdError missingQueryInfoError(ScarAdRequest request) {
        String message = String.format("Missing queryInfoMetadata for ad %s", request.getPlacementId());
        return new ScarAdError(ScarErrorCategory.QUERY_NOT_FOUND_ERROR, message, new Object[]{request.getPlacementId(), request.getMetadata(), message});
    }

    public ScarAdError(ScarErrorCategory category, String description, Object... arguments) {
        super(category, description, arguments);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
