package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Recentres the map on the selected place without changing zoom; before a place is selected a
 * tap does nothing.
 */
class LocationButtonClickListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;

	LocationButtonClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.locator != null && activity.locator.selectedLocation != null) {
			LatLng latLng = new LatLng(activity.locator.selectedLocation.latitude / 1000000.0,
					activity.locator.selectedLocation.longitude / 1000000.0);
			activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
		}
	}
}
