/*
 * Opens the multi-line text editor for a form field, passing the field's current text and its
 * fieldValues key. The result returns to the hosting Activity under request code 9.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.common.ItemTextareaEdit;

class TextareaEditClick implements View.OnClickListener {
	final JsonItem item;
	final TextView textView;
	final EntityDataHolder holder;

	TextareaEditClick(EntityDataHolder holder, TextView textView,
			JsonItem item) {
		this.holder = holder;
		this.textView = textView;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.holder.context, ItemTextareaEdit.class);
		intent.putExtra("value", this.textView.getText().toString());
		// The key is built with buildParamKey, the same form used for holder.fieldValues entries
		// elsewhere in these listeners.
		intent.putExtra("entryPropertyNameKey", EntityDataHolder
				.buildParamKey(this.item.getEntryPropertyName()));
		((Activity) this.holder.context).startActivityForResult(intent, 9);
	}
}
