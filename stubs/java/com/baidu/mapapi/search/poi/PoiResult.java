package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** Stand-in for the Baidu search SDK's PoiResult: the places found. */
public class PoiResult {
	private final List<PoiInfo> pois;

	PoiResult(List<PoiInfo> pois) {
		this.pois = pois;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
