/*
 * Centres one TabButtonImageView inside a frame and gives that icon a TabButtonClickListener built
 * from this button; setIcon sets the icon's background resource, not its image source.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 页签按钮：点击中间的图标等同于点击按钮本身，图标的透明度只作用于其背景
 */
public class TabButton extends FrameLayout {
	private final ImageView iconView;

	public TabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconView = new TabButtonImageView(this, context);
		iconView.setOnClickListener(new TabButtonClickListener(this));
		addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
	}

	public void setIcon(int resId) {
		iconView.setBackgroundResource(resId);
	}

	public ImageView getIconView() {
		return iconView;
	}
}
