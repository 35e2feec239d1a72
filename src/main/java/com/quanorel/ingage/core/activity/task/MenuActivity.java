/*
 * Builds a two-layer screen: a full-size FrameLayout with id AppResources.ViewIds.menu underneath,
 * and an ActivitySlider on top. The menu counts as shown whenever the slider is not closed.
 * showMenu, hideMenu, setAtFirstPage and setAtLastPage use the slider directly, so onCreate must
 * have run first.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.view.ActivitySlider;

/**
 * 左侧菜单的容器：菜单在下层，内嵌的ScrollActivity在ActivitySlider上，滑开即显示菜单
 */
public class MenuActivity extends ActivityGroup {
	private ActivitySlider slider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		FrameLayout menu = new FrameLayout(this);
		menu.setId(AppResources.ViewIds.menu);
		root.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the menu so that it is drawn above it.
		slider = new ActivitySlider(this, null);
		root.addView(slider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
	}

	public ActivitySlider getSlider() {
		return slider;
	}

	/** 内嵌的Activity在其中时，不再用手势拖出菜单 */
	public void setEmbedded(boolean embedded) {
		if (slider != null) {
			slider.setSlidingEnabled(!embedded);
		}
	}

	public boolean isMenuShown() {
		// Before onCreate the slider is null, and the menu counts as hidden.
		return slider != null && !slider.isClosed();
	}

	public boolean isContentVisible() {
		return !isMenuShown();
	}

	public void showMenu() {
		slider.open();
	}

	public void hideMenu() {
		slider.close();
	}

	/** 分页在第一页时，右滑可拉出菜单 */
	public void setAtFirstPage(boolean first) {
		slider.setLeftScrollEnabled(first);
	}

	/** 分页在最后一页时，菜单未显示则不接管左滑 */
	public void setAtLastPage(boolean last) {
		// This only ever turns right scrolling off; passing false, or calling it while the menu is
		// shown, leaves the setting as it was.
		if (last && !isMenuShown()) {
			slider.setRightScrollEnabled(false);
		}
	}

	public void toggleMenu() {
		if (isMenuShown()) {
			hideMenu();
		} else {
			showMenu();
		}
	}
}
