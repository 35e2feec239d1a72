/*
 * Hooks BannerView into ViewPager page selection and calls startAutoPlay each time a page is
 * selected.
 */
package com.quanorel.ingage.app.widget;

import android.support.v4.view.ViewPager;

/**
 * 横幅翻页后重新计时，自动翻页总在上次翻页5秒之后
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BannerView bannerView;

	BannerPageChangeListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void onPageSelected(int position) {
		// With a null task nothing happens, so selecting a page never starts auto-play on its own.
		if (bannerView.task != null) {
			bannerView.startAutoPlay();
		}
	}
}
