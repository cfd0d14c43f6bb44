/*
 * Runnable that deleteCacheFiles posts to tvPath, so the current path text is set on that view's
 * thread. Any exception, such as a null binding, is only printed.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import unnamed.SocialCleanerBinding;

public final class SetPathTextRunnable implements Runnable {
    public final SocialCleanerActivity activity;
    public final String path;

    public SetPathTextRunnable(SocialCleanerActivity activity, String str) {
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final void run() {
        try {
            ((SocialCleanerBinding) this.activity.binding).tvPath.setText(this.path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
