/*
 * Handles the chart data response for a BaseChartFMCGActivity. On error it sets adapter state 4,
 * shows the connect-error view and hides the loading view. On scode "0" it stores the data on the
 * activity, passes it to onDataLoaded, shows the list, fills the period label and, for eight sales
 * chart types, the owner text and head image, then calls updatePeriod and bindHeader and wires the
 * info icon. Any other scode becomes a toast whose text is looked up by that code. All state it
 * writes lives in the activity's fields, so the activity's views and chartInfo must exist before a
 * response arrives.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.SelectTime;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class ChartDataHandler extends ResultHandler {
	final BaseChartFMCGActivity activity;


	ChartDataHandler(BaseChartFMCGActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	protected void onErrorHandled() {
		activity.adapter.setState(4);
		activity.connectErrorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);

	}

	@Override
	protected void onSuccess(JsonElement json) {
		// The cast expects a JsonChartData reply. chartData is assigned before the scode check, so
		// the error branch also reads its scode from it.
		activity.chartData = (JsonChartData) json;
		if ("0".equals(activity.chartData.scode)) {
			activity.onDataLoaded(activity.chartData);
			activity.loadingView.setVisibility(View.GONE);
			activity.connectErrorView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// startTime and endTime are formatted as epoch milliseconds. Both texts are computed
			// even when a time is zero, but they are shown only when both times are positive.
			activity.startDateText = (new SimpleDateFormat("yyyy/MM/dd")).format(Long
					.valueOf(activity.startTime));
			activity.endDateText = (new SimpleDateFormat("yyyy/MM/dd")).format(Long
					.valueOf(activity.endTime));
			activity.entityTypeIds = activity.chartData.entityTypeIds;
			String text;
			// Example: when both times are positive the label reads "yyyy/MM/dd - yyyy/MM/dd". If
			// either time is 0 or negative, the label comes from SelectTime.toPeriodLabel using
			// the activity's period type and the response's period type.
			if (activity.startTime > 0L && activity.endTime > 0L) {
				text = (new StringBuilder(String.valueOf(activity.startDateText)))
						.append(" - ").append(activity.endDateText).toString();
			} else {
				text = SelectTime.toPeriodLabel(activity,
						activity.periodType, activity.chartData.periodType);
			}
			activity.weekView.setText(text);
			activity.ownerView = (TextView) activity.listHeader
					.findViewById(R.id.text_owner);
			activity.headImage = (ImageView) activity.findViewById(R.id.imageView_head);
			// The null check on ownerView covers all eight types in parentheses.
			if (activity.ownerView != null
					&& (activity.chartInfo.type == ChartData.SALES_GOAL
							|| activity.chartInfo.type == ChartData.SALES_PK
							|| activity.chartInfo.type == ChartData.SALES_FUNNEL
							|| activity.chartInfo.type == ChartData.SALES_ACTIVITY
							|| activity.chartInfo.type == ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10
							|| activity.chartInfo.type == ChartData.SALES_ACTIVITY_CLIENTS_TOP10
							|| activity.chartInfo.type == ChartData.SALES_RECENT_FOCUS
							|| activity.chartInfo.type == ChartData.SALES_TEMPORARY_VISIT)) {
				activity.ownerView.setVisibility(View.VISIBLE);
				// The owner and department checks run one after the other. When both lists have
				// entries, the department names are set second and replace the owner names.
				if (!activity.chartData.owners.isEmpty())
					activity.ownerView.setText(UiHelper.joinUserNames(
							activity, activity.chartData.owners));
				if (!activity.chartData.daparts.isEmpty()) {
					ArrayList dapartList = new ArrayList<>(
							activity.chartData.daparts);
					activity.ownerView.setText(UiHelper.joinDepartNames(
							activity, dapartList));
				}
				// The current user's name is used only when neither list has entries, and that
				// user's icon is loaded only if it is not empty.
				if (activity.chartData.owners.isEmpty() && activity.chartData.daparts.isEmpty()) {
					activity.ownerView.setText(activity.currentUser.getName());
					if (!TextUtils.isEmpty(activity.currentUser.getIcon()))
						activity.ownerAdapter.displayImage(activity.headImage, activity.currentUser.getIcon(), 0,
								R.drawable.default_face);
				}

				// For the head image, one owner gets that owner's icon with default_face as
				// fallback, and several owners get group_header. A non-empty department list then
				// overrides either with department_phone.
				if (!activity.chartData.owners.isEmpty()) {
					activity.headImage.setImageResource(R.drawable.default_face);
					if (activity.chartData.owners.size() == 1) {
						activity.ownerAdapter.displayImage(activity.headImage,
								activity.chartData.owners.get(0).icon, 0,
								R.drawable.default_face);
					} else {
						activity.headImage.setImageResource(R.drawable.group_header);
					}
				}
				if (!activity.chartData.daparts.isEmpty()) {
					activity.headImage.setImageResource(R.drawable.department_phone);
				}
				// entityTypeLayout is hidden only for these eight types, and only when the owner
				// view exists.
				activity.entityTypeLayout.setVisibility(View.GONE);
			}
			// updatePeriod and bindHeader run for every successful response, whether or not the
			// owner block ran.
			activity.updatePeriod();
			activity.bindHeader(activity.listHeader, activity.chartData);
			activity.footerLayout.setVisibility(View.VISIBLE);
			ImageView informationView = (ImageView) activity.listHeader
					.findViewById(R.id.information);
			// The listener receives this handler and reaches the activity through its activity
			// field.
			informationView.setOnClickListener(new ChartInfoClickListener(this));
		} else {
			// The toast text is the string resource named by the scode.
			LabelUtils.makeLabelToast(activity,
					StringResources.getStringByName(getContext(), activity.chartData.scode),
					0).show();
		}
	}

}
