package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.util.TouchImageListener;

import java.util.concurrent.Executors;

/**
 * Loader that reuses the one ImageLoadTask passed in for every submit, one load at a time, and
 * scales each loaded bitmap to the fixed height given here.
 */
public class HeightScaledImageLoader extends ImageLoader {

	public HeightScaledImageLoader(ImageLoadTask task,int w,int h) {
		currentTask = task;
		width = w;
		height = h;
	}

	@Override
	public void submitLoad(View view) {
		ImageRequest request = (ImageRequest) view.getTag();
		// The request travels in the view's tag; a view with no tag, or a request with no URL, is
		// skipped without loading anything.
		if (request == null || request.getUrl() == null) {
			return;
		}
		final ImageLoadTask task = currentTask;
		final BitmapCache taskCache = cache;
		final Context context = appContext;

		// The pool is created lazily under executorLock, so concurrent submits share one executor
		// of threadCount threads.
		synchronized (executorLock) {
			if (executor == null) {
				executor = Executors.newFixedThreadPool(threadCount);
			}
			// The one task serves every submit, so its loads take turns: each is set up for its
			// own view only when the one before it has ended.
			executor.execute(new Runnable() {
				@Override
				public void run() {
					synchronized (task) {
						task.init(request, view, HeightScaledImageLoader.this, taskCache, context);
						task.run();
					}
				}
			});
		}
	}
	
	boolean touchEnabled = true;
	
	Bitmap bitmap;
	int width;
	int height;

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	@Override
	public void setImageContent(View view, Object bitmapOrDrawable) {
		if(view instanceof ImageView){
			if(bitmapOrDrawable instanceof Bitmap){
				bitmap = (Bitmap) bitmapOrDrawable;
				// The touch listener is attached only while touchEnabled is true.
				if(touchEnabled)
					view.setOnTouchListener(new TouchImageListener(bitmap));
				ImageView imageView = (ImageView)view;
				if(bitmap!=null)
				{
					((ImageView) view).setImageBitmap(bitmap);
					view.setVisibility(View.VISIBLE);
					Matrix m = imageView.getImageMatrix();
					float[] values = new float[9];
					m.getValues(values);
					// Scale both axes so the bitmap's height matches the target height; e.g.
					// height 400 over a 200-pixel-high bitmap gives 2.0. Translation is reset to
					// 0.
					values[0] = (float)height/bitmap.getHeight();
					values[4] = (float)height/bitmap.getHeight();
					values[2] = 0;
					values[5] = 0;
					m.setValues(values);
					imageView.setImageMatrix(m);
					imageView.invalidate();
					imageView.setScaleType(ImageView.ScaleType.MATRIX);
				}
					
			}
			else if(bitmapOrDrawable instanceof Drawable){
				((ImageView)view).setImageDrawable((Drawable)bitmapOrDrawable);
			}
		}
	}

}
