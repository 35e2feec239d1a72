/*
 * Saves the status chosen in OrderChangeStatus. If nothing was picked, or the pick equals the
 * order's current value, it skips the request, shows the saved toast and closes with RESULT_OK.
 * Otherwise it calls updateStatus.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import com.quanorel.ingage.app.util.LabelUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.UiHelper;

class OrderStatusSaveClickListener implements View.OnClickListener {
	final OrderChangeStatus activity;

	OrderStatusSaveClickListener(OrderChangeStatus orderChangeStatus) {
		activity = orderChangeStatus;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The comparison is done on strings; for example, item value "3" and selected id 3 both
		// give "3" and count as unchanged. getItemValue must not return null.
		if (activity.selectedItem == null
				|| activity.detailItem.getItemValue().equals("" + activity.selectedItem.getSelectItemId())) {
			LabelUtils.makeLabelToast(activity, LabelUtils.getTemplateString(activity, R.string.status_save),
					Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		activity.updateStatus(activity.selectedItem);
	}
}
