/*
 * Opens an account record in ObjectMain once it has loaded, or shows a toast if the record is
 * marked deleted.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * NoticeRouter's handler for the record found by a group notice's gid: opens it unless it is deleted.
 */
final class AccountNoticeHandler extends ResultHandler {
	final Context context;

	/**
	 * The first context goes to ResultHandler; the second, pContext, is the one used to open the
	 * record and show the toast.
	 */
	AccountNoticeHandler(Context context, Context pContext) {
		super(context);
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonAccountOne one = (JsonAccountOne) k;
		// Only a delFlg of 0 opens the record; any other value shows the deleted message.
		if (one.account.delFlg == 0) {
			ObjectMain.startObjectMain(context, one.account);
		} else {
			LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.account_has_been_deleted), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On error this handler adds nothing to what ResultHandler does itself.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
