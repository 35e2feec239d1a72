package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch: a keyword search answered by
 * android.location.Geocoder.getFromLocationName (city, then keyword; first page only),
 * delivered to the listener on the main thread with code 0; empty when Geocoder has none.
 */
public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		final String keyword;
		final String city;
		int pageSize = 20;
		int pageNum;

		/**
		 * The category argument is ignored here; the real Query narrows the search to that
		 * category.
		 */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Context context;
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
		if (query.pageNum == 0) {
			try {
				String name = TextUtils.isEmpty(query.city) ? query.keyword : query.city + " " + query.keyword;
				// Geocoder runs here, on the calling thread, and can block on the network, while
				// the real searchPOIAsyn searches in the background.
				List<Address> found = new Geocoder(context).getFromLocationName(name, query.pageSize);
				for (int i = 0; found != null && i < found.size(); i++) {
					Address a = found.get(i);
					pois.add(new PoiItem(String.valueOf(i), new LatLonPoint(a.getLatitude(), a.getLongitude()),
							a.getFeatureName(), a.getAddressLine(0)));
				}
			} catch (Exception e) {
			}
		}
		final PoiResult result = new PoiResult(query, pois);
		final OnPoiSearchListener target = listener;
		if (target != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					target.onPoiSearched(result, 0);
				}
			});
	}
}
