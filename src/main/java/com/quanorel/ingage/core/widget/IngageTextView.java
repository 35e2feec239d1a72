/*
 * Makes a TextView whose setTypeface swaps in the BaseApplication default typeface whenever one is
 * set, and otherwise keeps the typeface passed in.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorel.ingage.core.application.BaseApplication;

public class IngageTextView extends TextView {

	public IngageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IngageTextView(Context context) {
		super(context);
	}

	public IngageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// The requested typeface is ignored whenever a default exists.
		tf = BaseApplication.getDefaultTypeface() != null ? BaseApplication
				.getDefaultTypeface() : tf;
		super.setTypeface(tf);
	}

}
