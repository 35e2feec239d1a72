/*
 * Click handler for one button of the map choice dialog: it passes map type 0 to the activity,
 * gives the clicked button the blue background, clears the other two buttons' backgrounds and
 * dismisses the activity's switchDialog.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * Picks the Gaode provider (type 0), highlights its button and closes the dialog.
 */
class MapTypeGaodeListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;
	final ImageView selectedButton;
	final ImageView otherButtonOne;
	final ImageView otherButtonTwo;

	MapTypeGaodeListener(QuickSignMapSwicth activity, ImageView selectedButton, ImageView otherButtonOne,
			ImageView otherButtonTwo) {
		this.activity = activity;
		this.selectedButton = selectedButton;
		this.otherButtonOne = otherButtonOne;
		this.otherButtonTwo = otherButtonTwo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.setMapType(0);
		selectedButton.setBackgroundResource(R.drawable.map_button_back_blue);
		// Passing null removes any background, so after a click only the selected button of the
		// three stays highlighted.
		otherButtonOne.setBackgroundDrawable(null);
		otherButtonTwo.setBackgroundDrawable(null);
		activity.switchDialog.dismiss();
	}
}
