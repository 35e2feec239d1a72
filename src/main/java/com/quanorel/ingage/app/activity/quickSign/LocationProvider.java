/*
 * Base for the map screen's location sources. Subclasses implement startLocating and stopLocating,
 * store each fix in lastLocation and accuracy, and pass a LocationInfo to reverseGeocode.
 * reverseGeocode starts an AMap reverse geocode whose answer fills locations through
 * GeocodeResultHandler. startWithTimeout adds a 30-second check that shows a retry dialog if no
 * fix arrived, and release cancels that check, stops locating and drops the activity reference.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.ArrayList;

public abstract class LocationProvider {
	QuickSignMapSwicth activity;
	/**
	 * Holds the selected record's id; when it is empty, GeocodeResultHandler sets it to the id of
	 * the first location.
	 */
	public String id;
	public Handler timeoutHandler;
	public double accuracy;
	public JsonLocation lastLocation;
	public JsonLocation selectedLocation;
	public ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();

	public LocationProvider(QuickSignMapSwicth activityIn, String selectedRecordIn) {
		activity = activityIn;
		id = selectedRecordIn;
	}

	/**
	 * Every call posts another timeout check; a retry from the dialog calls this again and reuses
	 * the same Handler.
	 */
	public void startWithTimeout() {
		startLocating();
		if (timeoutHandler == null) {
			timeoutHandler = new Handler();
		}
		// Prompt the user if no location arrived within 30 seconds
		timeoutHandler.postDelayed(new LocationTimeoutTask(this), 30 * 1000);
	}

	public class LocationInfo {
		public String province;
		public String city;
		public String district;
		public double latitude;
		public double longitude;
		public String name;
		public String address;
	}

	public abstract void startLocating();

	public abstract void stopLocating();

	public void reverseGeocode(LocationInfo locationInfo) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultHandler(this, locationInfo));
		LatLonPoint point = new LatLonPoint(locationInfo.latitude, locationInfo.longitude);
		// Searches within 200 m of the fix, using AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(point, 200f, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
		// Locating stops as soon as one fix has been handed over, so the list reflects that single
		// fix.
		stopLocating();
	}

	public void release() {
		if (timeoutHandler != null) {
			// A null token removes every pending timeout task posted on this Handler.
			timeoutHandler.removeCallbacksAndMessages(null);
		}
		stopLocating();
		// With activity null, late geocode results and cancel clicks do nothing.
		activity = null;
	}
}
