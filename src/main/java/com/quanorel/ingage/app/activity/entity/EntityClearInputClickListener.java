/*
 * Clears its EditText on tap, after reporting the click; the Editable is emptied in place, so any
 * TextWatcher on the field sees the change as a normal edit.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityClearInputClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final EditText editText;

	EntityClearInputClickListener(EntityUpdate entityUpdate, EditText editText) {
		this.entityUpdate = entityUpdate;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		editText.getText().clear();
	}
}
