/*
 * Handles the account-type lookup that comes before EntityShow.startTransformation. No reply shows
 * a failure toast, a missing type list transforms with id 0 and an empty label, and an empty list
 * shows a no-account-type toast. One type transforms at once, and several fill the uperLayout
 * picker, whose choice BusinessTypeSelectListener forwards.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BusinessTypeCallback extends
		ResultHandler {
	final EntityShow entityShow;

	BusinessTypeCallback(EntityShow entityShow, Context ctx) {
		super(ctx);
		this.entityShow=entityShow;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType jmbt = (JsonMulBusinessType) result;
		if (jmbt != null) {
			if(jmbt.itemTypes != null){
				if (jmbt.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(entityShow,
							R.string.no_account_type, Toast.LENGTH_SHORT).show();
				} else if (jmbt.itemTypes.size() == 1) {
					entityShow.startTransformation(jmbt.itemTypes.get(0).id,
							jmbt.itemTypes.get(0).typeName);
				} else {
					// There are multiple account types
					entityShow.uperLayout = (IosUperLayout) entityShow
							.findViewById(R.id.ios_uper_layout);
					((TextView) entityShow.uperLayout.findViewById(R.id.up_title))
							.setText(LabelUtils.getTemplateString(entityShow,
									R.string.please_choose_account_type));
					// Clearing first keeps options from an earlier reply out of the picker.
					entityShow.uperLayout.clearItems();
					// The picker is stored on entityShow.uperLayout before this, because the
					// listener reads the selected label back from that field.
					entityShow.uperLayout.setItemListener(new BusinessTypeSelectListener(this));
					// Each option is keyed by its type id, so getLabel(id) later returns that
					// type's typeName.
					for (int i = 0; i < jmbt.itemTypes.size(); i++) {
						entityShow.uperLayout.addItem(jmbt.itemTypes.get(i).typeName,
								jmbt.itemTypes.get(i).id);
					}
					entityShow.uperLayout.setVisibility(View.VISIBLE);
				}
			}else{
				entityShow.startTransformation(0L, "");
			}
		} else {
			LabelUtils.makeResToast(entityShow, R.string.feedback_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
