/*
 * Custom layout for the today panel: a pull-to-refresh list of schedule items. Its header shows
 * the date, plus either the weather or a greeting chosen by hour. init must run before the other
 * methods, because it finds the list, inflates the header and footer, builds the
 * ScheduleTaskAdapter over titles and users, and installs the refresh, scroll and click listeners.
 * updateWeather and refreshDate both rewrite the header, and the footer is attached or detached
 * separately, with footerAdded recording which.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ScheduleTaskAdapter;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWeather;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ViewToday extends RelativeLayout implements View.OnClickListener{
	public ManualListView listView;
	protected LinearLayout headerView;
	protected View footerView;

	public ScheduleTaskAdapter adapter;

	/**
	 * Handed to ScheduleTaskAdapter in init along with users.
	 */
	public ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
	public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();

	protected Context context;
	protected JsonWeather weather;
	protected BaseFragment fragment;
	public ViewToday(Context context) {
		super(context);
		
	}

	public ViewToday(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewToday(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Changed only by addFooter and removeFooter, and only when both the list and the footer
	 * exist. It therefore stays false until init has run.
	 */
	public boolean footerAdded;

	/**
	 * With weather, the temperature line is text, high, the between label, low and the unit label;
	 * text Sunny, high 20 and low 12 give "Sunny 20", then the between label, "12" and the unit.
	 * Without weather, it hides the temperature and shows a greeting. headerView is used without a
	 * null check, so init must come first.
	 */
	public void updateWeather(JsonWeather weather, String city) {
		this.weather = weather;
		TextView temperature = (TextView) headerView.findViewById(R.id.temperature);
		ImageView image = (ImageView) headerView.findViewById(R.id.location_image);
		TextView address = (TextView) headerView.findViewById(R.id.address);
		if (weather != null) {
			temperature.setVisibility(View.VISIBLE);
			temperature.setText(weather.text + " " + weather.high + LabelUtils.getLabelFromApp(R.string.degree_between)
					+ weather.low + LabelUtils.getLabelFromApp(R.string.degree_unit));
			image.setImageResource(R.drawable.main_address);
			address.setText(city);
		} else {
			// Greeting by hour of day (0 to 23): before 6 is good_0, 6 to 7 good_1, 8 to 10
			// good_2, 11 to 12 good_3, 13 to 16 good_4, 17 good_5, and the rest fall through to
			// good_6.
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			temperature.setVisibility(View.GONE);
			if (hour >= 0 && hour < 6) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_0));
			} else if (hour >= 6 && hour < 8) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_1));
			} else if (hour >= 8 && hour < 11) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_2));
			} else if (hour >= 11 && hour < 13) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_3));
			} else if (hour >= 13 && hour < 17) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_4));
			} else if (hour >= 17 && hour < 18) {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_5));
			} else {
				address.setText(LabelUtils.getTemplateString(context, R.string.good_6));
			}
			image.setImageResource(R.drawable.smile_face);
		}
	}

	/**
	 * Refreshes the date as a short date plus the weekday name. It redoes the greeting only when
	 * no weather is stored, so an existing weather line is kept. The same calendar supplies both
	 * the date and the hour. The method does nothing before init creates headerView. Afterwards it
	 * notifies the adapter so the rows redraw.
	 */
	public void refreshDate() {
		if(null != headerView){
			TextView dateText = (TextView)headerView.findViewById(R.id.date);
			Calendar calendar = Calendar.getInstance();
			dateText.setText(DateFormatUtils.formatShortDate(calendar.getTimeInMillis()) + " "
					+ DateFormatUtils.getWeekdayName(context, DateFormatUtils.getWeekdayIndex(calendar.getTimeInMillis())));
			TextView temperature = (TextView) headerView.findViewById(R.id.temperature);
			ImageView image = (ImageView) headerView.findViewById(R.id.location_image);
			TextView address = (TextView) headerView.findViewById(R.id.address);
			if (weather == null) {
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				temperature.setVisibility(View.GONE);
				// Uses the same hour boundaries as updateWeather: hour 17 gives good_5, and hour
				// 18 falls through to good_6.
				if (hour >= 0 && hour < 6) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_0));
				} else if (hour >= 6 && hour < 8) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_1));
				} else if (hour >= 8 && hour < 11) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_2));
				} else if (hour >= 11 && hour < 13) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_3));
				} else if (hour >= 13 && hour < 17) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_4));
				} else if (hour >= 17 && hour < 18) {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_5));
				} else {
					address.setText(LabelUtils.getTemplateString(context, R.string.good_6));
				}
				image.setImageResource(R.drawable.smile_face);
			}
			
			if(null != adapter){
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Does nothing until init has created both the list and the footer. footerAdded is set here
	 * but not checked, so it is up to the caller to check it.
	 */
	public void addFooter(){
		if(null != listView && null != footerView){
			listView.addFooterView(footerView);
			footerAdded = true;
		}
	}
	public void removeFooter(){
		if(null != listView && null != footerView){
			listView.removeFooterView(footerView);
			footerAdded = false;
		}
	}
	/**
	 * Stores the context and fragment for later use in greeting templates, weekday names and
	 * onClick launches. The greeting follows the same hour table as updateWeather, so hour 9 shows
	 * good_2.
	 */
	public void init(Context context,BaseFragment btf){
		this.context = context;
		this.fragment = btf;
		listView = (ManualListView)this.findViewById(R.id.listView);
		headerView = (LinearLayout) inflate(this.getContext(), R.layout.today_head, null);
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		TextView address = (TextView) headerView.findViewById(R.id.address);
		if (hour >= 0 && hour < 6) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_0));
		} else if (hour >= 6 && hour < 8) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_1));
		} else if (hour >= 8 && hour < 11) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_2));
		} else if (hour >= 11 && hour < 13) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_3));
		} else if (hour >= 13 && hour < 17) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_4));
		} else if (hour >= 17 && hour < 18) {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_5));
		} else {
			address.setText(LabelUtils.getTemplateString(context, R.string.good_6));
		}

		// The adapter also receives the header view and the fragment, along with the titles and
		// users collections.
		adapter = new ScheduleTaskAdapter(context, R.layout.today_list_item_new, titles, btf, headerView, users);
		listView.setAdapter(adapter);
		TextView date = (TextView) headerView.findViewById(R.id.date);
		date.setText(DateFormatUtils.formatShortDate(calendar.getTimeInMillis()) + " "
				+ DateFormatUtils.getWeekdayName(context, DateFormatUtils.getWeekdayIndex(calendar.getTimeInMillis())));
		// The header's "more" view and the panel's own view with id R.id.more share this listener,
		// so onClick handles both in one case.
		headerView.findViewById(R.id.more).setOnClickListener(this);
		this.findViewById(R.id.more).setOnClickListener(this);

		listView.addHeaderView(headerView);
		listView.setOnRefreshListener(new TodayRefreshListener(this,btf));
		listView.setOnScrollListener(new TodayScrollListener(this,btf));
		// The footer is only inflated here; it is attached to the list when addFooter is called.
		footerView = inflate(context, R.layout.today_foot, null);
		footerView.setOnClickListener(new TodayNoOpClickListener(ViewToday.this));
	}


	/**
	 * Both branches start their activity from the fragment with request code 41, so the result is
	 * delivered to the fragment. Only the more case logs an analytics event. init registers this
	 * listener only on the two more views.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.more:
			AnalyticsEvents.trackEvent(context, "event_home_today_more");
			intent = new Intent(context, Schedule.class);
			fragment.startActivityForResult(intent, 41);
			break;
		case R.id.win_area:
			intent = new Intent(context, WinOpportunityList.class);
			fragment.startActivityForResult(intent, 41);
			break;
		}
	}
}
