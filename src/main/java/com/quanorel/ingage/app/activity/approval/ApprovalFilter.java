/*
 * Shows the approval search-condition form. The "tab" extra decides which rows this code switches
 * visible, and the start and end dates arrive from the previous screen as millisecond extras.
 * onCreate seeds the status and type option lists and wires the click listeners, which are given
 * this activity. It then fills every row through setDateRange and the show methods. Picker screens
 * report back through onActivityResult. There each request code stores the chosen value in a field
 * (selectedCreators, selectedCategory, selectedStatuses or selectedTypeIndex) and redraws the
 * matching row.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ApprovalFilter extends BaseActivity {

	/**
	 * Selects one of the three field arrays below. With any value other than 0, 1 or 2,
	 * setFieldsVisible is never called, so no row is switched on by this code.
	 */
	int tab = 0;
	/**
	 * Tab 0 has neither the type row nor the creator row. Tabs 1 and 2 both add creator and differ
	 * only in showing type versus status.
	 */
	final int[] tab0FieldIds = { R.id.status, R.id.start_time, R.id.end_time, R.id.approval_type, R.id.approval_number };
	final int[] tab1FieldIds = { R.id.type, R.id.start_time, R.id.end_time, R.id.approval_type, R.id.approval_number,
			R.id.creator };
	final int[] tab2FieldIds = { R.id.status, R.id.start_time, R.id.end_time, R.id.approval_type, R.id.approval_number,
			R.id.creator };
	/**
	 * Seeded with three options, ids 1 to 3, but onCreate draws the status row from null, so the
	 * row reads empty until result 64 replaces this whole list.
	 */
	ArrayList<JsonIdName> selectedStatuses = new ArrayList<JsonIdName>();
	/**
	 * Indexed by selectedTypeIndex, not by id: index 0 carries id -1, index 1 id 1 and index 2 id
	 * 0.
	 */
	ArrayList<JsonIdName> typeOptions = new ArrayList<JsonIdName>();
	/**
	 * -1 means no type is chosen; showType clears the row for any negative value.
	 */
	int selectedTypeIndex = -1;
	/**
	 * setDateRange resets both values to local midnight of their own day. For example,
	 * 14:45:10.250 is stored as 00:00:00.000 of that same day.
	 */
	long startDate;
	long endDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_filter);
		selectedStatuses.add(new JsonIdName(1L, LabelUtils.getLabelFromApp(R.string.approval_dealing)));
		selectedStatuses.add(new JsonIdName(2L, LabelUtils.getLabelFromApp(R.string.approval_stopped)));
		selectedStatuses.add(new JsonIdName(3L, LabelUtils.getLabelFromApp(R.string.approval_pass)));
		typeOptions.add(new JsonIdName(-1L, LabelUtils.getLabelFromApp(R.string.approval_waitting)));
		typeOptions.add(new JsonIdName(1L, LabelUtils.getLabelFromApp(R.string.approval_me_agree)));
		typeOptions.add(new JsonIdName(0L, LabelUtils.getLabelFromApp(R.string.approval_me_reject)));
		// Keeps the current value 0 when the extra is missing.
		tab = getIntent().getIntExtra("tab", tab);
		approvalInfo = getIntent().getParcelableExtra("index");

		// 标题栏布局
		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setText(LabelUtils.getTemplateString(this, R.string.filter));
		confirm.setOnClickListener(new ApprovalSearchClick(this));
		confirm.setVisibility(View.VISIBLE);
		// The creator row's bottom divider is hidden on every tab; tab 0 also hides the one under
		// the approval-type row.
		findViewById(R.id.creator).findViewById(R.id.bottom_line).setVisibility(View.GONE);

		if (tab == 0) {
			findViewById(R.id.approval_type).findViewById(R.id.bottom_line).setVisibility(View.GONE);
		}
		switch (tab) {

		// 我的
		case 0:
			setFieldsVisible(tab0FieldIds);
			break;

		// 其他需要展示筛选内容
		case 1:
			setFieldsVisible(tab1FieldIds);
			break;

		// 下属需要筛选的器件
		case 2:
			setFieldsVisible(tab2FieldIds);
			break;

		default:
			break;
		}

		// 获取前个页面的筛选条件，回显
		Intent intent = getIntent();
		// 起始时间
		startDate = intent.getLongExtra("start_date", startDate);
		// 结束时间
		endDate = intent.getLongExtra("end_date", endDate);

		// 创建人
		findViewById(R.id.creator).setOnClickListener(new CreatorSelectClick(this));

		// Must run after the date extras are read, because it normalises the date fields and fills
		// both date rows. The later calls draw category and statuses from null, so both rows read
		// empty. Type is drawn from -1, so it is blank.
		setDateRange(startDate, endDate);
		showCreators(selectedCreators);
		showCategory(null);
		showType(selectedTypeIndex);
		showStatuses(null);
		showApprovalNumber();

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.search_conditions));

		// 返回按钮
		findViewById(R.id.back).setOnClickListener(new FilterCloseClick(this));

		// Each date listener receives this activity and the value TextView of its own row.
		TextView choose_start_time = (TextView) findViewById(R.id.start_time).findViewById(R.id.choose_now);
		// 开始时间点击选择器
		findViewById(R.id.start_time).setOnClickListener(new StartDatePickClick(this, choose_start_time));

		TextView choose_end_time = (TextView) findViewById(R.id.end_time).findViewById(R.id.choose_now);
		// 结束时间点击选择器
		findViewById(R.id.end_time).setOnClickListener(new EndDatePickClick(this, choose_end_time));

	}

	/**
	 * 设置筛选条件块是否显示
	 * 
	 * @param fieldsIds
	 *            指定tab下所需展示的筛选条件
	 */
	public void setFieldsVisible(int[] fieldsIds) {

		// Only ever switches rows on. Rows that are not listed keep whatever visibility the layout
		// gives them.
		for (int i = 0; i < fieldsIds.length; i++) {
			findViewById(fieldsIds[i]).setVisibility(View.VISIBLE);
		}
	}

	JsonApprovalInfo approvalInfo;
	ArrayList<JsonUser> selectedCreators;

	JsonFlowCategory selectedCategory;

	/**
	 * 时间段筛选条件回显
	 * 
	 * @param start
	 *            起始时间
	 * @param end
	 *            结束时间
	 */
	public void setDateRange(long start, long end) {

		// Truncates both timestamps to 00:00:00.000 in the device's default time zone. A fresh
		// Calendar is used for the end value, so the start fields do not carry over.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.MILLISECOND, 0);
		startDate = c.getTimeInMillis();
		c = Calendar.getInstance();
		c.setTimeInMillis(end);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.MILLISECOND, 0);
		endDate = c.getTimeInMillis();

		String startString = "";
		String endString = "";
		// The labels are built from the raw arguments, not the truncated fields. They stay empty
		// for zero or negative times, even though the fields are still normalised.
		if (start > 0) {
			// The pattern gives the year, zero-padded month and zero-padded day separated by
			// slashes.
			startString = new SimpleDateFormat("yyyy/MM/dd").format(start);
		}
		if (end > 0) {
			endString = new SimpleDateFormat("yyyy/MM/dd").format(end);
		}
		View titleLayout = null;
		titleLayout = findViewById(R.id.start_time);
		TextView choose_now = (TextView) titleLayout.findViewById(R.id.choose_now);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.start_time));
		// The free-text edit view is hidden on both date rows, so the value shows only in
		// choose_now.
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		choose_now.setText(startString);
		titleLayout = findViewById(R.id.end_time);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.end_time));
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		((TextView) titleLayout.findViewById(R.id.choose_now)).setText(endString);
	}

	/**
	 * 创建人筛选条件回显
	 * 
	 * @param creators
	 *            创建人
	 */
	public void showCreators(ArrayList<JsonUser> creators) {
		View titleLayout = findViewById(R.id.creator);
		TextView choose_now = (TextView) titleLayout.findViewById(R.id.choose_now);
		choose_now.setHint(R.string.select_now);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.approval_creator));
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		// The row text is rebuilt from the given list alone. Callers update selectedCreators
		// themselves.
		choose_now.setText(UiHelper.joinUserNames(this, creators));
	}

	/**
	 * 申请类别筛选条件回显
	 * 
	 * @param jsonFlowCategory
	 *            申请类别
	 */
	public void showCategory(JsonFlowCategory jsonFlowCategory) {
		View titleLayout = findViewById(R.id.approval_type);
		TextView choose_now = (TextView) titleLayout.findViewById(R.id.choose_now);
		choose_now.setHint(R.string.select_now);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.approval_type));
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		// null clears the row; onCreate starts the row this way.
		if (jsonFlowCategory == null) {
			choose_now.setText("");
		} else {
			choose_now.setText(jsonFlowCategory.name);
		}
		// A new click listener is attached each time the row is redrawn.
		titleLayout.setOnClickListener(new ApprovalFilterTypeListener(this));
	}

	/**
	 * 申请单号筛选条件初始化，隐藏选择内容和箭头
	 */
	public void showApprovalNumber() {
		View titleLayout = findViewById(R.id.approval_number);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.approval_number));
		// Unlike the other rows, this one keeps its edit view and hides the picked-value text. The
		// arrow is set to INVISIBLE, not GONE, so it still takes up its space.
		titleLayout.findViewById(R.id.choose_now).setVisibility(View.GONE);
		titleLayout.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
	}

	/**
	 * 审批状态筛选条件回显
	 * 
	 * @param statuses
	 *            审批状态集合
	 */
	public void showStatuses(ArrayList<JsonIdName> statuses) {
		View titleLayout = findViewById(R.id.status);
		TextView choose_now = (TextView) titleLayout.findViewById(R.id.choose_now);
		choose_now.setHint(R.string.select_now);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.status));
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		// Joins the names of the entries marked selected, separated by commas. For example,
		// dealing (selected), stopped (not) and pass (selected) give dealing,pass. The trailing
		// comma is cut only when a name was added, so with nothing selected the row shows empty
		// text.
		if (statuses != null && !statuses.isEmpty()) {
			String names = "";
			for (JsonIdName statuse : statuses) {
				if (statuse.selected) {
					names = names + statuse.name + ",";
				}
			}
			if (!TextUtils.isEmpty(names))
				names = names.substring(0, names.length() - 1);
			choose_now.setText(names);
		} else {
			choose_now.setText("");
		}
		titleLayout.setOnClickListener(new ApprovalFilterStatusListener(this));
	}

	/**
	 * 分类筛选条件回显
	 * 
	 * @param tabNum
	 *            分类选项的下标，小于0时清空
	 */
	public void showType(int tabNum) {
		View titleLayout = findViewById(R.id.type);
		TextView choose_now = (TextView) titleLayout.findViewById(R.id.choose_now);
		choose_now.setHint(R.string.select_now);
		((TextView) titleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this,
				R.string.fen_lei));
		titleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
		// Any negative index clears the row. Otherwise the index must be 0 to 2, the size of
		// typeOptions, or get throws.
		if (tabNum < 0) {
			choose_now.setText("");
		} else {
			choose_now.setText(typeOptions.get(tabNum).name);
		}
		titleLayout.setOnClickListener(new ApprovalFilterSelectTypeListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 7 for creators, 66 for category, 64 for statuses and 65 for type. A
		// cancelled result or missing data returns early, so super is skipped in that case.
		// Handled and unknown codes both reach super.
		switch (requestCode) {

		// 选择创建人返回时，创建人筛选条件回显
		case 7:
			if (resultCode == RESULT_OK) {
				if (data != null && data.hasExtra("members")) {

					// A null list leaves both the row and selectedCreators unchanged.
					ArrayList<JsonUser> ids = data.getParcelableArrayListExtra("members");
					if (ids != null) {
						showCreators(ids);
						selectedCreators = ids;
					}
				}
			} else {
				return;
			}
			break;

		// 选择申请类别返回时，申请类别筛选条件回显
		case 66:
			if (resultCode == RESULT_OK && data != null) {
				selectedCategory = data.getParcelableExtra("detail");
				showCategory(selectedCategory);
			} else {
				return;
			}
			break;

		// 选择申请状态返回时，申请状态筛选条件回显
		case 64:
			if (resultCode == RESULT_OK && data != null) {
				// The returned list replaces the seeded options entirely, together with its
				// selected flags.
				selectedStatuses = data.getParcelableArrayListExtra("selected");
				showStatuses(selectedStatuses);
			} else {
				return;
			}
			break;

		// 选择分类标准返回时，筛选分类回显
		case 65:
			if (resultCode == RESULT_OK && data != null) {
				// The previous index is kept when the extra is absent.
				selectedTypeIndex = data.getIntExtra("index", selectedTypeIndex);
				showType(selectedTypeIndex);
			} else {
				return;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
