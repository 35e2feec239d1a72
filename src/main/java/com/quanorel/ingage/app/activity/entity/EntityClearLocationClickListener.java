/*
 * Resets the location fields of the entity form when their delete control is tapped. It blanks the
 * choose_now label in the region row and hides the delete_all control. It then walks every general
 * item and, for the state, city, region, latitude and longitude fields, empties both the item's
 * stored value and the TextView registered for it in the data holder. For latitude and longitude
 * it also sets the address layout background to white when that layout exists.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class EntityClearLocationClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;

	EntityClearLocationClickListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		TextView selectedPath = (TextView) entityUpdate.regionItemRoot
				.findViewById(R.id.choose_now);
		selectedPath.setText(null);
		entityUpdate.regionItemRoot.findViewById(R.id.delete_all).setVisibility(
				View.GONE);
		EntityDataHolder.ItemValue value = null;
		// Items are matched by property name without prefix; any field outside these five is left
		// unchanged.
		for (JsonItem item : entityUpdate.generalItems) {
			if ("state".equals(item
					.getEntryPropertyNameOnly())) {
				item.itemValue = "";
				// The lookup key is built from the full property name, so each matched field needs
				// a registered view; a missing entry leaves value null, and the cast and setText
				// below then throw.
				value = entityUpdate.dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()));
				((TextView) value.value).setText(null);
			} else if ("city".equals(item
					.getEntryPropertyNameOnly())) {
				item.itemValue = "";
				value = entityUpdate.dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()));
				((TextView) value.value).setText(null);
			} else if ("region".equals(item
					.getEntryPropertyNameOnly())) {
				item.itemValue = "";
				value = entityUpdate.dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()));
				((TextView) value.value).setText(null);
			} else if ("latitude".equals(item
					.getEntryPropertyNameOnly())) {
				item.itemValue = "";
				value = entityUpdate.dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()));
				((TextView) value.value).setText(null);
				if (entityUpdate.addressLayout != null) {

					entityUpdate.addressLayout
							.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			} else if ("longitude".equals(item
					.getEntryPropertyNameOnly())) {
				item.itemValue = "";
				value = entityUpdate.dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()));
				((TextView) value.value).setText(null);
				if (entityUpdate.addressLayout != null) {

					entityUpdate.addressLayout
							.setBackgroundColor(Color.parseColor("#ffffff"));
				}
			}
		}
	}
}
