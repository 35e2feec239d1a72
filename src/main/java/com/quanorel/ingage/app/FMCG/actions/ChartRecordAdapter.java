/*
 * Lists chart records in one of two modes that share one row layout: terminal mode shows only the
 * record's name and time, and the default mode also looks up the account name and owner name in
 * the two public maps and adds a duration. createItemView inflates a row and stores a ChartHolder
 * as its tag, and bindItemView casts each item to the chart data type and has that holder fill the
 * row. The same holder handles row clicks, opening a terminal screen or a visit detail screen
 * depending on the mode. The mode flag and both maps are read at bind and click time, so they
 * should be filled before rows are bound.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonFMCGChartData;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class ChartRecordAdapter extends ListStateAdapter<JsonElementTitle> {

	public static interface RangeListener {
		public void onRangeSelected(long start, long end);
	}

	/**
	 * User lookup keyed by the record's creator id; bind shows an owner name only when the stored
	 * user's uid equals that key.
	 */
	public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();

	/**
	 * Account lookup keyed by the record's account id as a string; bind compares the key with the
	 * stored account's id turned into a string, so an account with id 42 must be stored under
	 * "42".
	 */
	public HashMap<String, JsonAccount> accounts = new HashMap<String, JsonAccount>();

	public ChartRecordAdapter(Context context, int resource,
			ArrayList<JsonElementTitle> items) {
		super(context, resource, items);
		// The error view gets a fixed light background and the empty view starts hidden.
		errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
		emptyView.setVisibility(View.GONE);
	}

	@Override
	protected void bindItemView(int index, JsonElementTitle t, View convertView,
			boolean isLoading) {
		ChartHolder holder = (ChartHolder) convertView.getTag();
		// Every item passed to this adapter must be chart data for this cast to succeed; the
		// holder keeps the item for its click handler.
		holder.data = (JsonFMCGChartData) t;
		holder.bind(holder.data);
	}

	@Override
	protected void bindView(int index, JsonElementTitle t, View convertView,
			boolean isLoading) {
		super.bindView(index, t, convertView, isLoading);
		// An index at or past the item count is not a data row; in that case the loading, empty,
		// end and error views get list layout params that fill the width and wrap their height.
		if (items.size() <= index) {
			loadingView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));

			emptyView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));

			endView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));

			errorView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected View createItemView(int index, JsonElementTitle t,
			ViewGroup parent, boolean isLoading) {
		// One holder is made per inflated view and stored as its tag, which bindItemView reads
		// back each time the view is bound.
		View convertView = inflateLayout(parent);
		ChartHolder holder = new ChartHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	class ChartHolder implements OnClickListener {
		public JsonFMCGChartData data;
		public LinearLayout layout;
		public TextView label1;
		public TextView text1;
		public TextView label2;
		public TextView text2;
		public TextView label3;
		public TextView text3;
		public TextView name;

		ChartHolder(View convertView) {
			layout = (LinearLayout) convertView.findViewById(R.id.layout2);
			name = (TextView) convertView.findViewById(R.id.name);
			label1 = (TextView) convertView.findViewById(R.id.label1);
			text1 = (TextView) convertView.findViewById(R.id.text1);
			label2 = (TextView) convertView.findViewById(R.id.label2);
			text2 = (TextView) convertView.findViewById(R.id.text2);
			label3 = (TextView) convertView.findViewById(R.id.lable3);
			text3 = (TextView) convertView.findViewById(R.id.text3);
			// The whole row is the click target, and onClick acts on whatever data the latest bind
			// stored.
			convertView.setOnClickListener(this);
		}

		public void bind(JsonFMCGChartData data) {
			this.data = data;
			// In terminal mode only the name and the time pair stay visible; the owner and
			// duration pairs are hidden.
			if (terminalMode) {
				name.setText(data.name);
				label1.setVisibility(View.GONE);
				text1.setVisibility(View.GONE);
				label3.setVisibility(View.GONE);
				text3.setVisibility(View.GONE);
			} else {
				// Sets the name from the account stored under the record's account id when that
				// account's id, turned into a string, equals the key.
				for (int i = 0; i < accounts.size(); ++i) {
					if (data.accountId.equals(accounts.get(data.accountId).id
							+ "")) {
						name.setText(accounts.get(data.accountId).name);
					}
				}

				label1.setText(LabelUtils
						.getLabelFromApp(R.string.task_info_owner));
				// Sets the owner text from the user stored under the record's creator id when that
				// user's uid equals the key.
				for (int i = 0; i < users.size(); ++i) {
					if(data.createdBy.equals(users.get(data.createdBy).uid)){
						text1.setText(users.get(data.createdBy).name);					
					}
				}
				label3.setText(LabelUtils.getLabelFromApp(R.string.time_long));
				// The period is shown as a duration, while the creation time below is shown as a
				// date and time; all labels come from app string resources.
				text3.setText(DateTimeFormatter.formatDuration(data.period));
			}
			label2.setText(LabelUtils.getLabelFromApp(R.string.screen_time));
			text2.setText(DateTimeFormatter.formatDateTime(data.createdAt));
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Terminal mode builds a terminal from the record's id, converted with Long.valueOf,
			// and its name, then passes it as the "object" extra; the cast below requires the
			// context to be an Activity.
			if (terminalMode) {
				JsonTerminal t = new JsonTerminal();
				t.id = Long.valueOf(data.id);
				t.name = data.name;
				Intent intent = new Intent(context, TerMinalMain.class);
				intent.putExtra("object", t);
				((Activity) context).startActivity(intent);
			} else {
				// Outside terminal mode the record id goes to the visit detail screen as the
				// "visitRecordId" extra.
				Intent intent = new Intent(context, VisitDetailMain.class);
				intent.putExtra("visitRecordId", data.id);
				context.startActivity(intent);
			}
		}
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.opportunity);
	}

	/**
	 * Defaults to false, the account and owner view; changing it affects both binding and clicks,
	 * and rows already bound keep their content until they are bound again.
	 */
	private boolean terminalMode = false;

	public void setTerminalMode(boolean terminalMode2) {
		terminalMode = terminalMode2;
	}
}
