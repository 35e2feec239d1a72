/*
 * Fetches device positions through the AMap location SDK for the shared LocationFetcher flow, and
 * offers a helper that turns a point and a range into a bounding box. refresh subscribes the
 * listener and reset removes it, so the two are expected to alternate.
 */
package com.quanorel.ingage.app.activity.map;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;

public class AMapLocationProvider extends LocationFetcher {
	// 定位
	private LocationManagerProxy locationManager = null;
	AMapLocationListener locationListener = new MapLocationListener(this);

	public AMapLocationProvider(MapSwitch activity, String sourceId) {
		super(activity, sourceId);

	}

	LatLonPoint centerPoint;
	// 地理搜索类
	GeocodeSearch geocodeSearch;

	@Override
	public void refresh() {
		locationManager = LocationManagerProxy.getInstance(activity);
		// Updates come from the "lbs" provider at 5000 ms intervals with a 10 m minimum distance,
		// and go to the listener built around this provider.
		locationManager.requestLocationUpdates("lbs", 5000L,
				10, locationListener);
	}

	@Override
	public void reset() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
		}
		// Set to null even when already null, so a reset before any refresh only clears the field,
		// and the next refresh obtains the manager again.
		locationManager = null;
	}

	private static final double EARTH_RADIUS = 6378137.0;
	private static final double DEG_TO_RAD = 0.017453292519943295;
	private static final double PI = 3.14159265;

	// 返回 {最小纬度, 最小经度, 最大纬度, 最大经度}
	public static double[] computeBounds(double lat, double lon, int range) {
		double latDelta = (1.0 / 111293.63611111112) * range;
		// Latitude is turned into radians before the cosine, so the longitude half-width grows
		// away from the equator: at latitude 60 the cosine is 0.5 and lonDelta is twice latDelta.
		double lonDelta = range * (1.0 / (111293.63611111112 * Math.cos(lat * 0.017453292500000002)));
		double minLat = lat - latDelta;
		double minLon = lon - lonDelta;
		double maxLat = lat + latDelta;
		double maxLon = lonDelta + lon;
		return new double[]{minLat, minLon, maxLat, maxLon};
	}
}
