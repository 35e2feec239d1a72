/*
 * A ScrollView that decides, for touches that start inside the vertical band of any visible view
 * in the public views list, whether to take the gesture: it intercepts when horizontal travel is
 * at most one and a half times vertical travel. Touches outside every listed view go to the normal
 * ScrollView logic.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class DetailScrollView extends ScrollView {
	
	/**
	 * Down position in this view's local coordinates, kept across events so later MOVE, UP and
	 * CANCEL events can measure travel from it.
	 */
	int downX,downY;
	public ArrayList<View> views = new ArrayList<View>();

	public DetailScrollView(Context context) {
		super(context);
	}

	public DetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			downX = (int)ev.getX();
			downY = (int)ev.getY();
		}
		for(View v : views){
			Rect bubble = new Rect();
			bubble.set(0, 0, 0, 0);
			v.getGlobalVisibleRect(bubble);
			Rect rect = new Rect();
			rect.set(0, 0, getWidth(), getHeight());
			this.getGlobalVisibleRect(rect);
			// Adding this view's global top turns the local down Y into screen coordinates that
			// match the listed view's global rect; only the vertical band is checked, not X.
			if((v.getVisibility() == View.VISIBLE && (downY + rect.top) > bubble.top && (downY + rect.top) < bubble.bottom)){
				if(ev.getAction() == MotionEvent.ACTION_DOWN){
					downX = (int)ev.getX();
					downY = (int)ev.getY();
				}else if(ev.getAction() == MotionEvent.ACTION_CANCEL){
					int movedx = (int)ev.getX();
					int movedy = (int)ev.getY();
					if(downX > 0 && downY > 0){
						int deltax = Math.abs(movedx - downX);
						int deltay = Math.abs(movedy - downY);
						// Example: 30 across and 20 down gives 30 <= 30, so the scroll view
						// intercepts; 40 across and 20 down gives 40 > 30, so the child keeps the
						// event.
						boolean move = (deltax <= (deltay * 3f / 2));
						return move;
					}
				}else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE){
					int movedx = (int)ev.getX();
					int movedy = (int)ev.getY();
					if(downX > 0 && downY > 0){
						int deltax = Math.abs(movedx - downX);
						int deltay = Math.abs(movedy - downY);
						// 横向滑动明显时不拦截，交给子视图处理
						boolean move = (deltax <= (deltay * 3f / 2));
						return move;
					}
				}
			}
		}
		
		return super.onInterceptTouchEvent(ev);
	}
}
