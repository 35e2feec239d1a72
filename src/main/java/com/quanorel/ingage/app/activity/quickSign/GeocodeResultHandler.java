/*
 * Takes the reverse-geocode answer for one LocationInfo and rebuilds the owning LocationProvider's
 * locations list from it. The device's own fix goes first with id "-1", then every POI, then every
 * road, each with coordinates scaled to micro-degrees. If the provider has no selected id yet, it
 * takes the first entry's id, and then the activity is asked to refresh its map. A result without
 * POIs leaves the list untouched, and the forward-geocode callback only logs.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.List;

class GeocodeResultHandler implements GeocodeSearch.OnGeocodeSearchListener {
	final LocationProvider owner;
	final LocationProvider.LocationInfo info;

	GeocodeResultHandler(LocationProvider owner, LocationProvider.LocationInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int error) {
		// All three parts must be non-null before anything changes, so a failed or empty search
		// keeps the previous list.
		if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getPois() != null) {
			// release() nulls activity, so a search that finishes after teardown is dropped
			// without touching the list.
			if (owner.activity == null) {
				return;
			}
			RegeocodeAddress address = result.getRegeocodeAddress();
			if (address != null) {

				final List<PoiItem> pois = address.getPois();
				// Clearing first makes each accepted result replace the list instead of appending
				// to it.
				owner.locations.clear();
				// Empty province, city or district parts become empty strings, so the prefix never
				// contains the text "null".
				String addressText = (TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince())
						+ (TextUtils.isEmpty(address.getCity()) ? "" : address.getCity())
						+ (TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict());

				if (address != null) {
					if (address.getStreetNumber() != null) {
						StreetNumber streetNum = address.getStreetNumber();
						String cityStreet = address.getCity() + streetNum.getStreet();
					}
				}
				// Index 0 is always the raw fix built from the LocationInfo, so the list is never
				// empty from here on.
				JsonLocation first = new JsonLocation("-1", info.name, info.address,
						(int) (info.latitude * 1E6), (int) (info.longitude * 1E6), info.address);
				owner.locations.add(0, first);
				for (int i = 0; i < pois.size(); i++) {
					PoiItem poi = pois.get(i);
					// A POI keeps its bare title as its name, while both address fields get the
					// region prefix in front of the title.
					JsonLocation locationData = new JsonLocation(poi.getPoiId(), poi.getTitle(),
							addressText + poi.getTitle(),
							(int) (poi.getLatLonPoint().getLatitude() * 1E6),
							(int) (poi.getLatLonPoint().getLongitude() * 1E6),
							addressText + poi.getTitle());
					owner.locations.add(locationData);
				}
				if (address != null) {
					List<RegeocodeRoad> roads = address.getRoads();
					if (roads != null) {
						for (int i = 0; i < roads.size(); i++) {
							// Roads follow the same pattern as POIs and are appended after all of
							// them.
							JsonLocation locationData = new JsonLocation(roads.get(i).getId(), roads.get(i).getName(),
									addressText + roads.get(i).getName(),
									(int) (roads.get(i).getLatLngPoint().getLatitude() * 1E6),
									(int) (roads.get(i).getLatLngPoint().getLongitude() * 1E6),
									addressText + roads.get(i).getName());
							owner.locations.add(locationData);
						}
					}
				}
				// Because index 0 is the raw fix, a provider with no preselected id defaults to
				// "-1".
				if (TextUtils.isEmpty(owner.id)) {
					owner.id = owner.locations.get(0).id;
				}
				owner.activity.refreshMap();
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int arg1) {
		// reverseGeocode only starts reverse searches, so this forward-geocode callback just logs.
		DebugLog.logError("geocodeResult", result + "");

	}
}
