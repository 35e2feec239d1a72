/*
 * A LinearLayout subclass with just the two standard constructors, so it measures and lays out its
 * children exactly as LinearLayout does.
 */
package com.quanorel.ingage.app.widget.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 快消首页右下角的浮动操作菜单，首页按当前页签显示或隐藏
 */
public class FloatingActionsMenu extends LinearLayout {

	public FloatingActionsMenu(Context context) {
		super(context);
	}

	public FloatingActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
