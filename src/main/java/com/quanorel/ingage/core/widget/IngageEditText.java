/*
 * Makes an EditText that forces the BaseApplication default typeface whenever one exists. When
 * inflated through the two-argument constructor, it also registers with TextWatchers and starts
 * with dark gray text.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.util.TextWatchers;

public class IngageEditText extends EditText {

	public IngageEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor adds the watcher and the text color; the other two constructors
		// leave both unset.
		TextWatchers.addWatcher(this);
		setTextColor(Color.parseColor("#FF333333"));
	}

	public IngageEditText(Context context) {
		super(context);
	}

	public IngageEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		// The argument is used only when BaseApplication has no default typeface.
		tf = BaseApplication.getDefaultTypeface() != null ? BaseApplication
				.getDefaultTypeface() : tf;
		super.setTypeface(tf);
	}	
	

}
