/*
 * Runs when a tracker's 30-second timeout expires, and acts only if no location has arrived, that
 * is while lastLocation is still null. It then cancels the request and notifies the failure
 * listener when one is set. Otherwise it shows a two-button dialog wired to
 * LocationErrorCallbackListener, which reports onFailed, and RestartLocationListener, which starts
 * the tracker again.
 */
package com.quanorel.ingage.app.FMCG.map;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationTimeoutTask implements Runnable {
    final LocationTracker tracker;

    LocationTimeoutTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.lastLocation == null) {
            tracker.cancelRequest();
            if (tracker.failureListener != null) {
                tracker.failureListener.onTimeout();
            } else {
                UiHelper.showTwoButtonCallbackDialog(tracker.activity,
                        LabelUtils.getTemplateString(tracker.activity, R.string.dialog_hint),
                        LabelUtils.getTemplateString(tracker.activity, R.string.location_failed),
                        LabelUtils.getTemplateString(tracker.activity, R.string.retry),
                        LabelUtils.getTemplateString(tracker.activity, R.string.cancel),
                        new LocationErrorCallbackListener(this),
                        new RestartLocationListener(this));
            }
        }
    }
}
