/*
 * Gets the device position once from Tencent's location manager and reports it to the listener as
 * a one-item list. The rest of the search behaviour comes from AmapLocationSearch.
 * startLocationUpdates registers this object, onLocationChanged unregisters it on its first
 * callback, and cancel undoes the parent's work as well as the registration.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

/**
 * Location lookup that positions with the Tencent SDK. Keyword search and reverse geocoding of a
 * known point go through AMap, as in AmapLocationSearch.
 */
public class TencentLocationSearch extends AmapLocationSearch implements TencentLocationListener {

	public TencentLocationSearch(Activity activity, LocationListener listener,
			String name, String provider, String query, String description, String text, int mode, JsonLocation location) {
		super(activity, listener, name, provider, query, description, text, mode, location);
	}

	@Override
	public void startLocationUpdates() {
		// Asks for updates every 5000 ms at request level 1. onLocationChanged removes them again
		// on the first callback.
		TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000).setRequestLevel(1);
		TencentLocationManager.getInstance(activity).requestLocationUpdates(request, this);
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// The first fix ends the updates, so a single fix is delivered.
		TencentLocationManager.getInstance(activity).removeUpdates(this);
		// A null location ends the search without telling the listener, because updates have
		// already been removed. The error and reason arguments are not read.
		if (location != null) {
			ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();
			JsonLocation poiInfo = new JsonLocation();
			// The accuracy is stored in the inherited field, and the same value goes to
			// onProgress.
			accuracy = location.getAccuracy();
			// Degrees become truncated microdegrees, e.g. 39.9087 gives 39908700.
			poiInfo.latitude = (int) (location.getLatitude() * 1e6);
			poiInfo.longitude = (int) (location.getLongitude() * 1e6);
			// The name and the address both take the SDK's address text, and no id is set.
			poiInfo.name = location.getAddress();
			poiInfo.address = location.getAddress();
			points.add(poiInfo);
			listener.onProgress(points, location.getAccuracy());
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	public void cancel() {
		super.cancel();
		// Removing the updates after super.cancel covers a search that is cancelled before any fix
		// arrives.
		TencentLocationManager.getInstance(activity).removeUpdates(this);
	}
}
