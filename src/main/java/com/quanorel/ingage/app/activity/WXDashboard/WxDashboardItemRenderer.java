/*
 * Inflates dashboard rows for one data item and appends them to a LinearLayout, choosing a layout
 * and figures by type. bindItems first records year, month, objectName, showTotal and isRoot on
 * the renderer. It then sends agent to a two-bar row (actual over target, completed over actual),
 * lecture, consult, plan and basic to a one-bar row with a times count, and the other listed types
 * to a one-bar row without one. When showTotal is set, a totals row summed over listData goes
 * before the item row. Item rows with a non-empty yuanxis list get a click listener that reads
 * year, month and objectName back from this renderer when tapped.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIndividualXiaoQu;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.WXDashboard.ViewProgressLayout;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WxDashboardItemRenderer {

	/**
	 * Reset to empty and then set to the type's localized title by the lecture and member
	 * builders; it keeps the value from the last row built, and agent rows leave it as it was.
	 */
	public String label = "";
	/**
	 * Keys compared with equals in bindItems and the builders; the matched key is also sent as the
	 * "key" extra by the click listeners.
	 */
	public static final String TYPE_AGENT = "agent";
	public static final String TYPE_MEMBER = "member";
	public static final String TYPE_APP = "app";
	public static final String TYPE_PC = "pc";
	public static final String TYPE_DIAMOND = "diamond";
	/**
	 * super_wxt takes the member path in bindItems but matches no label branch, so label ends up
	 * empty for it.
	 */
	public static final String TYPE_SUPER_WXT = "super_wxt";
	public static final String TYPE_PUBLIC_COURSE = "public_course";
	public static final String TYPE_INTERNET = "internet";
	public static final String TYPE_CAPABILITY = "capability";
	public static final String TYPE_PROFESSIONAL_COURSE = "professional_course";
	public static final String TYPE_LECTURE = "lecture";
	public static final String TYPE_CONSULT = "consult";
	public static final String TYPE_BASIC = "basic";
	public static final String TYPE_PLAN = "plan";

	/**
	 * Copied from the last bindItems call; the branches inside bindItems test the parameter of the
	 * same name, not this field.
	 */
	public boolean showTotal = false;
	/**
	 * Set from isRoot by bindItems; while true, lecture-family rows and their totals row hide the
	 * times count. It starts true, so builders called before any bind also hide it.
	 */
	public boolean hideCount = true;
	/**
	 * These three are read by the click listeners when a row is tapped, not when it is built, so
	 * rebinding with other values changes what earlier rows send.
	 */
	public String year;
	public String month;
	public String objectName;

	/**
	 * Stores the shared fields before building any row, because the listeners created by the
	 * builders point back to this renderer. For each matched type the totals row, if any, is added
	 * before the item row, so it sits above it in listJobItems.
	 */
	public void bindItems(final Context context, LinearLayout listJobItems , int index, long orgId,String type,ArrayList<JsonIndividualXiaoQu> listData,JsonIndividualXiaoQu  jiq,boolean showTotal, String year, String month, String objectName, boolean isRoot) {
		this.year = year;
		this.month = month;
		this.objectName = objectName;
		this.showTotal = showTotal;
		this.hideCount = isRoot;
		// A null type throws NullPointerException here; a type outside all three groups adds no
		// views at all.
		if(type.equals(TYPE_AGENT)){
			if(showTotal){
				addAgentTotalItem(context, orgId, type, index, jiq,listData, listJobItems);
			}
			addAgentItem(context, orgId, type, index, jiq,listJobItems);
		}else if(type.equals(TYPE_LECTURE) || type.equals(TYPE_CONSULT) ||type.equals(TYPE_PLAN) || type.equals(TYPE_BASIC)){
			if(showTotal){
				addLectureTotalItem(context, orgId, type, index, jiq, listData, listJobItems);
			}
			addLectureItem(context, orgId, type, index, jiq, listJobItems);
		}else if(type.equals(TYPE_MEMBER) || type.equals(TYPE_APP) 
				|| type.equals(TYPE_PC)  
				|| type.equals(TYPE_PUBLIC_COURSE) 
				|| type.equals(TYPE_DIAMOND)
				|| type.equals(TYPE_INTERNET)
				|| type.equals(TYPE_CAPABILITY)
				|| type.equals(TYPE_PROFESSIONAL_COURSE)
				|| type.equals(TYPE_SUPER_WXT)
				) {
			if(showTotal){
				// The member totals builder takes no jiq; its figures come only from listData.
				addMemberTotalItem(context, orgId, type, index, listData, listJobItems);
			}
			addMemberItem(context, orgId, type, index, jiq, listJobItems);
		}
	
	}
	
	/**
	 * Builds the two-bar agent row: the first bar is actual over target, the second completed over
	 * actual. Both percentages are clamped to 0 through 100, while the raw counts are shown beside
	 * them.
	 */
	public void addAgentItem(final Context context, long orgId,String type,int index, JsonIndividualXiaoQu  jiq , LinearLayout lay_aim) {
		View job_item = View.inflate(context, R.layout.wx_detail_job_item_type1, null);
		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		// Only rows with at least one yuanxi are tappable; the others get no listener and their
		// more indicator becomes INVISIBLE, which, unlike GONE, keeps its space in the row.
		if (jiq.yuanxis.size() > 0) {
			personalData.setOnClickListener(new WxAgentItemClickListener(this, context, type, jiq));
		}else{
			ll_more.setVisibility(View.INVISIBLE);
		}
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.recruitCompletedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.recruitCompleted);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.recruitGoal);
		
		LinearLayout lay_train = (LinearLayout) job_item.findViewById(R.id.layout_train);
		ViewProgressLayout layout_train_Progress = (ViewProgressLayout) lay_train.findViewById(R.id.layout_train_progress);
		TextView trainCompletedRate = (TextView) lay_train.findViewById(R.id.trainCompletedRate);
		TextView textTrainRecruitCompleted = (TextView) lay_train.findViewById(R.id.trainRecruitCompleted);
		TextView textTrainCompleted = (TextView) lay_train.findViewById(R.id.trainCompleted);
		
		jobItemNameView.setText(jiq.name);
		
		//招聘的百分比
		int rect = Math.round((((float)jiq.actual / (float)jiq.target)*100));
		// The float division gives NaN for 0 over 0, which Math.round turns into 0, and positive
		// infinity for a count over a zero target, which it turns into Integer.MAX_VALUE; the
		// zero-target check below is what zeroes that case. Example: actual 7, target 9 gives
		// 77.78, rounded to 78.
		if(rect<=0){
			rect = 0;
		}
		if(jiq.target ==0){
			rect = 0;
			jiq.target=0;
		}
		// Over-achievement is capped for the bar and the percentage, e.g. 12 of 10 shows 100%,
		// while the counts below still read 12/10.
		if(rect>=100){
			rect = 100;
		}
		
		layout_recruit_Progress.setProgress(index, rect, false);
		// rect is already whole, so the scale-0 BigDecimal prints it unchanged, e.g. the
		// recruitCompleted label followed by 78%.
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.recruitCompleted)+new BigDecimal(rect).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		// Counts are shown as actual followed by "/target", e.g. 7 and /9.
		textRecruitCompleted.setText("" + jiq.actual);
		textRecruitGoal.setText("/"+jiq.target);
		//培训完成的百分比
		int train = Math.round(((float)jiq.completed / (float)jiq.actual)*100);
		if(train<=0){
			train = 0;
		}
		if(jiq.actual == 0){
			train = 0;
			jiq.actual = 0;
		}
		
		// Capped at 100 when completed exceeds actual.
		if(train>=100){
			train = 100;
		}
		layout_train_Progress.setProgress(index, train, false);
		trainCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.trainCompleted)+new BigDecimal(train).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		// Shown as completed followed by "/actual".
		textTrainRecruitCompleted.setText(""+jiq.completed);
		textTrainCompleted.setText("/"+jiq.actual);

		// Appended after any row already in lay_aim, so a totals row added first stays above it.
		lay_aim.addView(job_item);
		
	}

	/**
	 * Builds the one-bar row for lecture, consult, plan and basic: actual over target with the
	 * same rounding and clamping as the agent recruit bar, plus a times count line unless
	 * hideCount is set.
	 */
	public void addLectureItem(final Context context, long orgId,String type, int index, JsonIndividualXiaoQu jiq, LinearLayout lay_aim) {
		View job_item = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.completedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.completed);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.goal);
		TextView textTimes = (TextView) job_item.findViewById(R.id.textNumber);
		// Made visible first and then hidden when hideCount is true, so the count appears only
		// when bindItems was called with isRoot false.
		textTimes.setVisibility(View.VISIBLE);
		if (hideCount) {
			textTimes.setVisibility(View.GONE);
		}
		
		// Cleared first, so a type that matches no branch leaves label empty rather than holding
		// the previous row's title.
		label = "";
		// All four branches write the same lectureCount prefix with jiq.times; only label differs
		// between them.
		if(type.equals(TYPE_LECTURE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_lecture);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+jiq.times);
		}else if(type.equals(TYPE_CONSULT)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_consult);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+jiq.times);
		}else if(type.equals(TYPE_PLAN)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_plan);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+jiq.times);
		}else if(type.equals(TYPE_BASIC)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_basic);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+jiq.times);
		}

		if (jiq.yuanxis.size() > 0) {
			// Lecture-family rows use their own listener class, which sends the same extras as the
			// agent one.
			personalData.setOnClickListener(new WxLectureItemClickListener(this, context, type, jiq));
		}else{
			ll_more.setVisibility(View.INVISIBLE);
		}
		jobItemNameView.setText(jiq.name);
		// Same calculation as the agent recruit bar, e.g. actual 4 and target 5 give 80.
		int rect = Math.round(((float)jiq.actual / (float)jiq.target)*100);
		if(rect<=0){
			rect = 0;
		}
		if(jiq.target ==0){
			rect = 0;
			jiq.target=0;
		}
		if(rect>=100){
			rect = 100;
		}
		layout_recruit_Progress.setProgress(index, rect, false);
		// Uses the finish string as the prefix, where agent rows use recruitCompleted.
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(rect).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textRecruitCompleted.setText("" + jiq.actual);
		textRecruitGoal.setText("/"+jiq.target);
		lay_aim.addView(job_item);
		
	}
	/**
	 * Builds the one-bar row for member, app, pc, public_course, diamond, internet, capability,
	 * professional_course and super_wxt. It matches the lecture row except that the times count is
	 * always hidden and the label table differs.
	 */
	public void addMemberItem(final Context context, long orgId,String type, int index, JsonIndividualXiaoQu jiq, LinearLayout lay_aim) {
		View job_item = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.completedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.completed);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.goal);
		TextView textTimes = (TextView) job_item.findViewById(R.id.textNumber);
		// Always GONE here, whatever hideCount holds.
		textTimes.setVisibility(View.GONE);
		
		// Cleared first; super_wxt has no branch below, so it leaves label empty.
		label = "";
		if(type.equals(TYPE_MEMBER)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_member);
		}else if(type.equals(TYPE_APP)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_app);
		}else if(type.equals(TYPE_PC)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_pc);
		}else if(type.equals(TYPE_PUBLIC_COURSE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_public);
		}else if(type.equals(TYPE_DIAMOND)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_diamond);
		}else if(type.equals(TYPE_INTERNET)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_super_internet);
		}else if(type.equals(TYPE_CAPABILITY)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_capability);
		}else if(type.equals(TYPE_PROFESSIONAL_COURSE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_professional);
		}
		
		// Tapping is enabled only for a non-empty yuanxis list; a null list throws
		// NullPointerException at this size call.
		if (jiq.yuanxis.size() > 0) {
			personalData.setOnClickListener(new WxMemberItemClickListener(this, context,type,jiq));
		}else{
			ll_more.setVisibility(View.INVISIBLE);
		}
		jobItemNameView.setText(jiq.name);
		// Rounded, floored at 0, zeroed for a zero target and capped at 100, as in the other item
		// rows.
		int rect = Math.round(((float)jiq.actual / (float)jiq.target)*100);
		if(rect<=0){
			rect = 0;
		}
		if(jiq.target ==0){
			rect = 0;
			jiq.target=0;
		}
		if(rect>=100){
			rect = 100;
		}
		layout_recruit_Progress.setProgress(index, rect, false);
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(rect).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textRecruitCompleted.setText("" + jiq.actual);
		textRecruitGoal.setText("/"+jiq.target);
		lay_aim.addView(job_item);
		
	}

	/**
	 * Builds the agent totals row from target, actual and completed summed over list, with the
	 * same two bars as the agent item row but no click handling.
	 */
	public void addAgentTotalItem(final Context context, long orgId,String type, int index, JsonIndividualXiaoQu jiq,
			ArrayList<JsonIndividualXiaoQu> list,LinearLayout lay_aim){
		View job_item = View.inflate(context, R.layout.wx_job_item_type_all1, null);
		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		// Totals rows never get a listener, so the more indicator is always hidden.
		ll_more.setVisibility(View.INVISIBLE);
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		// The item name stays INVISIBLE and keeps its space, while the campus view shows the
		// all-total label.
		jobItemNameView.setVisibility(View.INVISIBLE);
		jobItemNameCampusView.setVisibility(View.VISIBLE);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.recruitCompletedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.recruitCompleted);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.recruitGoal);
		LinearLayout lay_train = (LinearLayout) job_item.findViewById(R.id.layout_train);
		ViewProgressLayout layout_train_Progress = (ViewProgressLayout) lay_train.findViewById(R.id.layout_train_progress);
		TextView trainCompletedRate = (TextView) lay_train.findViewById(R.id.trainCompletedRate);
		TextView textTrainRecruitCompleted = (TextView) lay_train.findViewById(R.id.trainRecruitCompleted);
		TextView textTrainCompleted = (TextView) lay_train.findViewById(R.id.trainCompleted);
		
		jobItemNameCampusView.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		// Integer sums over list; an empty list leaves all three at 0, which the zero checks below
		// turn into 0% with counts of 0/0.
		int targetSum=0;
		int actualSum=0;
		int completeSum=0;
		// Example: targets 10 and 5, actuals 8 and 5, and completed 4 and 5 give sums of 15, 13
		// and 9, so recruit is round(86.67) = 87 and train is round(69.23) = 69.
		for (int i = 0; i < list.size(); i++) {
			targetSum+=list.get(i).target;
			actualSum+=list.get(i).actual;
			completeSum+=list.get(i).completed;
		}
		if(completeSum==0){
			completeSum = 0;
		}
		//招聘的百分比
		int recruit = Math.round(((float)actualSum / (float)targetSum)*100);
		if(recruit<=0){
			recruit = 0;
		}
		if(targetSum ==0){
			recruit = 0;
			targetSum=0;
		}
		// Checks > 100 rather than >= 100; the result is the same, since 100 is kept either way.
		if(recruit>100){
			recruit = 100;
		}
		layout_recruit_Progress.setProgress(index, recruit, false);
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.recruitCompleted)+new BigDecimal(recruit).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textRecruitCompleted.setText("" + actualSum);
		textRecruitGoal.setText("/"+targetSum);
		//培训完成的百分比
		int train = Math.round(((float)completeSum / (float)actualSum)*100);
		// Training uses actualSum as its base, and a zero actualSum is forced to 0 below.
		if(train<=0){
			train = 0;
		}
		if(actualSum==0){
			train = 0;
			actualSum=0;
		}
		if(train>100){
			train = 100;
		}
		layout_train_Progress.setProgress(index, train, false);

		trainCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.trainCompleted)+new BigDecimal(train).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textTrainRecruitCompleted.setText(""+completeSum);
		textTrainCompleted.setText("/"+actualSum);
		
		lay_aim.addView(job_item);
		
		
	}

	/**
	 * Builds the lecture-family totals row from sums over list, including a summed times count.
	 * Unlike the agent totals, the percentage stays a float.
	 */
	public void addLectureTotalItem(final Context context,  long orgId,String type,int index, JsonIndividualXiaoQu jiq,
			ArrayList<JsonIndividualXiaoQu> list,LinearLayout lay_aim) {
		View job_item = View.inflate(context, R.layout.wx_job_item_type_all2, null);
		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		ll_more.setVisibility(View.INVISIBLE);
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		jobItemNameCampusView.setVisibility(View.VISIBLE);
		// Here the name view is GONE, while the agent and member totals make it INVISIBLE.
		jobItemNameView.setVisibility(View.GONE);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.completedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.completed);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.goal);
		TextView textTimes = (TextView) job_item.findViewById(R.id.textNumber);
		textTimes.setVisibility(View.VISIBLE);
		if (hideCount) {
			textTimes.setVisibility(View.GONE);
		}
		
		jobItemNameCampusView.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		int targetSum=0;
		int actualSum=0;
		int completeSum=0;
		int times=0;
		// An empty list leaves every sum at 0, which shows as 0% with 0/0 and a times count of 0.
		for (int i = 0; i < list.size(); i++) {
			targetSum+=list.get(i).target;
			actualSum+=list.get(i).actual;
			completeSum+=list.get(i).completed;
			times+=list.get(i).times;
		}
		
		// Same label table as addLectureItem, but the count shown is the summed times, e.g. item
		// times of 3 and 4 show 7.
		label = "";
		if(type.equals(TYPE_LECTURE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_lecture);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+times);
		}else if(type.equals(TYPE_CONSULT)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_consult);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+times);
		}else if(type.equals(TYPE_PLAN)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_plan);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+times);
		}else if(type.equals(TYPE_BASIC)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_basic);
			textTimes.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+times);
		}

		// Not rounded before setProgress: 13 of 15 passes about 86.67 to the bar, and the
		// BigDecimal HALF_UP step prints 87. With targetSum 0 this is NaN or infinity until the
		// check below replaces it.
		float completeRate= (float)actualSum/targetSum*100;
		// This check must come before the BigDecimal conversion, since new BigDecimal of a NaN or
		// infinite value throws NumberFormatException.
		if(targetSum ==0){
			targetSum=0;
			completeRate = 0;
		}
		// Capped at 100 for an over-target total.
		if(completeRate>=100){
			completeRate = 100;
		}
		layout_recruit_Progress.setProgress(index, completeRate, false);
		// new BigDecimal of the float keeps its exact binary value, and setScale(0, ROUND_HALF_UP)
		// rounds that to a whole percent, e.g. 86.666664 becomes 87.
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(completeRate).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textRecruitCompleted.setText("" + actualSum);
		textRecruitGoal.setText("/"+targetSum);
		lay_aim.addView(job_item);
		
		
	}
	
	/**
	 * Builds the member-family totals row from target and actual summed over list; it takes no
	 * per-item argument and shows no times count.
	 */
	public void addMemberTotalItem(final Context context,  long orgId,String type,int index, ArrayList<JsonIndividualXiaoQu> list,LinearLayout lay_aim) {
		View job_item = View.inflate(context, R.layout.wx_job_item_type_all2, null);

		ImageView img_lineLong = (ImageView) job_item.findViewById(R.id.longLine);
		img_lineLong.setVisibility(View.GONE);
		LinearLayout personalData = (LinearLayout) job_item.findViewById(R.id.layout_individual_data);
		LinearLayout ll_more = (LinearLayout) personalData.findViewById(R.id.layout_more_action);
		ll_more.setVisibility(View.INVISIBLE);
		TextView jobItemNameView = (TextView) job_item.findViewById(R.id.jobItemName);
		TextView jobItemNameCampusView = (TextView) job_item.findViewById(R.id.jobItemNameCampus);
		jobItemNameCampusView.setVisibility(View.VISIBLE);
		jobItemNameView.setVisibility(View.INVISIBLE);
		LinearLayout lay_recruit = (LinearLayout) job_item.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout) lay_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView recruitCompletedRate = (TextView) lay_recruit.findViewById(R.id.completedRate);
		TextView textRecruitCompleted = (TextView) lay_recruit.findViewById(R.id.completed);
		TextView textRecruitGoal = (TextView) lay_recruit.findViewById(R.id.goal);
		TextView textTimes = (TextView) job_item.findViewById(R.id.textNumber);
		textTimes.setVisibility(View.GONE);
		// Same label table as addMemberItem, reset to empty first.
		label = "";
		if(type.equals(TYPE_MEMBER)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_member);
		}else if(type.equals(TYPE_APP)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_app);
		}else if(type.equals(TYPE_PC)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_pc);
		}else if(type.equals(TYPE_PUBLIC_COURSE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_public);
		}else if(type.equals(TYPE_DIAMOND)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_diamond);
		}else if(type.equals(TYPE_INTERNET)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_super_internet);
		}else if(type.equals(TYPE_CAPABILITY)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_capability);
		}else if(type.equals(TYPE_PROFESSIONAL_COURSE)){
			label = LabelUtils.getLabelFromApp(R.string.wx_work_professional);
		}

		jobItemNameCampusView.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		int targetSum=0;
		int actualSum=0;
		
		for (int i = 0; i < list.size(); i++) {
			targetSum+=list.get(i).target;
			actualSum+=list.get(i).actual;
		}
		// Float rate as in the lecture totals: an actual sum of 6 over a target sum of 8 gives
		// 75.0, while 0 over 0 gives NaN, which is replaced below.
		float completeRate= (float)actualSum/targetSum*100;

		// Must run before the BigDecimal conversion, which throws NumberFormatException on NaN or
		// infinity.
		if(targetSum ==0){
			targetSum=0;
			completeRate = 0;
		}
		if(completeRate>=100){
			completeRate = 100;
		}
		layout_recruit_Progress.setProgress(index, completeRate, false);
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(completeRate).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		textRecruitCompleted.setText("" + actualSum);
		textRecruitGoal.setText("/"+targetSum);
		// bindItems calls this before addMemberItem, so the totals row sits above the item row in
		// lay_aim.
		lay_aim.addView(job_item);
		
		
	}
}
