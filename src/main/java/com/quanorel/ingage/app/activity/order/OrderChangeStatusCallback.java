/*
 * Handles the reply to an order status update sent from OrderChangeStatus. On scode "0" it sets
 * RESULT_OK, shows the saved toast and closes the screen. On any other code it shows that code's
 * string and moves the check mark back to the row at selectedIndex, undoing the user's new pick in
 * the view; on error only the check mark is restored.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import com.quanorel.ingage.app.util.LabelUtils;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderChangeStatusCallback extends ResultHandler {
	final OrderChangeStatus activity;

	OrderChangeStatusCallback(OrderChangeStatus orderChangeStatus, Context context) {
		super(context);
		activity = orderChangeStatus;
	}

	@Override
	protected void onSuccess(JsonElement element) {

		JsonActionResult jsonActionResult = (JsonActionResult) element;
		if (jsonActionResult.scode.equals("0")) {
			activity.setResult(Activity.RESULT_OK);
			// Save success and return
			LabelUtils.makeLabelToast(activity, LabelUtils.getTemplateString(activity, R.string.status_save),
					Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			LabelUtils.makeLabelToast(activity,
					StringResources.getStringByName(getContext(), jsonActionResult.scode), Toast.LENGTH_SHORT).show();
			// Clears every row's check before restoring one, so after a rejected change only the
			// row at selectedIndex shows as chosen.
			for (int i = 0; i < activity.stepContainer.getChildCount(); i++) {
				activity.stepContainer.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
			}

			// selectedIndex must be a valid child index, or getChildAt returns null here.
			activity.stepContainer.getChildAt(activity.selectedIndex).findViewById(R.id.selected)
					.setVisibility(View.VISIBLE);

		}



	}

	@Override
	protected void onErrorHandled() {
		// Performs the same rollback as the failure branch, so the view again shows the row at
		// selectedIndex.
		for (int i = 0; i < activity.stepContainer.getChildCount(); i++) {
			activity.stepContainer.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
		}

		activity.stepContainer.getChildAt(activity.selectedIndex).findViewById(R.id.selected)
				.setVisibility(View.VISIBLE);
	}
}
