/*
 * Handles the contact fetched by group for a contact group notice. A contact whose delFlg is 0
 * opens in ObjectMain; any other value shows an "account has been deleted" toast.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContactOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class ContactCallback extends ResultHandler {
	final Context context;

	ContactCallback(Context context, Context pContext) {
		super(context);
		this.context = pContext;

	}

	@Override
	protected void onSuccess(JsonElement k) {
			JsonContactOne one = (JsonContactOne) k;
				// delFlg 0 marks a live record; for example, delFlg 1 takes the toast branch.
				if (one.contact.delFlg == 0) {
					ObjectMain.startObjectMain(context, one.contact);
				} else {
					LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.account_has_been_deleted), Toast.LENGTH_SHORT).show();
				}
	}

	@Override
	protected void onErrorHandled() {

	}

}
