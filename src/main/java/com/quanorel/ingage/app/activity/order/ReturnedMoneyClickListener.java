/*
 * Opens the returned-money screen for a result with request code 41. It passes the order title,
 * the payment stages and, when found, the parsed order amount and payments values.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.util.LabelUtils;

class ReturnedMoneyClickListener implements View.OnClickListener{
	final OrderMain owner;

	ReturnedMoneyClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String amount="",payments="";
		// Scans the detail items for the order.amount and order.payments properties; if a property
		// appears more than once, the later match overwrites the earlier one.
		for (JsonItem item : owner.detail.getItems()) {
			if(item.getEntryPropertyName().equals("order.amount")){
				amount = item.getItemValue();
			}else if(item.getEntryPropertyName().equals("order.payments")){
				payments = item.getItemValue();
			}
		}
		
		Intent i = new Intent(owner, OrderReturnedMoney.class);
		i.putExtra("value", owner.objectTitle);
		i.putExtra("paymentStage", ((JsonOrderDetail) owner.detail).paymentStages);
		// Each number is added only for a non-empty value, so a missing field leaves its key out
		// of the intent.
		if(!TextUtils.isEmpty(amount))i.putExtra("amount", LabelUtils.parseNumber(amount));
		if(!TextUtils.isEmpty(payments))i.putExtra("payments", LabelUtils.parseNumber(payments));
		owner.startActivityForResult(i, 41);
	}

}
