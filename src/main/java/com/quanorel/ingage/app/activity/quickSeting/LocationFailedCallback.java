/*
 * Reacts to the nearby map's switch event by showing a two-button dialog on the NearAccount screen
 * with the location_failed message. Its retry button goes to RetryClickListener, which reaches
 * nearAccount back through this callback to restart locating.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationFailedCallback implements ViewCircumStoreMap.OnSwitchListener {
    final NearAccount nearAccount;

    LocationFailedCallback(NearAccount nearAccount) {
        this.nearAccount = nearAccount;

    }

    @Override
    public void onSwitched() {
        UiHelper.showTwoButtonDialog(nearAccount, LabelUtils.getTemplateString(nearAccount,
                R.string.dialog_hint), LabelUtils.getTemplateString(nearAccount,
                R.string.location_failed), LabelUtils.getTemplateString(nearAccount,
                R.string.retry), LabelUtils.getTemplateString(nearAccount, R.string.cancel),
                new RetryClickListener(this));
    }

}
