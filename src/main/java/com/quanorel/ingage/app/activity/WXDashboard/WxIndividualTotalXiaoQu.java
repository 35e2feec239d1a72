/*
 * Shows one person's detail figures for a chosen object and period, one row per entry of the
 * reply's list. onCreate reads key, selectedId, uid, object name, year and month from the intent.
 * It picks month mode (dateMode 2) when a month is given and year mode (1) otherwise, then calls
 * loadDetail, which picks an endpoint by key and sends the reply to IndividualDatasCallback.
 * loadAll appends one row per list entry, each bound by WxDashboardItemRenderer using the isFirst
 * flag set just before. The period selectors open a bottom dialog or a year-month picker whose
 * listeners live in separate classes.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIndividualXiaoQu;
import com.quanorel.ingage.app.JsonElement.JsonWxIndividualAllDatas;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.YearMonthDatePickerDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

public class WxIndividualTotalXiaoQu extends AsyncBaseActivity implements
		View.OnClickListener {

	/**
	 * Values of the key extra; loadDetail groups them into agent, member, campaign and product
	 * endpoints.
	 */
	public static final String TYPE_DIAMOND = "diamond";
	public static final String TYPE_BASIC = "basic";
	public static final String TYPE_LECTURE = "lecture";
	public static final String TYPE_PC = "pc";
	public static final String TYPE_APP = "app";
	public static final String TYPE_PLAN = "plan";
	public static final String TYPE_SUPER_WXT = "super_wxt";
	public static final String TYPE_AGENT = "agent";
	public static final String TYPE_PUBLIC_COURSE = "public_course";
	public static final String TYPE_PROFESSIONAL_COURSE = "professional_course";
	public static final String TYPE_INTERNET = "internet";
	public static final String TYPE_CAPABILITY = "capability";
	public static final String TYPE_CONSULT = "consult";
	public static final String TYPE_MEMBER = "member";
	public LinearLayout timeLayout, noResultLayout;
	public TextView monthText, timeText;
	public String objectName;
	public ImageView timeArrow;
	public String[] months;
	public BottomDialogNew bottomDialog;

	public String year, month;
	public Calendar calendar;
	YearMonthDatePickerDialog datePicker;

	// 内容布局
	public LinearLayout dataLayout;

	public JsonWxIndividualAllDatas allData;
	public String key;
	/**
	 * Set by loadAll just before buildItemView reads it; true only for the first row.
	 */
	public boolean isFirst = false;
	public int selectedId;
	/**
	 * 1 for a year-only period, 2 when a month was given; sent as the type request parameter.
	 */
	public int dateMode = 1;

	public long uid;

	public String userName;

	/**
	 * Passed unchanged to the renderer for every row.
	 */
	public boolean showTotal = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_individual_all_data);
		months = getResources().getStringArray(R.array.wx_job_month);
		key = getIntent().getStringExtra("key");
		selectedId = getIntent().getIntExtra("selectedId", 0);
		uid = getIntent().getLongExtra("uid", 0);
		objectName = getIntent().getStringExtra("objectName");
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");

		View header = findViewById(R.id.header);
		TextView title = (TextView) header.findViewById(R.id.title);
		userName = getIntent().getStringExtra("name");
		// The title joins object name and user name; a missing extra shows as "null" through
		// string concatenation.
		title.setText(objectName + " - " + userName);

		LinearLayout monthTimeLayout = (LinearLayout) WxIndividualTotalXiaoQu.this
				.findViewById(R.id.layout_month_time);
		monthTimeLayout.setVisibility(View.VISIBLE);
		LinearLayout jobMonthLayout = (LinearLayout) monthTimeLayout
				.findViewById(R.id.layout_job_month);

		timeLayout = (LinearLayout) monthTimeLayout
				.findViewById(R.id.layout_job_time);
		monthText = (TextView) jobMonthLayout.findViewById(R.id.textJobMonth);
		timeText = (TextView) timeLayout.findViewById(R.id.textJobTime);
		timeArrow = (ImageView) timeLayout
				.findViewById(R.id.darke_grey_arrow_time);

		jobMonthLayout.setOnClickListener(this);
		// A month extra switches to month mode: the period label reads as month, and the time
		// selector becomes clickable and shows year and month. Without it the arrow is hidden and
		// the time selector gets no click listener.
		if (!TextUtils.isEmpty(this.month)) {
			monthText.setText(LabelUtils.getLabelFromApp(R.string.press_month));
		} else {
			monthText.setText(LabelUtils.getLabelFromApp(R.string.press_year));
		}

		if (!TextUtils.isEmpty(this.month)) {
			timeLayout.setOnClickListener(this);
			dateMode = 2;
			timeText.setText(year + LabelUtils.getLabelFromApp(R.string.year)
					+ month + LabelUtils.getLabelFromApp(R.string.month));
		} else {
			dateMode = 1;
			timeArrow.setVisibility(View.GONE);
			timeText.setText(year
					+ LabelUtils.getLabelFromApp(R.string.year));
		}

		dataLayout = (LinearLayout) findViewById(R.id.layout_data);
		bottomDialog = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);

		noResultLayout = (LinearLayout) findViewById(R.id.layout_no_resoult);

		// Fetches with the period read from the intent; an empty year or month is left out of the
		// request.
		loadDetail(dateMode, uid, year, month);
	}

	/**
	 * 校区数据 请求获取数据
	 * 
	 * @param type
	 * @param uid
	 * @param year
	 * @param month
	 */
	public void loadDetail(int type, long uid, String year, String month) {
		// 个人校区总数据
		Url url = null;
		// key must be non-null and one of the listed TYPE_ values; otherwise url stays null and
		// the putLong below fails.
		if (key.equals(TYPE_AGENT)) {
			url = new Url("/mobile/edu/pop-agent-detail.action");
		} else if (key.equals(TYPE_MEMBER)) {
			url = new Url("/mobile/edu/pop-member-detail.action");
		} else if (key.equals(TYPE_PC) || key.equals(TYPE_APP)
				|| key.equals(TYPE_LECTURE) || key.equals(TYPE_CONSULT)
				|| key.equals(TYPE_PLAN) || key.equals(TYPE_BASIC)) {
			// Campaign and product endpoints also get selectId. For example, key "pc" with
			// selectedId 3 sends selectId=3 to the campaign detail endpoint.
			url = new Url("/mobile/edu/pop-campaign-detail.action");
			url.putInt("selectId", selectedId);
		} else if (key.equals(TYPE_PUBLIC_COURSE) || key.equals(TYPE_DIAMOND)
				|| key.equals(TYPE_SUPER_WXT)
				|| key.equals(TYPE_PROFESSIONAL_COURSE)
				|| key.equals(TYPE_CAPABILITY) || key.equals(TYPE_INTERNET)) {
			url = new Url("/mobile/edu/pop-product-detail.action");
			url.putInt("selectId", selectedId);
		}
		url.putLong("uid", uid);
		if (!TextUtils.isEmpty(year)) {
			url.put("year", year);
		}
		if (!TextUtils.isEmpty(month)) {
			url.put("month", month);
		}
		// type carries the mode passed by the caller: 1 for year, 2 for month.
		url.putInt("type", type);
		ResponseHandler<JsonWxIndividualAllDatas> individualHandler = new ResponseHandler(
				JsonWxIndividualAllDatas.class);
		Request requestIndividualDetail = new Request(url, individualHandler,
				UserPrefs.loadUser().getCredential(), 1);
		// The reply is parsed into JsonWxIndividualAllDatas and handled by IndividualDatasCallback
		// while the waiting message shows.
		startAsync(R.string.waiting, new IpcResultTask(requestIndividualDetail),
				new IndividualDatasCallback(this, this));

	}

	public void loadAll() {

		// allData must already be set; rows are appended to dataLayout, and existing children are
		// not removed here.
		for (int i = 0; i < allData.xuaoqus.size(); i++) {
			// 如果是第一次出总数
			isFirst = false;
			// isFirst is reset on each pass and raised only for index 0, so only the first row is
			// told it is first.
			if (i == 0) {
				isFirst = true;
			}

			dataLayout
					.addView(buildItemView(allData.xuaoqus, allData.xuaoqus
							.get(i)));
		}
	}

	/**
	 * 创建 数据 Item
	 * 
	 * @param arrayXiaoQuDatas
	 * @param xiaoQu
	 * @return
	 */
	public View buildItemView(
			ArrayList<JsonIndividualXiaoQu> arrayXiaoQuDatas,
			JsonIndividualXiaoQu xiaoQu) {
		// Inflated without a parent; the caller adds it to dataLayout.
		View itemView = View.inflate(this, R.layout.wx_detail_job_item,
				null);
		// The type-data container is filled by WxDashboardItemRenderer, which gets the screen
		// width, the whole list with the current item, and the first-row, period and showTotal
		// values.
		LinearLayout typeData = (LinearLayout) itemView
				.findViewById(R.id.layoutTyepData);
		(new WxDashboardItemRenderer())
				.bindItems(this, typeData, getWindowManager()
						.getDefaultDisplay().getWidth(), uid, key,
						arrayXiaoQuDatas, xiaoQu, isFirst, year,
						month, objectName, showTotal);

		return itemView;
	}

	/**
	 * The time selector opens the picker only while this is 0; the shown code never changes it.
	 */
	int pickerState = 0;

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.layout_job_month:
			// Rebuilds the bottom dialog on each click. The title is hidden and cancel goes to
			// HideTotalClickListener. Each months entry becomes an item whose id is its array
			// index, and picks go to TotalYearSelectListener.
			bottomDialog.clearItems();
			TextView title = (TextView) bottomDialog.findViewById(R.id.title);
			title.setVisibility(View.GONE);
			TextView confirmView = (TextView) bottomDialog
					.findViewById(R.id.cancel);
			HideTotalClickListener totalYearCancleClickListener = new HideTotalClickListener(
					this);
			confirmView.setOnClickListener(totalYearCancleClickListener);
			bottomDialog.configure(false, "", 0, months.length);
			for (int i = 0; i < months.length; i++) {
				bottomDialog.addItem(months[i], i);
			}
			if (bottomDialog != null) {
				TotalYearSelectListener totalYearSelectListener = new TotalYearSelectListener(
						this);
				bottomDialog.setItemClickListener(totalYearSelectListener);
			}
			bottomDialog.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_job_time:
			if (pickerState == 0) {
				showDatePicker();
			}
			break;
		default:
			break;
		}

	}

	private DatePickerDialog showDatePicker() {
		// The picker starts on today's date, not the displayed year and month, and its choice goes
		// to TotalDateSetListener.
		Calendar calendar = Calendar.getInstance();
		TotalDateSetListener totalDateSetListener = new TotalDateSetListener(
				this);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				totalDateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Reflection reaches the dialog's mDatePicker field and hides its mDaySpinner view so only
		// year and month remain. If those fields are absent nothing is hidden, and any exception
		// is swallowed, so the dialog still shows, with its day column.
		try {
			Field[] datePickerDialogFields = datePickerDialog.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(datePickerDialog);
					Field datePickerFields[] = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		datePickerDialog.show();
		return datePickerDialog;
	}
}
