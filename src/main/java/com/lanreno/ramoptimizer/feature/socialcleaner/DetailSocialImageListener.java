/*
 * Selection listener whose only job is to carry a DetailSocialImageActivity reference that click
 * handlers use to call the activity directly.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

public final class DetailSocialImageListener implements DetailSocialAdapter.SelectionListener {
    public final DetailSocialImageActivity activity;

    public DetailSocialImageListener(DetailSocialImageActivity activity) {
        this.activity = activity;
    }

}
