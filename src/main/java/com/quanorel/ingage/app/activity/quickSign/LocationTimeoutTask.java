/*
 * Runs 30 seconds after startWithTimeout. If the provider still has no fix, it stops locating and
 * shows a two-button dialog: cancel finishes the activity and retry starts again.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationTimeoutTask implements Runnable {

	final LocationProvider owner;

	LocationTimeoutTask(LocationProvider owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Any fix counts as success here, even one whose geocoding has not finished yet.
		if (owner.lastLocation == null) {
			owner.stopLocating();
			UiHelper.showTwoButtonCallbackDialog(
					owner.activity,
					LabelUtils.getTemplateString(owner.activity, R.string.dialog_hint),
					LabelUtils.getTemplateString(owner.activity, R.string.location_failed),
					LabelUtils.getTemplateString(owner.activity, R.string.retry),
					LabelUtils.getTemplateString(owner.activity, R.string.cancel),
					new LocationCancelListener(this),
					new LocationRetryListener(this));
		}
	}
}
