/*
 * LinearLayout that intercepts every touch event while PMDetail.sSelectMode is true, so its
 * children receive none and the layout handles the touches itself. Otherwise it uses the default
 * interception.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MessageLayout extends LinearLayout{
	
    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	if(PMDetail.sSelectMode){
    		return true;
    	}
    	
    	return super.onInterceptTouchEvent(ev);
    }	
}
