/*
 * When autofocus ends, clears the focus indicator and, if a shot was requested, takes the picture
 * through pictureCallback. It shows progress in single-shot mode and clears the request, so one
 * focus yields one shot.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.hardware.Camera;

class CameraForCardsAutoFocusCallback implements Camera.AutoFocusCallback {
	final CameraForCards cards;

	CameraForCardsAutoFocusCallback(final CameraForCards cards) {
		this.cards = cards;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// 聚焦结束，清楚渲染图层
		cards.cameraFocus.setFocused(false);
		cards.cameraFocus.invalidate();
		
		// 如果需要拍照
		if (cards.pendingUpload) {
			cards.camera.takePicture(null, null, cards.pictureCallback);
			if (cards.shootMode == 1) {
				cards.showProgress();
			}
			cards.pendingUpload = false;
		}
	}

}
