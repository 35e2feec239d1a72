package com.quanorel.ingage.app.FMCG.activity.work;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Takes the first usable AMap fix for the FMCG sign-in: location stops, the position and address
 * are kept and the attendance is submitted. A fix at 0.0 is not usable and location keeps running.
 */
class AttendanceLocationListener implements AMapLocationListener {
	final FmcgAttendanceDatail activity;

	AttendanceLocationListener(FmcgAttendanceDatail activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null && aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0) {
			activity.stopLocating();
			activity.latitude = aMapLocation.getLatitude();
			activity.longitude = aMapLocation.getLongitude();
			activity.locationName = aMapLocation.getAddress();
			activity.submitAttendance();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
