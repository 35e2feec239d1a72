/*
 * Empties a TextView and hides its clear icon when the icon is tapped; the owner is not changed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextIconClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final TextView text;
	final ImageView clearIcon;
	ClearTextIconClickListener(EntityDataHolder edh, TextView view, ImageView imageView) {
		this.owner=edh;
		this.text = view;
		this.clearIcon = imageView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		text.setText(null);
		// The icon is hidden after the text is cleared, so the row shows nothing to clear.
		clearIcon.setVisibility(View.GONE);
	}
}
