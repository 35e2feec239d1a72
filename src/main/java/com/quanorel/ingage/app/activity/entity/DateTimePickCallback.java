/*
 * Copies the date-time string confirmed in the picker into the owning listener's target TextView;
 * a cancel does nothing.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.DateTimePicker;

class DateTimePickCallback implements DateTimePicker.OnConfirmListener {
	final DateTimePickClickListener owner;
	
	DateTimePickCallback(DateTimePickClickListener edh) {
		this.owner=edh;
	}

	@Override
	public void onConfirm(String newDate) {
		owner.target.setText(newDate);
	}

	@Override
	public void onCancel(String newDate) {

	}
}
