/*
 * Declares no members, so implementing it requires no methods.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

public interface PhotoSelectionCallback {
}
