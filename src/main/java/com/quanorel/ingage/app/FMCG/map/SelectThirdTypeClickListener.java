package com.quanorel.ingage.app.FMCG.map;

import android.widget.ImageView;

/**
 * Picks map type 2 (Tencent) from the switch dialog.
 */
class SelectThirdTypeClickListener extends SelectFirstTypeClickListener {
	SelectThirdTypeClickListener(ViewCircumStoreMap map, ImageView chosen, ImageView other1, ImageView other2) {
		super(map, chosen, other1, other2, 2);
	}
}
