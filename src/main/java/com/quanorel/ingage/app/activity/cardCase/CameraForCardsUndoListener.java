package com.quanorel.ingage.app.activity.cardCase;

import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * "Shoot again" button. It discards the most recent shot and returns to the preview.
 */
class CameraForCardsUndoListener implements OnTouchHoldListener{
	final CameraForCards cards;
	
	CameraForCardsUndoListener(final CameraForCards cards){
		this.cards = cards;
	}
	@Override
	public void onHoldChanged(boolean hold) {
		if (hold) {
			cards.shootAgainButton.setTextColor(Color.parseColor("#80ffffff"));
		} else {
			cards.shootAgainButton.setTextColor(Color.parseColor("#ffffffff"));
		}
	}

	@Override
	public void onTouchDown() {
    	// 点击再来一张的时候，计数器减一
    	cards.shotCount--;
		// Its recognition, finished or still running, no longer counts toward the batch.
		cards.photoCount--;
		// 同时需要将buffer缓存移除一个
		if(!cards.photoData.isEmpty()){
			// The newest buffered frame is dropped to match the decremented shotCount.
			cards.photoData.remove(cards.photoData.get(cards.photoData.size()-1));
		}
		// With no shots left, the single-shot hint is shown again.
		if(cards.shotCount == 0){
			cards.singleShootText.setVisibility(View.VISIBLE);
		}
		cards.restartPreview();
	}

}
