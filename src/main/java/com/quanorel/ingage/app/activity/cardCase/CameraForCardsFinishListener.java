/*
 * Dims the finish label while it is held and, when touched, ends the batch: the number of shots
 * taken becomes the target. If that many recognitions have already come back, the cards are
 * submitted at once; otherwise the buttons are disabled and progress shown until the handler
 * submits on the last result.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.graphics.Color;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class CameraForCardsFinishListener implements OnTouchHoldListener{
	final CameraForCards cards;
	CameraForCardsFinishListener(final CameraForCards cards){
		this.cards = cards;
	}
	@Override
	public void onHoldChanged(boolean hold) {
		if (hold) {
			cards.finishButton.setTextColor(Color.parseColor("#80ffffff"));
		} else {
			cards.finishButton.setTextColor(Color.parseColor("#ffffffff"));
		}
	}
	@Override
	public void onTouchDown() {
		cards.photoIndex = cards.shotCount;
		// 全部识别完成时直接提交
		if (cards.photoCount == cards.photoIndex) {
			cards.submitCards();
		} else {
			// 不能激活快门按钮啦
			cards.disableButtons();
			cards.showProgress();
		}
	}

}
