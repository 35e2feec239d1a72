/*
 * Android screen that edits the filter of one dashboard chart: the period, the owner or department
 * range, entity types, the sales-goal key and the sub-user and member switches. onCreate reads the
 * chart, its details and the current filter from the launching intent, shows only the rows that
 * suit the chart type, and fills the selection fields. Clicks open SelectTime, ColleagueSelect or
 * SelectEntityTypes for a result with request codes 35, 7, 41 and 65, and onActivityResult writes
 * each answer back into the shared fields. Confirm removes its own listener, and submitChartUpdate
 * turns those fields into a request to the update-chart action, run through startAsync with
 * ScreenUpdateCallback.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartUpdate;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOverChartSalesGoals;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 筛选页面
 */
public class Screen extends AsyncBaseActivity implements View.OnClickListener {
	/**
	 * Backdrop around the panel; a click on it closes the screen through finish.
	 */
	public LinearLayout performanceScreenLayout;
	/** 周选择框 */
	public LinearLayout weekChooseLayout;
	/**周选择框*/
	public TextView weekText;
	/**
	 * Chart from the "detail" extra; its type decides which rows show, and its id and type are
	 * sent as favoriteId and dashBoardType.
	 */
	public ChartData chartData;
	/**
	 * Panel that grows in on open and is hidden again in finish.
	 */
	public LinearLayout scaleLayout;
	public LinearLayout signLayout;
	public LinearLayout extraLayout;
	/**头部*/
	public TextView headerText;
	/** 确定 */
	public TextView confirmText;
	/**
	 * 内容
	 */
	public LinearLayout contentLayout;
	/**icon*/
	public ImageView iconImage;
	/**摘要*/
	public TextView summaryText;
	public SeekBar seekBar;
	/**当前时间类型*/
	int timeType;
	/**当前时间点*/
	int timeValue;
	/**
	 * Custom range in milliseconds; when both ends are above zero it is sent in place of
	 * periodType.
	 */
	public long startTime;
	public long endTime;
	public String startDate;
	public String endDate;
	String extraLabel;
	String periodName;
	public String extraName;
	/**分类*/
	public TextView entityTypeText;
	/**分类*/
	public TextView entityTypeSeeText;
	/**分类布局*/
	public LinearLayout entityTypeLayout;
	public LinearLayout subUserLayout;
	public LinearLayout memberLayout;
	public ImageView subUserSettingButton;
	public ImageView memberSettingButton;
	/**目标群*/
	public LinearLayout goalsLayout;
	/**目标群*/
	public TextView goalsText;
	/**
	 * Chart details from the "name" extra; owners, daparts, hasSubUser and hasMember are read and
	 * changed here and sent back on submit.
	 */
	public JsonChartData chartInfo;
	/**当前用户 */
	public User currentUser;
	/**
	 * Single-choice selection; when not null, submit sends only its id and ignores selectedUsers.
	 */
	JsonElementTitle selectedOwner;
	/**
	 * Members last returned by ColleagueSelect, passed back as its preselection on the next
	 * multi-choice click.
	 */
	public ArrayList<JsonUser> selectedMembers;
	/**
	 * Multi-choice selection, mixing users and departments as JsonElementTitle; its ids are joined
	 * into uids when selectedOwner is null.
	 */
	ArrayList<JsonElementTitle> selectedUsers = new ArrayList<JsonElementTitle>();
	/**
	 * Sent as dataRange: DATA_RANGE_OWNER or DATA_RANGE_DEPARTMENT, set by whichever selection was
	 * made last.
	 */
	int dataRangeType = 1;
	/** 按人员 */
	public final static int DATA_RANGE_OWNER = 1;
	/** 按部门 */
	public final static int DATA_RANGE_DEPARTMENT = 2;
	public final static String DATA_RANGE_KEY = "dataRange";
	/**
	 * Comma-separated entity type ids; an empty value is sent as "-1".
	 */
	String entityTypeIds = "";
	/**
	 * Selected goal's entryPropertyName, carried in the extra spelled "salasGoals".
	 */
	public String salesGoalKey;
	public View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.performance_screen);

		performanceScreenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
		performanceScreenLayout.setOnClickListener(this);
		
		scaleLayout = (LinearLayout) findViewById(R.id.linearlayout_scale);

		// X scales from 0 to 1 around the panel's right edge while Y stays at 1, so over 200 ms
		// the panel widens leftward from that edge.
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.ABSOLUTE, 0.0f);

		animation.setDuration(200);
		scaleLayout.setAnimation(animation);
		signLayout = (LinearLayout) findViewById(R.id.layout_sign);

		// Each default is the field's current value, which is 0 at this point.
		timeType = getIntent().getIntExtra("type",timeType);
		timeValue = getIntent().getIntExtra("value",timeValue);
		/**放置当前chartdata信息，包含图表ID*/
		chartData = getIntent().getParcelableExtra("detail");
		/**图表详细信息，包含是否有子负责人等*/
		chartInfo = getIntent().getParcelableExtra("name");
		currentUser = getIntent().getParcelableExtra("users");
		startTime = getIntent().getLongExtra("start_time",0);
		endTime = getIntent().getLongExtra("end_time",0);
		entityTypeIds = getIntent().getStringExtra("entityTypeIds");
		salesGoalKey = getIntent().getStringExtra("salasGoals");
		
		// Replaces the user read from the "users" extra with the stored user, so that extra has no
		// effect.
		currentUser = UserPrefs.loadUser();
		
        TextView headerLeft = (TextView) signLayout
				.findViewById(R.id.text_cancel);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(new ScreenFinishClickListener(this));
		
		confirmText = (TextView) findViewById(R.id.confirm);
		confirmText.setVisibility(View.VISIBLE);
		confirmText.setText(LabelUtils.getLabelFromApp(R.string.screen_application));
		confirmText.setOnClickListener(this);
		
		weekChooseLayout = (LinearLayout) findViewById(R.id.layout_week_choose);
		weekChooseLayout.setOnClickListener(this);
		weekText = (TextView) findViewById(R.id.text_weeks);
		
		findViewById(R.id.layout_single_choose).setOnClickListener(this);
		findViewById(R.id.layout_multiple_choose).setOnClickListener(this);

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

		// Both choose rows start hidden; the chart-type checks below decide which one to show.
		findViewById(R.id.layout_single_choose).setVisibility(View.GONE);
		findViewById(R.id.layout_multiple_choose).setVisibility(View.GONE);

		// A custom range needs both ends nonzero; otherwise the label comes from the period
		// arrays.
		if (startTime!=0&&endTime!=0) {
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd");
			startDate = simpleDate.format(startTime);
			endDate = simpleDate.format(endTime);
			weekText.setText(startDate + " - " + endDate);
		} else {
			// timeType picks the array and timeValue is the index into it, e.g. type 2 with value
			// 3 shows the fourth entry of week_8.
			String[] internalName = new String[0];
			switch (timeType) {
				case 0:
					internalName = getResources().getStringArray(
	                        R.array.week_month_season);

					break;
				case 1:
					internalName = getResources().getStringArray(
	                        R.array.month_season_year);

					break;
				case 2:
					internalName = getResources().getStringArray(R.array.week_8);

					break;
			}
			periodName = internalName[timeValue];
			if (periodName != null) {
				weekText.setText(periodName);
			}
		}


		
		entityTypeLayout = (LinearLayout) findViewById(R.id.entity_type_choose);

		entityTypeSeeText = (TextView) entityTypeLayout.findViewById(R.id.entity_type_see);
		entityTypeText = (TextView) findViewById(R.id.entity_type_text);
		entityTypeLayout.setOnClickListener(this);

		goalsLayout = (LinearLayout) findViewById(R.id.entity_type_goals);
		goalsLayout.setOnClickListener(this);
		goalsText = (TextView) goalsLayout.findViewById(R.id.entity_type_text_goals);

		// Entity type row appears only when the chart has more than one type. Ids are matched
		// against each type, e.g. ids "3,7" with types 3=A, 5=B, 7=C build "A,C," and the trim
		// gives "A,C".
		if (chartInfo.types != null && chartInfo.types.itemTypes.size()>1){
			String entityId = "";
			for (int d=0;d<chartInfo.types.itemTypes.size();d++){
				JsonMultyType st = chartInfo.types.itemTypes.get(d);
				if (entityTypeIds!=null){
					String[] entityIds = entityTypeIds.split(",");
					for (String item:entityIds){
						if((""+st.id).equals(item)){
							entityId += st.typeName+",";
						}
					}
				}
			}
			if(!TextUtils.isEmpty(entityId)) {
				entityId = entityId.substring(0,entityId.length()-1);
			}
			if (TextUtils.isEmpty(entityId)){
				entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.choose));
			}else{
				entityTypeText.setText(entityId);
			}
			entityTypeLayout.setVisibility(View.VISIBLE);
			entityTypeLayout.setOnClickListener(this);
			// The row's heading depends on whether the chart ranks opportunities or accounts.
			if (chartData.type==ChartData.SALES_FUNNEL || chartData.type == ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10){
				entityTypeSeeText.setText(LabelUtils.getTemplateString(Screen.this,R.string.opportunity_business_type));
			}else if (chartData.type == ChartData.SALES_ACTIVITY_CLIENTS_TOP10){
				entityTypeSeeText.setText(LabelUtils.getTemplateString(Screen.this,R.string.account_business_type));
			}

		}else{
			entityTypeLayout.setVisibility(View.GONE);
		}

		// Goal and funnel charts use the single-choice row; only the goal chart also shows the
		// goals row.
		if (chartData.type==ChartData.SALES_GOAL  || chartData.type==ChartData.SALES_FUNNEL){
			goalsLayout.setVisibility(View.GONE);
			if (chartData.type == ChartData.SALES_GOAL){
				goalsLayout.setVisibility(View.VISIBLE);
				// The passed key is matched against each goal's entryPropertyName; the last match
				// sets the label, and with no match the label stays unset.
				if (!TextUtils.isEmpty(salesGoalKey)){
					for (int m=0;m<chartInfo.salesGoalses.size();m++){
						if (chartInfo.salesGoalses.get(m).entryPropertyName.equals(salesGoalKey)){
							goalsText.setText(chartInfo.salesGoalses.get(m).name);
							salesGoalKey = chartInfo.salesGoalses.get(m).entryPropertyName;
						}
					}
				}else{
					// With no passed key, the chart's own entryPropertyName picks the goal.
					if (!TextUtils.isEmpty(chartInfo.entryPropertyName) && chartInfo.salesGoalses.size()>0){
						for (int m=0;m<chartInfo.salesGoalses.size();m++){
							if (chartInfo.salesGoalses.get(m).entryPropertyName.equals(chartInfo.entryPropertyName)){
								goalsText.setText(chartInfo.salesGoalses.get(m).name);
								salesGoalKey = chartInfo.salesGoalses.get(m).entryPropertyName;
							}
						}
					}
				}
			}
			findViewById(R.id.layout_single_choose).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_multiple_choose).setVisibility(View.GONE);
			// Owners are checked before departments, so when both lists are filled the departments
			// overwrite the label, selectedOwner and the range. Only the first entry becomes
			// selectedOwner.
			if (!chartInfo.owners.isEmpty()) {
				((TextView) findViewById(R.id.single_text)).setText(UiHelper.joinUserNames(this, chartInfo.owners));
				selectedOwner = chartInfo.owners.get(0);
				dataRangeType = DATA_RANGE_OWNER;
			}

			if (!chartInfo.daparts.isEmpty()) {
				ArrayList<JsonElementTitle> departments = new ArrayList<JsonElementTitle>();
				departments.addAll(chartInfo.daparts);
				((TextView) findViewById(R.id.single_text)).setText(UiHelper.joinDepartNames(this, departments));
				selectedOwner = chartInfo.daparts.get(0);
				dataRangeType = DATA_RANGE_DEPARTMENT;
			}

			// With neither list filled, the label shows the current user while selectedOwner stays
			// null, so submit falls back to the stored user's uid.
			if (chartInfo.owners.isEmpty() && chartInfo.daparts.isEmpty()) {
				((TextView) findViewById(R.id.single_text)).setText(currentUser.getName());
			}

		}else if (chartData.type==ChartData.SALES_PK
				|| chartData.type==ChartData.SALES_ACTIVITY
				|| chartData.type==ChartData.SALES_ACTIVITY_CLIENTS_TOP10

				|| chartData.type==ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10
				|| chartData.type==ChartData.SALES_TEMPORARY_VISIT ) {
			// Multi-choice charts put every owner and department into selectedUsers rather than
			// just the first.
			findViewById(R.id.layout_single_choose).setVisibility(View.GONE);
			findViewById(R.id.layout_multiple_choose).setVisibility(View.VISIBLE);
		if (!chartInfo.owners.isEmpty()) {
			((TextView) findViewById(R.id.multiple_text)).setText(UiHelper.joinUserNames(this, chartInfo.owners));
			selectedUsers.addAll(chartInfo.owners);
			dataRangeType = DATA_RANGE_OWNER;
		}

		if (!chartInfo.daparts.isEmpty()) {
			ArrayList<JsonElementTitle> departments = new ArrayList<JsonElementTitle>();
			departments.addAll(chartInfo.daparts);
			((TextView) findViewById(R.id.multiple_text)).setText(UiHelper.joinDepartNames(this, departments));
			selectedUsers.addAll(chartInfo.daparts);
			dataRangeType = DATA_RANGE_DEPARTMENT;
		}

		if (chartInfo.owners.isEmpty() && chartInfo.daparts.isEmpty()) {
			((TextView) findViewById(R.id.multiple_text)).setText(currentUser.getName());
		}
		}

		// Switch rows show unless the range includes departments, and are hidden for
		// SALES_ACTIVITY whatever the range.
		subUserLayout.setVisibility(View.VISIBLE);
		memberLayout.setVisibility(View.VISIBLE);
		if (!chartInfo.daparts.isEmpty()) {
			subUserLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.GONE);
		}

		// Icons mirror the flags as received; the flags themselves change only through the clicks
		// in onClick.
		if (chartInfo.hasSubUser == 1) {
			subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
		} else {
			subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
		}
		if (chartInfo.hasMember == 1) {
			memberSettingButton.setImageResource(R.drawable.menu_setting_open);
		} else {
			memberSettingButton.setImageResource(R.drawable.menu_setting_close);
		}

		if (chartData.type == ChartData.SALES_ACTIVITY) {
			subUserLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.GONE);
		}

	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK answers are applied; a result code of 1 from any child closes this screen
		// further down.
		if (resultCode == RESULT_OK) {
			
			// Code 65 serves both the entity type row and the goals row. A non-empty entityTypeIds
			// takes priority, and both fields are replaced by the result, so a missing extra
			// leaves them null.
			if (requestCode  == 65){
				if(resultCode == RESULT_OK){
					if (null != data){
						entityTypeIds = data.getStringExtra("entityTypeIds");
						salesGoalKey = data.getStringExtra("salasGoals");
						String entityId = "";
						if (!TextUtils.isEmpty(entityTypeIds)){
							for (int d=0;d<chartInfo.types.itemTypes.size();d++){
								JsonMultyType st = chartInfo.types.itemTypes.get(d);
								if (entityTypeIds!=null){
									String[] entityIds = entityTypeIds.split(",");
									for (String item : entityIds){
										if((""+st.id).equals(item)){
											entityId += st.typeName+",";
										}
									}
								}
							}
							if(!TextUtils.isEmpty(entityId)) {
								entityId = entityId.substring(0,entityId.length()-1);
							}
							if (TextUtils.isEmpty(entityId)){
								entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.choose));
							}else{
								entityTypeText.setText(entityId);
							}
						}else if (!TextUtils.isEmpty(salesGoalKey)){
							for (int d=0;d<chartInfo.salesGoalses.size();d++){
								JsonOverChartSalesGoals sg = chartInfo.salesGoalses.get(d);
								if (salesGoalKey!=null){
										if((""+sg.entryPropertyName).equals(salesGoalKey)){
											entityId = sg.name;
										}
								}
							}
							// When no goal matches the key, the first goal's name and key are
							// used, which requires salesGoalses to be non-empty.
							if (TextUtils.isEmpty(entityId)){
								goalsText.setText(chartInfo.salesGoalses.get(0).name);
								salesGoalKey = chartInfo.salesGoalses.get(0).entryPropertyName;
							}else{
								goalsText.setText(entityId);
							}
						}

					}
				}
			}else {
				// Code 35 from SelectTime updates timeValue and the range but leaves timeType
				// unchanged. A returned name is shown as is; otherwise the range is formatted.
				if (requestCode  == 35){
					if (null != data){
						timeValue = data.getIntExtra("value", 0);
						periodName = data.getStringExtra("name");
						startTime = data.getLongExtra("start_time",0);
						endTime = data.getLongExtra("end_time", 0);
						if (!TextUtils.isEmpty(periodName)) {
							weekText.setText(periodName);
						} else {
							SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd");
							startDate = simpleDate.format(startTime);
							endDate = simpleDate.format(endTime);
							weekText.setText(startDate + "-" + endDate);
						}
					}
				}else if (requestCode == 7) {
					if (null != data) {
						selectedOwner = data.getParcelableExtra("user");
						dataRangeType = DATA_RANGE_OWNER;
						if (chartData.type != ChartData.SALES_ACTIVITY) {
							subUserLayout.setVisibility(View.VISIBLE);
							memberLayout.setVisibility(View.VISIBLE);
							if (chartInfo.hasSubUser == 1) {
								subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
							} else {
								subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
							}

							if (chartInfo.hasMember == 1) {
								memberSettingButton.setImageResource(R.drawable.menu_setting_open);
							} else {
								memberSettingButton.setImageResource(R.drawable.menu_setting_close);
							}

						}
						if (selectedOwner == null) {
							subUserLayout.setVisibility(View.GONE);
							memberLayout.setVisibility(View.GONE);
							selectedOwner = data.getParcelableExtra("department");
							dataRangeType = DATA_RANGE_DEPARTMENT;
						}
						
						if (selectedOwner != null) {
							((TextView) findViewById(R.id.single_text)).setText((selectedOwner).name);
						}
					}
				} else if (requestCode == 41) {
					if (null != data) {
						selectedMembers = data.getParcelableArrayListExtra("members");
						selectedUsers.clear();
						chartInfo.daparts.clear();
						
						if (selectedMembers != null) {
							selectedUsers.addAll(selectedMembers);
							((TextView) findViewById(R.id.multiple_text)).setText(UiHelper.joinUserNames(this, selectedMembers));
							dataRangeType = DATA_RANGE_OWNER;
						}
						if (chartData.type != ChartData.SALES_ACTIVITY) {
							subUserLayout.setVisibility(View.VISIBLE);
							memberLayout.setVisibility(View.VISIBLE);
							if (chartInfo.hasSubUser == 1) {
								subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
							} else {
								subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
							}
							if (chartInfo.hasMember == 1) {
								memberSettingButton.setImageResource(R.drawable.menu_setting_open);
							} else {
								memberSettingButton.setImageResource(R.drawable.menu_setting_close);
							}
						}
						
						ArrayList<JsonElementTitle> departments = data.getParcelableArrayListExtra("name_department");
						if (departments != null) {
							subUserLayout.setVisibility(View.GONE);
							memberLayout.setVisibility(View.GONE);
							selectedUsers.addAll(departments);
							((TextView) findViewById(R.id.multiple_text)).setText(UiHelper.joinDepartNames(this, selectedUsers));
							dataRangeType = DATA_RANGE_DEPARTMENT;
						}
					}
				}
			}
		}
		
		// Any child answering with result code 1 also closes this screen, whatever the request
		// code.
		if (resultCode ==1) {
			finish();
		}

	}


	@Override
	public void finish() {
		// Panel is hidden before the activity closes.
		findViewById(R.id.linearlayout_scale).setVisibility(View.GONE);
		super.finish();		
	}

	
	/**
	 * Validates, builds the update-chart URL from the selection fields and starts the request; the
	 * confirm listener was removed before this call.
	 */
	public void submitChartUpdate() {
					
		Url url = new Url("/mobile/dashboard/update-chart.action");
		// A funnel chart needs at least one entity type. The check reads chartInfo.chartType,
		// whereas the other branches read chartData.type. The confirm listener is restored so the
		// user can retry.
		if (chartInfo.chartType == ChartData.SALES_FUNNEL && TextUtils.isEmpty(entityTypeIds)){
			LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.entity_type) + LabelUtils.getLabelFromApp(R.string.not_empty), Toast.LENGTH_SHORT).show();
			confirmText.setOnClickListener(this);
		}else{
			url.put("entityTypeIds", TextUtils.isEmpty(entityTypeIds) ? "-1":entityTypeIds);
			String uids = "";
			// A single owner wins; otherwise the list is joined, e.g. ids 12 and 40 give "12,40"
			// with no trailing comma.
			if (selectedOwner != null) {
				uids = "" + selectedOwner.id;
			} else {
				for (int m = 0; m < selectedUsers.size(); m++) {
					JsonElementTitle user = selectedUsers.get(m);
					uids = uids + user.id;
					if (m < selectedUsers.size() - 1) {
						uids = uids + ",";
					}
				}
			}
			if (!TextUtils.isEmpty(uids)) {
				url.put("uids", uids);
			} else {
				url.put("uids", UserPrefs.loadUser().getUid());
			}
			url.putInt(DATA_RANGE_KEY, dataRangeType);
			// The custom range takes precedence; otherwise the period is sent by name, and for
			// timeType 2 dateNum is the index plus one, e.g. value 3 sends 4.
			if (startTime>0 && endTime>0){
				url.putLong("startTime", startTime);
				url.putLong("endTime", endTime);
			}else{
				if (timeType == 2){
					url.putInt("dateNum", timeValue+1);
				}
				url.put("periodType", SelectTime.toPeriodName(timeType, timeValue));
			}

			/**图表favoriteId*/
			url.putLong("favoriteId", chartData.id);
			/**图表dashBoardType*/
			url.putInt("dashBoardType", chartData.type);
			// The switches toggled in onClick are sent as stored on chartInfo.
			url.putInt("hasSubUser", chartInfo.hasSubUser);
			url.putInt("hasMember", chartInfo.hasMember);

			ResponseHandler<JsonChartUpdate> responseHandler = new ResponseHandler<JsonChartUpdate>(
					JsonChartUpdate.class);
			Request request = new Request(url, responseHandler,
					UserPrefs.loadUser().getCredential(), 0);
			// Shows the waiting label while IpcResultTask runs the request; ScreenUpdateCallback
			// receives this activity for both of its arguments.
			startAsync(R.string.waiting, new IpcResultTask(request),
					new ScreenUpdateCallback(this, this));
		}
	}

	
	/**
	 * Label for the current selection, in the same order of checks as submit: single owner first,
	 * then the list by range.
	 */
	public String getSelectedName() {
		String selectedName;
		if (selectedOwner != null) {
			selectedName = ( selectedOwner).name;
		} else if (dataRangeType == DATA_RANGE_OWNER) {
			ArrayList<JsonUser> users = new ArrayList<JsonUser>();
			for (JsonElementTitle user : selectedUsers) {
				// In the owner range every entry of selectedUsers is cast to JsonUser.
				users.add((JsonUser) user);
			}
			selectedName = UiHelper.joinUserNames(this, users);
		} else {
			selectedName = UiHelper.joinDepartNames(this, selectedUsers);
		}
		return selectedName;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;

		switch (v.getId()) {
		case R.id.performance_screen_layout:
			finish();
			break;
			
		case R.id.layout_week_choose:
			intent = new Intent(this, SelectTime.class);
			intent.setClass(Screen.this, SelectTime.class);
			intent.putExtra("type", timeType);
			intent.putExtra("value", timeValue);
			intent.putExtra("detail", chartData);
			startActivityForResult(intent, 35);
			
			break;
			
		case R.id.confirm:
			// Detaching the listener stops repeated taps from sending the update twice.
			confirmText.setOnClickListener(null);
			submitChartUpdate();
			break;
			
		case R.id.layout_single_choose:
			intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("performance_department", true);
			intent.putExtra("belongId", chartInfo.belongId);
			intent.putExtra("select_sub_sale", true);
			intent.putExtra("list_type", 4);
			startActivityForResult(intent, 7);
			break;

		case R.id.layout_multiple_choose:
			intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("performance_department_more", true);
			intent.putExtra("list_type", 2);
			intent.putExtra("belongId", chartInfo.belongId);
			// Previously returned members are preselected; on the first visit the chart's owners
			// are.
			if (selectedMembers != null && !selectedMembers.isEmpty()) {
				intent.putExtra("selectingList", selectedMembers);
			} else {
				intent.putExtra("selectingList", chartInfo.owners);
			}
			
			intent.putExtra("select_sub_sale", true);
			startActivityForResult(intent, 41);
			break;

		// Flips hasSubUser on chartInfo, which submit sends, and swaps the icon to match.
		case R.id.setting_button:
			if (chartInfo.hasSubUser == 1) {
				chartInfo.hasSubUser = 0;
				subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
			} else {
				chartInfo.hasSubUser = 1;
				subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
			}
			
			break;

		// Same toggle for hasMember.
		case R.id.setting_button_member:
			if (chartInfo.hasMember == 1) {
				chartInfo.hasMember = 0;
				memberSettingButton.setImageResource(R.drawable.menu_setting_close);
			} else {
				chartInfo.hasMember = 1;
				memberSettingButton.setImageResource(R.drawable.menu_setting_open);
			}			
			break;

		// Passes the current entity type ids so the chooser can preselect them; the answer returns
		// under code 65.
		case R.id.entity_type_choose:
			Intent typeIntent = new Intent(this,SelectEntityTypes.class);
			typeIntent.putExtra("name",  chartInfo);
			typeIntent.putExtra("entityTypeIds",entityTypeIds);
			startActivityForResult(typeIntent, 65);
			
			break;
			
		// Sends the goal key instead of entity ids under the same code 65, which lets
		// onActivityResult tell the two answers apart by which extra is non-empty.
		case R.id.entity_type_goals:
			
			typeIntent = new Intent(this,SelectEntityTypes.class);
			typeIntent.putExtra("name",  chartInfo);
			typeIntent.putExtra("salasGoals",salesGoalKey);
			startActivityForResult(typeIntent, 65);
			break;
		}
	}
}
