/*
 * Inflates progress rows for one work type and appends them to a given LinearLayout. addTypeItems
 * picks the builders from the typeValue string. agent gets the two-bar type1 layout (actual
 * against target, completed against actual); lecture, consult, plan and basic get the one-bar
 * type2 layout with a count line; the member-style types get type2 without a count. When
 * hasListData is true, a totals row summed over items is appended before the row for department.
 * Each builder of a type2 row also rewrites typeLabel with a localized name, and the hideCount
 * from the last addTypeItems call controls the count line.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIndividualYuanxi;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WXDashboardItemBuilder {

	/**
	 * Localized label of the last type2 row built; it is reset to empty at the start of each label
	 * chain and stays empty for types with no branch there, such as super_wxt.
	 */
	public String typeLabel = "";
	public String pendingTitle;
	public String pendingSubtitle;
	public String pendingNote;
	public boolean hasListData = false;
	/**
	 * Hides the count line of lecture-style type2 rows; it is true until addTypeItems sets it.
	 */
	public boolean hideCount = true;
	
	/**
	 * Keys compared against typeValue with equals, so typeValue must be non-null; a value that
	 * matches none of the three groups in addTypeItems adds no rows.
	 */
	public static final String memberType = "member";
	public static final String appType = "app";
	public static final String lectureType = "lecture";
	public static final String agentType = "agent";
	public static final String publicCourseType = "public_course";
	public static final String planType = "plan";
	public static final String basicType = "basic";
	public static final String pcType = "pc";
	public static final String diamondType = "diamond";
	public static final String superWxtType = "super_wxt";
	public static final String internetType = "internet";
	public static final String capabilityType = "capability";
	public static final String professionalCourseType = "professional_course";
	public static final String consultType = "consult";
	
	
	/**
	 * Stores hasListData and hideCount, then calls the totals builder (only when hasListData is
	 * true) and the single-row builder for the group typeValue falls in, so in each group the
	 * totals row sits above the department row.
	 */
	public void addTypeItems(Context context,LinearLayout layout,int index, long departmentId,String typeValue, ArrayList<JsonIndividualYuanxi> items, JsonIndividualYuanxi department,boolean hasListData,boolean hideCount){
		
		pendingTitle = pendingTitle;
		pendingSubtitle = pendingSubtitle;
		pendingNote = pendingNote;
		this.hasListData = hasListData;
		this.hideCount = hideCount;

		if(typeValue.equals(agentType)){
			if(hasListData){//有子项
				addAllItemsType1(context,departmentId, typeValue,index,items,layout);
			}
			addSingleItemType1(context,departmentId, typeValue, index, department,layout);
		}else if(typeValue.equals(lectureType)||typeValue.equals(consultType)||
				typeValue.equals(planType)||typeValue.equals(basicType)){
			if(hasListData){//有子项
				addAllLectureItemType2(context,departmentId, typeValue,index,items,layout);
			}
			addSingleItemType2(context,departmentId, typeValue, index, department,layout);
		}
		else if(typeValue.equals(memberType)||typeValue.equals(appType)||typeValue.equals(pcType)||
				typeValue.equals(publicCourseType)||typeValue.equals(diamondType)||typeValue.equals(internetType)||
				typeValue.equals(capabilityType)||typeValue.equals(professionalCourseType)||typeValue.equals(superWxtType)){
			if(hasListData){//有子项
				addAllMemberItemType2(context,departmentId, typeValue,index,items,layout);
			}
			addSingleMemberItem(context,departmentId, typeValue, index, department,layout);
		}
		
	}

	/**
	 * Builds the agent row for one department: the first bar shows actual against target, the
	 * second shows completed against actual, each as a percent clamped to 0..100.
	 */
	public void addSingleItemType1(Context context,long departmentId,String typeValue,int index,JsonIndividualYuanxi department,LinearLayout layout)
	{
		// Each call inflates a fresh view, so calling twice appends two rows.
		View itemView = View.inflate(context, R.layout.wx_detail_job_item_type1, null);
		ImageView longLine = (ImageView) itemView.findViewById(R.id.longLine);
		// The separator line is hidden and the more-action area made invisible in each row this
		// class builds.
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) itemView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		layout_more_action.setVisibility(View.INVISIBLE);
		TextView jobItemName = (TextView) itemView.findViewById(R.id.jobItemName);
		TextView jobItemNameCampus = (TextView)itemView.findViewById(R.id.jobItemNameCampus);
		LinearLayout layout_recruit =  (LinearLayout) itemView.findViewById(R.id.layout_recruit);
		// Views are looked up inside their sub-layouts; the type1 layouts use
		// layout_recruit_Progress, while the type2 layouts use layout_recruit_Progress2.
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress);
		TextView recruitCompletedRate =(TextView) layout_recruit.findViewById(R.id.recruitCompletedRate);
		TextView recruitCompleted = (TextView)layout_recruit.findViewById(R.id.recruitCompleted);
		TextView recruitGoal = (TextView)layout_recruit.findViewById(R.id.recruitGoal);
		LinearLayout layout_train = (LinearLayout) itemView.findViewById(R.id.layout_train);
		ViewProgressLayout layout_train_progress = (ViewProgressLayout)layout_train.findViewById(R.id.layout_train_progress);
		TextView trainCompletedRate = (TextView)layout_train.findViewById(R.id.trainCompletedRate);
		TextView trainCompleted = (TextView)layout_train.findViewById(R.id.trainRecruitCompleted);
		TextView trainGoal = (TextView)layout_train.findViewById(R.id.trainCompleted);
		
		jobItemName.setText(department.name);
		int personCompletedPer = 0;
		// For example, actual 45 of target 60 gives 75.0, which rounds to 75. With target 0 the
		// float division yields NaN or Infinity, which Math.round maps to 0 and Integer.MAX_VALUE;
		// the target check below forces 0 either way.
		personCompletedPer =Math.round((float)department.actual/(float)department.target*100);
		if (personCompletedPer <= 0) {
			personCompletedPer = 0;
		}
		if(department.target==0){
			personCompletedPer = 0;
		}
		if (personCompletedPer >= 100) {
			personCompletedPer =100;
		}
		layout_recruit_Progress.setProgress(index, personCompletedPer, false);
		// The percent is already an int, so setScale(0) leaves it unchanged and the text ends in,
		// for example, "75%".
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.recruitCompleted)+new BigDecimal(personCompletedPer).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		recruitCompleted.setText(department.actual+"");
		recruitGoal.setText("/"+department.target);
		
		
		int completedLectureAndExamCompletedPer =0;
		// Share of recruited people who completed; for example, completed 30 of actual 45 is
		// 66.67, which rounds to 67. Actual 0 is forced to 0 below.
		completedLectureAndExamCompletedPer =Math.round((float)department.completed/(float)department.actual*100);
		if(completedLectureAndExamCompletedPer <=0){
			completedLectureAndExamCompletedPer=0;
		}
		if(department.actual==0){
			completedLectureAndExamCompletedPer=0;
		}
		if (completedLectureAndExamCompletedPer >= 100) {
			completedLectureAndExamCompletedPer =100;
		}
		layout_train_progress.setProgress(index, completedLectureAndExamCompletedPer, false);
		trainCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.trainCompleted)+new BigDecimal(completedLectureAndExamCompletedPer).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		trainCompleted.setText(department.completed+"");
		// The second bar's goal is actual, so its text reads completed/actual.
		trainGoal.setText("/"+department.actual);

		// Appended at the end of layout, after the totals row if addTypeItems added one.
		layout.addView(itemView);
		
	}
	
	/**
	 * Builds a single-bar row for lecture, consult, plan or basic: actual against target, with
	 * textNumber showing department.times unless hideCount is set.
	 */
	public void addSingleItemType2(Context context,long departmentId,String typeValue,int index,JsonIndividualYuanxi department,LinearLayout layout)
	{
		View itemView = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
		ImageView longLine = (ImageView) itemView.findViewById(R.id.longLine);
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) itemView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		TextView jobItemName = (TextView) itemView.findViewById(R.id.jobItemName);
		TextView jobItemNameCampus = (TextView)itemView.findViewById(R.id.jobItemNameCampus);
		LinearLayout layout_recruit =  (LinearLayout) itemView.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView completedRate =(TextView) layout_recruit.findViewById(R.id.completedRate);
		TextView completed = (TextView)layout_recruit.findViewById(R.id.completed);
		TextView goal = (TextView)layout_recruit.findViewById(R.id.goal);
		TextView textNumber = (TextView) itemView.findViewById(R.id.textNumber);
		// Shown first, then hidden again when hideCount is true.
		textNumber.setVisibility(View.VISIBLE);

		if(hideCount)
		{
			textNumber.setVisibility(View.GONE);
		}
		// Each branch sets typeLabel and the count text; all four types use the lectureCount label
		// for the count.
		typeLabel = "";
		if(typeValue.equals(lectureType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_lecture);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+department.times);
		}else if(typeValue.equals(consultType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_consult);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+department.times);
		}else if(typeValue.equals(planType))
		{
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_plan);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+department.times);
		}else if(typeValue.equals(basicType))
		{
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_basic);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+department.times);
		}
		layout_more_action.setVisibility(View.INVISIBLE);
		jobItemName.setText(department.name);
		int personCompletedPer = 0;
		// Same clamp as the agent row: for example, actual 12 of target 10 gives 120, capped to
		// 100, and target 0 gives 0.
		personCompletedPer =Math.round((float)department.actual/(float)department.target*100);
		if (personCompletedPer <= 0) {
			personCompletedPer = 0;
		}
		if(department.target==0){
			personCompletedPer =0;
		}
		if (personCompletedPer > 100) {
			personCompletedPer =100;
		}
		layout_recruit_Progress.setProgress(index, personCompletedPer, false);
		completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(personCompletedPer).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		completed.setText(department.actual+"");
		goal.setText("/"+department.target);
		layout.addView(itemView);
		
	}
	
	
	
	/**
	 * Builds the single-bar row for member-style types; unlike addSingleItemType2, the count line
	 * is hidden whatever hideCount holds.
	 */
	public void addSingleMemberItem(Context context,long departmentId,String typeValue,int index,JsonIndividualYuanxi department,LinearLayout layout)
	{
		View itemView = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
		ImageView longLine = (ImageView) itemView.findViewById(R.id.longLine);
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) itemView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		TextView jobItemName = (TextView) itemView.findViewById(R.id.jobItemName);
		TextView jobItemNameCampus = (TextView)itemView.findViewById(R.id.jobItemNameCampus);
		LinearLayout layout_recruit =  (LinearLayout) itemView.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView completedRate =(TextView) layout_recruit.findViewById(R.id.completedRate);
		TextView completed = (TextView)layout_recruit.findViewById(R.id.completed);
		TextView goal = (TextView)layout_recruit.findViewById(R.id.goal);
		TextView textNumber = (TextView) itemView.findViewById(R.id.textNumber);
		textNumber.setVisibility(View.GONE);
		
		// super_wxt reaches this method from addTypeItems but matches no branch below, so
		// typeLabel stays empty for it.
		typeLabel = "";
		if(typeValue.equals(memberType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_member);
		}else if(typeValue.equals(appType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_app);
		}else if(typeValue.equals(pcType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_pc);
		}else if(typeValue.equals(publicCourseType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_public);
		}else if(typeValue.equals(diamondType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_diamond);
		}else if(typeValue.equals(internetType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_super_internet);
		}else if(typeValue.equals(capabilityType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_capability);
		}else if(typeValue.equals(professionalCourseType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_professional);
		}
		layout_more_action.setVisibility(View.INVISIBLE);
		jobItemName.setText(department.name);
		int personCompletedPer = 0;
		// Percent of actual against target, clamped to 0..100; for example, actual 3 of target 8
		// gives 37.5, which rounds to 38.
		personCompletedPer =Math.round((float)department.actual/(float)department.target*100);
		if (personCompletedPer <= 0) {
			personCompletedPer = 0;
		}
		if(department.target==0){
			personCompletedPer =0;
		}
		if (personCompletedPer > 100) {
			personCompletedPer =100;
		}
		layout_recruit_Progress.setProgress(index, personCompletedPer, false);
		completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(personCompletedPer).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		completed.setText(department.actual+"");
		goal.setText("/"+department.target);
		layout.addView(itemView);
		
	}

	
	/**
	 * Builds the totals row for agent: sums target, actual and completed over every item, then
	 * shows the same two bars as addSingleItemType1, computed from the sums.
	 */
	public void addAllItemsType1(Context context,long departmentId,String typeValue,int index,ArrayList<JsonIndividualYuanxi> items,LinearLayout layout)
	{
		View totalView = View.inflate(context, R.layout.wx_job_item_type_all1, null);
		ImageView longLine = (ImageView) totalView.findViewById(R.id.longLine);
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) totalView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		layout_more_action.setVisibility(View.INVISIBLE);
		TextView jobItemName = (TextView) totalView.findViewById(R.id.jobItemName);
		// INVISIBLE keeps the name's space, while jobItemNameCampus shows the totals label.
		jobItemName.setVisibility(View.INVISIBLE);
		TextView jobItemNameCampus = (TextView)totalView.findViewById(R.id.jobItemNameCampus);
		jobItemNameCampus.setVisibility(View.VISIBLE);
		LinearLayout layout_recruit =  (LinearLayout) totalView.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress);
		TextView recruitCompletedRate =(TextView) layout_recruit.findViewById(R.id.recruitCompletedRate);
		TextView recruitCompleted = (TextView)layout_recruit.findViewById(R.id.recruitCompleted);
		TextView recruitGoal = (TextView)layout_recruit.findViewById(R.id.recruitGoal);
		LinearLayout layout_train = (LinearLayout) totalView.findViewById(R.id.layout_train);
		ViewProgressLayout layout_train_progress = (ViewProgressLayout)layout_train.findViewById(R.id.layout_train_progress);
		TextView trainCompletedRate = (TextView)layout_train.findViewById(R.id.trainCompletedRate);
		TextView trainRecruitCompleted = (TextView)layout_train.findViewById(R.id.trainRecruitCompleted);
		TextView trainCompleted = (TextView)layout_train.findViewById(R.id.trainCompleted);
		// The campus text carries the totals label in place of a department name.
		jobItemNameCampus.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		
		int totalTargetAll = 0;
		int totalActualAll=0;
		int totalCompletedAll=0;
		// For example, items with targets 50 and 30, actuals 40 and 20 and completed counts 10 and
		// 15 sum to 80, 60 and 25. An empty list leaves all sums at 0, and both bars show 0.
		for (int i = 0; i < items.size(); i++) {
			totalTargetAll += items.get(i).target;
			totalActualAll +=items.get(i).actual;
			totalCompletedAll +=items.get(i).completed;
		}
		int totalRercuitCompletedPerAll =0;
		// With the sums above, 60 / 80 gives 75.
		totalRercuitCompletedPerAll =Math.round((float)totalActualAll/(float)totalTargetAll*100);
		if(totalRercuitCompletedPerAll<=0){
			totalRercuitCompletedPerAll=0;
		}
		if(totalTargetAll==0){
			totalRercuitCompletedPerAll=0;
			totalTargetAll=0;
		}
		if (totalRercuitCompletedPerAll >= 100) {
			totalRercuitCompletedPerAll =100;
		}
		if (totalCompletedAll == 0) {
			totalCompletedAll=0;
		}
		layout_recruit_Progress.setProgress(index, totalRercuitCompletedPerAll, false);
		recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.recruitCompleted)+new BigDecimal(totalRercuitCompletedPerAll).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		recruitCompleted.setText(totalActualAll+"");
		recruitGoal.setText("/"+totalTargetAll);
		
		
		int totalTrainCompletedPerAll =0;
		// With the sums above, 25 / 60 is 41.67, which rounds to 42.
		totalTrainCompletedPerAll =Math.round((float)totalCompletedAll/(float)totalActualAll*100);
		if(totalTrainCompletedPerAll<=0){
			totalTrainCompletedPerAll =0;
		}
		if(totalActualAll==0){
			totalTrainCompletedPerAll =0;
		}
		if (totalTrainCompletedPerAll > 100) {
			totalTrainCompletedPerAll =100;
		}
		layout_train_progress.setProgress(index, totalTrainCompletedPerAll, false);
		// Scale 2 prints this rate with two decimals, for example "42.00%", while the recruit rate
		// above prints "75%".
		trainCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.trainCompleted)+new BigDecimal(totalTrainCompletedPerAll).setScale(2, BigDecimal.ROUND_HALF_UP)+"%");
		trainRecruitCompleted.setText(totalCompletedAll+"");
		trainCompleted.setText("/"+totalActualAll);

		
		layout.addView(totalView);
	}
	
	/**
	 * Builds the totals row for lecture, consult, plan and basic: sums target, actual and times
	 * over items, then shows one bar of actual against target and the summed count.
	 */
	public void addAllLectureItemType2(Context context,long departmentId,String typeValue,int index,ArrayList<JsonIndividualYuanxi> items,LinearLayout layout)
	{
		View totalView = View.inflate(context, R.layout.wx_job_item_type_all2, null);
		ImageView longLine = (ImageView) totalView.findViewById(R.id.longLine);
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) totalView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		layout_more_action.setVisibility(View.INVISIBLE);
		TextView jobItemName = (TextView) totalView.findViewById(R.id.jobItemName);
		TextView jobItemNameCampus = (TextView)totalView.findViewById(R.id.jobItemNameCampus);
		jobItemNameCampus.setVisibility(View.VISIBLE);
		jobItemName.setVisibility(View.INVISIBLE);
		
		LinearLayout layout_recruit =  (LinearLayout) totalView.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView completedRate =(TextView) layout_recruit.findViewById(R.id.completedRate);
		TextView completed = (TextView)layout_recruit.findViewById(R.id.completed);
		TextView goal = (TextView)layout_recruit.findViewById(R.id.goal);
		TextView textNumber = (TextView) totalView.findViewById(R.id.textNumber);
		textNumber.setVisibility(View.VISIBLE);
		// The count line follows hideCount here just as in the single lecture-style row.
		if(hideCount)
		{
			textNumber.setVisibility(View.GONE);
		}

		jobItemNameCampus.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		
		int totalTargetAll = 0;
		int totalActualAll=0;
		int totalCompletedAll=0;
		int totalLectureCount=0;
		for (int i = 0; i < items.size(); i++) {
			totalTargetAll += items.get(i).target;
			totalActualAll +=items.get(i).actual;
			totalCompletedAll +=items.get(i).completed;
			// times is summed for the count line; for example, items with 3 and 4 times show the
			// lectureCount label with 7.
			totalLectureCount +=items.get(i).times;
		}
		
		typeLabel = "";
		if(typeValue.equals(lectureType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_lecture);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+totalLectureCount);
		}else if(typeValue.equals(consultType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_consult);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+totalLectureCount);
		}else if(typeValue.equals( planType))
		{
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_plan);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+totalLectureCount);
		}else if(typeValue.equals( basicType))
		{
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_basic);
			textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount)+":"+totalLectureCount);
		}
		
		int totalRercuitCompletedPerAll =0;
		// Same rounding and clamp as the single rows, applied to the sums; a target sum of 0 gives
		// 0.
		totalRercuitCompletedPerAll =Math.round((float)totalActualAll/(float)totalTargetAll*100);
		if(totalRercuitCompletedPerAll<=0){
			totalRercuitCompletedPerAll =0;
		}
		if(totalTargetAll==0){
			totalRercuitCompletedPerAll =0;
		}
		if (totalRercuitCompletedPerAll > 100) {
			totalRercuitCompletedPerAll =100;
		}
		layout_recruit_Progress.setProgress(index, totalRercuitCompletedPerAll, false);
		completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(totalRercuitCompletedPerAll).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		completed.setText(totalActualAll+"");
		goal.setText("/"+totalTargetAll);
		layout.addView(totalView);
	}
	
	public void addAllMemberItemType2(Context context,long departmentId,String typeValue,int index,ArrayList<JsonIndividualYuanxi> items,LinearLayout layout)
	{
		// Builds the totals row for member-style types from the same all2 layout: it sums only
		// target and actual and shows one bar, with the count line INVISIBLE.
		View totalView = View.inflate(context, R.layout.wx_job_item_type_all2, null);
		ImageView longLine = (ImageView) totalView.findViewById(R.id.longLine);
		longLine.setVisibility(View.GONE);
		LinearLayout layout_individual_data = (LinearLayout) totalView.findViewById(R.id.layout_individual_data);
		LinearLayout layout_more_action = (LinearLayout) layout_individual_data.findViewById(R.id.layout_more_action);
		layout_more_action.setVisibility(View.INVISIBLE);
		TextView jobItemName = (TextView) totalView.findViewById(R.id.jobItemName);
		TextView jobItemNameCampus = (TextView)totalView.findViewById(R.id.jobItemNameCampus);
		jobItemNameCampus.setVisibility(View.VISIBLE);
		// GONE rather than the INVISIBLE used in the other totals rows, so the name takes no space
		// here.
		jobItemName.setVisibility(View.GONE);
		
		LinearLayout layout_recruit =  (LinearLayout) totalView.findViewById(R.id.layout_recruit);
		ViewProgressLayout layout_recruit_Progress = (ViewProgressLayout)layout_recruit.findViewById(R.id.layout_recruit_Progress2);
		TextView completedRate =(TextView) layout_recruit.findViewById(R.id.completedRate);
		TextView completed = (TextView)layout_recruit.findViewById(R.id.completed);
		TextView goal = (TextView)layout_recruit.findViewById(R.id.goal);
		TextView textNumber = (TextView) totalView.findViewById(R.id.textNumber);
		textNumber.setVisibility(View.INVISIBLE);
		
		// As in addSingleMemberItem, super_wxt matches none of these branches and leaves typeLabel
		// empty.
		typeLabel = "";
		if(typeValue.equals(memberType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_member);
		}else if(typeValue.equals(appType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_app);
		}else if(typeValue.equals(pcType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_pc);
		}else if(typeValue.equals(publicCourseType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_public);
		}else if(typeValue.equals( diamondType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_diamond);
		}else if(typeValue.equals( internetType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_super_internet);
		}else if(typeValue.equals( capabilityType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_capability);
		}else if(typeValue.equals( professionalCourseType)){
			typeLabel = LabelUtils.getLabelFromApp(R.string.wx_work_professional);
		}
		// The campus text carries the totals label in place of a department name.
		jobItemNameCampus.setText(LabelUtils.getLabelFromApp(R.string.wx_all_total));
		
		int totalTargetAll = 0;
		int totalActualAll=0;
		for (int i = 0; i < items.size(); i++) {
			totalTargetAll += items.get(i).target;
			totalActualAll +=items.get(i).actual;
		}

		int totalRercuitCompletedPerAll =0;
		// For example, a summed actual of 9 against a summed target of 12 gives 75.
		totalRercuitCompletedPerAll =Math.round((float)totalActualAll/(float)totalTargetAll*100);
		if(totalRercuitCompletedPerAll<=0){
			totalRercuitCompletedPerAll=0;
		}
		if(totalTargetAll==0){
			totalRercuitCompletedPerAll =0;
		}
		if (totalRercuitCompletedPerAll > 100) {
			totalRercuitCompletedPerAll =100;
		}
		layout_recruit_Progress.setProgress(index, totalRercuitCompletedPerAll, false);
		completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish)+new BigDecimal(totalRercuitCompletedPerAll).setScale(0, BigDecimal.ROUND_HALF_UP)+"%");
		completed.setText(totalActualAll+"");
		goal.setText("/"+totalTargetAll);
		// Appended before the department row, which addTypeItems adds next.
		layout.addView(totalView);
	}

}
