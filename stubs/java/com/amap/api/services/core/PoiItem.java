package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's PoiItem: a place found by Geocoder. */
public class PoiItem {
	private final String poiId;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
