/*
 * ScrollView that records the horizontal touch position on down and up while handing every event
 * to ScrollView's own handling.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SwipeScrollView extends ScrollView {

	/**
	 * X coordinates of the last up and down events, in view pixels; they persist between gestures.
	 */
	float upx;
	float downx;
	
	public SwipeScrollView(Context context) {
		super(context);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		switch (action) {
		
		case MotionEvent.ACTION_DOWN:
			 downx = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			
			 upx = event.getX();
			 
			 if (Math.abs(upx - downx) > 100) {// 设置最小滑动距离
			 }
			
			break;
		}
		
		// ScrollView's result is returned unchanged, so scrolling works as in a plain ScrollView.
		return super.onTouchEvent(event);
	}
	
	
	
	

}
