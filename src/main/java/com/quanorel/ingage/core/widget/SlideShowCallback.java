/*
 * Contract for views that follow a SlideShowOneByOne: scroll positions, the slideshow itself, and
 * page selection from the parent interface.
 */
package com.quanorel.ingage.core.widget;

public interface SlideShowCallback extends SlideShowOneByOne.PageSelectedListener {
	public void onPageScrolled(int horizontal, int vertical, int oldHorizontal, int oldVertical);

	void setSlideShow(SlideShowOneByOne slideShowOneByOne);

}
