/*
 * Stores the entered early-leave reason on AttendanceEndWorkResult, keeping at most 100
 * characters: a 130-character entry keeps indices 0 to 99.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.util.UiHelper;

class EarlyLeaveReasonInputCallback implements UiHelper.StringCallback {
	final AttendanceEndWorkResult activity;
	
	EarlyLeaveReasonInputCallback(AttendanceEndWorkResult activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String value) {
		activity.earlyReason = value.toString();
		int maxReasonLength = 100;
		if(activity.earlyReason.length() > maxReasonLength){
			activity.earlyReason = activity.earlyReason.substring(0, maxReasonLength);
		}
	}
}
