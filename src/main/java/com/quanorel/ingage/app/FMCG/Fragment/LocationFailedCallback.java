/*
 * Store-map switch callback that shows a two-button dialog with the location_failed message and
 * retry and cancel labels. The one listener passed, LocationRetryClickListener, restarts locating
 * on the fragment's store map.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationFailedCallback implements ViewCircumStoreMap.OnSwitchListener {
    final FmcgChartHomeFragment fragment;

    LocationFailedCallback(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onSwitched() {
        UiHelper.showTwoButtonDialog(fragment.activity, LabelUtils.getTemplateString(fragment.activity, R.string.dialog_hint), LabelUtils.getTemplateString(fragment.activity, R.string.location_failed), LabelUtils.getTemplateString(fragment.activity, R.string.retry), LabelUtils.getTemplateString(fragment.activity, R.string.cancel), new LocationRetryClickListener(this));
    }
}
