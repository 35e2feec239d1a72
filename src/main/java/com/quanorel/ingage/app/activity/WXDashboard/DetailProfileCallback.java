/*
 * Fills WXDashboardDetail's profile header from a profile response: the avatar load, name,
 * department, target and star rating, followed by a completion bar and its text. The response is
 * kept in detail.profileData and the name in detail.workType, where other code of the detail
 * screen can read them. A failed result code only shows a toast, and a request error changes
 * nothing.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxProfiles;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DetailProfileCallback extends ResultHandler {

	final WXDashboardDetail detail;

	DetailProfileCallback(WXDashboardDetail wxdashboarddetail, Context context) {
		super(context);
		detail = wxdashboarddetail;
	}

	@Override
	protected void onSuccess(JsonElement jsonelement) {
		detail.profileData = (JsonWxProfiles) jsonelement;
		if (detail.profileData.isResultOk()) {
			ImageRequest imagerequest = new ImageRequest(0, detail.profileData.profile.userIcon,
					UserPrefs.loadUser().getUid());
			detail.titleImage.setTag(imagerequest);
			// Cancels any load pending on titleImage before submitting the request tagged above.
			detail.adapter.cancelLoad(detail.titleImage);
			detail.adapter.submitLoad(detail.titleImage);

			detail.workType = detail.profileData.profile.userName;
			detail.nameText.setText(detail.workType);
			detail.campusText.setText(detail.profileData.profile.departName);
			detail.goalValueText.setText((new StringBuilder()).append(ItemValueFormatter.formatGroupedDefault( detail.profileData.profile.performanceTarget + "")).append(detail.currencyUnit).toString());
			detail.ratingBar.renderStars(detail.ratingBar, detail.profileData.profile.starLevel);

			detail.goalLayout.setVisibility(View.VISIBLE);
			// Completion percent, rounded and clamped to 0..100; for example, actual 750 of target
			// 1000 gives 75. With target 0 the double division yields NaN, which rounds to 0, or
			// Infinity, which rounds to Long.MAX_VALUE and is clamped to 100.
			int i = (int) Math.max(0L, Math.min(100L, Math.round((double) detail.profileData.profile.actualTarget / (double) detail.profileData.profile.performanceTarget * 100.0)));
			int j = i <= 0 ? 0 : i;
			int k = j <= 100 ? j : 100;
			// Passes the display width together with the clamped percent k.
			detail.progressLayout.setProgress(detail.getWindowManager().getDefaultDisplay().getWidth(), k, true);
			detail.completeValueText.setText((new StringBuilder()).append(k).append("%").append("  ").append(ItemValueFormatter.formatGroupedDefault(detail.profileData.profile.actualTarget + "")).append(detail.currencyUnit).toString());
		} else {
			LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), detail.profileData.scode), Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
