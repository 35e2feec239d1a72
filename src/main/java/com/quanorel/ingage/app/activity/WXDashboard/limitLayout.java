/*
 * Builds one progress row per dashboard job item and appends it to a caller-supplied LinearLayout.
 * render stores the date range and dashboard id on the instance, then picks one of three renderers
 * by item type. Each renderer inflates a row layout and looks up that type's JsonWxDetailJob in
 * the map. It turns actual versus target into a whole percentage clamped to 0–100, fills the
 * progress bar and labels, attaches a click listener holding this instance, and adds the row. The
 * fields are overwritten on each call, so a reused instance keeps only the last call's values.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonWxDetailJob;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Holds no views itself; every matched render call inflates and appends a new row, so rendering
 * the same type twice adds two rows.
 */
public class limitLayout {

    /**
     * These keys are compared against item_type in render and the renderers, and the same value is
     * used as the key into the detail map, so the map must use these exact strings.
     */
    public static final String TYPE_DIAMOND = "diamond";
    public static final String TYPE_LECTURE = "lecture";
    public static final String TYPE_CONSULT = "consult";
    public static final String TYPE_PLAN = "plan";
    public static final String TYPE_BASIC = "basic";
    public static final String TYPE_PUBLIC_COURSE = "public_course";
    public static final String TYPE_PROFESSIONAL_COURSE = "professional_course";
    public static final String TYPE_AGENT = "agent";
    public static final String TYPE_MEMBER = "member";
    public static final String TYPE_APP = "app";
    public static final String TYPE_INTERNET = "internet";
    public static final String TYPE_PC = "pc";
    public static final String TYPE_SUPER_WXT = "super_wxt";
    public static final String TYPE_CAPABILITY = "capability";
    /**
     * dashboardId and the three range fields are only assigned in render; nothing in this class
     * reads them, but each click listener receives this instance.
     */
    public long dashboardId;
    /**
     * Holds the title of the latest lecture-style or member-style row; agent rows leave it
     * unchanged.
     */
    public String itemTitle = "";
    public String rangeStart;
    public String rangeEnd;
    public String rangeType;

