package com.amap.api.maps2d.model;

/** Stand-in for the AMap 2D map SDK's MarkerOptions: what a new marker starts with. */
public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/** Nothing is drawn, so the anchor, visibility and dragging are not kept. */
	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}
}
