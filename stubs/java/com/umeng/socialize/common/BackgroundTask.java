// Stands in for Umeng's background task: doInBackground runs on its own thread, onPostExecute on the
// main thread with its result.
package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

public abstract class BackgroundTask {

	protected abstract Object doInBackground();

	protected void onPostExecute(Object result) {
	}

	public final void execute() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground();
				main.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}).start();
	}
}
