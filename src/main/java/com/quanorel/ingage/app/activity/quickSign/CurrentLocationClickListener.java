package com.quanorel.ingage.app.activity.quickSign;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The "current location" header row picks the place it shows: the passed-in location when it is
 * complete, otherwise the first place found.
 */
class CurrentLocationClickListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;

	CurrentLocationClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.location != null && !TextUtils.isEmpty(activity.location.address)
				&& !TextUtils.isEmpty(activity.location.name) && activity.location.latitude != 0
				&& activity.location.longitude != 0) {
			activity.finishWithLocation(activity.location);
		} else if (!activity.locations.isEmpty()) {
			activity.finishWithLocation(activity.locations.get(0));
		}
	}
}
