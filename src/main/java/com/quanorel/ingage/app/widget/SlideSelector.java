/*
 * A LinearLayout helper that fills a SlideShowOneByOne with one centred, full-size TextView per
 * given string.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.core.widget.SlideShowOneByOne;

public class SlideSelector extends LinearLayout {

	public SlideSelector(Context context) {
		super(context);
	}

	public SlideSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * addTexts dereferences it, so it must be assigned before that call.
	 */
	SlideShowOneByOne slideShow;
	
	public void addTexts(String [] texts){
		for(int i=0;i<texts.length;i++){
			TextView tx = new TextView(getContext());
			tx.setGravity(Gravity.CENTER);
			tx.setText(texts[i]);
			LinearLayout.LayoutParams pram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Strings are appended in array order, and an empty array adds nothing.
			slideShow.addView(tx, pram);
		}
	}
}
