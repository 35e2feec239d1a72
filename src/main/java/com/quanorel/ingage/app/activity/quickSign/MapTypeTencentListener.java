/*
 * One of the dialog button handlers: onClick reports the click to NBSEventTrace, passes the AMap
 * satellite constant to setMapType, then sets the three button backgrounds and dismisses the
 * activity's switchDialog.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * Switches to the satellite map, highlights the clicked button, clears the other two buttons'
 * backgrounds and closes the style dialog.
 */
class MapTypeTencentListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;
	final ImageView selectedButton;
	final ImageView otherButtonOne;
	final ImageView otherButtonTwo;

	MapTypeTencentListener(QuickSignMapSwicth activity, ImageView selectedButton, ImageView otherButtonOne,
			ImageView otherButtonTwo) {
		this.activity = activity;
		this.selectedButton = selectedButton;
		this.otherButtonOne = otherButtonOne;
		this.otherButtonTwo = otherButtonTwo;
	}

	@Override
	public void onClick(View v) {
		// The trace call comes before any other step, so the click is recorded even if a later
		// step throws.
		NBSEventTrace.onClickEvent(v);
		activity.setMapType(AMap.MAP_TYPE_SATELLITE);
		selectedButton.setBackgroundResource(R.drawable.map_button_back_blue);
		otherButtonOne.setBackgroundDrawable(null);
		otherButtonTwo.setBackgroundDrawable(null);
		// switchDialog is read from the activity at click time, so it must already exist when this
		// button can be clicked.
		activity.switchDialog.dismiss();
	}
}
