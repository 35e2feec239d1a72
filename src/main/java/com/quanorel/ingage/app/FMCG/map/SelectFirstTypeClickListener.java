package com.quanorel.ingage.app.FMCG.map;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * Picks a map type from the switch dialog: the type is applied first, then the chosen button is
 * highlighted, the other two cleared, and the dialog dismissed. This one picks type 0 (Gaode).
 */
class SelectFirstTypeClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;
	final ImageView chosen;
	final ImageView other1;
	final ImageView other2;
	final int type;

	SelectFirstTypeClickListener(ViewCircumStoreMap map, ImageView chosen, ImageView other1, ImageView other2) {
		this(map, chosen, other1, other2, 0);
	}

	SelectFirstTypeClickListener(ViewCircumStoreMap map, ImageView chosen, ImageView other1, ImageView other2, int type) {
		this.map = map;
		this.chosen = chosen;
		this.other1 = other1;
		this.other2 = other2;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		map.setMapType(type);
		chosen.setBackgroundResource(R.drawable.map_button_back_blue);
		other1.setBackgroundDrawable(null);
		other2.setBackgroundDrawable(null);
		map.switchDialog.dismiss();
	}
}
