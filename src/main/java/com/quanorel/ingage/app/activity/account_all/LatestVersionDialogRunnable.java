/*
 * Shows a one-button alert on the settings screen with the hint title and the is-latest message,
 * for when no newer version is found.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LatestVersionDialogRunnable implements Runnable {
    final Setting setting;

    LatestVersionDialogRunnable(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        String title = LabelUtils.getTemplateString(this.setting, R.string.dialog_hint);
        String message = LabelUtils.getTemplateString(this.setting, R.string.is_latest);
        // Title and message come from the activity's template strings, while the button label is
        // read through the app-level label lookup.
        String confirmText = LabelUtils.getLabelFromApp(R.string.confirm);
        UiHelper.showAlertDialog(this.setting, title, message, confirmText, null);
    }
}
