/*
 * ScrollView that forwards each scroll change to an optional listener and caps its own height at
 * maxHeight after layout.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	private ScrollListener scrollListener;

	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * Integer.MAX_VALUE means no cap until setMaxHeight is called.
	 */
	int maxHeight = Integer.MAX_VALUE;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	public void setMaxHeight(int height){
		maxHeight = height;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// If the laid-out height exceeds the cap, the cap is written into the layout params, which
		// requests a fresh layout at the capped height.
		int height = b - t;
		if(height > maxHeight){
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = maxHeight;
			setLayoutParams(params);
			invalidate();
		}
	}
	
	public interface ScrollListener{
		public void onScroll(int l, int t, int oldl, int oldt);
	}
}
