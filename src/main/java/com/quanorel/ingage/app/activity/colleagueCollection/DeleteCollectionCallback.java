/*
 * Handles the reply to ColleagueCollectList's delete request. A result that reports OK reloads the
 * list from page 1. A failed result, or an error the base handler has already dealt with, shows
 * the sys000 toast. The parsed result is also stored in the activity's deleteResult field.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteCollectionCallback extends ResultHandler {

	final ColleagueCollectList list;

	DeleteCollectionCallback(ColleagueCollectList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement obj) {
		// The cast depends on the request's handler being built for JsonRecordResult, as
		// deleteCollection does.
		list.deleteResult = (JsonRecordResult) obj;

		if (list.deleteResult.isResultOk()) {
			list.reload();
		} else {
			LabelUtils.makeLabelToast(list, LabelUtils.getLabelFromApp(R.string.sys000), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		LabelUtils.makeLabelToast(list, LabelUtils.getLabelFromApp(R.string.sys000), Toast.LENGTH_SHORT).show();
	}

}
