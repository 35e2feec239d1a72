/*
 * Applies the chart response to the trend screen. On success it draws the chart, then sets the
 * period caption, the record-type caption and the owner avatar and name from the screen's filter
 * fields, and finally fills the list header. Otherwise it switches to the no-network layout and
 * hides the list. The response is stored on the screen before scode is checked, so even a failed
 * response replaces trendMaps.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the chart response. An scode of "0" means success; any other code is shown as a toast
 * from the string resource of that name and then handled as an error.
 */
class TrendMapResponseHandler extends ResultHandler {
	final BaseTrendMap trendMap;

	TrendMapResponseHandler(BaseTrendMap trendMap, Context context) {
		super(context);
		this.trendMap = trendMap;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		trendMap.trendMaps = (JsonTrendMaps) jsonElement;

		if ("0".equals(trendMap.trendMaps.scode)) {
			// The confirm button is enabled only after a successful load.
			trendMap.confirmButton.setEnabled(true);
			trendMap.showTrendData(trendMap.trendMaps);
			trendMap.noNetworkLayout.setVisibility(View.GONE);
			trendMap.listLoadingView.setVisibility(View.GONE);
			trendMap.errorLayout.setVisibility(View.GONE);
			trendMap.chartList.setVisibility(View.VISIBLE);

			// Dashboard 20002 shows a year caption: the filter name, then the saved time name, and
			// otherwise currentYear.
			if (trendMap.dashboardType == 20002) {
				if (!TextUtils.isEmpty(trendMap.filterName)) {
					trendMap.weekText.setText(trendMap.filterName);
				} else if (!TextUtils.isEmpty(trendMap.savedTimeName)) {
					trendMap.weekText.setText(trendMap.savedTimeName);
				} else {
					trendMap.weekText.setText(trendMap.currentYear);
				}
			} else if (trendMap.dashboardType == 20005 || trendMap.dashboardType == 20004 || trendMap.dashboardType == 20003 || trendMap.dashboardType == 1001 || trendMap.dashboardType == 1004) {
				// The other range dashboards fall back through the filter name, the saved name,
				// the current range, the saved range and finally the this-month label. This checks
				// the current range before the saved one, the reverse of the order
				// TrendMapOpenListener uses. Each range is shown as two yyyy/MM/dd dates joined by
				// a hyphen, formatted in the device's default time zone.
				if (!TextUtils.isEmpty(trendMap.filterName)) {
					trendMap.weekText.setText(trendMap.filterName);
				} else if (!TextUtils.isEmpty(trendMap.savedTimeName)) {
					trendMap.weekText.setText(trendMap.savedTimeName);
				} else if (trendMap.startTime != 0 && trendMap.endTime != 0) {
					Date sTime = new Date(trendMap.startTime);
					SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd");
					// startDateText and endDateText are kept on the screen as well as being shown
					// in the caption.
					trendMap.startDateText = s.format(sTime);

					Date eTime = new Date(trendMap.endTime);
					SimpleDateFormat e = new SimpleDateFormat("yyyy/MM/dd");
					trendMap.endDateText = e.format(eTime);

					trendMap.weekText.setText(trendMap.startDateText + "-" + trendMap.endDateText);
				} else if (trendMap.savedStartTime != 0 && trendMap.savedEndTime != 0) {
					Date sTime = new Date(trendMap.savedStartTime);
					SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd");
					trendMap.startDateText = s.format(sTime);

					Date eTime = new Date(trendMap.savedEndTime);
					SimpleDateFormat e = new SimpleDateFormat("yyyy/MM/dd");
					trendMap.endDateText = e.format(eTime);

					trendMap.weekText.setText(trendMap.startDateText + "-" + trendMap.endDateText);

				} else {
					trendMap.weekText.setText(R.string.activities_this_month);
				}

			}

			// The type row starts hidden. It is shown when type names were chosen or saved, or
			// when the response lists more than one item type. Dashboard 20003 then shows the
			// default-type label and the others show the all-types label.
			trendMap.entityTypeLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(trendMap.entityTypeNames)) {
				trendMap.entityTypeValueText.setText(trendMap.entityTypeNames);
				trendMap.entityTypeLayout.setVisibility(View.VISIBLE);
			} else if (!TextUtils.isEmpty(trendMap.savedEntityTypeNames)) {
				trendMap.entityTypeValueText.setText(trendMap.savedEntityTypeNames);
				trendMap.entityTypeLayout.setVisibility(View.VISIBLE);
			} else if (trendMap.trendMaps.entityTypes.itemTypes.size() > 1) {
				trendMap.entityTypeLayout.setVisibility(View.VISIBLE);
				if (20003 == trendMap.dashboardType) {
					trendMap.entityTypeValueText.setText(LabelUtils.getLabelFromApp(R.string.default_type));
				} else {
					trendMap.entityTypeValueText.setText(LabelUtils.getLabelFromApp(R.string.all_trend_type));
				}
			}

			// Later blocks overwrite earlier ones, so the order gives the owner priority, lowest
			// first: stored members, then selected members, then the colleague and department
			// chain. More than one member shows the group icon with the joined names; exactly one
			// member shows that member's avatar.
			trendMap.ownerText = (TextView) trendMap.headerView.findViewById(R.id.text_owner);
			trendMap.headImage = (ImageView) trendMap.findViewById(R.id.imageView_head);
			trendMap.ownerText.setVisibility(View.VISIBLE);
			if (trendMap.storedMembers != null && trendMap.storedMembers.size() > 1) {
				trendMap.headImage.setImageResource(R.drawable.group_header);
				trendMap.ownerText.setText(UiHelper.joinUserNames(trendMap, trendMap.storedMembers));
			} else if (trendMap.storedMembers != null && trendMap.storedMembers.size() < 2 && trendMap.storedMembers.size() > 0) {
				// The loop runs once, because this branch only takes a list with exactly one
				// member.
				for (int i = 0; i < trendMap.storedMembers.size(); i++) {
					trendMap.dataSource.displayImage(trendMap.headImage, trendMap.storedMembers.get(i).icon, 0, R.drawable.default_face);
					trendMap.ownerText.setText(UiHelper.joinUserNames(trendMap, trendMap.storedMembers));
				}

			}
			if (trendMap.selectedMembers != null && trendMap.selectedMembers.size() > 1) {
				trendMap.headImage.setImageResource(R.drawable.group_header);
				trendMap.ownerText.setText(UiHelper.joinUserNames(trendMap, trendMap.selectedMembers));
			} else if (trendMap.selectedMembers != null && trendMap.selectedMembers.size() < 2 && trendMap.selectedMembers.size() > 0) {
				for (int i = 0; i < trendMap.selectedMembers.size(); i++) {
					trendMap.dataSource.displayImage(trendMap.headImage, trendMap.selectedMembers.get(i).icon, 0, R.drawable.default_face);
					trendMap.ownerText.setText(UiHelper.joinUserNames(trendMap, trendMap.selectedMembers));
				}

			}
			// A single colleague or department wins only if its name is non-empty. Otherwise the
			// lists are tried, and each loop pass overwrites the text, so the last colleague or
			// department is shown.
			if (trendMap.selectedColleague != null && !TextUtils.isEmpty(trendMap.selectedColleague.name)) {
				trendMap.dataSource.displayImage(trendMap.headImage, trendMap.selectedColleague.icon, 0, R.drawable.default_face);
				trendMap.ownerText.setText(trendMap.selectedColleague.name);
			} else if (trendMap.selectedDepart != null && !TextUtils.isEmpty(trendMap.selectedDepart.name)) {
				trendMap.headImage.setImageResource(R.drawable.department_phone);
				trendMap.ownerText.setText(trendMap.selectedDepart.name);
			} else if (trendMap.selectedColleagues != null && trendMap.selectedColleagues.size() > 0) {
				for (int i = 0; i < trendMap.selectedColleagues.size(); i++) {

					trendMap.ownerText.setText(trendMap.selectedColleagues.get(i).name);
					if (!TextUtils.isEmpty(trendMap.selectedColleagues.get(i).icon)) {
						trendMap.dataSource.displayImage(trendMap.headImage, trendMap.selectedColleagues.get(i).icon, 0, R.drawable.default_face);
					}

				}
			} else if (trendMap.selectedDeparts != null && trendMap.selectedDeparts.size() > 0) {
				for (int i = 0; i < trendMap.selectedDeparts.size(); i++) {

					trendMap.ownerText.setText(trendMap.selectedDeparts.get(i).name);
					trendMap.headImage.setImageResource(R.drawable.department_phone);
				}
			} else if (trendMap.selectedColleagues != null && trendMap.selectedColleagues.size() == 0 && trendMap.selectedDeparts != null && trendMap.selectedDeparts.size() == 0 && trendMap.storedMembers.size() == 0 && trendMap.selectedMembers == null) {
				// The current user's name and icon are used only when the colleague and department
				// lists exist but are empty and no members are stored or selected. This branch
				// handles a null selectedMembers and the next branch handles an empty one.
				trendMap.ownerText.setText(trendMap.currentUser.getName());
				if (!TextUtils.isEmpty(trendMap.currentUser.getIcon())) {
					trendMap.dataSource.displayImage(trendMap.headImage, trendMap.currentUser.getIcon(), 0, R.drawable.default_face);
				}
			}else if (trendMap.selectedColleagues != null && trendMap.selectedColleagues.size() == 0 && trendMap.selectedDeparts != null && trendMap.selectedDeparts.size() == 0 && trendMap.storedMembers.size() == 0 && trendMap.selectedMembers.size() == 0) {
				trendMap.ownerText.setText(trendMap.currentUser.getName());
				if (!TextUtils.isEmpty(trendMap.currentUser.getIcon())) {
					trendMap.dataSource.displayImage(trendMap.headImage, trendMap.currentUser.getIcon(), 0, R.drawable.default_face);
				}
			}
			// fillHeader runs after the owner views are set. Every successful load also shows the
			// empty footer and hides the information icon.
			trendMap.fillHeader(trendMap.headerView, trendMap.trendMaps);
			trendMap.emptyFooter.setVisibility(View.VISIBLE);

			ImageView information = (ImageView) trendMap.headerView.findViewById(R.id.information);
			information.setVisibility(View.GONE);
		} else {
			LabelUtils.makeLabelToast(trendMap, StringResources.getStringByName(getContext(), trendMap.trendMaps.scode), Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}

	@Override
	protected void onErrorHandled() {
		// Hides the error and loading views and shows the no-network layout. Because that layout
		// was just made visible, the check always hides the chart list.
		trendMap.errorLayout.setVisibility(View.GONE);
		trendMap.listLoadingView.setVisibility(View.GONE);
		trendMap.noNetworkLayout.setVisibility(View.VISIBLE);
		if (trendMap.noNetworkLayout.getVisibility() == View.VISIBLE) {
			trendMap.chartList.setVisibility(View.GONE);
		}
	}
}
