/*
 * Makes a Button whose setTypeface substitutes the application-wide default typeface from
 * BaseApplication, and falls back to the requested one only when no default is set.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.quanorel.ingage.core.application.BaseApplication;

public class IngageButton extends Button{

	public IngageButton(Context context) {
		super(context);
	}

	public IngageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IngageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		// While a default exists, the requested typeface is discarded entirely.
		tf = BaseApplication.getDefaultTypeface() != null ? BaseApplication
				.getDefaultTypeface() : tf;
		super.setTypeface(tf);
	}
}
