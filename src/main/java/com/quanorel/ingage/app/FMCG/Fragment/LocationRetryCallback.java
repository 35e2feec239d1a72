/*
 * Retries locating automatically when circumStoreMap calls onSwitched, up to three times, counted
 * in locateRetryCount. After that it shows a two-button dialog whose listener resets the count to
 * zero.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationRetryCallback implements ViewCircumStoreMap.OnSwitchListener {
    final AccountFragment fragment;

    LocationRetryCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitched() {
        // At counts 0, 1 and 2 it retries and increments. At 3 the dialog appears instead, until
        // something resets the count.
        if (fragment.locateRetryCount < 3) {
            fragment.circumStoreMap.startLocating();
            fragment.locateRetryCount++;
        } else {
            UiHelper.showTwoButtonDialog(fragment.activity, LabelUtils.getTemplateString(fragment.activity, R.string.dialog_hint), LabelUtils.getTemplateString(fragment.activity, R.string.location_failed_fmcg), LabelUtils.getTemplateString(fragment.activity, R.string.retry), LabelUtils.getTemplateString(fragment.activity, R.string.cancel), new LocationRetryDialogListener(this));
        }
    }
}
