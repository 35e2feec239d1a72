/*
 * Opens the order's product list for a result with request code 41, passing the order title and
 * whether editing is allowed.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;

class OrderProductListClickListener implements View.OnClickListener{
	final OrderMain owner;

	OrderProductListClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent i = new Intent(owner, OrderProductList.class);
		i.putExtra("object", owner.objectTitle);
		// canModify is true only when showEditor is set, the user may modify orders, and
		// approvalStatus is not 1; otherwise it is false.
		i.putExtra("canModify", owner.showEditor?JsonMenuItem.canModify("order", owner.detail) && owner.detail.approvalStatus != 1:false);
		owner.startActivityForResult(i, 41);
	}

}
