/*
 * A ManualListView subclass whose nested listener interfaces only extend the parent's; its one
 * constructor takes an attribute set, as layout inflation needs.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人主页等带头图的下拉刷新列表，行为同ManualListView，可单独设置刷新头的底色
 */
public class PullImageReListView extends ManualListView {

	public interface OnRefreshListener extends ManualListView.OnRefreshListener {
	}

	public interface OnScrollListener extends ManualListView.OnScrollListener {
	}

	public PullImageReListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
