/*
 * Collects search filters for finding companies: an industry and a province chosen on picker
 * screens, a staff-count range and a capital range from two range bars, and a listed switch.
 * onCreate fills the lookup tables and the default selections before building the views, because
 * initViews reads those selections. It then requests the industry and area lists. Picker clicks
 * pass the loaded lists and the current choice to CustomerSelectIndustry or
 * CustomerSelectProvince, and onActivityResult reads the new choice back. The start click turns
 * the fields into a search Url and opens CompanyList with it.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rangeBar.RangeBar;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.HashMap;
import java.util.Map;

public class CustomerSearchCondition extends AsyncBaseActivity {

	TextView moneyNoLimitText;
	TextView peopleNoLimitText;
	LinearLayout fundLayout;
	LinearLayout peopleLayout;
	/**
	 * Matches the id the code uses literally for an unset industry or province; buildSearchUrl
	 * leaves out any parameter whose id is -1.
	 */
	public static final int NO_ID = -1;
	/**
	 * The same -1 fills the open end of both scales: slot "4" maps to -1 and is labelled no_limit.
	 */
	public static final int NO_LIMIT_VALUE = -1;
	/**
	 * Extra keys that the picker activities read through these constants. onClick writes the same
	 * strings as literals, so both must change together.
	 */
	public static final String EXTRA_SELECTED_PROVINCE = "selected_province";
	public static final String EXTRA_INDUSTRIES = "industries";
	public static final String EXTRA_SELECTED_INDUSTRY = "selected_industry";
	public static final String EXTRA_SELECTED_INDUSTRIES = "selected_industries";
	public static final String EXTRA_SEARCH_URL = "search_url";
	/**
	 * Request codes for startActivityForResult. onClick and onActivityResult use the literals 1
	 * and 2, which must stay equal to these.
	 */
	private static final int REQUEST_INDUSTRY = 1;
	private static final int REQUEST_PROVINCE = 2;
	private TextView provinceText;
	private TextView industryText;
	private SlideSwitch slideSwitch;
	/**
	 * Sent as they are by buildSearchUrl. The defaults are listed "0", and a minimum of 0 with a
	 * maximum of -1 for both scale and capital.
	 */
	String listedFlag = "0";
	int minScale = 0;
	int maxScale = -1;
	long minCapital = 0L;
	long maxCapital = -1L;
	/**
	 * Holds the types and areas lists handed to the pickers. A picker click does nothing while
	 * this object or the list it needs is null.
	 */
	JsonIndustries industries;
	private RangeBar peopleRangeBar;
	TextView peopleLeftValueText;
	TextView peopleRightValueText;
	private RangeBar moneyRangeBar;
	TextView moneyLeftValueText;
	TextView moneyRightValueText;
	/**
	 * Lookups keyed by the range-bar slots "0" to "4", giving a value to send and a label to show.
	 * For example, slot "2" gives 500 people or 10000000 capital.
	 */
	Map<String, Integer> peopleScaleValues;
	Map<String, String> peopleScaleLabels;

	Map<String, String> moneyScaleLabels;
	Map<String, Long> moneyScaleValues;
	/**
	 * The current picks, set by initScaleData to id -1 with the unlimited label and replaced by
	 * picker results.
	 */
	private JsonIdName selectedProvince;
	private JsonIdName selectedIndustry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_search_condition);




		initScaleData();
		initViews();
		loadIndustries();

	}

	/**
	 * Asks the server for the industry and area lists with the stored user token and hands the
	 * reply to CustomerSearchIndustryCallback.
	 */
	private void loadIndustries() {
		Url url = new Url("/mobile/smart-search/smart-views.action");
		ResponseHandler handler = new ResponseHandler(JsonIndustries.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new CustomerSearchIndustryCallback(this, this));
	}

	/**
	 * Must run before initViews, which reads the name of both default selections. The value table
	 * and label table of each bar share keys, so one slot string finds both; slot "4" holds -1 in
	 * both value tables.
	 */
	private void initScaleData() {
		selectedIndustry = new JsonIdName();
		selectedIndustry.id = -1;
		selectedIndustry.name = this.getString(R.string.unlimited);
		selectedProvince = new JsonIdName();
		selectedProvince.id = -1;
		selectedProvince.name = this.getString(R.string.unlimited);
		peopleScaleValues = new HashMap<String, Integer>();
		peopleScaleValues.put("0", 0);
		peopleScaleValues.put("1", 100);
		peopleScaleValues.put("2", 500);
		peopleScaleValues.put("3", 1000);
		peopleScaleValues.put("4", -1);
		peopleScaleLabels = new HashMap<String, String>();
		peopleScaleLabels.put("0", LabelUtils.getLabelFromApp(R.string.zero_people));
		peopleScaleLabels.put("1", LabelUtils.getLabelFromApp(R.string.one_hundred_people));
		peopleScaleLabels.put("2", LabelUtils.getLabelFromApp(R.string.five_hundred_people));
		peopleScaleLabels.put("3", LabelUtils.getLabelFromApp(R.string.ten_hundred_people));
		peopleScaleLabels.put("4", LabelUtils.getLabelFromApp(R.string.no_limit));
		moneyScaleLabels = new HashMap<String, String>();
		moneyScaleLabels.put("0", "0");
		moneyScaleLabels.put("1", LabelUtils.getLabelFromApp(R.string.one_million));
		moneyScaleLabels.put("2", LabelUtils.getLabelFromApp(R.string.ten_million));
		moneyScaleLabels.put("3", LabelUtils.getLabelFromApp(R.string.one_hundred_million));
		moneyScaleLabels.put("4", LabelUtils.getLabelFromApp(R.string.no_limit));
		moneyScaleValues = new HashMap<String, Long>();
		moneyScaleValues.put("0", 0L);
		moneyScaleValues.put("1", 1000000L);
		moneyScaleValues.put("2", 10000000L);
		moneyScaleValues.put("3", 100000000L);
		moneyScaleValues.put("4", -1L);
	}

	/**
	 * Both range bars span slots 0 to 4 and start at 0, the first key of the scale tables. The
	 * back, picker and start views all send their clicks to this activity's onClick.
	 */
	private void initViews() {

		moneyNoLimitText=(TextView)findViewById(R.id.tv_money_no_limit);
		fundLayout = (LinearLayout)findViewById(R.id.ll_fund);
		peopleLayout = (LinearLayout)findViewById(R.id.ll_people1);
		peopleNoLimitText = (TextView)findViewById(R.id.tv_no_limit);
		industryText = (TextView) findViewById(R.id.tv_industry);
		if ((selectedIndustry == null) || TextUtils.isEmpty(selectedIndustry.name)) {
		}
		industryText.setText(selectedIndustry.name);
		provinceText = (TextView) findViewById(R.id.tv_province);
		if ((selectedProvince == null) || TextUtils.isEmpty(selectedProvince.name)) {
		}
		provinceText.setText(selectedProvince.name);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.find_customer));
		peopleLeftValueText = (TextView) findViewById(R.id.tv_peopleCount_leftIndexValue);
		peopleRightValueText = (TextView) findViewById(R.id.tv_peopleCount_rightIndexValue);
		moneyLeftValueText = (TextView) findViewById(R.id.tv_money_leftIndexValue);
		moneyRightValueText = (TextView) findViewById(R.id.tv_money_rightIndexValue);
		findViewById(R.id.rl_select_industry).setOnClickListener(this);
		findViewById(R.id.rl_select_province).setOnClickListener(this);
		findViewById(R.id.ll_start).setOnClickListener(this);

		slideSwitch = (SlideSwitch) findViewById(R.id.slideSwitch);
		slideSwitch.setOnSwitchListener(new CustomerSearchSwitchListener(this));

		peopleRangeBar = (RangeBar) findViewById(R.id.rangebar1);
		peopleRangeBar.setRange(0, 4);
		peopleRangeBar.setCurrentValue(0.0F);
		peopleRangeBar.setOnRangeChangeListener(new CustomerSearchPeopleRangeListener(this));

		moneyRangeBar = (RangeBar) findViewById(R.id.rangebar2);
		moneyRangeBar.setRange(0, 4);
		moneyRangeBar.setCurrentValue(0.0F);
		moneyRangeBar.setOnRangeChangeListener(new CustomerSearchMoneyRangeListener(this));
	}


	/**
	 * The base class gets the click first; each branch then handles one view id.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.rl_select_industry) {
			// Without the loaded types list the industry picker has nothing to show, so the click
			// is ignored.
			if ((industries == null) || (industries.types == null)) {
				return;
			}
			// Passes the whole lists plus the current pick; the picker marks the row whose id
			// equals the pick's id.
			Intent intent = new Intent(this, CustomerSelectIndustry.class);
			Bundle args = new Bundle();
			args.putParcelable("industries", industries);
			intent.putExtras(args);
			Bundle selected = new Bundle();
			selected.putParcelable("selected_industry", selectedIndustry);
			intent.putExtras(selected);
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.rl_select_province) {
			// The province picker needs the areas list, so it is guarded the same way.
			if ((industries == null) || (industries.areas == null)) {
				return;
			}
			Intent intent = new Intent(this, CustomerSelectProvince.class);
			Bundle args = new Bundle();
			args.putParcelable("industries", industries);
			intent.putExtras(args);
			Bundle selected = new Bundle();
			selected.putParcelable("selected_province", selectedProvince);
			intent.putExtras(selected);
			startActivityForResult(intent, 2);
		} else if (v.getId() == R.id.ll_start) {
			// 跳转到查询结果列表
			Bundle bundle = new Bundle();
			// The search itself runs in CompanyList. This screen only builds the Url and passes it
			// as the search_url extra.
			Url searchUrl = buildSearchUrl();
			bundle.putParcelable("search_url", searchUrl);
			Intent intent = new Intent(this,CompanyList.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.getId() == R.id.back){
			finish();
		}

	}

	/**
	 * Industry and province are added only for a real id, so the -1 default sends no filter for
	 * them. Scale, capital and listed are always sent, and -1 passes through for an open maximum.
	 * Example: industry 12, province -1 and scale 100 to -1 put industry 12, skip province, and
	 * put minScale 100 and maxScale -1.
	 */
	public Url buildSearchUrl() {
		Url url = new Url("/mobile/smart-search/common-search.action");
		if ((selectedIndustry != null) && (selectedIndustry.id != -1L)) {
			url.putLong("industry", selectedIndustry.id);
		}
		if ((selectedProvince != null) && (selectedProvince.id != -1L)) {
			url.putLong("province", selectedProvince.id);
		}
		url.putInt("minScale", minScale);
		url.putInt("maxScale", maxScale);
		url.putLong("minCapital", minCapital);
		url.putLong("maxCapital", maxCapital);
		url.put("listed", listedFlag);
		return url;
	}

	private void searchCompanies() {
		Url url = new Url("/mobile/smart-search/common-search.action");
		url.putLong("industry", selectedIndustry.id);
		url.putLong("province", selectedProvince.id);
		url.putInt("minScale", minScale);
		url.putInt("maxScale", maxScale);
		url.putLong("minCapital", minCapital);
		url.putLong("maxCapital", maxCapital);
		url.put("listed", listedFlag);

		ResponseHandler handler = new ResponseHandler(JsonAttendanceDetail.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new CustomerSearchCallback(this, this));
	}

	/**
	 * Request code 2 is the province picker and 1 is the industry picker, the same codes onClick
	 * starts them with.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the previous selection
		// and label unchanged.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// The result replaces the whole object, including an unlimited pick with id -1, so
				// buildSearchUrl sees the new id.
				selectedProvince = ((JsonIdName) data.getParcelableExtra("selected_province"));
				provinceText.setText(selectedProvince.name);
			}
		} else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
			selectedIndustry = ((JsonIdName) data.getParcelableExtra("selected_industry"));
			industryText.setText(selectedIndustry.name);
		}
	}

}
