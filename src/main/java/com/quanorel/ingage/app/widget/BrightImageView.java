/*
 * ImageView that draws only the bitmap passed to setImageBitmap, unscaled at its top-left, through
 * a paint whose colour filter shifts brightness and can grey the image out.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BrightImageView extends ImageView {
	Paint paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap;
	public BrightImageView(Context context) {
		super(context);
	}

	public BrightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrightImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		this.bitmap = bm;
		postInvalidate();
	}
	
	/**
	 * 亮度
	 */
	public void setBrightness(float brightness) {
		// Adds brightness to red, green and blue and leaves alpha unchanged: with 60, a pixel
		// (100, 120, 140) becomes (160, 180, 200).
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1,
						0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0,
						1, 0 });

		ColorMatrix sMatrix = new ColorMatrix();
		// Exactly 1 removes all colour; postConcat applies the saturation after the offset.
		if (brightness == 1) {
			sMatrix.setSaturation(0);
		} else {
			sMatrix.setSaturation(1);
		}
		cMatrix.postConcat(sMatrix);

		// Paint对象则由上面的ColorMatrix对象构建
		paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
		postInvalidate();


	}
	/**
	 * On gives +60 in full colour; off gives +1 in greyscale.
	 */
	public void setBrightEnabled(boolean on){
		setBrightness(on ? 60 : 1);
	}
}
