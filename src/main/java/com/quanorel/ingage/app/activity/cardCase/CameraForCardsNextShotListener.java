/*
 * Dims the next-shot label while it is held and, when touched, calls restartPreview so another
 * card can be photographed.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.graphics.Color;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class CameraForCardsNextShotListener implements OnTouchHoldListener{
	final CameraForCards cards;
	CameraForCardsNextShotListener(final CameraForCards cards){
		this.cards = cards;
	}
	@Override
	public void onHoldChanged(boolean hold) {
		if (hold) {
			cards.nextShootButton.setTextColor(Color.parseColor("#80ffffff"));
		} else {
			cards.nextShootButton.setTextColor(Color.parseColor("#ffffffff"));
		}
	}

	@Override
	public void onTouchDown() {
		cards.restartPreview();
	}

}
