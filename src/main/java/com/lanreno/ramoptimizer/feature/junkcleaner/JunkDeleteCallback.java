/*
 * Handles the delete service's progress and completion. Each progress name updates the service
 * notification. On finish it marks the junk as optimized, posts a JunkDeleteDoneEvent on the
 * default EventBus, cancels the delete and stops the service.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.common.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class JunkDeleteCallback implements JunkDeleteService.DeleteListener {

    final JunkDeleteService service;

    JunkDeleteCallback(JunkDeleteService service) {
        this.service = service;
    }

    @Override
    public void onProgress(String name) {
        service.updateNotification(name);
    }

    @Override
    public void onFinished() {
        AppPreferences.getInstance(service).markJunkOptimized();
        EventBus.getDefault().post(new JunkDeleteDoneEvent());
        service.cancelDelete();
        // A result notification is shown only when there is no activity, or the activity is
        // finishing or destroyed.
        if (service.getActivity() == null || service.getActivity().isFinishing() || service.getActivity().isDestroyed()) {
            JunkDeleteService.showResultNotification(service);
        }
        service.stopSelf();
    }
}
