/*
 * Runs on its own thread for each received fix and decides how to report it. Fixes with a NaN
 * coordinate are dropped. Otherwise the per-user status, start-time and end-time preferences are
 * read and checked against today's formatted date.
 */
package com.quanorel.ingage.app.FMCG.map;

import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class LocationSubmitTask implements Runnable {

	final LocationResultHandler listener;

	final JsonLocation location;

	LocationSubmitTask(LocationResultHandler listener, JsonLocation location) {
		this.listener = listener;
		this.location = location;
	}

	@Override
	public void run() {
		// A fix without valid coordinates is never submitted.
		if (Double.isNaN(location.latitude) || Double.isNaN(location.longitude)) {
			return;
		}
		String today = DateTimeFormatter
				.formatDate(System.currentTimeMillis());
		String status = AppContext
				.getInstance()
				.getPreferences()
				.getString(
						"fmcg_location_status_"
								+ UserPrefs.loadUser().getUid(), "");
		String startTime = AppContext
				.getInstance()
				.getPreferences()
				.getString(
						"fmcg_location_start_time_"
								+ UserPrefs.loadUser().getUid(), "");
		String endTime = AppContext.getInstance().getPreferences().getString(
				"fmcg_location_end_time_" + UserPrefs.loadUser().getUid(),
				"");
		// All three stored values must begin with today's date string to be handled locally. If
		// any is from another day, the location is uploaded instead.
		if (status.startsWith(today) && startTime.startsWith(today)
				&& endTime.startsWith(today)) {
			listener.starter.broadcast.handleStatusResponse(status,
					startTime, endTime, location);
		} else {
			listener.starter.broadcast.uploadUserStatus(location);
		}

	}
}
