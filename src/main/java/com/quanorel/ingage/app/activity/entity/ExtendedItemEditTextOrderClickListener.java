/*
 * Hands a click to the contact chooser of the order screen behind the holder's context, along with
 * the bound EditText.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.activity.order.OrderModify;
import com.quanorel.ingage.app.activity.order.OrderReturnedCreate;

class ExtendedItemEditTextOrderClickListener implements View.OnClickListener {
	ExtendedItemEditTextOrderClickListener(EntityDataHolder owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	final EntityDataHolder owner;
	final EditText editText;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// chooseContact is used for OrderCreate and OrderModify, and pickContact for
		// OrderReturnedCreate. Any other context type leaves the click without effect.
		if (owner.context instanceof OrderCreate) {
			((OrderCreate) owner.context).chooseContact(editText);
		} else if (owner.context instanceof OrderModify) {
			((OrderModify) owner.context).chooseContact(editText);
		} else if (owner.context instanceof OrderReturnedCreate) {
			((OrderReturnedCreate) owner.context).pickContact(editText);
		}
	}

}
