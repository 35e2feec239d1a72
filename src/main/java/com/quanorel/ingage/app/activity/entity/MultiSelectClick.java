/*
 * Opens the multi-choice SelectActivity for a form field after marking which check items are
 * already chosen. It shares state with EntityDataHolder: it reads the current value from
 * holder.fieldValues and then replaces it, and the same entry in holder.dataCollector, with a
 * TextView-backed ItemValue. It also stores the item as holder.editingItem before the launch. The
 * result comes back to the hosting Activity under request code 108.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SelectActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class MultiSelectClick implements View.OnClickListener {
	final JsonItem item;
	final List checkItems;
	final TextView textView;
	final EntityDataHolder holder;

	MultiSelectClick(EntityDataHolder holder, JsonItem item, List checkItems, TextView textView)
	{
		this.holder = holder;
		this.item = item;
		this.checkItems = checkItems;
		this.textView = textView;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The separator view is optional on the holder, so it is hidden only when one exists.
		if (this.holder.separatorView != null)
			this.holder.separatorView.setVisibility(View.GONE);
		// "dbcRelation2" can only be chosen once "dbcRelation1" has a value
		if ((AppPreferences.getPcCode() == 200) && ((this.item.getEntryPropertyName()
				.equals("dbcRelation2")) || (this.item
				.getEntryPropertyNameOnly().equals("dbcRelation2")))
				&& (TextUtils.isEmpty(
						((TextView) this.holder.getFieldValues()
								.get(EntityDataHolder.buildParamKey("dbcRelation1")).value).getText().toString())))
			LabelUtils
					.makeLabelToast(
							this.holder.context,
							LabelUtils.getLabelFromApp(R.string.wx_choose_xiaoqu)
									.replace("{replace}",
											this.holder.selectedAddress), 0)
					.show();
		else {
			// Read before the put below replaces this entry, because afterwards it holds the
			// TextView instead of the id set.
			Object value = this.holder.fieldValues.get(EntityDataHolder
					.buildParamKey(this.item
							.getEntryPropertyName())).value;
			// mark the items whose ids are already selected
			if ((value instanceof Set)) {
				Set selectedIds = (Set) value;
				Iterator checkIterator = this.checkItems.iterator();
				while (checkIterator.hasNext()) {
					JsonCheckItem checkItem = (JsonCheckItem) checkIterator.next();
					// Reset first, so an id removed since the last open no longer stays marked.
					checkItem.isSelect = false;
					Iterator idIterator = selectedIds.iterator();
					while (idIterator.hasNext()) {
						Long id = (Long) idIterator.next();
						if (checkItem.getCheckItemId() == id
								.longValue())
							checkItem.isSelect = true;
					}

				}

			}

			// Both maps get a fresh ItemValue of kind 3 wrapping the field's TextView. fieldValues
			// is keyed by buildParamKey of the full property name and dataCollector by the
			// name-only form.
			this.holder.fieldValues.put(
					EntityDataHolder.buildParamKey(this.item
							.getEntryPropertyName()), this.holder.new ItemValue(3,
							this.textView));

			this.holder.dataCollector.putEntry(this.item.getEntryPropertyNameOnly(),
					this.holder.new ItemValue(3, this.textView));

			this.holder.editingItem = this.item;
			Intent intent = new Intent(this.holder.context, SelectActivity.class);
			// false asks for multiple choice; SingleSelectClick passes true.
			intent.putExtra("select_type", false);

			// The list is cast to ArrayList for the extra, so checkItems must be an ArrayList or
			// the cast throws.
			intent.putExtra("itemList", (ArrayList) this.checkItems);
			intent.putExtra("title", this.item.getItemName());
			((Activity) this.holder.context).startActivityForResult(intent, 108);
		}
	}
}
