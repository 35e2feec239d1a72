/*
 * Keeps the map in step with the pager: selecting a page treats the marker at the same index as
 * clicked, then redraws the map.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.support.v4.view.ViewPager;

import com.amap.api.maps2d.model.Marker;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GeocodeSearchMap map;

	PageChangeListener(GeocodeSearchMap map) {
		this.map = map;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// This relies on pages and markers sharing one order, so page index n maps to marker n.
		Marker marker = map.markers.get(index);

		map.onMarkerClick(marker);
		// Redraws the map after the click handling so the marker change shows.
		map.aMap.invalidate();

	}
}
