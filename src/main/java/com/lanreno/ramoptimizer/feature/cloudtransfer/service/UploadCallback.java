/*
 * Marker type for the service's UI listener; updateUi casts it to CloudTransferActivity.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer.service;

public interface UploadCallback {

}
