package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener. */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
