/*
 * An ImageView that rounds the corners of every bitmap or drawable it is given. It does this
 * through ImageUtils, with a radius read from the dp_3 dimension resource.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.ImageUtils;

public class RoundImageView extends ImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		
		if(bm == null){
			super.setImageBitmap(bm);
		}
		
		// Replaces the incoming bitmap with a rounded copy before handing it to ImageView.
		Bitmap roundBm = ImageUtils.getRoundedCornerBitmap(bm, getResources().getDimensionPixelSize(R.dimen.dp_3));
		super.setImageBitmap(roundBm);
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		
		if(drawable == null){
			super.setImageDrawable(drawable);
			return;
		}
		
		// The cast needs a BitmapDrawable; any other Drawable type throws ClassCastException here.
		Bitmap roundBm = ImageUtils.getRoundedCornerBitmap(((BitmapDrawable)drawable).getBitmap(), getResources().getDimensionPixelSize(R.dimen.dp_3));
		super.setImageDrawable(new BitmapDrawable(getResources(), roundBm));
	}
	
}
