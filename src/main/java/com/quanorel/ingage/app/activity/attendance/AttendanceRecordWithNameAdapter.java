/*
 * An adapter for attendance record rows that also show a person's name, with the same
 * createItemView and bindItemView flow as AttendanceRecordAdapter. createItemView inflates a row
 * and tags it with an AttendanceRecordWithNameHolder. bindItemView casts the tag back and binds a
 * JsonAttendanceRecord into it. Compared with that adapter, the holder also fills a name line,
 * puts a literal "----" where the other shows a placeholder label, and formats durations with the
 * hour_minute template. Every bind resets all texts, visibilities and colours, because rows are
 * reused.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecord;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class AttendanceRecordWithNameAdapter extends
							NameValueListAdapter<JsonElementTitle> {
							
	
	/**
	 * Caches the row's views, name line included, and the record last bound. It also acts as the
	 * row's click listener.
	 */
	private class AttendanceRecordWithNameHolder implements View.OnClickListener{
		
		TextView monthText;
		TextView lateCountText;
		
		TextView dateText;
		TextView weekText;
		TextView workTimeText;
		TextView durationText;
		TextView errorStateText;
		TextView nameText;
		
		LinearLayout monthTitleLayout;
		
		JsonAttendanceRecord record;
		
		/**
		 * Looks up each child view once, so bind does no view searches. The record stored here is
		 * replaced on each bind.
		 */
		public AttendanceRecordWithNameHolder(View view, JsonAttendanceRecord record) {
			monthTitleLayout = (LinearLayout) view.findViewById(R.id.ll_month_title);
			monthText = (TextView) view.findViewById(R.id.tv_month);
			lateCountText = (TextView) view.findViewById(R.id.tv_arrive_late_count);
			
			dateText = (TextView) view.findViewById(R.id.tv_year_month_day);
			weekText = (TextView) view.findViewById(R.id.tv_week);
			workTimeText = (TextView) view.findViewById(R.id.tv_work_time);
			durationText = (TextView) view.findViewById(R.id.tv_time_long);
			errorStateText = (TextView) view.findViewById(R.id.tv_error_state);
			
			nameText = (TextView) view.findViewById(R.id.tv_name);
			
			this.record = record;
			view.setOnClickListener(this);
		}
				
		/**
		 * Timestamps are strings of milliseconds parsed with Long.parseLong. A null or non-numeric
		 * recordDate throws NumberFormatException before any later view is updated.
		 */
		public void bind(JsonAttendanceRecord record) {
			this.record = record;
			// A non-empty timeMillis shows the month header, with the late and leave counts put
			// into {replace1} and {replace2}. Otherwise the header is GONE.
			if (!TextUtils.isEmpty(record.timeMillis)) {
				monthText.setText(DateFormatUtils.formatYearMonthKey(Long.parseLong(record.timeMillis)));
				String string = LabelUtils.getTemplateString(context, R.string.attendance_first_last)
						.replace("{replace1}", record.lateCount + "").replace("{replace2}", record.leaveCount + "");
				lateCountText.setText(string);
				monthTitleLayout.setVisibility(View.VISIBLE);
				
			} else {
				monthTitleLayout.setVisibility(View.GONE);
			}
			
			// record.user must be non-null, or the field access throws. An
			// empty name hides the name line.
			if (!TextUtils.isEmpty(record.user.name)) {
				nameText.setVisibility(View.VISIBLE);
				nameText.setText(record.user.name);
			} else {
				nameText.setVisibility(View.GONE);
			}
			
			// The same parsed date feeds both the short date text and the weekday index used for
			// the localized weekday name.
			long date = Long.parseLong(record.recordDate);
			dateText.setText(DateFormatUtils.formatShortYmd(date));
			weekText.setText(DateFormatUtils.getWeekdayName(context, DateFormatUtils.getWeekdayIndex(date)));
			
			if (!TextUtils.isEmpty(record.errorState)) {
				errorStateText.setText(record.errorState);
				errorStateText.setVisibility(View.VISIBLE);
				
			} else {
				// INVISIBLE keeps the error column's width, so rows stay aligned when there is no
				// error text.
				errorStateText.setVisibility(View.INVISIBLE);
			}
			// Only the string "1" gives the highlight colour. Every other value, null included,
			// writes the default colour back so that a reused row does not keep the old colour.
			if (!TextUtils.isEmpty(record.errorColor) && "1".equals(record.errorColor)) {
				errorStateText.setTextColor(Color.parseColor("#fa6470"));
				weekText.setTextColor(Color.parseColor("#fa6470"));
				dateText.setTextColor(Color.parseColor("#fa6470"));
				
			} else {
				errorStateText.setTextColor(Color.parseColor("#292f33"));
				weekText.setTextColor(Color.parseColor("#292f33"));
				dateText.setTextColor(Color.parseColor("#292f33"));
			}
			
			// With both times present, the row shows the time range and a computed duration. With
			// only a begin time, it shows an open range and "----". With no begin time, both views
			// are cleared.
			if (!TextUtils.isEmpty(record.workingBegin)) {
				if (!TextUtils.isEmpty(record.workingEnd)) {
					workTimeText.setText(DateFormatUtils.formatHourMinute(Long.parseLong(record.workingBegin)) + "-" + 
									 DateFormatUtils.formatHourMinute(Long.parseLong(record.workingEnd)));
					durationText.setText(formatDuration(Long.parseLong(record.workingBegin), Long.parseLong(record.workingEnd)));
					
				} else {
					workTimeText.setText(DateFormatUtils.formatHourMinute(Long.parseLong(record.workingBegin)) + "-");
					durationText.setText("----");
				}
			} else {
				workTimeText.setText("");
				durationText.setText("");
			}
		}

		/**
		 * Only reports the click to the NBSEventTrace tracer.
		 */
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
		}
		
		/**
		 * Integer division splits the duration into hours and leftover minutes, and the numbers
		 * are put into the hour_minute template. Example: 7,500,000 ms gives 2 hours and
		 * (7,500,000 − 7,200,000) / 60,000 = 5 minutes. A negative duration ends with hours ≤ 0
		 * and minutes ≤ 0, so it gives "0" and "0".
		 */
		private String formatDuration(long start, long end) {
			long duration = (end - start);
			long hours = duration / (60 * 60 * 1000);
			long minutes = (duration - hours * 60 * 60 * 1000L) / (60 * 1000);
			if (hours > 0) {
				return LabelUtils.getLabelFromApp(R.string.hour_minute)
						.replace("{replace1}", hours + "").replace("{replace2}", minutes + "");				
			}
			if (minutes > 0) {
				return LabelUtils.getLabelFromApp(R.string.hour_minute)
						.replace("{replace1}", "0").replace("{replace2}", minutes + "");
			}
			return LabelUtils.getLabelFromApp(R.string.hour_minute)
					.replace("{replace1}", "0").replace("{replace2}", "0");
		}
	}
	
	public AttendanceRecordWithNameAdapter(Context context, int resourceId,
			ArrayList items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View view,
			boolean isLast) {
		
		// Gets back the holder that createItemView stored as the tag. A view without that tag
		// would fail the cast or be null.
		AttendanceRecordWithNameHolder holder = (AttendanceRecordWithNameHolder) view.getTag();
		holder.bind((JsonAttendanceRecord) item);
	}

	@Override
	public String getListName() {
		return LabelUtils.getLabelFromApp(R.string.attendance_records);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item,
			ViewGroup parent, boolean isLast) {
		View view = inflateLayout(parent);
		// The holder is attached as the view's tag, so a recycled view keeps its cached child
		// views.
		view.setTag(new AttendanceRecordWithNameHolder(view, (JsonAttendanceRecord) item));
		return view;
	}
	
	private Context context;
	
}
