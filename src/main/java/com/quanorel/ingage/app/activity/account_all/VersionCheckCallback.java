/*
 * Handles the reply of a version check started from the settings screen. A success field of "1"
 * means an update exists: a two-button dialog shows the version name and optional message, with
 * the upgrade button starting the download through UpgradeClickListener. Any other value shows a
 * one-button is-latest alert.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VersionCheckCallback extends ResultHandler {
    final Setting setting;

    VersionCheckCallback(Setting setting, Context context) {
        super(context);
        this.setting = setting;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonFenzhongUpdate obj = (JsonFenzhongUpdate) element;
        // Only the exact string "1" counts; a null or any other value falls through to the
        // is-latest alert.
        if ("1".equals(obj.success)) {
            String title = LabelUtils.getTemplateString(this.setting, R.string.version_check);
            StringBuilder stringBuilder = new StringBuilder();
            // The reply message is added on a new line only when non-empty; for example version
            // 3.2 with an empty message gives just "3.2".
            String message = stringBuilder.append(obj.version_name).append(TextUtils.isEmpty(obj.message) ? "" : "\n" + obj.message).toString();
            String upgradeText = LabelUtils.getLabelFromApp(R.string.upgrade);
            String cancelText = LabelUtils.getLabelFromApp(R.string.cancel);
            UpgradeClickListener upgradeListener = new UpgradeClickListener(this, obj);
            CancelClickListener cancelListener = new CancelClickListener(this);
            UiHelper.showTwoButtonCallbackDialog(this.setting, title, message, upgradeText, cancelText, cancelListener, upgradeListener);
            return;
        }
        // Same alert as LatestVersionDialogRunnable, built inline here instead of through that
        // class.
        String title = LabelUtils.getTemplateString(this.setting, R.string.dialog_hint);
        String message = LabelUtils.getTemplateString(this.setting, R.string.is_latest);
        String confirmText = LabelUtils.getLabelFromApp(R.string.confirm);
        UiHelper.showAlertDialog(this.setting, title, message, confirmText, null);
    }
}
