/*
 * Wraps an optional click listener so that a click on one arc item animates every item of the
 * owning ArcMenu and rotates its center button before the wrapped listener runs.
 */
package com.quanorel.ingage.core.widget;

import android.view.View;
import android.view.animation.Animation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click listener for the child views of an ArcMenu.
 */
class ArcMenuClickListener implements View.OnClickListener {
	final ArcMenu menu;
	final View.OnClickListener listener;

	ArcMenuClickListener(ArcMenu menu,View.OnClickListener listener) {
		this.menu = menu;
		this.listener = listener;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		// 遍历ArcMenu中的视图。如果不是当前点击的视图，那么执行缩回动画
		final int itemCount = menu.arcLayout.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			final View item = menu.arcLayout.getChildAt(i);
			if (view != item) {
				menu.startItemAnimation(item, false, 300l);
			}
		}
		// 当前点击的视图执行一次过渡动画
		final Animation animation = menu.startItemAnimation(view, true, 400l);
		// The listener gets this object, and ArcMenuCloseRunnable reaches the menu back through
		// the listener's clickListener.menu chain.
		animation.setAnimationListener(new ArcMenuAnimationListener(this));
		menu.arcLayout.invalidate();
		// 主按钮执行旋转动画
		menu.centerButton.startAnimation(ArcMenu.createRotateAnimation(true));
		// Null is allowed; then only the animations run.
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
