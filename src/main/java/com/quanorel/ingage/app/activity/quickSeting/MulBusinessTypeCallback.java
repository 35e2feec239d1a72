/*
 * Decides how to open a create screen once the business types have loaded. With no type list it
 * opens the target directly, with an empty list it shows a toast, and with one type it opens that
 * type directly. With several types it fills the IosUperLayout chooser on QuickSetShow, whose
 * picks come back through BusinessTypePickListener. A null result shows a failure toast.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MulBusinessTypeCallback extends ResultHandler {

	final QuickSetShow show;

	/**
	 * Activity class to open, passed on to openCreateActivity here and read by
	 * BusinessTypePickListener.
	 */
	final Class targetClass;

	MulBusinessTypeCallback(QuickSetShow show, Context context, Class targetClass) {
		super(context);
		this.show = show;
		this.targetClass = targetClass;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType mulBusinessType = (JsonMulBusinessType) result;
		if (mulBusinessType != null) {
			if (mulBusinessType.itemTypes != null) {
				// An empty list means no types are set up, so only a message is shown and nothing
				// opens.
				if (mulBusinessType.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(show, R.string.no_account_type,
							Toast.LENGTH_SHORT).show();
				} else if (mulBusinessType.itemTypes.size() == 1) { // 只有一个
																	// 直接跳
					show.openCreateActivity(
							mulBusinessType.itemTypes.get(0).typeName,
							mulBusinessType.itemTypes.get(0).id,
							false,targetClass);
				} else { // 多个 选择
					// Kept on QuickSetShow because BusinessTypePickListener reads labels from it
					// later.
					show.iosLayout = (IosUperLayout) show
							.findViewById(R.id.ios_uper_layout);
					// A launch count of exactly 1 titles the chooser with the agent-type prompt;
					// any other count uses the account-type prompt.
					if (IngageApplication.getLaunchCount(show) == 1) {
						((TextView) show.iosLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(show, R.string.please_choose_agent_type));
					}else {
						((TextView) show.iosLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(show, R.string.please_choose_account_type));
					}
					// Cleared first so that a repeated load does not add items again.
					show.iosLayout.clearItems();
					show.iosLayout
							.setItemListener(new BusinessTypePickListener(this));
					// Each type is added with its name and id; that id is what
					// BusinessTypePickListener receives when an item is chosen.
					for (int i = 0; i < mulBusinessType.itemTypes.size(); i++) {
						show.iosLayout.addItem(
								mulBusinessType.itemTypes.get(i).typeName,
								mulBusinessType.itemTypes.get(i).id);
					}
					// Shown only after it is filled.
					show.iosLayout.setVisibility(View.VISIBLE);
				}
			} else { // 没有类型 直接跳转
				// With no type list, the screen opens with a null name and id 0.
				show.openCreateActivity(null,0L,false,targetClass);
			}
		} else {
			LabelUtils.makeResToast(show, R.string.feedback_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
