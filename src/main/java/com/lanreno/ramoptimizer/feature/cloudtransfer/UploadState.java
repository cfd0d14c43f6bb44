/*
 * Names the stages of an upload, from not started through initiation and progress to complete or
 * error.
 */
package com.lanreno.ramoptimizer.feature.cloudtransfer;

public enum UploadState {
  UPLOAD_NOT_STARTED,
  UPLOAD_INITIATION_STARTED,
  UPLOAD_INITIATION_COMPLETE,
  UPLOAD_IN_PROGRESS,
  UPLOAD_COMPLETE,
  UPLOAD_ERROR
}
