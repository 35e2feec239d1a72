/*
 * Implements the LocationTracker contract with AMap network positioning. fetchLocation starts
 * updates that go to an AmapFixListener, which fills lastPoint and the inherited fields from each
 * fix, and cancelRequest stops them.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;

/**
 * Tracker fed by AMap network positioning through AmapFixListener.
 */
public class AmapLocationProvider extends LocationTracker {

	public AmapLocationProvider(Activity activity, String name) {
		super(activity, name);
	}

	private LocationManagerProxy locationManager = null;
	LatLonPoint lastPoint;
	GeocodeSearch geocoder;

	/**
	 * Built with this provider so that each fix writes back into this object.
	 */
	AMapLocationListener locationListener = new AmapFixListener(this);

	@Override
	public void fetchLocation() {
		// Each call replaces locationManager, so cancelRequest stops only the manager from the
		// latest call.
		locationManager = LocationManagerProxy.getInstance(activity);
		// Network-based positioning with a 5000 ms interval and a 10 m minimum distance.
		locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork,
				5000, 10, locationListener);
	}

	@Override
	public void cancelRequest() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
		}
		// Clearing the field makes a second cancelRequest do nothing.
		locationManager = null;
	}

}
