/*
 * Converts a Baidu POI search result into JsonLocation objects for the BaiduLocationSearch it
 * belongs to. It reports them through the task listener's onLoaded and then destroys the task's
 * current PoiSearch. Both paths, including a missing result, end with one onLoaded call followed
 * by destroy.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.ArrayList;

class BaiduPoiResultListener implements OnGetPoiSearchResultListener {
	final BaiduLocationSearch map;

	BaiduPoiResultListener(BaiduLocationSearch map) {
		this.map = map;
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {
		Log.e("poiDetailResult", "" + result);
	}

	public void onGetPoiResult(PoiResult result) {
		// A null result or POI list still produces an onLoaded call, with an empty list.
		if (result == null || result.getAllPoi() == null) {
			map.listener.onLoaded(new ArrayList<JsonLocation>());
			map.poiSearch.destroy();
			return;
		}
		ArrayList<JsonLocation> points = new ArrayList<JsonLocation>();
		JsonLocation stub;

		// MODE_ALTERNATE keeps only the first POI, as the AMap search does; other modes keep the
		// whole page.
		if (map.mode == BaiduLocationSearch.MODE_ALTERNATE) {

			if (result.getAllPoi().size() > 0) {
				PoiInfo poiItem = result.getAllPoi().get(0);
				stub = new JsonLocation();
				stub.title = poiItem.name;
				stub.address = poiItem.address;
				// A POI without a location keeps its title and address but has no coordinates set.
				if (poiItem.location != null) {
					stub.latitude = (int) (poiItem.location.latitude * 1e6);
					stub.longitude = (int) (poiItem.location.longitude * 1e6);
				}

				points.add(stub);
			}

		} else {
			for (int i = 0; i < result.getAllPoi().size(); i++) {
				PoiInfo poiItem = result.getAllPoi().get(i);
				stub = new JsonLocation();
				stub.title = poiItem.name;
				stub.address = poiItem.address;
				if (poiItem.location != null) {
					stub.latitude = (int) (poiItem.location.latitude * 1e6);
					stub.longitude = (int) (poiItem.location.longitude * 1e6);
				}

				points.add(stub);
			}
		}

		map.listener.onLoaded(points);
		// Destroyed after reporting. reload also destroys any leftover instance before it starts a
		// new search.
		map.poiSearch.destroy();
	}

}
