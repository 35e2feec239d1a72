/*
 * Shows the shared bottom dialog for a phone field, listing the field value as one phone item.
 * Choosing the item dials it through ValueSelectCallback. The dismiss callback,
 * ValueActionCallback, opens an SMS to whatever value it receives.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ShowBottomDialogClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	ShowBottomDialogClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		BottomDialogNew bd = (BottomDialogNew) main
				.findViewById(R.id.bottom_dialog_new);
		bd.configure(false, null, 0, 1);

		bd.addPhoneItem(item.getItemValue(), true);

		bd.setItemClickListener(new ValueSelectCallback(this));

		bd.setDismissListener(new ValueActionCallback(this));

		bd.setVisibility(View.VISIBLE);
	}
}
