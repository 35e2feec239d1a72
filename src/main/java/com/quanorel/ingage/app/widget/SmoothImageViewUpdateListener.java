/*
 * Copies each animation frame's scale, position, size and alpha into the image view's transform,
 * then redraws both the view and the activity's decor view.
 */
package com.quanorel.ingage.app.widget;

import android.animation.ValueAnimator;
import android.app.Activity;

class SmoothImageViewUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {
	final SmoothImageView view;

	SmoothImageViewUpdateListener(SmoothImageView _this) {
		this.view = _this;
	}

	@Override
	public synchronized void onAnimationUpdate(ValueAnimator animation) {
		// 缩放
		view.transform.scale = (Float) animation.getAnimatedValue("scale");
		// 位移
		view.transform.rect.left = (Float) animation.getAnimatedValue("left");
		view.transform.rect.top = (Float) animation.getAnimatedValue("top");
		// 图片宽高
		view.transform.rect.width = (Float) animation.getAnimatedValue("width");
		view.transform.rect.height = (Float) animation.getAnimatedValue("height");
		// 透明度
		view.animAlpha = (Integer) animation.getAnimatedValue("alpha");

		view.invalidate(); // invalidate()是用来刷新View的，必须是在UI线程中进行工作。
		((Activity) view.getContext()).getWindow().getDecorView()
				.invalidate(); // 让Activity强制重绘
	}
}
