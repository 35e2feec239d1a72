/*
 * Click handler that opens ContactRelationList for the entity shown in the detail activity. It
 * passes the entity's id, its name as accountName, and the relation count from the account detail
 * as sum.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.activity.contact.ContactRelationList;

class ContactRelationClickListener implements View.OnClickListener {
	final DetailInfomations detailActivity;

	ContactRelationClickListener(DetailInfomations detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.detailActivity, ContactRelationList.class);
		intent.putExtra("id", this.detailActivity.entityObject.id);
		// The cast assumes detail holds a JsonAccountDetail, and the list is started without
		// waiting for a result.
		intent.putExtra("sum",
				((JsonAccountDetail) this.detailActivity.detail).sum_relation);
		intent.putExtra("accountName", this.detailActivity.entityObject.name);
		this.detailActivity.startActivity(intent);
	}
}
