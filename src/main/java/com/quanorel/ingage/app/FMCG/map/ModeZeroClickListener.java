/*
 * When its option is clicked, switches GeocodeSearchMap to map type 0, highlights firstTab and
 * clears the other two tabs, then dismisses the switch dialog.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ModeZeroClickListener implements View.OnClickListener {
	final GeocodeSearchMap map;
	final ImageView firstTab;
	final ImageView secondTab;
	final ImageView thirdTab;

	ModeZeroClickListener(GeocodeSearchMap map, ImageView firstTab,
			ImageView secondTab, ImageView thirdTab) {
		this.map = map;

		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The number is passed unchanged to setMapType.
		map.setMapType(0);
		firstTab.setBackgroundResource(R.drawable.map_button_back_blue);
		secondTab.setBackgroundDrawable(null);
		thirdTab.setBackgroundDrawable(null);

		// If the dialog has a DismissListener, dismissing it clears all three tab backgrounds
		// again, including the one just set.
		map.switchDialog.dismiss();
	}
}
