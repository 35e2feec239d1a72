package com.quanorel.ingage.app.FMCG.map;

import android.support.v4.view.ViewPager;

/**
 * Paging to a terminal selects its pin, since page i and pin i are the same terminal.
 */
class MarkerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewCircumStoreMap map;

	MarkerPageChangeListener(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		if (index < map.markers.size() && index != map.selectedIndex) {
			map.onMarkerClick(map.markers.get(index));
		}
	}
}
