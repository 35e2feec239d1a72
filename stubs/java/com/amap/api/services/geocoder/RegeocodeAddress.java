package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress: the first Geocoder address gives the
 * region and street, and each address found is a POI (id its index, title its feature name,
 * snippet its first line). With no address the parts are null and the lists empty.
 */
public class RegeocodeAddress {
	private final Address first;
	private final List<PoiItem> pois = new ArrayList<PoiItem>();

	RegeocodeAddress(List<Address> found, LatLonPoint point) {
		first = found.isEmpty() ? null : found.get(0);
		for (int i = 0; i < found.size(); i++) {
			Address a = found.get(i);
			LatLonPoint at = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : point;
			pois.add(new PoiItem(String.valueOf(i), at, a.getFeatureName(), a.getAddressLine(0)));
		}
	}

	public String getFormatAddress() {
		return first == null ? null : first.getAddressLine(0);
	}

	public String getProvince() {
		return first == null ? null : first.getAdminArea();
	}

	public String getCity() {
		return first == null ? null : first.getLocality();
	}

	public String getDistrict() {
		return first == null ? null : first.getSubLocality();
	}

	public StreetNumber getStreetNumber() {
		return first == null || first.getThoroughfare() == null ? null : new StreetNumber(first.getThoroughfare());
	}

	public List<PoiItem> getPois() {
		return pois;
	}

	public List<RegeocodeRoad> getRoads() {
		return new ArrayList<RegeocodeRoad>();
	}
}
