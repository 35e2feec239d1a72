/*
 * Receives location fixes for the start-work result screen and uses them for the attendance range
 * check. The AMap fix updates the activity's current coordinates and address. If the position is
 * outside the allowed range, it cleans up and shows a toast. If it is inside, it submits
 * attendance. Location stops after either outcome.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.R;

class StartWorkLocationListener implements AMapLocationListener {
    final AttendanceStartWorkResult activity;

	StartWorkLocationListener(AttendanceStartWorkResult activity) {
	  this.activity = activity;
	}

	/**
	 * The plain platform location callbacks do nothing. Only the AMapLocation overload below acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
	  if (aMapLocation != null) {
	    activity.currentLatitude = aMapLocation.getLatitude();
	    activity.currentLongitude = aMapLocation.getLongitude();
	    // calculateDistance returning -1 skips the rest, so the address is not stored and location
	    // keeps running.
	    int distance = activity.calculateDistance(activity.currentLatitude, activity.currentLongitude);
	    if (distance != -1) {
	      double distanceValue = distance;
	      activity.location = aMapLocation.getAddress();
	      // A latitude or longitude of exactly 0.0 is not checked or submitted.
	      if (activity.currentLatitude != 0.0 && activity.currentLongitude != 0.0) {
	        if (!activity.isWithinRange()) {
	          // When out of range, the loading dialog is dismissed and the button made clickable
	          // before the toast appears.
	          activity.dismissLoadingDialog();
	          activity.endWorkButton.setClickable(true);
	          Toast.makeText(activity, R.string.not_in_attendance_scope_can_not_sign, Toast.LENGTH_LONG).show();
	          activity.stopLocation();
	        } else {
	          // Within allowed distance: submit.
	          activity.submitAttendance();
	          // Stopping after the submit keeps later fixes from submitting again.
	          activity.stopLocation();
	        }
	      }
	    }
	  }
	}
}
