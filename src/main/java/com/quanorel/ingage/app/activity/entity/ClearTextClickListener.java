/*
 * Empties the bound EditText on click; ItemViews attaches it to the delete_all icon of an object
 * edit row.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearTextClickListener implements View.OnClickListener {

	ClearTextClickListener(EditText editText) {
		this.editText = editText;
	}

	final EditText editText;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		editText.getText().clear();
	}

}
