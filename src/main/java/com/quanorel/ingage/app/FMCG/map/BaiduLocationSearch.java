/*
 * Runs one lookup for an AbstractMapTask, using Baidu for positioning and POI search and AMap for
 * reverse geocoding. reload chooses reverse geocoding when a location is set, a one-shot Baidu fix
 * while running, and otherwise a Baidu in-city keyword search. BaiduPoiResultListener turns the
 * keyword search results into the listener's onLoaded call. The reverse geocode reports through
 * onLocation, and the fix through onProgress with its radius.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class BaiduLocationSearch extends AbstractMapTask implements
		GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * Radius of the latest fix from BDLocation.getRadius, set in the receiver.
	 */
	public double radius;
	public PoiSearch poiSearch;
	/**
	 * BaiduPoiResultListener reads poiSearch back from this object to destroy it after reporting.
	 */
	OnGetPoiSearchResultListener poiListener = new BaiduPoiResultListener(this);

	public LocationClient locationClient;
	public GeoCoder geoCoder;
	/**
	 * startLocating replaces this each time, so the receiver and stopLocating unregister the most
	 * recently registered instance.
	 */
	BDLocationListener locationListener;

	public BaiduLocationSearch(Activity activity, LocationListener listener,
			String name, String provider, String query, String description, String text, int mode, JsonLocation location) {
		super(activity, listener, name, provider, query, description, text, mode, location);
	}

	@Override
	protected void reload() {

		String city = this.query;
		// When description equals subtitle, city becomes description and query is put in front of
		// text unless text already contains it. For example, query "Bund" and text "Road" give
		// "BundRoad". Otherwise city stays the query, and an empty text becomes description plus
		// query.
		if (TextUtils.equals(description, subtitle)) {
			city = description;
			if (this.text == null || !this.text.contains(query))
				this.text = this.text == null ? query : query + this.text;
		} else if (TextUtils.isEmpty(this.text))
			this.text = description + query;

		if (location != null) {

			GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
			geocoderSearch.setOnGeocodeSearchListener(this);
			LatLonPoint point = new LatLonPoint(location.latitude / 1e6, location.longitude / 1e6);
			geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));

		}

		else if (running) {

			startLocating();

		}

		else {

			// The SDK is initialised before each POI search, and any PoiSearch left from an
			// earlier reload is destroyed before a new one is made.
			SDKInitializer.initialize(activity
					.getApplicationContext());
			if (poiSearch != null)
				poiSearch.destroy();
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(poiListener);
			// Only page 0 is requested; results go to poiListener.
			poiSearch.searchInCity(new PoiCitySearchOption().city(city)
					.keyword(text).pageNum(0));
			DebugLog.logError("city", city);
			DebugLog.logError("address", text);
		}

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Failure codes report nothing to the listener.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null) {

				JsonLocation poiInfo = new JsonLocation();
				poiInfo.address = result.getRegeocodeAddress()
						.getFormatAddress();
				poiInfo.name = result.getRegeocodeAddress().getFormatAddress();
				poiInfo.title = result.getRegeocodeAddress().getFormatAddress();
				// Coordinates are copied from the task's location, which reload required to be
				// non-null before starting this query.
				poiInfo.latitude = location.latitude;
				poiInfo.longitude = location.longitude;

				listener.onLocation(poiInfo);

			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	public class BaiduLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation aMapLocation) {
			// The first fix stops and clears the client, so each startLocating leads to a single
			// fix.
			if (locationClient != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.stop();
				locationClient = null;
			}

			ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();

			if (aMapLocation != null) {
				DebugLog.logError("aMapLocation", "" + aMapLocation.getAddrStr());

				JsonLocation stub = new JsonLocation();
				stub.latitude = (int) (aMapLocation.getLatitude() * 1e6);
				stub.longitude = (int) (aMapLocation.getLongitude() * 1e6);
				radius = aMapLocation.getRadius();
				// name holds the province, not a place name.
				stub.name = aMapLocation.getProvince();
				stub.address = aMapLocation.getAddrStr();

				points.add(stub);

				listener.onProgress(points, aMapLocation.getRadius());
			}
		}
	}

	public void startLocating() {
		locationListener = new BaiduLocationReceiver();
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);

		locationClient = new LocationClient(activity);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	public void stopLocating() {

		// Unlike the receiver, this leaves locationClient set after stopping it.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}

}
