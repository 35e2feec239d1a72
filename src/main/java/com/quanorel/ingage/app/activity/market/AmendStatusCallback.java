/*
 * Handles the reply to a request sent from CreateAccontsStatus. A successful result closes the
 * screen with RESULT_OK and a confirmation toast, while a failed one shows the message named by
 * scode and keeps the screen open. A transport error resets the list tab's footer and refresh
 * state and decrements its page.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AmendStatusCallback extends ResultHandler {

	final CreateAccontsStatus	status;

	final EntityList.ListTab	entity;

	AmendStatusCallback(CreateAccontsStatus status, Context context, EntityList.ListTab entity){

		super(context);
		this.status = status;
		this.entity = entity;

	}

	@Override
	protected void onSuccess(JsonElement je) {

		JsonEntities jsonEntities = (JsonEntities) je;
		if (jsonEntities.isResultOk()) {
			// The result is set before finish() so the caller receives RESULT_OK.
			status.setResult(Activity.RESULT_OK);
			status.finish();
			LabelUtils.makeLabelToast(status, LabelUtils.getLabelFromApp(R.string.account_status_amend_success),
					Toast.LENGTH_SHORT).show();
		} else {
			LabelUtils.makeLabelToast(status, StringResources.getStringByName(getContext(), jsonEntities.scode), Toast.LENGTH_SHORT)
					.show();

		}
	}

	@Override
	protected void onErrorHandled() {

		entity.adapter.setState(4);
		entity.listView.onRefreshComplete();
		entity.page--;
	}

}
