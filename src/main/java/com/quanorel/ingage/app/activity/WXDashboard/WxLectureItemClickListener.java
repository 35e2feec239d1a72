/*
 * Starts WxIndividualTotalYuanXi when a lecture, consult, plan or basic row is tapped. The Intent
 * carries the row's type as "key", its yuanxis list, its name as "title", and the year, month and
 * objectName the renderer holds at click time.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIndividualXiaoQu;
import com.quanorel.ingage.app.activity.WXDashboard.WxIndividualTotalYuanXi;

/**
 * Listener for lecture-family rows. It sends the same extras as WxAgentItemClickListener in a
 * different order, and the order does not change the resulting Intent.
 */
class WxLectureItemClickListener implements View.OnClickListener {

		/**
		 * Read in onClick rather than copied here, so a later bindItems on the same renderer
		 * changes what this row sends.
		 */
		final WxDashboardItemRenderer renderer;
		final Context context;
		final String type;
		final JsonIndividualXiaoQu item;

		WxLectureItemClickListener(WxDashboardItemRenderer renderer, Context context, String type, JsonIndividualXiaoQu item) {
			this.renderer = renderer;
			this.context = context;
			this.type = type;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The context must be an Activity, because the launch casts it to request result code
			// 19.
			Intent mIntent = new Intent(context, WxIndividualTotalYuanXi.class);
			mIntent.putExtra("key", type);
			mIntent.putExtra("yuanxi", item.yuanxis);
			mIntent.putExtra("year", renderer.year);
			mIntent.putExtra("month", renderer.month);
			mIntent.putExtra("objectName", renderer.objectName);
			mIntent.putExtra("title", item.name);
			 ((Activity) context).startActivityForResult(mIntent, 19);
		}
	}
