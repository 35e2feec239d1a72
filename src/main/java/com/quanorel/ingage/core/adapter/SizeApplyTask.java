/*
 * Background job that reads the stored size for url and, when width and height are both positive,
 * posts a layout update for view to the UI thread of its Activity context.
 */
package com.quanorel.ingage.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quanorel.ingage.core.cache.CacheManager;

final class SizeApplyTask implements Runnable {
	SizeApplyTask(String url, Context c, View v) {
		this.url = url;
		this.context = c;
		this.view = v;
	}

	final String url;
	final Context context;
	final View view;

	@Override
	public void run() {
		PictureSizeCache sizeCache = new PictureSizeCache(CacheManager
				.getInstance().getContext());
		final int[] size = sizeCache.getSize(url);
		if (size[0] > 0 && size[1] > 0) {
			// A context that is not an Activity gets no update even when a size was found.
			if (context instanceof Activity) {
				((Activity) context).runOnUiThread(new ActivitySizeUpdate(this,size));
			} else if(context instanceof FragmentActivity){
				((FragmentActivity) context).runOnUiThread(new FragmentSizeUpdate(this,size));
			}
		}
		sizeCache.close();
	}
}
