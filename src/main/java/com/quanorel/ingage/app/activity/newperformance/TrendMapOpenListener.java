/*
 * Opens the trend filter screen from the chart screen, copying the current filters into the launch
 * intent and starting it for a result with request code 35. Nothing happens until chart data in
 * trendMaps has loaded. For each filter a fixed priority picks a single source: fresh filter
 * values come before saved ones, and explicit choices come before defaults.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class TrendMapOpenListener implements View.OnClickListener {
	final BaseTrendMap trendMap;

	TrendMapOpenListener(BaseTrendMap trendMap) {
		this.trendMap = trendMap;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (trendMap.trendMaps != null) {
			Intent intent = new Intent(trendMap, TrendMapScreen.class);
			if (trendMap.dashboardType == 20005 || 20004 == trendMap.dashboardType) {
				// Both blocks write the same "members" key, so a non-empty selectedMembers
				// replaces storedMembers.
				if (trendMap.storedMembers != null && trendMap.storedMembers.size() > 0) {
					intent.putExtra("members", trendMap.storedMembers);
				}
				if (trendMap.selectedMembers != null && trendMap.selectedMembers.size() > 0) {
					intent.putExtra("members", trendMap.selectedMembers);
				}
			}
			// Time filter priority is the filter name, then the saved time name, then the saved
			// start and end, then the current start and end. A range needs both ends non-zero;
			// otherwise no time extra is added.
			if (!TextUtils.isEmpty(trendMap.filterName)) {
				intent.putExtra("year", trendMap.filterName);
			} else if (!TextUtils.isEmpty(trendMap.savedTimeName)) {
				intent.putExtra("year", trendMap.savedTimeName);
			} else if (trendMap.savedStartTime != 0 && trendMap.savedEndTime != 0) {
				intent.putExtra("start_time", trendMap.savedStartTime);
				intent.putExtra("end_time", trendMap.savedEndTime);
			} else if (trendMap.startTime != 0 && trendMap.endTime != 0) {
				intent.putExtra("start_time", trendMap.startTime);
				intent.putExtra("end_time", trendMap.endTime);
			}

			// Each pass writes the same key, so the intent carries only the last colleague or
			// department in the list. The lists take priority over the single selected colleague
			// or department.
			if (trendMap.selectedColleagues != null && trendMap.selectedColleagues.size() > 0) {
				for (int i = 0; i < trendMap.selectedColleagues.size(); i++) {
					intent.putExtra("name_colleague", trendMap.selectedColleagues.get(i));
				}
			} else if (trendMap.selectedDeparts != null && trendMap.selectedDeparts.size() > 0) {
				for (int i = 0; i < trendMap.selectedDeparts.size(); i++) {

					intent.putExtra("name_department", trendMap.selectedDeparts.get(i));
				}
			} else if (trendMap.selectedColleague != null) {
				intent.putExtra("name_colleague", trendMap.selectedColleague);
			} else if (trendMap.selectedDepart != null) {
				intent.putExtra("name_department", trendMap.selectedDepart);
			}

			if (!TextUtils.isEmpty(trendMap.savedEntityTypeNames)) {
				intent.putExtra("entityTypeIdsname", trendMap.savedEntityTypeNames);
			} else if (!TextUtils.isEmpty(trendMap.entityTypeNames)) {
				intent.putExtra("entityTypeIdsname", trendMap.entityTypeNames);
			}else {
				// When no type names are set, dashboards 20002 and 20004 get the all-types label
				// and every other dashboard gets the default-type label.
				if (20002 != trendMap.dashboardType && 20004 != trendMap.dashboardType) {
					intent.putExtra("entityTypeIdsname", LabelUtils.getLabelFromApp(R.string.default_type));
				} else {
					intent.putExtra("entityTypeIdsname", LabelUtils.getLabelFromApp(R.string.all_trend_type));
				}
			}

			if (!TextUtils.isEmpty(trendMap.entityTypeIds)) {
				intent.putExtra("entityTypeIds", trendMap.entityTypeIds);
			}else {
				if (!TextUtils.isEmpty(trendMap.savedEntityTypeIds)) {
					intent.putExtra("entityTypeIds", trendMap.savedEntityTypeIds);
				}else {
					// When no type ids are set, the extra is stored as the int -1 rather than as a
					// string.
					intent.putExtra("entityTypeIds", -1);
				}
			}

			// Dashboard 20002 does not receive the sub-user and member flags. Dashboards 1001 and
			// 1004 additionally receive the period value.
			if (trendMap.dashboardType != 20002) {
				intent.putExtra("hasSubUser", trendMap.subUserFlag);
				intent.putExtra("hasMember", trendMap.memberFlag);
			}

			if (trendMap.dashboardType == 1001 || trendMap.dashboardType == 1004) {
				intent.putExtra("value", trendMap.periodValue);
			}
			intent.putExtra("name", trendMap.trendMaps);
			intent.putExtra("dashBoardType", trendMap.dashboardType);
			intent.putExtra("users", trendMap.currentUser);
			if (trendMap.fromProfileHomePage) {
				intent.putExtra("profileHomePage", true);
			}
			trendMap.startActivityForResult(intent, 35);

		}
	}
}