    /**
     * item_type must be non-null, and for any matched type the map must contain it, since every
     * renderer dereferences map.get(item_type) directly. An unknown type adds no row, yet the
     * range and id fields are still overwritten.
     */
    public void render(Context context, LinearLayout linearlayout_origin_root, int color_array_index, long dashboardId, String item_type, HashMap<String, JsonWxDetailJob> jsonWxDetailHashMap, String rangeStart, String rangeEnd, String rangeType) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeType = rangeType;
        this.dashboardId = dashboardId;
        // Agent is the only type with two bars, recruit and train, in layout type1.
        if (item_type.equals(TYPE_AGENT)) {
            renderAgentItem(context, item_type, color_array_index, jsonWxDetailHashMap, linearlayout_origin_root);
        } else if (item_type.equals(TYPE_LECTURE)
                || item_type.equals(TYPE_CONSULT)
                || item_type.equals(TYPE_PLAN)
                || item_type.equals(TYPE_BASIC)) {
            // These four share layout type2 with a visible count line.
            renderLectureItem(context, item_type, color_array_index, jsonWxDetailHashMap, linearlayout_origin_root);
        } else if (item_type.equals(TYPE_MEMBER)
                || item_type.equals(TYPE_APP)
                || item_type.equals(TYPE_PC)
                || item_type.equals(TYPE_PUBLIC_COURSE)
                || item_type.equals(TYPE_DIAMOND)
                || item_type.equals(TYPE_INTERNET)
                || item_type.equals(TYPE_CAPABILITY)
                || item_type.equals(TYPE_PROFESSIONAL_COURSE)
                || item_type.equals(TYPE_SUPER_WXT)) {
            // These types also use layout type2 but hide the count line.
            renderMemberItem(context, item_type, color_array_index, jsonWxDetailHashMap, linearlayout_origin_root);
        }
    }

    /**
     * 渲染招募项
     */
    public void renderAgentItem(Context context, final String item_type, int color_array_index, HashMap<String, JsonWxDetailJob> jsonWxDetailHashMap, LinearLayout linearlayout_origin_root) {
        // Reused for both bars, first the recruit rate and then the train rate, so the recruit bar
        // must be set before the value is overwritten.
        int completed_rate;
        View view_wx_detail_job_item_type1 = View.inflate(context, R.layout.wx_detail_job_item_type1, null);
        LinearLayout layout_individual_data = (LinearLayout) view_wx_detail_job_item_type1.findViewById(R.id.layout_individual_data);
        // Unlike the other two renderers, this listener receives only the type, not the detail
        // map.
        layout_individual_data.setOnClickListener(new AgentClickListener(this, context, item_type));
        TextView jobItemName = (TextView) view_wx_detail_job_item_type1.findViewById(R.id.jobItemName);
        TextView jobItemNameCampus = (TextView) view_wx_detail_job_item_type1.findViewById(R.id.jobItemNameCampus);
        LinearLayout layout_recruit = (LinearLayout) view_wx_detail_job_item_type1.findViewById(R.id.layout_recruit);
        //招募
        ViewProgressLayout viewProgressLayout_recruith = (ViewProgressLayout) layout_recruit.findViewById(R.id.layout_recruit_Progress);
        TextView recruitCompletedRate = (TextView) layout_recruit.findViewById(R.id.recruitCompletedRate);
        TextView recruitCompleted = (TextView) layout_recruit.findViewById(R.id.recruitCompleted);
        TextView recruitGoal = (TextView) layout_recruit.findViewById(R.id.recruitGoal);
        LinearLayout layout_train = (LinearLayout) view_wx_detail_job_item_type1.findViewById(R.id.layout_train);
        //培育
        ViewProgressLayout viewProgressLayout_train_progress = (ViewProgressLayout) layout_train.findViewById(R.id.layout_train_progress);
        TextView trainCompletedRate = (TextView) layout_train.findViewById(R.id.trainCompletedRate);
        TextView trainRecruitCompleted = (TextView) layout_train.findViewById(R.id.trainRecruitCompleted);
        TextView trainCompleted = (TextView) layout_train.findViewById(R.id.trainCompleted);
        jobItemName.setText(LabelUtils.getLabelFromApp(R.string.wx_work_agent));
        // Casting to float keeps integer division from truncating, e.g. actual 7, target 20 gives
        // 0.35 × 100 = 35.
        completed_rate = Math.round(((float) jsonWxDetailHashMap.get(item_type).actual / (float) jsonWxDetailHashMap.get(item_type).target) * 100f);//招募完成率
        // Negative counts would give a negative rate; it is floored at 0.
        completed_rate = completed_rate <= 0 ? 0 : completed_rate;
        // With target 0 the float division yields Infinity or, for 0/0, NaN, which Math.round maps
        // to Integer.MAX_VALUE or 0. This check forces 0 either way and must come before the cap
        // below.
        if (jsonWxDetailHashMap.get(item_type).target == 0) {
            completed_rate = 0;
        }
        // Overshoot is capped, e.g. actual 30, target 20 gives 150 and then 100. The labels still
        // show the raw 30 and /20.
        completed_rate = completed_rate >= 100 ? 100 : completed_rate;
        viewProgressLayout_recruith.setProgress(color_array_index, completed_rate, false);
        // completed_rate is already whole, so scale 0 prints it unchanged, giving the label
        // followed by e.g. "35%".
        recruitCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.recruitCompleted) + (new BigDecimal(completed_rate).setScale(0, BigDecimal.ROUND_HALF_UP) + "%"));
        recruitCompleted.setText(jsonWxDetailHashMap.get(item_type).actual + "");//招聘完成数
        recruitGoal.setText("/" + jsonWxDetailHashMap.get(item_type).target);//招聘总数
        // The train rate divides by the recruit actual, not the target, e.g. completed 3, actual 7
        // gives 42.857… rounded to 43.
        completed_rate = Math.round(((float) jsonWxDetailHashMap.get(item_type).completed / (float) jsonWxDetailHashMap.get(item_type).actual) * 100f);//培育完成率
        completed_rate = completed_rate <= 0 ? 0 : completed_rate;
        // Same zero guard as above, but on actual, the denominator of this rate.
        if (jsonWxDetailHashMap.get(item_type).actual == 0) {
            completed_rate = 0;
        }
        completed_rate = completed_rate >= 100 ? 100 : completed_rate;
        viewProgressLayout_train_progress.setProgress(color_array_index, completed_rate, false);
        trainCompletedRate.setText(LabelUtils.getLabelFromApp(R.string.trainCompleted) + (new BigDecimal(completed_rate).setScale(0, BigDecimal.ROUND_HALF_UP) + "%"));
        trainRecruitCompleted.setText(jsonWxDetailHashMap.get(item_type).completed + "");//培训完成数
        trainCompleted.setText("/" + jsonWxDetailHashMap.get(item_type).actual);//总数
        // Rows appear in the root in the order render is called.
        linearlayout_origin_root.addView(view_wx_detail_job_item_type1);//每生成一项，渲染一项
    }


    /**
     * 渲染讲课、答疑、计划、基本操作项
     */
    public void renderLectureItem(Context context, String item_type, int color_array_index, HashMap<String, JsonWxDetailJob> jsonWxDetailHashMap, LinearLayout linearlayout_origin_root) {
        View view_wx_detail_job_item_type2 = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
        LinearLayout layout_individual_data = (LinearLayout) view_wx_detail_job_item_type2.findViewById(R.id.layout_individual_data);
        TextView jobItemName = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.jobItemName);
        TextView jobItemNameCampus = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.jobItemNameCampus);
        LinearLayout layout_recruit = (LinearLayout) view_wx_detail_job_item_type2.findViewById(R.id.layout_recruit);
        ViewProgressLayout viewProgressLayout_recruit = (ViewProgressLayout) layout_recruit.findViewById(R.id.layout_recruit_Progress2);
        TextView completedRate = (TextView) layout_recruit.findViewById(R.id.completedRate);
        TextView completed = (TextView) layout_recruit.findViewById(R.id.completed);
        TextView goal = (TextView) layout_recruit.findViewById(R.id.goal);
        TextView textNumber = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.textNumber);
        // Cleared first so a type matching no branch shows an empty title rather than the previous
        // row's.
        itemTitle = "";
        if (item_type.equals(TYPE_LECTURE)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_lecture);
            // All four branches use the same lectureCount label followed by the times value. Only
            // the title differs.
            textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount) + ":" + jsonWxDetailHashMap.get(item_type).times);
        } else if (item_type.equals(TYPE_CONSULT)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_consult);
            textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount) + ":" + jsonWxDetailHashMap.get(item_type).times);
        } else if (item_type.equals(TYPE_PLAN)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_plan);
            textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount) + ":" + jsonWxDetailHashMap.get(item_type).times);
        } else if (item_type.equals(TYPE_BASIC)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_basic);
            textNumber.setText(LabelUtils.getLabelFromApp(R.string.lectureCount) + ":" + jsonWxDetailHashMap.get(item_type).times);
        }
        // The listener receives the whole map as well as this instance.
        layout_individual_data.setOnClickListener(new JobClickListener(this, context, item_type, jsonWxDetailHashMap));
        jobItemName.setText(itemTitle);
        // Same rate rule as the agent recruit bar: float division, floor at 0, zero-target guard,
        // cap at 100.
        int completed_rate = Math.round(((float) jsonWxDetailHashMap.get(item_type).actual / (float) jsonWxDetailHashMap.get(item_type).target) * 100f);//完成率
        completed_rate = completed_rate <= 0 ? 0 : completed_rate;
        // Must follow the floor and precede the cap, so Infinity or NaN from a zero target never
        // reaches the cap.
        if (jsonWxDetailHashMap.get(item_type).target == 0) {
            completed_rate = 0;
        }
        completed_rate = completed_rate >= 100 ? 100 : completed_rate;
        viewProgressLayout_recruit.setProgress(color_array_index, completed_rate, false);
        // Prefixed with the finish label instead of the recruit label, e.g. finish label + "80%"
        // for actual 8, target 10.
        completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish) + (new BigDecimal(completed_rate).setScale(0, BigDecimal.ROUND_HALF_UP) + "%"));//完成率
        completed.setText(jsonWxDetailHashMap.get(item_type).actual + "");//完成数
        goal.setText("/" + jsonWxDetailHashMap.get(item_type).target);//总数
        // The row is added only after all its labels and the listener are set.
        linearlayout_origin_root.addView(view_wx_detail_job_item_type2);//每生成一项，渲染一项
    }


    /**
     * 渲染会员、应用等类型的项（不显示次数）
     */
    public void renderMemberItem(Context context, String item_type, int color_array_index, HashMap<String, JsonWxDetailJob> jsonWxDetailHashMap, LinearLayout linearlayout_origin_root) {
        View view_wx_detail_job_item_type2 = View.inflate(context, R.layout.wx_detail_job_item_type2, null);
        LinearLayout layout_individual_data = (LinearLayout) view_wx_detail_job_item_type2.findViewById(R.id.layout_individual_data);
        TextView jobItemName = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.jobItemName);
        TextView jobItemNameCampus = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.jobItemNameCampus);
        LinearLayout layout_recruit = (LinearLayout) view_wx_detail_job_item_type2.findViewById(R.id.layout_recruit);
        ViewProgressLayout viewProgressLayout_recruit = (ViewProgressLayout) layout_recruit.findViewById(R.id.layout_recruit_Progress2);
        TextView completedRate = (TextView) layout_recruit.findViewById(R.id.completedRate);
        TextView completed = (TextView) layout_recruit.findViewById(R.id.completed);
        TextView goal = (TextView) layout_recruit.findViewById(R.id.goal);
        TextView textNumber = (TextView) view_wx_detail_job_item_type2.findViewById(R.id.textNumber);
        // Member-style rows show no count line, so the times value is never read for these types.
        textNumber.setVisibility(View.GONE);
        // Reset so an unmatched type leaves the title empty.
        itemTitle = "";
        if (item_type.equals(TYPE_MEMBER)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_member);
        } else if (item_type.equals(TYPE_APP)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_app);
        } else if (item_type.equals(TYPE_PC)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_pc);
        } else if (item_type.equals(TYPE_PUBLIC_COURSE)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_public);
        } else if (item_type.equals(TYPE_DIAMOND)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_diamond);
        } else if (item_type.equals(TYPE_INTERNET)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_super_internet);
        } else if (item_type.equals(TYPE_SUPER_WXT)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_super_wxt);
        } else if (item_type.equals(TYPE_CAPABILITY)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_capability);
        } else if (item_type.equals(TYPE_PROFESSIONAL_COURSE)) {
            itemTitle = LabelUtils.getLabelFromApp(R.string.wx_work_professional);
        }
        // This listener class also gets the map; the lecture group uses JobClickListener instead.
        layout_individual_data.setOnClickListener(new JobSelectClickListener(this, context, item_type, jsonWxDetailHashMap));
        jobItemName.setText(itemTitle);
        // Example: actual 45, target 60 gives 0.75 × 100 = 75. Then the floor, zero-target and cap
        // rules below apply as in the other renderers.
        int completed_rate = Math.round(((float) jsonWxDetailHashMap.get(item_type).actual / (float) jsonWxDetailHashMap.get(item_type).target) * 100f);//完成率
        completed_rate = completed_rate <= 0 ? 0 : completed_rate;
        if (jsonWxDetailHashMap.get(item_type).target == 0) {
            completed_rate = 0;
        }
        completed_rate = completed_rate >= 100 ? 100 : completed_rate;
        // color_array_index is passed through unchanged, so the caller decides the bar's colour
        // slot for each row.
        viewProgressLayout_recruit.setProgress(color_array_index, completed_rate, false);
        completedRate.setText(LabelUtils.getLabelFromApp(R.string.finish) + (new BigDecimal(completed_rate).setScale(0, BigDecimal.ROUND_HALF_UP) + "%"));//完成率
        completed.setText(jsonWxDetailHashMap.get(item_type).actual + "");//完成数
        goal.setText("/" + jsonWxDetailHashMap.get(item_type).target);//总数
        // Appended last, after the progress and labels are filled.
        linearlayout_origin_root.addView(view_wx_detail_job_item_type2);//每生成一项，渲染一项
    }

}
