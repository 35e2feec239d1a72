package com.quanorel.ingage.app.FMCG.map;

import android.widget.ImageView;

/**
 * Picks map type 1 (Baidu) from the switch dialog.
 */
class SelectSecondTypeClickListener extends SelectFirstTypeClickListener {
	SelectSecondTypeClickListener(ViewCircumStoreMap map, ImageView chosen, ImageView other1, ImageView other2) {
		super(map, chosen, other1, other2, 1);
	}
}
