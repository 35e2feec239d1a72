/*
 * An ImageView that draws only a vertical band of itself. setClipRange stores left and right pixel
 * bounds and requests a redraw, and onDraw clips the canvas to that band over the full height
 * before drawing the image. With both bounds at their default of 0, nothing is visible.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BackView extends ImageView{

	int left;
	int right;
	
	public BackView(Context context) {
		super(context);
	}

	public BackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setClipRange(int left, int right) {
		this.left = left;
		this.right = right;
		
		this.invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int width = this.getWidth();
		canvas.clipRect(left, 0, right, height);
		super.onDraw(canvas);
	}
	
}
