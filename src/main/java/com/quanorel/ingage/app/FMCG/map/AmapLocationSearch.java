/*
 * Runs one AMap lookup for an AbstractMapTask and reports the results to its listener. reload
 * picks the lookup from the task state: reverse geocoding when a location is set, live positioning
 * while running, and otherwise a POI keyword search. Each AMap callback turns its results into
 * JsonLocation objects in microdegrees. POI and geocode results go to onLoaded as a list, a
 * reverse geocode goes to onLocation, and a position fix goes to onProgress together with its
 * accuracy.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * 高德定位的实现类
 */
public class AmapLocationSearch extends AbstractMapTask implements
		AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

	/**
	 * Accuracy of the latest fix from AMapLocation.getAccuracy, set only in onLocationChanged.
	 */
	public double accuracy;
	public PoiSearch.Query query2;

	public AmapLocationSearch(Activity activity, LocationListener listener,
			String name, String provider, String query, String description, String text, int mode, JsonLocation location) {
		super(activity, listener, name, provider, query, description, text, mode, location);
	}

	/**
	 * Replaced on each POI search started by reload.
	 */
	private PoiSearch poiSearch;

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {

		// Starts empty, so a failed or empty search still reaches onLoaded, with an empty list.
		ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();

		DebugLog.logError("rCode", "" + rCode);
		// rCode 0 is the only success code; any other code leads to an empty list.
		if (rCode == 0 && result != null && result.getQuery() != null) {

			if (result != null && result.getPois() != null
					&& result.getPois().size() > 0) {

				// MODE_ALTERNATE keeps only the first POI. Other modes keep every POI on the page,
				// which reload limits to 10.
				if (mode == MODE_ALTERNATE) {

					PoiItem poiItem = result.getPois().get(0);
					JsonLocation stub = new JsonLocation();
					stub.title = poiItem.getTitle();
					stub.address = poiItem.getSnippet();
					stub.latitude = (int) (poiItem.getLatLonPoint().getLatitude() * 1e6);
					stub.longitude = (int) (poiItem.getLatLonPoint().getLongitude() * 1e6);

					points.add(stub);

				} else {

					for (int i = 0; i < result.getPois().size(); i++) {
						DebugLog.logError("poiResult", "" + result.getPois().size());
						PoiItem poiItem = result.getPois().get(i);

						JsonLocation stub = new JsonLocation();
						stub.title = poiItem.getTitle();
						stub.address = poiItem.getSnippet();
						stub.latitude = (int) (poiItem.getLatLonPoint().getLatitude() * 1e6);
						stub.longitude = (int) (poiItem.getLatLonPoint().getLongitude() * 1e6);

						points.add(stub);
					}

				}

			}
		}

		// Called on every outcome, so each POI callback gives the listener one onLoaded.
		listener.onLoaded(points);
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		DebugLog.logError("rCode", "" + rCode);
		// Unlike the other callbacks, a failure here reports nothing to the listener.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {

				JsonLocation poiInfo = new JsonLocation();
				// The formatted address fills title, address and name alike.
				poiInfo.title = result.getRegeocodeAddress().getFormatAddress();
				poiInfo.address = result.getRegeocodeAddress().getFormatAddress();
				poiInfo.name = result.getRegeocodeAddress().getFormatAddress();
				// Coordinates come from the query point rather than the result, so they match the
				// location reload asked about, converted back to truncated microdegrees.
				poiInfo.latitude = (int) (result.getRegeocodeQuery().getPoint()
						.getLatitude() * 1e6);
				poiInfo.longitude = (int) (result.getRegeocodeQuery().getPoint()
						.getLongitude() * 1e6);

				listener.onLocation(poiInfo);

			}
		}

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

		ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();

		points.clear();

		DebugLog.logError("rCode", "" + rCode);
		if (rCode == 0) {

			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {

				// Only the first candidate is kept, whatever the mode.
				GeocodeAddress geocodeAddress = result.getGeocodeAddressList()
						.get(0);

				JsonLocation poiInfo = new JsonLocation();
				poiInfo.address = geocodeAddress.getFormatAddress();
				poiInfo.title = geocodeAddress.getFormatAddress();
				poiInfo.latitude = (int) (geocodeAddress.getLatLonPoint()
						.getLatitude() * 1e6);
				poiInfo.longitude = (int) (geocodeAddress.getLatLonPoint()
						.getLongitude() * 1e6);

				points.add(poiInfo);
			}
		}

		listener.onLoaded(points);
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// The first fix removes updates, so the lookup is one-shot even though updates were
		// requested with an interval.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
			locationManager.destory();
			locationManager = null;
		}

		ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();

		DebugLog.logError("location", "2");

		// A null fix sends nothing to the listener, and updates have already been removed above.
		if (aMapLocation != null) {
			DebugLog.logError("aMapLocation", "" + aMapLocation.getAddress());

			JsonLocation poiInfo = new JsonLocation();
			// The accuracy is stored on the task and also passed to onProgress.
			accuracy = aMapLocation.getAccuracy();
			poiInfo.latitude = (int) (aMapLocation.getLatitude() * 1e6);
			poiInfo.longitude = (int) (aMapLocation.getLongitude() * 1e6);
			poiInfo.name = aMapLocation.getAddress();
			poiInfo.address = aMapLocation.getAddress();

			points.add(poiInfo);
		

			listener.onProgress(points, aMapLocation.getAccuracy());
			
		}
	}

	@Override
	public void onLocationChanged(Location location) {

		DebugLog.logError("location", "1");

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

	private LocationManagerProxy locationManager = null;

	/**
	 * Called from reload while running. Results arrive in onLocationChanged(AMapLocation), which
	 * stops the updates after the first fix.
	 */
	public void startLocationUpdates() {
		locationManager = LocationManagerProxy.getInstance(activity);
		locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork,
				5000, 10, this);
	}

	@Override
	protected void reload() {

		String city = this.query;
		// When description equals subtitle, description and query are put in front of text unless
		// text already contains query. For example, description "Shanghai", query "Bund" and a
		// null text give "ShanghaiBund". Otherwise an empty text becomes description plus query.
		if (TextUtils.equals(this.description, this.subtitle)) {
			city = this.description;
			if (this.text == null || !this.text.contains(query))
				this.text = this.description + query + (text == null ? "" : text);
		} else if (TextUtils.isEmpty(text))
			text = this.description + query;

		// A set location takes precedence over both other branches. Its microdegrees are divided
		// back to degrees, e.g. 31230400 becomes 31.2304.
		if (location != null) {

			GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
			geocoderSearch.setOnGeocodeSearchListener(this);
			LatLonPoint point = new LatLonPoint(location.latitude / 1e6, location.longitude / 1e6);
			// 200 is the search radius around the point. The result arrives in
			// onRegeocodeSearched.
			geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));

		} else if (running) {

			startLocationUpdates();

		} else {
			// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
			PoiSearch.Query query = new PoiSearch.Query(text, "", name);
			DebugLog.logError("city", this.description);
			DebugLog.logError("address", text);

			query.setPageSize(10);// 设置每页最多返回多少条poiitem
			query.setPageNum(0);// 设置查第一页

			poiSearch = new PoiSearch(activity, query);
			poiSearch.setOnPoiSearchListener(this);
			// Results arrive in onPoiSearched.
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

}
