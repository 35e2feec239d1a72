/*
 * Empties an EditText and hides its clear icon on tap; nothing in the owner changes.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextHideIconClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final EditText text;
	final ImageView clearIcon;
	ClearTextHideIconClickListener(EntityDataHolder edh, EditText editText, ImageView img) {
		this.owner = edh;
		this.text = editText;
		this.clearIcon = img;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Passing null leaves the field empty, the same as setting an empty string.
		text.setText(null);
		clearIcon.setVisibility(View.GONE);
	}
}
