/*
 * Advances the activity's loading-dot counter and sets textView to the loading string plus one to
 * three dots.
 */
package com.quanorel.ingage.core.activity.task;

import android.widget.TextView;

import com.quanorel.ingage.AppResources;

// 加载动画Runnable类
class LoadingDotsRunnable implements Runnable {
	final BaseActivity activity;
	final TextView textView;

	LoadingDotsRunnable(BaseActivity owner, TextView tv) {
		activity = owner;
		textView = tv;
	}

	// 实现了不断出现加载动画若干..
	@Override
	public void run() {
		activity.loadingDotCount++;
		// Counts 1, 2 and 3 give ".", ".." and "...", then the pattern repeats. A negative count
		// after int overflow reaches default and leaves the text unchanged.
		switch (activity.loadingDotCount % 3) {
		case 0:
			// AppResources.StringResources.loading加载的ID
			textView.setText(activity
					.getString(AppResources.StringResources.loading) + "...");
			break;
		case 1:
			textView.setText(activity
					.getString(AppResources.StringResources.loading) + ".");
			break;
		case 2:
			textView.setText(activity
					.getString(AppResources.StringResources.loading) + "..");
			break;
		default:
			break;
		}
	}
}
