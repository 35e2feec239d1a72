package com.quanorel.ingage.app.activity.contact;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;

/**
 * Marks the repeated fields red so they can be edited. names lists field names without the
 * "contact." prefix, e.g. "mobile,email".
 */
class ErrorFieldHighlighter implements View.OnClickListener {
	final ContactCreate create;
	final String names;

	ErrorFieldHighlighter(ContactCreate create, String names) {
		this.create = create;
		this.names = names;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for (String name : names.split(",")) {
			EntityDataHolder.ItemValue value = create.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("contact." + name));
			if (value != null && value.value instanceof TextView) {
				TextView text = (TextView) value.value;
				text.setTextColor(Color.RED);
				text.addTextChangedListener(new ResetTextColorWatcher(create, text));
			}
		}
	}
}
