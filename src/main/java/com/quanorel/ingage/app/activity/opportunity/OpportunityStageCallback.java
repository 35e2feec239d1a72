/*
 * Handles the reply to a stage change on OpportunityMain. On scode "0" the returned detail
 * replaces main.detail and the stage label is rebuilt from the item given at construction; any
 * other code shows the generic sys000 toast. For any non-null response, loadDetail(false) runs
 * afterwards.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityStageCallback extends ResultHandler {
	final OpportunityMain main;
	final JsonItem item;

	OpportunityStageCallback(OpportunityMain opportunityMain, Context context, JsonItem item) {
		super(context);
		this.main=opportunityMain;
		this.item=item;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonOpportunityDetail response = (JsonOpportunityDetail) result;

		if (response != null) {
			// scode must be non-null here, since equals is called on it.
			if (response.scode.equals("0")) {
				main.detail = response;

				// The stage name comes from the item stored at construction, not from the new
				// detail.
				main.saleStageText = main.getStageName(item);
				main.stageText.setText(LabelUtils.getLabelFromApp(R.string.opportinity_stage) + ":" + main.saleStageText);
			} else {
				LabelUtils.makeResToast(getContext(),
						R.string.sys000, Toast.LENGTH_SHORT)
						.show();
			}

			main.loadDetail(false);
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
