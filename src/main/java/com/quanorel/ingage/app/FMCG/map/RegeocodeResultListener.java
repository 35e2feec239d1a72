/*
 * Turns one reverse-geocode reply into the tracker's location list and then tells the tracker's
 * callback how it went. The constructor pairs the tracker with the fix that was looked up. A reply
 * without an address or POI list counts as failure. Any other reply rebuilds the list from scratch
 * before onLocated is called.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.List;

/**
 * Fills the tracker's locations from a reverse-geocode result: the fix itself first (id "-1"),
 * then the nearby POIs. Then the tracker's callback hears of it.
 */
class RegeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {
	final LocationTracker tracker;
	final LocationTracker.FixAddress poi;

	RegeocodeResultListener(LocationTracker tracker, LocationTracker.FixAddress poi) {
		this.tracker = tracker;
		this.poi = poi;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A null result, address or POI list all take this path, and tracker.locations keeps
		// whatever it held before.
		if (result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getPois() == null) {
			if (tracker.callback != null) {
				tracker.callback.onFailed();
			}
			return;
		}
		RegeocodeAddress address = result.getRegeocodeAddress();
		// The region prefix joins province, city and district and skips empty parts, so a missing
		// district gives just province plus city.
		String region = (TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince())
				+ (TextUtils.isEmpty(address.getCity()) ? "" : address.getCity())
				+ (TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict());
		// The list is cleared first so that it holds only this reply's entries.
		tracker.locations.clear();
		// The fix entry uses poi.address as its name, full address and description, with degrees
		// turned into truncated microdegrees.
		tracker.locations.add(new JsonLocation("-1", poi.address, poi.address,
				(int) (poi.latitude * 1E6), (int) (poi.longitude * 1E6), poi.address));
		List<PoiItem> pois = address.getPois();
		for (PoiItem item : pois) {
			// Each POI gets the region in front of its title, e.g. region "AB" and title "C" give
			// "ABC", for both the full address and the description.
			tracker.locations.add(new JsonLocation(item.getPoiId(), item.getTitle(), region + item.getTitle(),
					(int) (item.getLatLonPoint().getLatitude() * 1E6),
					(int) (item.getLatLonPoint().getLongitude() * 1E6), region + item.getTitle()));
		}
		if (tracker.callback != null) {
			tracker.callback.onLocated();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
