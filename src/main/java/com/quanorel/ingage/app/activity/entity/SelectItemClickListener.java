/*
 * Opens SelectActivity for a single-choice field with the field's current choice marked. It reads
 * the field's entry in owner.fieldValues, whose value is either a TextView with the chosen id as
 * its tag or a String holding that id. It then sets isSelected on the matching JsonSelectItem and
 * clears it on the rest. Finally it records the item as owner.editingItem and starts the activity
 * for a result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.widget.SelectActivity;

import java.util.ArrayList;

class SelectItemClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final JsonItem item;
	final ArrayList items;
	SelectItemClickListener(EntityDataHolder edh, JsonItem item2, ArrayList selectItems) {
		this.owner=edh;
		this.item=item2;
		this.items=selectItems;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
		Object fieldValue = owner.fieldValues.get(owner.buildParamKey(item.getEntryPropertyName())).value;
		Object tag=null;
		if(fieldValue instanceof TextView ) {
			 tag= ((TextView) fieldValue).getTag();
		}
		// Every item is reset first, so only the one whose id equals a Long tag stays selected; a
		// String value leaves all of them unselected here.
		for(JsonSelectItem selectItem:(ArrayList<JsonSelectItem>) items) {
			selectItem.isSelected=false;
			if(tag instanceof Long && ((Long) tag).longValue()==selectItem.getSelectItemId()) {
				selectItem.isSelected=true;
			}
		}
		Object selectedTag=null;
		if( owner.fieldValues.get(owner.buildParamKey(item.getEntryPropertyName())).value instanceof TextView) {
		selectedTag= ((TextView) owner.fieldValues.get(owner.buildParamKey(item.getEntryPropertyName())).value).getTag();
		}else if(owner.fieldValues.get(owner.buildParamKey(item.getEntryPropertyName())).value instanceof String ) {
			// A String value is parsed as the selected id, so "42" gives 42L.
			selectedTag=Long.valueOf(( (String) owner.fieldValues.get(owner.buildParamKey(item.getEntryPropertyName())).value));
		}
		owner.editingItem = item;
		Intent intent = new Intent(owner.context, SelectActivity.class);
		intent.putExtra("select_type", true);
		intent.putExtra("items", item);
		// The selected extra is added only when a Long id was found.
		if(selectedTag != null && selectedTag instanceof Long) {
			intent.putExtra("selected", (Long)selectedTag);
		}
		intent.putExtra("title", item.getItemName());
		((Activity) owner.context).startActivityForResult(intent, 107);
	}




}
