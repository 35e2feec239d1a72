/*
 * Lists chart entries as icon-and-label rows and opens the matching chart screen when a row is
 * tapped. Each row is inflated once and tagged with a ChartViewHolder; on rebind that holder gets
 * the new entry and position before filling its views. On click, the holder saves the entry to the
 * recent-pages database if the clicked view's id is R.id.content, then picks the target activity
 * from the entry's type and starts it for a result, passing the entry under "value".
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.performance.FMCGCompletionRate;
import com.quanorel.ingage.app.FMCG.performance.FMCGPhoneRanking;
import com.quanorel.ingage.app.FMCG.performance.FMCGTemporaryVisit;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * 图表
 */
public class ChartAdapter extends ListStateAdapter<JsonElementTitle> {

	public ChartAdapter(Context context, int layoutId,
			ArrayList<JsonElementTitle> data) {
		super(context, layoutId, data);
		loadingView.setBackgroundColor(Color.parseColor("#ffffffff"));
	}

	@Override
	public String getListName() {
		return null;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle data,
			View itemView, boolean selected) {
		ChartViewHolder viewHolder = (ChartViewHolder) itemView.getTag();
		// The cast requires every element given to this adapter to be a ChartData.
		viewHolder.data = (ChartData) data;
		viewHolder.position = position;
		viewHolder.bindData(viewHolder.data);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle data,
			ViewGroup parent, boolean selected) {
		View newView = inflateLayout(parent);
		ChartViewHolder hoder = new ChartViewHolder(newView);
		newView.setTag(hoder);
		return newView;
	}

	class ChartViewHolder implements View.OnClickListener {

		public ImageView icon;
		public TextView label;
		public ChartData data;
		TextView titleText;
		View content;
		int position;
		
		ChartViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.imageView);
			label = (TextView) view.findViewById(R.id.textView);
			content = view.findViewById(R.id.content);
			// The listener is set on the row's root view, so v in onClick is that root view.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			// Only a click on a view whose id is R.id.content is saved; the database is opened and
			// closed around that single save.
			case R.id.content:
				// 将该页面加入最新浏览的数据库中
				RecentDatabase recentDB = new RecentDatabase(context);
				recentDB.saveRecent(data, 0, false);
				recentDB.close();
				break;
			default:
				break;
			}
			Intent intent = null;
			// SALES_TEMPORARY_PLAN_COMPLETION_RATE opens the same FMCGTemporaryVisit screen as
			// SALES_TEMPORARY_VISIT; any other type leaves intent null, so nothing starts.
			if(data.type==ChartData.SALES_ACTIVITY){
				intent = new Intent(context, FMCGPhoneRanking.class);
				intent.putExtra("value", data);
			}else if(data.type==ChartData.SALES_TEMPORARY_VISIT){
				intent = new Intent(context, FMCGTemporaryVisit.class);
				intent.putExtra("value", data);
			}else if(data.type==ChartData.SALES_TEMPORARY_COMPLETION_RATE){
				intent = new Intent(context, FMCGCompletionRate.class);
				intent.putExtra("value", data);
			}else if(data.type==ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE){
				intent = new Intent(context, FMCGTemporaryVisit.class);
				intent.putExtra("value", data);
			}
			// The context must be an Activity for this cast; 62 is the request code that the
			// activity receives back in onActivityResult.
			if(intent!=null){
				((Activity) context).startActivityForResult(intent, 62);
			}
		}

		public void bindData(ChartData data) {
			icon.setImageResource(data.getImageRes());
			label.setText(data.name);
		}
	}
}
