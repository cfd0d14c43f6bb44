/*
 * Empty interface used as the SocialCleaner callback, which is cast to SocialCleanerActivity
 * wherever it is used.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

public interface CleanerCallback {
}
