/*
 * Handles each captured picture: it stops the preview, counts the shot and starts a
 * RecognizeThread that is given cards.handler. In batch mode the image bytes are kept in photoData
 * and the counter shows n/5; in single mode the number of results to wait for is 1. The fifth shot
 * fixes that number at 5 and disables the buttons.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.hardware.Camera;
import android.view.View;

import com.quanorel.ingage.app.activity.orc.RecognizeThread;

class CameraForCardsPictureCallback implements Camera.PictureCallback {
	final CameraForCards cards;

	CameraForCardsPictureCallback(final CameraForCards cards) {
		this.cards = cards;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		if (data != null && data.length > 0) {
			cards.camera.stopPreview();
			cards.cameraFocus.setVisibility(View.GONE);
			cards.shotCount++;

			if (cards.shootMode == 1) {
				cards.photoIndex = 1;
			} else if (cards.shootMode == 2) {
				cards.photoData.add(data);
				cards.showingPreview = true;

				cards.pageText.setText(new StringBuffer().append(cards.shotCount).append("/")
						.append(5));
			}

			new RecognizeThread(cards.getBaseContext(), cards.handler, data).start();

			// 更新下操作面板
			cards.updateModeViews();
			// 如果够5次啦，则显示进度并禁用操作
			if (cards.shotCount == 5) {
				cards.photoIndex = 5;
				cards.showProgress();
				cards.disableButtons();
			}
		} else {
			// An empty capture posts what 0 instead of starting recognition, and the shot is not
			// counted.
			cards.handler.sendEmptyMessage(0);
		}
	}
}
