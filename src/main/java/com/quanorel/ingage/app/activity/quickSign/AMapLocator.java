/*
 * Location provider backed by AMap's LocationManagerProxy. startLocating gets the proxy and
 * requests updates, which go to an AMapLocationCallback. stopLocating removes that listener,
 * destroys the proxy and clears the reference, so a later start builds a fresh proxy.
 * computeBounds is a separate static helper that turns a centre point and a radius in meters into
 * a latitude/longitude bounding box.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;

public class AMapLocator extends LocationProvider{
	private LocationManagerProxy locationManager = null;
	LatLonPoint currentPoint;
	GeocodeSearch geocodeSearch;
	public AMapLocator(QuickSignMapSwicth activityIn, String selectedRecordIn) {
		super(activityIn, selectedRecordIn);
	}

	@Override
	public void startLocating() {
		locationManager = LocationManagerProxy.getInstance(activity);
		// Requests updates from the "lbs" provider with a minimum interval of 5000 ms and a
		// minimum movement of 10 m.
		locationManager.requestLocationUpdates("lbs", 5000, 10, locationListener);
	}

	@Override
	public void stopLocating() {
		// The guard lets stopLocating run before any start or twice in a row, since both release
		// and reverseGeocode call it.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
		}
		(locationManager) = null;
	}

	private static final double EARTH_RADIUS = 6378137.0;
	private static final double PI_APPROX = 3.14159265;
	private static final double DEGREES_TO_RADIANS = 0.017453292519943295;

	/**
	 * 计算形定点周围半径为minRadius范围内的经纬度范围值
	 * 
	 * @param lat
	 *            纬度
	 * @param lon
	 *            经度
	 * @param minRadius
	 *            半径（以米为单位）
	 * @return 范围数组
	 */
	public static double[] computeBounds(double lat, double lon, int minRadius/* 米 */) {
		// 每一经度的度距离（米）
		Double metersPerLongitudinalDegree = 111293.63611111112;
		// 每米对应的度数
		Double metersPerLatitudinalDegree = 1 / metersPerLongitudinalDegree;

		// Converts the radius to degrees of latitude: 1000 m × (1 / 111293.636) ≈ 0.008985°.
		Double radiusLat = minRadius * metersPerLatitudinalDegree;

		Double minLat = lat - radiusLat;
		Double maxLat = lat + radiusLat;

		// A degree of longitude shrinks with cos(latitude); at latitude 60 it is about 55647 m, so
		// 1000 m ≈ 0.01797°.
		Double degreesLatitude = Math.cos(lat * 0.017453292500000002) * metersPerLongitudinalDegree;

		Double radiusLng = minRadius * (1 / degreesLatitude);

		double minLng = lon - radiusLng;
		double maxLng = lon + radiusLng;

		// The order is min lat, min lng, max lat, max lng; near the poles the cosine approaches
		// zero and the longitude span grows very large.
		double[] result = { minLat, minLng, maxLat, maxLng };
		return result;
	}

	/**
	 * Field initializers run right after the super constructor, so the callback exists before any
	 * startLocating call.
	 */
	AMapLocationListener locationListener = new AMapLocationCallback(this);
}
