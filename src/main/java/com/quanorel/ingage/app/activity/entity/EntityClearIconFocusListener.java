/*
 * Ties a clear icon's visibility to the focus of the field it watches: the icon is VISIBLE while
 * the field is focused and GONE otherwise, so it takes no layout space.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;

class EntityClearIconFocusListener implements View.OnFocusChangeListener {
	final EntityUpdate entityUpdate;
	final ImageView clearIcon;

	EntityClearIconFocusListener(EntityUpdate entityUpdate,
			ImageView clearIcon) {
		this.entityUpdate = entityUpdate;
		this.clearIcon = clearIcon;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			clearIcon.setVisibility(View.VISIBLE);
		else
			clearIcon.setVisibility(View.GONE);
	}
}
