/*
 * Shows the app-upgrade dialog at most once per activity. If the activity has no dialog yet, it
 * builds a two-button dialog with the version line, the release text, upgrade and cancel labels,
 * and VersionUpgradeDismissListener as the click handler. It stores the dialog in activity.dialog
 * and shows it as non-cancelable.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.WindowManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class VersionUpgradeRunnable implements Runnable {
    final AsyncFragmentActivity activity;
    final UpdateInfo info;

    VersionUpgradeRunnable(AsyncFragmentActivity activity, UpdateInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // A non-null dialog means one was already created, so later runs do nothing.
        if (activity.dialog == null) {
            String newVersion = LabelUtils.getTemplateString(activity, R.string.version_check) + info.version;
            String content = info.versionInfo;
            String confirm = LabelUtils.getLabelFromApp(R.string.upgrade);
            String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
            final VersionUpgradeDismissListener cancelClick = new VersionUpgradeDismissListener(this);
            activity.dialog = UiHelper.showTwoButtonDialog(activity, newVersion, content,
                    confirm, cancel,
                    cancelClick);
            // Non-cancelable means the back key does not close the dialog, so it closes only
            // through its buttons.
            activity.dialog.setCancelable(false);
            try {
                // BadTokenException is thrown when the window cannot be attached, for example
                // while the activity is finishing; the dialog stays stored either way.
                activity.dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }
}
