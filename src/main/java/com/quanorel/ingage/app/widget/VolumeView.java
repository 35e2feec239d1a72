/*
 * Clips an ImageView's drawing to its lowest level fifths, so raising level from 0 to 5 reveals
 * more of the image from the bottom up.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 
 * Description:重写ImageView，实现自定义的音量柱样式的volumeView，随着音量大小的改变，volumeView可以显示音量柱不同的长度
 */
public class VolumeView extends ImageView{
	int level;

	public VolumeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VolumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VolumeView(Context context) {
		super(context);
	}


	public void setLevel(int level){
		this.level = level;
		invalidate();
	}
	public int getLevel(){
		return level;
	}
	@Override
	public void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int width = this.getWidth();
		// For height 100 and level 2, the clip starts at (5 - 2) * 100 / 5 = 60, showing the lower
		// 40 px; level 0 starts at the bottom edge and shows nothing.
		canvas.clipRect(0, (5 - level) * height / 5, width, height);
		super.onDraw(canvas);
	}
}
