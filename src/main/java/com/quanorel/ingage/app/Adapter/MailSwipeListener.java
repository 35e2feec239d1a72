/*
 * Turns a horizontal swipe on a related-mail row into opening or closing that row. Press and
 * release coordinates are stored on the adapter. On release, the horizontal distance is compared
 * with the dp_20 dimension. A left swipe opens this row and closes all others; a right swipe
 * closes it. Each change shifts the mail layout and the relevance text by a negative dp_80 left
 * margin and animates it over 200 ms.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFZRelationEmail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Iterator;

class MailSwipeListener implements View.OnTouchListener {
	final RelatedMailAdapter.MailHolder holder;
	final RelatedMailAdapter adapter;
	MailSwipeListener(RelatedMailAdapter.MailHolder holder, RelatedMailAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		// The coordinates live on the adapter and are shared by all rows; only the press and
		// release of one gesture are compared.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.holder.adapter.downX = event.getX();
			this.holder.adapter.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.holder.adapter.upX = event.getX();
			this.holder.adapter.upY = event.getY();
			// Example: with a press at x=300, a release at x=200 and dp_20 at 40 px, 100 > 40
			// counts as a left swipe. A move within the threshold in either direction does
			// nothing.
			if (this.holder.adapter.downX - this.holder.adapter.upX > this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_20)) {
				Iterator iterator = this.holder.adapter.getItems().iterator();

				// Clears the open flag on every item, so at most one row is open; each item must
				// be a JsonFZRelationEmail, or the cast fails.
				while (iterator.hasNext()) {
					((JsonFZRelationEmail) ((JsonElementTitle) iterator.next())).showing = false;
				}

				this.holder.adapter.notifyDataSetChanged();
				// With the flag set, bind applies the open margins when this row is redrawn or
				// recycled.
				this.holder.mail.showing = true;
				LinearLayout.LayoutParams mailParams = (LinearLayout.LayoutParams) this.holder.layoutMail.getLayoutParams();
				mailParams.setMargins(-this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_80), 0, 0, 0);
				android.widget.LinearLayout.LayoutParams relevanceParams = (android.widget.LinearLayout.LayoutParams) this.holder.relevanceText.getLayoutParams();
				relevanceParams.setMargins(-this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_80), 0, 0, 0);
				this.holder.layoutMail.setLayoutParams(mailParams);
				this.holder.relevanceText.setLayoutParams(relevanceParams);
				// One animation object is started on both views so they move in step, and
				// fillAfter keeps its end state.
				TranslateAnimation showAnimation = new TranslateAnimation((float) (-this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_80)), 0.0F, 0.0F, 0.0F);
				showAnimation.setAnimationListener(new SwipeShowAnimationListener(this));
				showAnimation.setDuration(200L);
				showAnimation.setFillAfter(true);
				this.holder.layoutMail.startAnimation(showAnimation);
				this.holder.relevanceText.startAnimation(showAnimation);
			} else if (this.holder.adapter.upX - this.holder.adapter.downX > this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_20)) {
				// A right swipe closes only this row; other rows keep their state.
				this.holder.mail.showing = false;
				LinearLayout.LayoutParams mailParams = (LinearLayout.LayoutParams) this.holder.layoutMail.getLayoutParams();
				mailParams.setMargins(0, 0, 0, 0);
				android.widget.LinearLayout.LayoutParams relevanceParams = (android.widget.LinearLayout.LayoutParams) this.holder.relevanceText.getLayoutParams();
				relevanceParams.setMargins(0, 0, 0, 0);
				this.holder.layoutMail.setLayoutParams(mailParams);
				this.holder.relevanceText.setLayoutParams(relevanceParams);
				TranslateAnimation hideAnimation = new TranslateAnimation((float) this.holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_80), 0.0F, 0.0F, 0.0F);
				hideAnimation.setAnimationListener(new SwipeHideAnimationListener(this));
				hideAnimation.setDuration(200L);
				hideAnimation.setFillAfter(true);
				this.holder.layoutMail.startAnimation(hideAnimation);
				this.holder.relevanceText.startAnimation(hideAnimation);
			}
		}

		// Returning true for every event consumes the gesture, which the view needs in order to
		// receive ACTION_UP after ACTION_DOWN.
		return true;
	}
}
