/*
 * Shows the clip-failed toast with the picture activity as context, then finishes that activity.
 * The system keeps the toast visible after finish.
 */
package com.quanorel.ingage.core.activity.task;

import android.widget.Toast;

import com.quanorel.ingage.AppResources;

class ToastFinishRunnable implements Runnable {
	final ClipPicture.ClipPictureFinisher finisher;

	ToastFinishRunnable(ClipPicture.ClipPictureFinisher cpf) {
		finisher = cpf;
	}

	@Override
	public void run() {
		Toast.makeText(finisher.picture, AppResources.StringResources.clipPictureFailed,
				Toast.LENGTH_SHORT).show();
		finisher.picture.finish();
	}
}
