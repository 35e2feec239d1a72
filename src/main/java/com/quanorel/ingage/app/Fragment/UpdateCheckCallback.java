/*
 * Turns the update-check reply into an upgrade prompt, titled with the version-check label plus
 * the reply's version_name and showing the reply's message with upgrade and cancel buttons. Each
 * button listener receives this handler and the parsed update.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 首页升级检查的结果：success为"1"时有新安装包。强制升级的提示框点升级后不关闭；
 * 非强制升级可取消，取消过的版本不再提示。
 */
class UpdateCheckCallback extends ResultHandler {

	final AsyncFragmentActivity activity;

	UpdateCheckCallback(AsyncFragmentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonFenzhongUpdate update = (JsonFenzhongUpdate) element;
		// A null or any value other than "1" in success ends here with no dialog.
		if (!"1".equals(update.success)) {
			return;
		}
		String title = LabelUtils.getTemplateString(activity, R.string.version_check) + update.version_name;
		String upgrade = LabelUtils.getLabelFromApp(R.string.upgrade);
		String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
		// A forced update stores its dialog in activity.dialog and sets it not cancelable, so back
		// or outside taps cannot dismiss it. The null check skips that step when no dialog is
		// returned.
		if ("1".equals(update.force_update)) {
			activity.dialog = UiHelper.showTwoButtonDialog(activity, title, update.message, upgrade, cancel,
					new FenzhongUpdateConfirmListener(this, update));
			if (activity.dialog != null) {
				activity.dialog.setCancelable(false);
			}
		} else if (TextUtils.isEmpty(JsonFenzhongUpdate.getFenzhongKeyValue("version" + update.version_code
				+ "canceled"))) {
			// The optional prompt appears only while the stored value for the key "version" +
			// version_code + "canceled" is empty; for version_code 25 that key is
			// "version25canceled".
			UiHelper.showTwoButtonCallbackDialog(activity, title, update.message, upgrade, cancel,
					new FenzhongUpdateCancelListener(this, update), new FenzhongUpdateApplyListener(this, update));
		}
	}

	/**
	 * Failed checks are dropped without any message or dialog.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
