package com.amap.api.maps2d.model;

import com.amap.api.a.MarkerOverlay;
import com.amap.api.maps2d.AMap;

/**
 * Stand-in for the AMap 2D map SDK's Marker: a point on an AMap stand-in that keeps what it
 * was given and hands it back; showing its info window puts the adapter's view on the map view.
 */
public final class Marker {
	private final AMap map;
	private final LatLng position;
	private final String title;
	private final String snippet;
	private BitmapDescriptor icon;

	/** A marker for an overlay of the first-commit map classes (com.amap.api.a). */
	public Marker(MarkerOverlay overlay) {
		this(null, new MarkerOptions().position(overlay.getPosition()));
	}

	/** Made by AMap.addMarker. */
	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void showInfoWindow() {
		if (map != null)
			map.showInfoWindow(this);
	}

	public void remove() {
		if (map != null)
			map.removeMarker(this);
	}

	public void destroy() {
		remove();
	}
}
