/*
 * ManualListView subclass that only forwards its two constructors and adds no behaviour of its
 * own.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorel.ingage.core.widget.ManualListView;

public class ObjectListView extends ManualListView {

	public ObjectListView(Context context) {
		super(context);
	}

	public ObjectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
