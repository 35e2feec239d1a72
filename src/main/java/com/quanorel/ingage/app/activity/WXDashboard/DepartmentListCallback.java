/*
 * Handles the response to a department page request for WXDashboard. On success it merges the page
 * into dashboard.departments, updates the header texts and sets the adapter state that
 * DashboardScrollListener reads before loading more. The state is 0 after a full page of 20, 2
 * after a shorter page, 3 for an empty result and 4 after a failed request. Page 1 replaces the
 * list, and later pages append to it.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxDashBoards;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DepartmentListCallback extends ResultHandler {

	final WXDashboard dashboard;

	DepartmentListCallback(WXDashboard wxdashboard, Context context) {
		super(context);
		dashboard = wxdashboard;
	}

	@Override
	protected void onSuccess(JsonElement jsonelement) {
		JsonWxDashBoards dashboardsJson = (JsonWxDashBoards) jsonelement;
		if (dashboardsJson.isResultOk()) {

			dashboard.screenLayout.setEnabled(true);

			// Once dashboardHeader is added the count becomes 2, so later pages do not add it
			// again.
			if (dashboard.listView.getHeaderViewsCount() == 1) {
				dashboard.listView.addHeaderView(dashboard.dashboardHeader);
			}
			if (!TextUtils.isEmpty(dashboard.department.name)) {
				dashboard.screenText.setText(dashboard.department.name);
			}

			// Page 1 replaces the list, so earlier rows are dropped; an empty first page also
			// hides and removes the header.
			if (dashboard.currentPage == 1) {
				dashboard.departments.clear();
				if (dashboardsJson.tenants.size() == 0) {
					dashboard.dashboardHeader.setVisibility(View.GONE);
					dashboard.listView.removeHeaderView(dashboard.dashboardHeader);
					dashboard.adapter.setState(3);
				}
			}
			// The label's {replace} token becomes the total count reported by the server.
			dashboard.departmentText.setText(LabelUtils.getLabelFromApp(R.string.wx_dashboard_list_all_depat).replace("{replace}", dashboardsJson.total + ""));
			if (dashboardsJson.tenants.size() == 0) {
				dashboard.adapter.setState(3);
				dashboard.listView.onRefreshComplete();
			} else {
				dashboard.departments.addAll(dashboardsJson.tenants);
				dashboard.listView.onRefreshComplete();
				dashboard.adapter.updateState(true);
				// a full page means more pages may follow
				if (dashboardsJson.tenants.size() >= 20) {
					dashboard.adapter.setState(0);
				} else {
					dashboard.adapter.setState(2);
				}
			}
		} else {
			LabelUtils.makeLabelToast(dashboard, StringResources.getStringByName(getContext(), dashboardsJson.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		dashboard.listView.onRefreshComplete();
		dashboard.listView.removeHeaderView(dashboard.dashboardHeader);
		dashboard.dashboardHeader.setVisibility(View.GONE);
		dashboard.adapter.setState(4);
		// Steps currentPage back after a failed request; state 4 is not 0, so scrolling alone will
		// not request again.
		dashboard.currentPage--;
	}
}
