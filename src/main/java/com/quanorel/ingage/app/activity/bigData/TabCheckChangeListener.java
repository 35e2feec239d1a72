/*
 * When a tab radio button is checked, moves the tab indicator, switches the ViewPager and scrolls
 * the tab strip. The checked id serves both as the child index in navGroup and as the page number.
 * The indicator slides from selectedTab to the new tab's left edge, with its width taken from
 * selectedPositions. selectedTab is then set to the new position, ready for the next switch.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class TabCheckChangeListener implements OnCheckedChangeListener {

	final CompanyViewPager pager;

	TabCheckChangeListener(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int pageNum) {
		if (pager.navGroup.getChildAt(pageNum) != null) {
			// 导航图片滚动
			pager.indicatorParams = pager.navIndicator.getLayoutParams();
			float targetPos = 0;

			// The first tab uses its own left edge and full stored width; later tabs are shifted
			// right and narrowed by navItemPadding.
			if (pageNum == 0) {
				targetPos = ((RadioButton) pager.navGroup.getChildAt(pageNum))
						.getLeft();
				if (pager.selectedPositions != null
						&& pager.selectedPositions.size() > 0
						&& pager.selectedPositions.get(pageNum) != null) {
					pager.indicatorParams.width = pager.selectedPositions
							.get(pageNum);
				}
			} else {
				// With no stored widths, a non-first tab changes nothing, not even the page.
				if (pager.selectedPositions == null) {
					return;
				}
				targetPos = pager.navGroup.getChildAt(pageNum) != null ? ((RadioButton) pager.navGroup
						.getChildAt(pageNum)).getLeft() + pager.navItemPadding
						: 0;
				if (pager.selectedPositions != null
						&& pager.selectedPositions.size() > 0
						&& pager.selectedPositions.get(pageNum) != null) {
					pager.indicatorParams.width = pager.selectedPositions
							.get(pageNum) - pager.navItemPadding;
				}
			}
			TranslateAnimation anim = new TranslateAnimation(
					pager.selectedTab, targetPos, 0, 0);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(100);
			// Keeps the indicator drawn at the end position, because the animation moves only its
			// drawing.
			anim.setFillAfter(true);
			anim.setAnimationListener(new TabAnimationListener(this));
			pager.navIndicator.startAnimation(anim);
			// 切换页面
			pager.viewPager.setCurrentItem(pageNum);
			// 当前位置
			pager.selectedTab = ((RadioButton) pager.navGroup
					.getChildAt(pageNum)).getLeft()
					+ pager.navItemPadding;

			// 控制横向滚动
			float targetScrollX = 0;

			// Runs only with at least three tabs. From the third tab on, the strip scrolls so the
			// chosen tab sits where the third tab starts; for example, lefts 0, 120, 240 and 360
			// with tab 3 give 120. Tabs 0 and 1 give 0 minus that left edge, a negative offset.
			if (pager.navGroup.getChildAt(2) != null) {
				targetScrollX = pageNum > 1 ? ((RadioButton) pager.navGroup
						.getChildAt(pageNum)).getLeft() : 0;
				pager.navScroll
						.smoothScrollTo(
								(int) (targetScrollX - ((RadioButton) pager.navGroup
										.getChildAt(2)).getLeft()), 0);
			}
		}
	}
}
