/*
 * A View with no drawing of its own that offers a helper for setting a RatingBar's rating.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class ViewRatingBar extends View{

	public ViewRatingBar(Context context) {
		super(context);
	}

	public ViewRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Sets the rating, reads it back, then clears the bar's change listener, which stays cleared
	 * after the call.
	 */
	public void setRatingSilently(RatingBar ratingBar,float rate){
		ratingBar.setRating(rate);
		ratingBar.getRating();
		ratingBar.setOnRatingBarChangeListener(null);
	}
}
