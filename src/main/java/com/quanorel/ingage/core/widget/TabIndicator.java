/*
 * Stores the current tab index and marks only the child at that index as selected; after inflation
 * it posts a TabIndicatorUpdateRunnable to run on a later UI-thread pass.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一排页签，选中的子项处于selected状态
 */
public class TabIndicator extends LinearLayout {
	int currentIndex = 0;

	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentTab(int index) {
		// An index outside the child range deselects every child but is still stored.
		currentIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	public int getCurrentTab() {
		return currentIndex;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		post(new TabIndicatorUpdateRunnable(this));
	}
}
