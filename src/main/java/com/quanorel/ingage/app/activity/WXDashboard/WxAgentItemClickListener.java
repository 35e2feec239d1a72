/*
 * Launches WxIndividualTotalYuanXi for a tapped agent row, putting the row's type, name and
 * yuanxis list into the Intent with the renderer's year, month and objectName. Those three are
 * read from the renderer when the click happens, so they reflect its most recent bindItems call.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIndividualXiaoQu;
import com.quanorel.ingage.app.activity.WXDashboard.WxIndividualTotalYuanXi;

class WxAgentItemClickListener implements View.OnClickListener {

		final WxDashboardItemRenderer renderer;
		final Context context;
		final String type;
		final JsonIndividualXiaoQu item;

		WxAgentItemClickListener(WxDashboardItemRenderer renderer, Context context, String type, JsonIndividualXiaoQu item) {
			this.renderer = renderer;
			this.context = context;
			this.type = type;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			
			
			// The launch casts context to Activity to request result code 19, so a Context that is
			// not an Activity fails with ClassCastException on click.
			Intent mIntent = new Intent(context, WxIndividualTotalYuanXi.class);
			mIntent.putExtra("key", type);
			mIntent.putExtra("year", renderer.year);
			mIntent.putExtra("month", renderer.month);
			mIntent.putExtra("objectName", renderer.objectName);
			mIntent.putExtra("title", item.name);
			mIntent.putExtra("yuanxi", item.yuanxis);
			 ((Activity) context).startActivityForResult(mIntent, 19);
		}
	}
