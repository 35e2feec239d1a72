package com.quanorel.ingage.app.FMCG.widget;

import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Keeps a product row's number item value in step with what the user types.
 */
class NumberItemWatcher extends TextItemWatcher {
	NumberItemWatcher(ProductItemView view, JsonItem item) {
		super(view, item);
	}
}
