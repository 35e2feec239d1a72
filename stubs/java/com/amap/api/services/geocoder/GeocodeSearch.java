package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding answered by
 * android.location.Geocoder (up to 10 addresses), delivered to the listener on the main thread
 * with code 0; an empty result when Geocoder has none.
 */
public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Context context;
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		LatLonPoint point = query.getPoint();
		List<Address> found = null;
		try {
			found = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 10);
		} catch (Exception e) {
		}
		final RegeocodeResult result = new RegeocodeResult(query,
				new RegeocodeAddress(found == null ? new ArrayList<Address>() : found, point));
		final OnGeocodeSearchListener target = listener;
		if (target != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					target.onRegeocodeSearched(result, 0);
				}
			});
	}
}
