/*
 * Filter panel for a dashboard chart: the user adjusts an amount range, a percentage range, a time
 * period, the people or departments in scope, the entity types, and the sub-user and member
 * switches, then applies them. onCreate seeds every control from the launching Intent and from the
 * chart's JsonChartData. Child pickers for entity types, period and scope report back through
 * onActivityResult, which updates the fields. updateChart later reads those fields (entityTypeIds,
 * selectedElements, dataRangeType, value, type and the chartData flags) and sends them to the
 * update-chart endpoint.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ScreenSeekBar extends AsyncBaseActivity implements
		View.OnClickListener {
	public static final int MODE_PEOPLE = 1;
	public static final int MODE_DEPARTMENT = 2;

	;
	/**
	 * Period choice: type is the period kind and value the index within it. Both come from the
	 * Intent and value is replaced by the SelectTime picker.
	 */
	public int value;
	public int type;
	public int minRate;
	public int maxRate;
	public int minRates;
	public int maxRates;
	/**
	 * minAmount/maxAmount bound the amount seek bar, while minValues/maxValues are the initially
	 * selected ends. The rate fields pair up the same way (minRates/maxRates bounds,
	 * minRate/maxRate selection).
	 */
	public long minAmount;
	public long maxAmount;
	public long minValues;
	public long maxValues;
	public View contentView;
	public TextView minAmountText;
	public TextView confirmButton;
	public ImageView settingIcon;
	public ArrayList<JsonUser> selectedMembers;

	public String chartName;
	ChartData chartInfo;
	public String chartTitle;
	public User currentUser;
	public String currencyUnit;

	String entityTypeIds;

	public LinearLayout scaleLayout;
	public LinearLayout weekLayout;
	public LinearLayout seekBarLayout;

	public LinearLayout departmentChooseLayout;
	public TextView departmentSeeText;

	public LinearLayout entityTypeLayout;
	public TextView entityTypeText;

	public LinearLayout memberLayout;
	public LinearLayout subUserLayout;
	public ImageView subUserSettingButton;
	public ImageView memberSettingButton;

	public TextView weekText;
	public String periodLabel;

	/**
	 * The current scope, holding users, departments or, after the seeding below, both. updateChart
	 * sends their ids as "uids".
	 */
	ArrayList<JsonElementTitle> selectedElements = new ArrayList<>();
	int dataRangeType = 1; // 1.people 2.department

	/**
	 * Read from the "name" extra and dereferenced without a null check, so the launching Intent
	 * must supply it.
	 */
	public JsonChartData chartData;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfromance_screen_seekbar);

		scaleLayout = (LinearLayout) findViewById(R.id.linearlayout_scale);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F,
				1.0F, 1, 1.0F, 0, 0.0F);
		scaleAnimation.setDuration(200);
		scaleLayout.setAnimation(scaleAnimation);

		currentUser = UserPrefs.loadUser();

		// currencyUnit is never set before this point, so the unit always comes from
		// JsonMenuPermission here.
		if (TextUtils.isEmpty(currencyUnit)) {
			this.currencyUnit = JsonMenuPermission.currencyUnit();
		}

		value = getIntent().getIntExtra("value", value);
		type = getIntent().getIntExtra("type", type);

		maxAmount = getIntent().getLongExtra("maxAmount", 1L);
		minAmount = getIntent().getLongExtra("minAmount", 1L);

		maxValues = getIntent().getLongExtra("maxvalues", 1L);
		minValues = getIntent().getLongExtra("minvalues", 1L);

		entityTypeIds = getIntent().getStringExtra("entityTypeIds");

		chartInfo = getIntent().getParcelableExtra("detail");
		chartData = getIntent().getParcelableExtra("name");

		this.confirmButton = ((TextView) findViewById(R.id.confirm));
		this.confirmButton.setVisibility(View.VISIBLE);
		TextView cancelButon = (TextView) findViewById(R.id.text_cancel);
		cancelButon.setVisibility(View.VISIBLE);
		// Cancel closes the panel without calling updateChart.
		cancelButon.setOnClickListener(new SeekBarFinishClickListener(this));
		this.confirmButton.setText(LabelUtils
				.getLabelFromApp(R.string.screen_application));
		this.confirmButton.setOnClickListener(this);

		this.seekBarLayout = ((LinearLayout) findViewById(R.id.performance_screen_seekbar_layout));
		this.seekBarLayout.setOnClickListener(this);
		this.weekLayout = ((LinearLayout) findViewById(R.id.layout_week));
		this.weekLayout.setOnClickListener(this);
		this.weekText = ((TextView) findViewById(R.id.text_week));
		// Period kind 2 is passed here and also to SelectTime later, so the label and the picker
		// agree on the period kind.
		this.weekText.setText(SelectTime.getPeriodLabel(this, 2, this.value));

		final TextView minEditText = (TextView) findViewById(R.id.textview1);
		final TextView maxEditText = (TextView) findViewById(R.id.textview2);
		minEditText
				.setText(ItemValueFormatter.formatGroupedDefault("" + minValues)
						+ currencyUnit);
		maxEditText
				.setText(ItemValueFormatter.formatGroupedDefault("" + maxValues)
						+ currencyUnit);

		departmentChooseLayout = (LinearLayout)findViewById(R.id.department_choose);
		departmentSeeText = (TextView)findViewById(R.id.department_see_text);
		departmentChooseLayout.setOnClickListener(this);

		// Owners are loaded first, then departments. If both lists are non-empty, the department
		// pass runs last: its names replace the label and it sets range type 2, while
		// selectedElements keeps both lists.
		if (!chartData.owners.isEmpty()) {
			String useOwner = UiHelper.joinUserNames(this, chartData.owners);
			((TextView) findViewById(R.id.department_see_text)).setText(useOwner);
			dataRangeType = 1;
			selectedElements.addAll(chartData.owners);
		}

		if (!chartData.daparts.isEmpty()) {
			ArrayList<JsonElementTitle> depart = new ArrayList<>();
			depart.addAll(chartData.daparts);
			selectedElements.addAll(chartData.daparts);
			String departName = UiHelper.joinDepartNames(this, depart);
			((TextView) findViewById(R.id.department_see_text)).setText(departName);
			dataRangeType = 2;
		}

		// With no saved scope, the label shows the logged-in user. selectedElements stays empty,
		// which makes updateChart fall back to that user's uid.
		if (chartData.owners.isEmpty() && chartData.daparts.isEmpty()){
			((TextView) findViewById(R.id.department_see_text)).setText(currentUser.getName());
		}

		entityTypeLayout = (LinearLayout)findViewById(R.id.entity_type_choose);
		entityTypeText = (TextView)findViewById(R.id.entity_type_text);
		entityTypeLayout.setOnClickListener(this);

		// The entity-type row is only shown when the chart offers more than one type. Its label
		// lists the names of the types whose ids appear in entityTypeIds.
		if(chartData.types != null && chartData.types.itemTypes.size() > 1) {

			entityTypeText.setText("");
			String typeName = "";
			// Names follow the order of itemTypes, not the order of the ids. With types [3:"A",
			// 5:"B"] and entityTypeIds "5,3", typeName builds "A,B," and the trailing comma is
			// then cut to "A,B".
			for (int k = 0; k < chartData.types.itemTypes.size(); k++) {
				JsonMultyType type = chartData.types.itemTypes.get(k);
				if(entityTypeIds != null && !TextUtils.isEmpty(entityTypeIds)) {
					String[] ids = entityTypeIds.split(",");
					for (String id : ids) {
						if (("" + type.id).equals(id)) {
							typeName += type.typeName + ",";
						}
					}
				}
			}

			if (!TextUtils.isEmpty(typeName)) {
				typeName = typeName.substring(0, typeName.length() - 1);
			}


			if(typeName.length() > 0) {
				entityTypeText.setText(typeName);
			}else {
				entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.choose));
			}
			entityTypeLayout.setVisibility(View.VISIBLE);
			entityTypeLayout.setOnClickListener(this);
		}else {
			entityTypeLayout.setVisibility(View.GONE);
		}

		// The amount bar spans minAmount to maxAmount. The listener keeps the two amount labels in
		// step as the thumbs move.
		RangeSeekBar<Long> bar = new RangeSeekBar<Long>(minAmount, maxAmount, this);
		bar.setOnRangeSeekBarChangeListener(new SeekBarLongValueListener(this, minEditText, maxEditText));
		bar.setSelectedMaxValue(maxValues);
		bar.setSelectedMinValue(minValues);
		((LinearLayout) findViewById(R.id.rl_all)).addView(bar);

		maxRate = getIntent().getIntExtra("maxrate", 1);
		minRate = getIntent().getIntExtra("minrate", 1);
		maxRates = getIntent().getIntExtra("maxrates", 1);
		minRates = getIntent().getIntExtra("minrates", 1);

		final TextView minEditTexts = (TextView) findViewById(R.id.textview1_scale);
		final TextView maxEditTexts = (TextView) findViewById(R.id.textview2_scale);

		minEditTexts.setText(minRate + "%");
		maxEditTexts.setText(maxRate + "%");

		// The percentage bar is bounded by minRates/maxRates and starts at minRate/maxRate. Its
		// labels show the selected ends with a "%" suffix.
		RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<Integer>(minRates, maxRates, this);

		rangeSeekBar.setOnRangeSeekBarChangeListener(new SeekBarIntegerValueListener(this, minEditTexts, maxEditTexts));
		rangeSeekBar.setSelectedMinValue(minRate);
		rangeSeekBar.setSelectedMaxValue(maxRate);
		((LinearLayout) findViewById(R.id.rl_all_scale))
				.addView(rangeSeekBar);

		subUserLayout = (LinearLayout) findViewById(R.id.entity_include_hasSubUser);
		subUserLayout.setVisibility(View.GONE);
		subUserSettingButton = (ImageView) subUserLayout
				.findViewById(R.id.setting_button);
		subUserSettingButton.setOnClickListener(this);

		memberLayout = (LinearLayout) findViewById(R.id.entity_include_hasMember);
		memberLayout.setVisibility(View.GONE);
		memberSettingButton = (ImageView) memberLayout
				.findViewById(R.id.setting_button_member);
		memberSettingButton.setOnClickListener(this);

		// The sub-user and member switches only apply to a people scope, so they are hidden
		// whenever the chart already has departments.
		subUserLayout.setVisibility(View.VISIBLE);
		memberLayout.setVisibility(View.VISIBLE);
		if (!chartData.daparts.isEmpty()) {
			subUserLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.GONE);
		}

		if (chartData.hasSubUser == 1)
			subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
		else
			subUserSettingButton
					.setImageResource(R.drawable.menu_setting_close);

		if (chartData.hasMember == 1)
			memberSettingButton.setImageResource(R.drawable.menu_setting_open);
		else
			memberSettingButton
					.setImageResource(R.drawable.menu_setting_close);

	}

	/**
	 * Routes replies by request code: 65 from SelectEntityTypes, 35 from SelectTime and 41 from
	 * ColleagueSelect. The 41 branch is not gated on RESULT_OK.
	 */
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);

		if (paramInt1 == 65) {
			if ((paramInt2 == -1) && (paramIntent != null)) {
				entityTypeIds = paramIntent.getStringExtra("entityTypeIds");
				String typeName = "" ;
				// Same id-to-name matching as in onCreate. Here an empty match leaves the label
				// blank instead of showing the "choose" prompt.
				for(int k = 0 ;k<chartData.types.itemTypes.size();k++) {
					JsonMultyType type = chartData.types.itemTypes.get(k);
					if(entityTypeIds != null) {
						String[] ids = entityTypeIds.split(",");
						for (String id : ids) {
							if (("" + type.id).equals(id)) {
								typeName += type.typeName + ",";
							}
						}
					}
				}

				if (!TextUtils.isEmpty(typeName)) {
					typeName = typeName.substring(0, typeName.length() - 1);
				}
				entityTypeText.setText(typeName);
			}
		}else if (paramInt1 == 35) {
			if ((paramInt2 == -1) && (paramIntent != null)) {
				value = paramIntent.getIntExtra("value", 0);
				periodLabel = paramIntent.getStringExtra("name");
				weekText.setText(periodLabel);
			}
		}else if (paramInt1 == 41 && paramIntent != null) {

			if (paramIntent != null) {
				selectedMembers = paramIntent
						.getParcelableArrayListExtra("members");

				// A new pick replaces the whole scope. Members are added first and returned
				// departments are appended after them, and a department result switches the range
				// to 2 and hides the people-only switches.
				selectedElements.clear();

				if (selectedMembers != null) {
					selectedElements.addAll(selectedMembers);
					String useOwner = UiHelper.joinUserNames(this, selectedMembers);
					((TextView) findViewById(R.id.department_see_text)).setText(useOwner);
					dataRangeType = 1;
					subUserLayout.setVisibility(View.VISIBLE);
					memberLayout.setVisibility(View.VISIBLE);

					if (chartData.hasSubUser == 1) {
						subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
					} else
						subUserSettingButton
								.setImageResource(R.drawable.menu_setting_close);
				}
				ArrayList<JsonDepart> departs = paramIntent.getParcelableArrayListExtra("name_department");
				if (departs != null) {
					subUserLayout.setVisibility(View.GONE);
					memberLayout.setVisibility(View.GONE);
					selectedElements.addAll(departs);
					// The department label is built from all of selectedElements, which can still
					// hold the members added just above.
					String departName = UiHelper.joinDepartNames(this, selectedElements);
					((TextView) findViewById(R.id.department_see_text)).setText(departName);
					dataRangeType = 2;
				}
			}
		}

		// A child that returns result code 1, from any request, also closes this panel.
		if (paramInt2 == 1) {
			finish();
		}
	}

	/**
	 * For a sales-funnel chart, entity types are required and the request is not sent without
	 * them. Otherwise "-1" stands for no type filter.
	 */
	public void updateChart() {

		Url url = new Url("/mobile/dashboard/update-chart.action");

		if(chartData.chartType == ChartData.SALES_FUNNEL && TextUtils.isEmpty(entityTypeIds)) {
			LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.entity_type) + LabelUtils.getLabelFromApp(R.string.not_empty), Toast.LENGTH_SHORT).show();
		}else{

			url.put("entityTypeIds", TextUtils.isEmpty(entityTypeIds) ? "-1" : entityTypeIds);

			String uids = "";
			// Joins the ids with commas, leaving none after the last: ids 4 and 9 give "4,9". With
			// no elements selected, the current user's uid is sent instead.
			for (int i = 0; i < selectedElements.size(); i ++) {
				JsonElementTitle profile = selectedElements.get(i);

				uids += profile.id + (i >=selectedElements.size() -1 ? "" : ",");
			}

			if (!TextUtils.isEmpty(uids)) {
				url.put("uids", uids);
			}else{
				User user = UserPrefs.loadUser();
				url.put("uids", user.getUid());
			}

			url.putInt("dataRange", dataRangeType);
			// dateNum is sent only for period kind 2, as value + 1.
			if (type == 2) {
					url.putInt("dateNum", value + 1);
			}
			url.putLong("favoriteId", chartInfo.id);
			url.putInt("dashBoardType", chartInfo.type);
			// These flags are the values toggled in place by the setting buttons in onClick, so
			// the request reflects the switches' current state.
			url.putInt("hasSubUser", chartData.hasSubUser);
			url.putInt("hasMember", chartData.hasMember);
			url.put("periodType", SelectTime.toPeriodName(type, value));

			ResponseHandler localIpcResultParser = new ResponseHandler(
					JsonChartUpdate.class);
			Request localRequest = new Request(url, localIpcResultParser,
					UserPrefs.loadUser().getCredential(), 0);
			// The request runs through startAsync with a waiting label. SeekBarUpdateCallback
			// receives this activity and handles the JsonChartUpdate reply.
			startAsync(R.string.waiting, new IpcResultTask(localRequest),
					new SeekBarUpdateCallback(this, this));
		}
	}

	/**
	 * For a people scope, every element is cast to JsonUser, so it relies on selectedElements
	 * holding only users while dataRangeType is 1.
	 */
	public String getSelectedNames() {
		String names = "" ;
		if(dataRangeType == 1) {
			ArrayList<JsonUser> owners = new ArrayList<JsonUser>();
			for (JsonElementTitle profile : selectedElements) {
				owners.add((JsonUser)profile);
			}
			names = UiHelper.joinUserNames(this, owners);
		}else {
			names = UiHelper.joinDepartNames(this, selectedElements);
		}
		return names;
	}

	/**
	 * The scale panel is hidden after the finish request has been made.
	 */
	public void finish() {
		super.finish();
		findViewById(R.id.linearlayout_scale).setVisibility(View.GONE);
	}

	public void onClick(View v) {
       NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

		case R.id.confirm:

			updateChart();

			break;
		
		// Flips chartData.hasSubUser between 1 and 0 and swaps the icon to match. The
		// setting_button_member case does the same for hasMember.
		case R.id.setting_button:

			if (chartData.hasSubUser == 1) {
				chartData.hasSubUser = 0;

				subUserSettingButton
						.setImageResource(R.drawable.menu_setting_close);
			} else {
				chartData.hasSubUser = 1;
				subUserSettingButton
						.setImageResource(R.drawable.menu_setting_open);
			}
			break;
		case R.id.entity_type_choose :
			Intent intent = new Intent(this,SelectEntityTypes.class);
			intent.putExtra("name",chartData);
			intent.putExtra("entityTypeIds",entityTypeIds);
			startActivityForResult(intent,65);
			break;
		case R.id.department_choose:
			Intent intent2 = new Intent(this,ColleagueSelect.class);
			intent2.putExtra("performance_department_more", true);
			intent2.putExtra("list_type", 2);
			// The picker is preselected with the last picked members, or with the chart's saved
			// owners before any pick.
			if(selectedMembers != null && !selectedMembers.isEmpty()) {
				intent2.putExtra("selectingList", selectedMembers);
			}else {
				intent2.putExtra("selectingList", chartData.owners);
			}
			intent2.putExtra("select_sub_sale", true);
			intent2.putExtra("belongId", chartData.belongId);
			startActivityForResult(intent2, 41);
			break;

		case R.id.setting_button_member:

			if (chartData.hasMember == 1) {
				chartData.hasMember = 0;

				memberSettingButton
						.setImageResource(R.drawable.menu_setting_close);
			} else {
				chartData.hasMember = 1;
				memberSettingButton
						.setImageResource(R.drawable.menu_setting_open);
			}
			break;

		case R.id.performance_screen_seekbar_layout:
			finish();
			break;
		case R.id.layout_week:

			// Opens the period picker with kind 2 and the current value. Its reply arrives as
			// request 35, which updates value and the week label.
			Intent localIntent = new Intent(this, SelectTime.class);
			localIntent.setClass(this, SelectTime.class);
			localIntent.putExtra("type", 2);
			localIntent.putExtra("value", this.value);
			localIntent.putExtra("detail", this.chartInfo);
			startActivityForResult(localIntent, 35);

			break;
		default:
			break;
		}
	}
}
