/*
 * Detail screen that shows one row per JsonIndividualYuanxi entry passed in the intent. The header
 * is built from the object name and title extras, with a year or month period line below it.
 * onCreate reads the extras, fills the header and period texts, then calls dispatchByKey, which
 * hands off to addItemViews. Each row is inflated by createItemView and filled by a new
 * WXDashboardItemBuilder. The shared fields key, yuanXiList, isFirstItem, userId and showAll must
 * be set before rows are built, because createItemView reads them directly.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIndividualYuanxi;
import com.quanorel.ingage.app.JsonElement.JsonWxIndividualAllDatas;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.ArrayList;

public class WxIndividualTotalYuanXi extends AsyncBaseActivity implements View.OnClickListener {

	//名称key
	public static final String MEMBER_KEY = "member";//人数
	public static final String APP_KEY = "app";				//应用
	public static final String LECTURE_KEY = "lecture";					//讲座
	public static final String AGENT_KEY = "agent";					//代理
	public static final String PUBLIC_COURSE_KEY = "public_course";					//公开课
	public static final String PLAN_KEY = "plan";							//计划
	public static final String BASIC_KEY = "basic";
	public static final String PC_KEY = "pc";
	public static final String DIAMOND_KEY = "diamond";
	public static final String SUPER_WXT_KEY = "super_wxt";
	public static final String INTERNET_KEY = "internet";
	public static final String CAPABILITY_KEY = "capability";
	public static final String PROFESSIONAL_COURSE_KEY = "professional_course";						//专业课
	public static final String CONSULT_KEY = "consult";							//咨询
	public TextView jobMonthText;
	public TextView jobTimeText;
	public BottomDialogNew bottomDialog;
	public ImageView timeArrow;
	public ImageView monthArrow;
	public String year;
	public String month;
	public String objectName;
	public JsonWxIndividualAllDatas allDatas ;
	
	public LinearLayout dataLayout ;
	public String key;
	/**
	 * True only while the row at index 0 is built: addItemViews resets it before each row and
	 * createItemView reads it, so it must be set before that call.
	 */
	public boolean isFirstItem = false;
	public LinearLayout noResultLayout;
	public ArrayList<JsonIndividualYuanxi> yuanXiList = new ArrayList<JsonIndividualYuanxi>();
	public String[] periodNames;
	public int index;
	public long userId;
	
	public boolean showAll = true ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_individual_all_data);
	
		// Replaces the empty default list; the caller must send "yuanxi", because a missing extra
		// yields null and addItemViews then calls size() on null.
		yuanXiList = getIntent().getParcelableArrayListExtra ("yuanxi");
		
		// Must be non-null: dispatchByKey calls key.equals on it.
		key = getIntent().getStringExtra("key");
		
		year = getIntent().getStringExtra("year");

		month = getIntent().getStringExtra("month");
		
		objectName = getIntent().getStringExtra("objectName");
		
		String titleName = getIntent().getStringExtra ("title");
		TextView title = (TextView) findViewById(R.id.header).findViewById(R.id.title);
		// For objectName "Sales" and title "Members" the header reads "Sales - Members"; a missing
		// extra appears as the text null.
		title.setText(objectName+" - "+titleName);
		LinearLayout monthTimelayout = (LinearLayout) findViewById(R.id.layout_month_time);
		monthTimelayout.setVisibility(View.VISIBLE);
		LinearLayout jobMonthLayout = (LinearLayout) monthTimelayout
				.findViewById(R.id.layout_job_month);
		LinearLayout jobTimeLayout = (LinearLayout) monthTimelayout
				.findViewById(R.id.layout_job_time);
		jobMonthText = (TextView) jobMonthLayout.findViewById(R.id.textJobMonth);
		jobTimeText = (TextView) jobTimeLayout.findViewById(R.id.textJobTime);
		timeArrow = (ImageView) jobTimeLayout.findViewById(R.id.darke_grey_arrow_time);
		monthArrow = (ImageView) jobMonthLayout
				.findViewById(R.id.darke_grey_arrow_month);
		// The arrows are hidden and these views get no click listener here, so the period line
		// only reflects the intent extras.
		timeArrow.setVisibility(View.GONE);
		monthArrow.setVisibility(View.GONE);
		
		// TextUtils.isEmpty treats both null and "" as empty, so a missing month switches the
		// label to the yearly one.
		if(!TextUtils.isEmpty(month)){
			jobMonthText.setText(LabelUtils
					.getLabelFromApp(R.string.press_month));
		}else{
			jobMonthText.setText(LabelUtils
					.getLabelFromApp(R.string.press_year));
		}
		
		if(!TextUtils.isEmpty(month)){
			// Joins four parts with no separators: year string, year label, month string, month
			// label; the else branch drops the month part.
			jobTimeText.setText(year
					+ LabelUtils.getLabelFromApp(R.string.year) + month
					+ LabelUtils.getLabelFromApp(R.string.month));
		}else{
			jobTimeText.setText(year
					+ LabelUtils.getLabelFromApp(R.string.year));
		}

		dataLayout = (LinearLayout) findViewById(R.id.layout_data);
		noResultLayout = (LinearLayout) findViewById(R.id.layout_no_resoult);
		// Hidden from the start and not shown again in this class, even when yuanXiList is empty.
		noResultLayout.setVisibility(View.GONE);
		dispatchByKey(year,month);
	}

	/**
	 * Each branch sets type to key itself, so a listed key such as "plan" gives "plan" and an
	 * unlisted key leaves "".
	 */
	public void dispatchByKey(String year,String month) {
    	
		String type = "";
		if (key.equals(AGENT_KEY)) {
			type = key;
		} else if (key.equals(MEMBER_KEY)) {
			type = key;
		} else  if(key.equals(PC_KEY) || key.equals(APP_KEY) || key.equals(LECTURE_KEY) 
				|| key.equals(CONSULT_KEY) || key.equals(PLAN_KEY) || key.equals(BASIC_KEY)){
			type = key;
		} else if(key.equals(PUBLIC_COURSE_KEY) || key.equals(DIAMOND_KEY) || key.equals(SUPER_WXT_KEY) 
				  || key.equals(CAPABILITY_KEY) || key.equals(INTERNET_KEY)){
			type = key;
		}
		addItemViews(type);
		
	}

	public void addItemViews(String key) {
		// Appends one row per entry in list order; an empty list adds no rows.
		for (int i = 0; i < yuanXiList.size(); i++) {
			isFirstItem = false;
			if (i == 0) {
				isFirstItem = true;
			}
			dataLayout.addView(createItemView(yuanXiList, yuanXiList.get(i)));
		}
	}

	public View createItemView(ArrayList<JsonIndividualYuanxi> yuanXiList,
			JsonIndividualYuanxi yuan) {


		View itemView = View.inflate(this, R.layout.wx_detail_job_item, null);

		LinearLayout layout = (LinearLayout) itemView
				.findViewById(R.id.layoutTyepData);
		// A new builder per row; it receives the display width in pixels, the field key, the whole
		// list, this entry, the first-row flag and showAll.
		WXDashboardItemBuilder itemBuilder = new WXDashboardItemBuilder();
		itemBuilder.addTypeItems(this, layout, getWindowManager()
				.getDefaultDisplay().getWidth(), userId, key,this.yuanXiList,yuan,isFirstItem,showAll);

		return itemView;
	}

	@Override
	public void onClick(View v) {
		
		
	}
}
