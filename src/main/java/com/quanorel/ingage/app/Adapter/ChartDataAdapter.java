/*
 * Supplies list rows for a list of ChartData, one row per element, and inflates the ranking row
 * layout only when there is no view to recycle. Each new row stores its TextViews in a
 * RankingViewHolder set as the view tag. Recycled rows read the holder back from the tag instead
 * of looking the views up again.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;

import java.util.List;

public class ChartDataAdapter extends BaseAdapter
{

	public Context context;
	public List<ChartData> data;

	public ChartDataAdapter(Context context, List<ChartData> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the boxed position itself, not the ChartData at that index; getItemId likewise
		// returns the position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChartData data;
		RankingViewHolder rvh;
		if (convertView == null) {
			rvh = new RankingViewHolder();
			// Inflating with a null parent means the list's layout parameters are not applied to
			// the row root.
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_ranking_list_item_acvation, null);
			// 客户名
			rvh.phoneClientText = (TextView) convertView.findViewById(R.id.phone_client_text);

			rvh.comeText = (TextView) convertView.findViewById(R.id.text_come);

			rvh.timeText = (TextView) convertView.findViewById(R.id.text_tiem);

			rvh.timeDateText = (TextView) convertView.findViewById(R.id.text_time_date);

			convertView.setTag(rvh);
		} else {
			rvh = (RankingViewHolder) convertView.getTag();
		}
		// 获取数据源中的ChartData对象
		data = this.data.get(position);
		return convertView;
	}

	class RankingViewHolder
	{
		private ImageView icon;
		private TextView phoneClientText;// 客户名
		private TextView comeText;// 来店人数
		private TextView timeText;// 时间段
		private TextView timeDateText;// 时间段日期
		private TextView extraText;
	}
}
