/*
 * Opens a bottom dialog that offers to call or text the item's value. Each button gets a child
 * listener that reads the item and the detail activity back from this object.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class ContactOptionsListener implements View.OnClickListener {
	
	final JsonItem item;
	final WorkReportDetail detail;

	ContactOptionsListener(WorkReportDetail detail, JsonItem item) {
		this.item = item;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The detail layout must hold a view with id ios_bottom_dialog of type IosBottomDialog, or
		// this cast fails.
		IosBottomDialog dialog = (IosBottomDialog) detail.findViewById(R.id.ios_bottom_dialog);
		int color = Color.parseColor("#FF2898E0");
		// The label, color and listener arrays are matched by index. Button 0 places a call and
		// button 1 sends a message, and both use the same parsed color.
		dialog.setButtons(new String[] {
			LabelUtils.getTemplateString(detail, R.string.call_up) + item.getItemValue(),
			LabelUtils.getTemplateString(detail, R.string.send_message) + item.getItemValue()
		},
		new int[] { color, color },
		new View.OnClickListener[] {
			new CallOptionListener(ContactOptionsListener.this),
			new SendMessageOptionListener(ContactOptionsListener.this)
		});
		dialog.setVisibility(View.VISIBLE);
	}
	
}
