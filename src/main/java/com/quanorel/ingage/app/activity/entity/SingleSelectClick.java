/*
 * Opens the single-choice SelectActivity for a form field with the current choice marked and
 * passed along. It reads the field's stored value from holder.fieldValues before replacing it, and
 * the dataCollector entry, with a TextView-backed ItemValue. It then records holder.editingItem,
 * and the result returns under request code 107.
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

import java.util.Iterator;
import java.util.List;

class SingleSelectClick implements View.OnClickListener {
	final JsonItem item;
	final List selectItemList;
	final TextView textView;
	final EntityDataHolder holder;

	SingleSelectClick(EntityDataHolder holder, JsonItem item, List selectItemList, TextView textView)
	{
		this.holder = holder;
		this.item = item;
		this.selectItemList = selectItemList;
		this.textView = textView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (this.holder.separatorView != null)
			this.holder.separatorView.setVisibility(View.GONE);
		Object current = this.holder.fieldValues.get(EntityDataHolder
				.buildParamKey(this.item
						.getEntryPropertyName())).value;
		Object tag;
		// A TextView value carries the chosen id in its tag. Any other value leaves tag null, and
		// every item is then unselected.
		if ((current instanceof TextView)) {
			tag = ((TextView) current).getTag();
		} else {
			tag = null;
		}
		Iterator selectItems = this.selectItemList.iterator();
		while (selectItems.hasNext()) {
			JsonSelectItem select = (JsonSelectItem) selectItems.next();
			select.isSelected = false;
			// Example: a tag of 12L marks only the select item with id 12. A tag that is not a
			// Long matches nothing.
			if ((tag instanceof Long)
					&& (((Long) tag).longValue() == select
							.getSelectItemId())) {
				select.isSelected = true;
			}

		}

		Object idTo = null;
		EntityDataHolder.ItemValue value = this.holder.fieldValues.get(EntityDataHolder
				.buildParamKey(this.item
						.getEntryPropertyName()));
		// A String value is parsed with Long.valueOf, which throws NumberFormatException for
		// non-numeric text. That parsed id only feeds the selected extra, not the isSelected flags
		// above.
		if ((value).value instanceof TextView)
			idTo = ((TextView) value
					.value).getTag();
		else if ((value).value instanceof String) {
			idTo = Long.valueOf((String) value.value);
		}

		// Must come after both reads above, since it replaces the stored value with the TextView
		// wrapper.
		this.holder.fieldValues.put(EntityDataHolder
				.buildParamKey(this.item
						.getEntryPropertyName()), this.holder.new ItemValue(3,
						this.textView));

		this.holder.dataCollector.putEntry(this.item.getEntryPropertyNameOnly(),
				this.holder.new ItemValue(3, this.textView));

		this.holder.editingItem = this.item;
		Intent intent = new Intent(this.holder.context, SelectActivity.class);
		intent.putExtra("select_type", true);
		intent.putExtra("items", this.item);
		// The selected extra is added only for a Long id, so the screen opens with no preset
		// otherwise.
		if ((idTo != null) && ((idTo instanceof Long)))
			intent.putExtra("selected", (Long) idTo);
		intent.putExtra("title", this.item.getItemName());
		((Activity) this.holder.context).startActivityForResult(intent, 107);
	}
}
