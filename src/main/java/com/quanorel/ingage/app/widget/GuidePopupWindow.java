/*
 * Shows guide bubbles that drop down from an anchor view. showGuide and showFill inflate a layout
 * chosen by a type code, set the text and configure the window, then post a delayed message to
 * ShowPopupHandler. That handler reads anchorView, xOffset and yOffset from this object and calls
 * showAsDropDown, so showing is asynchronous and those fields are shared state. Overriding dismiss
 * also closes two guides held by an ObjectList context, and it and every update overload ignore
 * exceptions.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;

public class GuidePopupWindow extends PopupWindow {
	
	/**
	 * Types 1 to 6 are handled by showGuide and 7 to 9 by showFill; a type passed to the other
	 * method matches no case.
	 */
	final int TYPE_DOWN = 1;
	final int TYPE_DOWN_L2R = 2;
	final int TYPE_DOWN_R2L = 3;
	final int TYPE_UP = 4;
	final int TYPE_UP_L2R = 5;
	final int TYPE_UP_R2L = 6;
	final int TYPE_FILL_L2R = 7;
	final int TYPE_FILL_PULL = 8;
	final int TYPE_FILL_LEFT = 9;

	TextView contentText;
	View itemView;
	boolean focusable = false;
	int guideType;
	/**
	 * Created in the constructor and required by both show methods; it is the only path by which
	 * the popup is actually shown.
	 */
	public Handler handler;


	Context context;
	View anchorView;
	
	int reserved = 0;
	/**
	 * Read by ShowPopupHandler at show time and negated there. Neither show method resets them, so
	 * values from an earlier call carry over.
	 */
	int xOffset = 0;
	int yOffset = 0;

	public GuidePopupWindow() {
		handler = new ShowPopupHandler(GuidePopupWindow.this);
	}
	
	/**
	 * Stores the offsets before delegating, so they are in place when the delayed show runs.
	 * Offsets of 10 and 20 place the popup 10 px left of and 20 px above the anchor's bottom-left
	 * corner.
	 */
	public void showGuideWithOffset(Context context, View anchorView,
			int type, boolean focusable, String content, int xOffset, int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		showGuide(context, anchorView, type, focusable, content);
	}
	
	public void showGuide(Context context, View anchorView,
			int type, boolean focusable, String content) {
		this.context = context;
		this.anchorView = anchorView;
		this.guideType = type;
		this.focusable = focusable;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Types without a case leave itemView and contentText as they were from an earlier call,
		// or null on first use, which would pass a null view to setContentView.
		switch (type) {
		case TYPE_DOWN_L2R:
			itemView = inflater.inflate(R.layout.guide_down_pop_item, null);
			itemView.setBackgroundResource(R.drawable.down_l2r);
			itemView.setPadding(0, 0, 0, 0);
			itemView.findViewById(R.id.guide_left_icon).setVisibility(View.VISIBLE);
			itemView.findViewById(R.id.guide_right_icon).setVisibility(View.VISIBLE);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			break;
		case TYPE_DOWN_R2L:
			itemView = inflater.inflate(R.layout.guide_down_pop_item, null);
			itemView.setBackgroundResource(R.drawable.down_r2l);
			itemView.setPadding(0, 0, 0, 0);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			break;
		case TYPE_DOWN:
			itemView = inflater.inflate(R.layout.guide_down_pop_item, null);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			break;
		case TYPE_UP:
			itemView = inflater.inflate(R.layout.guide_up_pop_item, null);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			itemView.setPadding(0, 0, 0, 0);
			break;
		case TYPE_UP_L2R:
			itemView = inflater.inflate(R.layout.guide_up_pop_item, null);
			itemView.setBackgroundResource(R.drawable.up_l2r);
			itemView.setPadding(0, 0, 0, 0);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			break;
		case TYPE_UP_R2L:
			itemView = inflater.inflate(R.layout.guide_up_pop_item, null);
			itemView.setBackgroundResource(R.drawable.up_r2l);
			itemView.setPadding(0, 0, 0, 0);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			break;
		}
			
		// An empty or null content keeps the text already in the inflated layout.
		if(contentText != null && !TextUtils.isEmpty(content)){
			contentText.setText(content);
		}
		
		setContentView(itemView);	
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// Only the focusable path sets a background drawable; both paths allow outside touches.
		if(focusable){
			setFocusable(true);
			setBackgroundDrawable(new BitmapDrawable());
			setOutsideTouchable(true);
		}else{
			setFocusable(false);
			setOutsideTouchable(true);
		}
		
		// The fixed 300 ms delay gives the window setup time before ShowPopupHandler shows it;
		// showGuide ignores showDelay.
		handler.sendEmptyMessageDelayed(0, 300);
	}
	
	@Override
	public void update() {
		try {
			super.update();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void update(int x, int y)
	{
		try {
			super.update(x, y);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void update(int x, int y, int width, int height)
	{
		try {
			super.update(x, y, width, height);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void update(int x, int y, int width, int height, boolean force)
	{
		try {
			super.update(x, y, width, height, force);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void update(View anchor, int xoff, int yoff)
	{
		try {
			super.update(anchor, xoff, yoff);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void update(View anchor, int xoff, int yoff, int width, int height)
	{
		try {
			super.update(anchor, xoff, yoff, width, height);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Delay used by showFill; it persists between calls and is overwritten by showFillWithDelay
	 * and by the pull and left types.
	 */
	int showDelay = 400;
	
	/**
	 * The delay set here is overridden to 100 ms for TYPE_FILL_PULL and TYPE_FILL_LEFT, so it only
	 * takes effect for TYPE_FILL_L2R.
	 */
	public void showFillWithDelay(Context context, View anchorView, int type, String content, int yOffset, int showDelay) {
		this.showDelay  = showDelay;
		showFill(context, anchorView, type, content, yOffset);
	}
	
	/**
	 * Resets only yOffset; xOffset keeps any value from a previous showGuideWithOffset.
	 */
	public void showFill(Context context, View anchorView, int type, String content, int yOffset) {
		this.context = context;
		this.anchorView = anchorView;
		this.yOffset = yOffset;
		ImageView iconView = null;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch (type) {
		case TYPE_FILL_L2R:
			itemView = inflater.inflate(R.layout.guide_fill_pop_item, null);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			iconView = (ImageView) itemView.findViewById(R.id.guide_icon_item);
			iconView.setImageResource(R.anim.guide_animation_left_right);
			break;
		case TYPE_FILL_PULL:
			itemView = inflater.inflate(R.layout.guide_fill_pop_item, null);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			
			iconView = (ImageView) itemView.findViewById(R.id.guide_icon_item);
			iconView.setImageResource(R.anim.guide_animation_pull);
			// Top padding of the dp_15 dimension moves the pull animation down inside its item.
			iconView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0);
			this.showDelay = 100;
			break;
		case TYPE_FILL_LEFT:
			itemView = inflater.inflate(R.layout.guide_fill_pop_left, null);
			contentText = (TextView) itemView.findViewById(R.id.guide_pop_content);
			iconView = (ImageView) itemView.findViewById(R.id.guide_icon_item);
			iconView.setImageResource(R.anim.guide_animation_left);
			this.showDelay = 100;
			break;
		}
		
		// The icon's drawable is cast to AnimationDrawable, so each R.anim resource used above
		// must inflate to one or this throws; the animation starts before the window is shown.
		if(iconView != null){
			((AnimationDrawable)iconView.getDrawable()).start();
		}
			
		if(contentText != null && !TextUtils.isEmpty(content)){
			contentText.setText(content);
		}
		
		// Only fill guides dismiss on a tap on their own content; showGuide bubbles do not get
		// this listener.
		if(itemView != null){
			itemView.setOnClickListener(new GuideDismissListener(this));
		}
		
		setContentView(itemView);	
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Fill guides span the full width, unlike the wrap-content bubbles from showGuide.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);

		// Fill guides are always focusable with a background, whatever the earlier focusable field
		// held.
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		
		// showDelay as it stands after the switch decides when ShowPopupHandler shows the window.
		handler.sendEmptyMessageDelayed(0, showDelay);
		
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();

			// When the context is an ObjectList, closing this guide also closes its newMoneyGuide
			// and selectMoneyGuide if either is showing.
			if(context instanceof ObjectList){
				if(((ObjectList) context).newMoneyGuide != null && ((ObjectList) context).newMoneyGuide.isShowing()){
					((ObjectList) context).newMoneyGuide.dismiss();
				}

				if(((ObjectList) context).selectMoneyGuide != null && ((ObjectList) context).selectMoneyGuide.isShowing()){
					((ObjectList) context).selectMoneyGuide.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}
}
