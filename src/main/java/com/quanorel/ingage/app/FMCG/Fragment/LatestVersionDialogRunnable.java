/*
 * When run, shows an alert on the profile fragment's activity with the dialog-hint title, the
 * is_latest message and one confirm button with no listener.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LatestVersionDialogRunnable implements Runnable {
    final PersonProfileFragment fragment;

    LatestVersionDialogRunnable(PersonProfileFragment personProfileFragment) {
        fragment = personProfileFragment;
    }

    @Override
    public void run() {
        UiHelper.showAlertDialog(fragment.activity, LabelUtils.getTemplateString(fragment.activity, R.string.dialog_hint), LabelUtils.getTemplateString(fragment.activity, R.string.is_latest), LabelUtils.getLabelFromApp(R.string.confirm), null);
    }
}
