package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch: a city keyword search answered by
 * android.location.Geocoder.getFromLocationName (first page of 10 only), with the context
 * SDKInitializer was given, delivered to the listener on the main thread; empty when Geocoder
 * has none.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		if (option.pageNum == 0) {
			try {
				String name = TextUtils.isEmpty(option.city) ? option.keyword : option.city + " " + option.keyword;
				List<Address> found = new Geocoder(SDKInitializer.getContext()).getFromLocationName(name, 10);
				for (int i = 0; found != null && i < found.size(); i++) {
					PoiInfo poi = new PoiInfo();
					poi.name = found.get(i).getFeatureName();
					poi.address = found.get(i).getAddressLine(0);
					poi.location = new LatLng(found.get(i).getLatitude(), found.get(i).getLongitude());
					pois.add(poi);
				}
			} catch (Exception e) {
			}
		}
		final PoiResult result = new PoiResult(pois);
		final OnGetPoiSearchResultListener target = listener;
		if (target != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					target.onGetPoiResult(result);
				}
			});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
