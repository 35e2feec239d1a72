/*
 * Drives the add-more control: a touch-down asks the activity to show its extra options, and
 * changes in the hold state swap the icon and text color between their pressed and normal looks.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class EntityAddMoreListener implements OnTouchHoldListener {
	final EntityUpdate entityUpdate;

	EntityAddMoreListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onTouchDown() {
		entityUpdate.showAddMoreOptions();
	}

	@Override
	public void onHoldChanged(boolean hold) {
		// Both views are looked up on every call, so addMoreLayout must already be inflated when
		// touches arrive.
		ImageView image = (ImageView) entityUpdate.addMoreLayout
				.findViewById(R.id.add_image);
		TextView text = (TextView) entityUpdate.addMoreLayout
				.findViewById(R.id.add_more_text);
		if (hold) {
			image.setImageResource(R.drawable.add_more_pressed);
			text.setTextColor(0xFF6A6A6A);
		} else {
			image.setImageResource(R.drawable.add_more_normal);
			text.setTextColor(0xFF454545);
		}
	}
}
