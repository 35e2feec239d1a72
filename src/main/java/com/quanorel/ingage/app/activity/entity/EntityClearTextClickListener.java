/*
 * Empties its EditText in place on tap after reporting the click, so watchers on the field see the
 * change; the input-clear listener behaves the same way.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityClearTextClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final EditText editText;

	EntityClearTextClickListener(EntityUpdate entityUpdate, EditText editText) {
		this.entityUpdate = entityUpdate;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		editText.getText().clear();
	}
}
