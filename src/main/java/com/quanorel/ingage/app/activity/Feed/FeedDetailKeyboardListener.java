/*
 * Reacts to layout bound changes on the detail screen by switching between the input footer and
 * the regular footer view. commentCount stores the largest bottom seen so far. When the new top
 * lies above that value, the input footer is shown. Otherwise the input footer is hidden and the
 * regular footer view returns after a 200 ms delay.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.os.Handler;
import android.view.View;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class FeedDetailKeyboardListener  implements OnBoundsChangeListener{
    final FeedContentDetail feedContentDetail;
    FeedDetailKeyboardListener(FeedContentDetail feedContentDetail){
    	this.feedContentDetail = feedContentDetail;
    }
	@Override
	public void onBoundsChanged(int left, int top, int right, int bottom) {

		// Example: after bottoms of 1200 and 700, commentCount stays 1200; a change with top 500
		// takes the first branch, and one with top 1200 takes the else branch.
		feedContentDetail.commentCount = Math.max(bottom, feedContentDetail.commentCount);
		if (top < feedContentDetail.commentCount) {
		feedContentDetail.forSelectFlag = true;
		// Setting the text to itself and moving the cursor to its length leaves the caret after
		// any typed text.
		feedContentDetail.messageInput.setText(feedContentDetail.messageInput.getText());
		feedContentDetail.messageInput.setSelection(feedContentDetail.messageInput.getText().length());
		feedContentDetail.footer.setVisibility(View.VISIBLE);
		feedContentDetail.footerView.setVisibility(View.GONE);
		feedContentDetail.footer.invalidate();
	} else {
			feedContentDetail.forSelectFlag = false;
			feedContentDetail.footer.setVisibility(View.GONE);
			Handler keyboardShowDelayLock = new Handler();
			Runnable keyboardShowDelayRun = new FeedDetailKeyboardDelayRunnable(
					this);
			// The delay gives a quick following bounds change time to set forSelectFlag again, in
			// which case the footer view stays hidden.
			keyboardShowDelayLock.postDelayed(keyboardShowDelayRun, 200);
		  }
		}
    
}
