/*
 * Builds the screen for creating a visit plan or editing one passed in under the "visitPlan"
 * extra. onCreate seeds the owner and terminal list, either from that plan or from the logged-in
 * user. initViews then builds the form rows and restores the plan's day, week or month selections,
 * and saves each field's starting value as its view tag so that cancelling can detect edits
 * through isViewChanged. The frequency index (0 specific dates, 1 weekly, 2 monthly) decides which
 * selector is shown, the summary text, the validation and the parameters saveVisitPlan sends.
 * Begin and end calendars, kept by updateEndDate, are shared state. Picker results come back
 * through onActivityResult under request codes 11 and 41.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonCountByDay;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.VisitMonthChoose;
import com.quanorel.ingage.app.widget.calendar.VisitSelectDates;
import com.quanorel.ingage.app.widget.calendar.VisitSelectMonthView;
import com.quanorel.ingage.app.widget.calendar.VisitWeekChoose;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * 新建或修改拜访计划

 */
public class VisitPlanCreate extends AsyncBaseActivity {
    TextView cancelText,confirmText;
    LinearLayout ownerLayout,terminalLayout,frequencyLayout,beginningLayout,endingLayout,monthLayout;
    /**
     * selectionText holds the readable summary written by updateSelectionText; cycleTimeText is
     * shown only for the weekly and monthly layouts.
     */
    TextView ownerText,terminalText,frequencyText,beginningText,endingText,selectionText, cycleTimeText;
    /**
     * divider is hidden in the specific-date layout and shown in the weekly and monthly layouts.
     */
    ImageView divider;
    /**
     * 选择的负责人
     */
    JsonUser owner=new JsonUser();//负责人
    /**
     * 选择的客户
     */
    ArrayList<JsonTerminal> terminals=new ArrayList();//客户
    /**
     * 选择的频率的下标
     */
    int frequencyIndex;
    /**
     * 结束日期的下标
     */
    int endTimeIndex;
    /**
     * 结束日期的选项
     */
    String[] endTimeOptions = new String[5];
    /**
     * 拜访频率的选项
     */
    String[] frequencyOptions = new String[3];
    /**
     * 开始日期
     */
    Calendar beginCalendar;
    /**
     * 结束日期
     */
    Calendar endCalendar;
    /**
     * 天的布局
     */
    VisitSelectDates daySelect;
    /**
     * 周的布局
     */
    VisitWeekChoose weekChoose;
    /**
     * 月的布局
     */
    VisitMonthChoose monthChoose;

    /**
     * 日期选择对话框
     */
    DatePickerDialog datePickerDialog;
    /**
     * 日历
     */
    Calendar today;

    /**
     * 日历初始显示的时间
     */
    long initialTime;
    /**
     * 开始日期范围
     */
    long beginMillis;
    /**
     * 结束日期范围
     */
    long endMillis;
    /**
     * 要修改在此把计划传进来
     */
    JsonSchedule schedule;


    /**
     * Extras are read before any view work because initTitleBar and initViews both branch on
     * whether schedule is set, which means edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("visitPlan")){
                schedule = (JsonSchedule)getIntent().getParcelableExtra("visitPlan");
            }
            if(intent.hasExtra("time")){
                // A missing "time" extra leaves initialTime at 0, which updateEndDate treats as
                // "start from now" instead of a passed-in day.
                initialTime = getIntent().getLongExtra("time",0);
            }
        }
        setContentView(R.layout.visit_plan_create);
        if(schedule!=null){
            // In edit mode the plan's owner replaces the default owner built in the field
            // initializer.
            owner= schedule.owner;
            JsonTerminal terminal = new JsonTerminal();
            // Editing starts with exactly one terminal, rebuilt from the plan's source.
            terminal.id=schedule.from.id;
            terminal.name=schedule.from.name;
            // isSelected is reused as a kind flag: true when the source entity's belongId matches
            // the entity key. For new plans, saveVisitPlan sends flagged items as terminalIds and
            // the rest as agentIds.
            terminal.isSelected=schedule.from.belongId==EntityHelper.EntityKeys.idSixtySeven;
            terminals.add(terminal);
        }else{
            // A new plan defaults to the logged-in user as owner; id is parsed from the uid
            // string, so a non-numeric uid throws NumberFormatException here.
            owner.uid= UserPrefs.loadUser().getUid();
            owner.name= UserPrefs.loadUser().getName();
            owner.icon= UserPrefs.loadUser().getIcon();
            owner.id=Long.parseLong(owner.uid);
        }

        // Both calls must come after owner is set, because initViews writes owner.name into the
        // owner row.
        initTitleBar();
        initViews();
    }

    /**
     * Hides the back arrow and routes cancel and save through this activity's onClick; the title
     * text depends on create versus edit mode.
     */
    protected void initTitleBar() {
        View view =findViewById(R.id.back);
        view.setVisibility(View.GONE);
        cancelText=(TextView)findViewById(R.id.cancel);
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setOnClickListener(this);
        if (schedule!=null){//修改拜访计划
            TextView textView = (TextView)findViewById(R.id.title);
            textView.setText(LabelUtils.getTemplateString(this, R.string.modify_visit_plan));
        }else{//新建拜访计划
            TextView textView = (TextView)findViewById(R.id.title);
            textView.setText(LabelUtils.getTemplateString(this, R.string.create_visit_plan));
        }

        confirmText=  (TextView)findViewById(R.id.confirm);
        confirmText.setText(LabelUtils.getLabelFromApp(R.string.save));
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setOnClickListener(this);
    }

    /**
     * Puts a form row into display mode: it shows the choose_now text, hides the edit field and
     * swaps the short bottom line for the long one.
     */
    protected void showChooseItem(View root) {
        root.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        root.findViewById(R.id.edit_now).setVisibility(View.GONE);
        root.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        root.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here: the views are looked up first, then the plan's selections are restored
     * and the default end date is set, and the tag snapshot is taken last so that it records the
     * restored values as the baseline.
     */
    protected void initViews() {
        ownerLayout = (LinearLayout)findViewById(R.id.owner);
        ownerText = (TextView)ownerLayout.findViewById(R.id.choose_now);
        terminalLayout=(LinearLayout)findViewById(R.id.terminal);
        terminalText = (TextView)terminalLayout.findViewById(R.id.choose_now);
        frequencyLayout= (LinearLayout)findViewById(R.id.visit_frequency);
        frequencyText = (TextView)frequencyLayout.findViewById(R.id.choose_now);
        beginningLayout = (LinearLayout)findViewById(R.id.beginning);
        beginningText = (TextView)beginningLayout.findViewById(R.id.choose_now);
        endingLayout = (LinearLayout)findViewById(R.id.ending);
        endingText = (TextView)endingLayout.findViewById(R.id.choose_now);
        selectionText = ((TextView)findViewById(R.id.selection));
        cycleTimeText = ((TextView) findViewById(R.id.cycle_time));
        divider = (ImageView)findViewById(R.id.line);
        //首先负责人那一栏
        TextView titleName=(TextView)ownerLayout.findViewById(R.id.title_name);
        titleName.setText(LabelUtils.getTemplateString(this,R.string.owner_members));


        showChooseItem(ownerLayout);

        ownerText.setText(owner.name);

        ownerLayout.setOnClickListener(this);

        //其次客户那一栏
        titleName=(TextView)terminalLayout.findViewById(R.id.title_name);
        titleName.setText(LabelUtils.getTemplateString(this,R.string.account));

        showChooseItem(terminalLayout);
        terminalText.setHint(R.string.select_necessary);
        if(schedule!=null){
            terminalText.setText(schedule.from!=null ? schedule.from.name:"");
        }
        terminalLayout.setOnClickListener(this);

        titleName=(TextView)frequencyLayout.findViewById(R.id.title_name);
        titleName.setText(LabelUtils.getTemplateString(this,R.string.visit_frequency));

        showChooseItem(frequencyLayout);

        //拜访频率的选项
        frequencyOptions = getResources().getStringArray(R.array.visit_frequency_array);
        if(schedule!=null){
            // A stored frequency f > 0 maps to index f - 1, and 0 stays 0; saveVisitPlan reverses
            // this with index + 1. For example, a plan with frequency 2 opens with index 1
            // (weekly).
            frequencyIndex=schedule.frequency==0l?(int) schedule.frequency:(int) (schedule.frequency-1);//频率为0时下标为0,其余频率减1得到下标
        }
        // In create mode frequencyIndex is still its default 0, so the first option, specific
        // dates, is shown.
        frequencyText.setText(frequencyOptions[frequencyIndex]);

        frequencyLayout.setOnClickListener(this);
        daySelect = (VisitSelectDates)findViewById(R.id.day_choose);
        //获取当前时间
        today = Calendar.getInstance();
        // These lists stay empty in create mode, so every selector starts with nothing chosen.
        ArrayList<CalendarDate> selectedDates = new ArrayList<CalendarDate>();
        ArrayList<Integer> selectedWeeks = new ArrayList<Integer>();
        ArrayList<Integer> selectedMonths = new ArrayList<Integer>();

        if(schedule!=null){
            if(schedule.frequency==0){
                // A specific-date plan only brings back its single startDate as the preselected
                // day.
                selectedDates.add(new CalendarDate(schedule.startDate));
            }else if(schedule.frequency==AppConstants.ModeCodes.modeTwo){
                if(!TextUtils.isEmpty(schedule.rules)){
                    // rules holds 1-based numbers separated by commas, stored here 0-based; "1,3"
                    // becomes [0, 2], and empty pieces such as one after a trailing comma are
                    // skipped.
                    String[] rules =  schedule.rules.split(",");
                    for(int i=0;i<rules.length;i++){
                        if(!TextUtils.isEmpty(rules[i])){
                            selectedWeeks.add(Integer.valueOf(rules[i])-1);
                        }

                    }
                }
            }else if(schedule.frequency==AppConstants.ModeCodes.modeThree){
                if(!TextUtils.isEmpty(schedule.rules)){
                    String[] rules =  schedule.rules.split(",");
                    for(int i=0;i<rules.length;i++){
                        if(!TextUtils.isEmpty(rules[i])){
                            // Monthly rules use the same 1-based to 0-based shift, so "15" becomes
                            // 14.
                            selectedMonths.add(Integer.valueOf(rules[i])-1);
                        }
                    }
                }
            }
        }

        //日期
        daySelect.setDates(today.get(Calendar.YEAR),today.get(Calendar.MONTH),selectedDates,schedule!=null);
        //设置日期点击的监听
        daySelect.setDaySelectListener(new VisitPlanDateSelectListener(this));
        // Each selector listener gets this activity, so that the selectors can call back into it.
        daySelect.setCalendarSelectListener(new VisitPlanCalendarListener(this));

        //月份
        monthChoose = (VisitMonthChoose)findViewById(R.id.month_choose);
        monthLayout = (LinearLayout)findViewById(R.id.month_layout);
        // The month and week selectors start hidden; updateLayoutByFrequency below shows the one
        // that matches frequencyIndex.
        monthLayout.setVisibility(View.GONE);
        monthChoose.setSelectedDays(selectedMonths);
        //月份点击的监听
        monthChoose.setOnSelectionChangedListener(new VisitPlanMonthChooseListener(this));
        //周
        weekChoose= (VisitWeekChoose)findViewById(R.id.week_choose);
        weekChoose.setVisibility(View.GONE);
        weekChoose.setSelectedWeeks(selectedWeeks);
        weekChoose.setListener(new VisitPlanWeekChooseListener(this));
        //拜访周期,也就是开始时间和结束时间
        //开始时间
        titleName=(TextView)beginningLayout.findViewById(R.id.title_name);
        titleName.setText(LabelUtils.getTemplateString(this,R.string.beginning_time));

        showChooseItem(beginningLayout);

        updateEndDate(0);
        // For an edited recurring plan, the server's start and final finish times replace the
        // default one-month window; specific-date plans keep the default.
        if(schedule!=null&&schedule.frequency!=0){
            beginCalendar.setTimeInMillis(schedule.startDate);
            endCalendar.setTimeInMillis(schedule.finalFinishTime);
            endingText.setText(formatDate(endCalendar.getTimeInMillis()));
        }
        beginningText.setText(formatDate(beginCalendar.getTimeInMillis()));

        beginningLayout.setOnClickListener(this);

        //结束时间
        titleName=(TextView)endingLayout.findViewById(R.id.title_name);
        titleName.setText(LabelUtils.getTemplateString(this,R.string.ending_time));

        showChooseItem(endingLayout);

        endingLayout.setOnClickListener(this);

        //拜访周期,
        endTimeOptions = getResources().getStringArray(R.array.visit_select_ent_time_array);

        // The layout switch comes before the summary so that both reflect the restored frequency.
        updateLayoutByFrequency();

        updateSelectionText();


        // Each text row keeps its starting text as a String tag, which isViewChanged later
        // compares against the current text.
        ownerText.setTag(ownerText.getText().toString());
        terminalText.setTag(terminalText.getText().toString());
        frequencyText.setTag(frequencyText.getText().toString());
        beginningText.setTag(beginningText.getText().toString());
        endingText.setTag(endingText.getText().toString());

        // The selector lists are copied into new list objects so that the snapshot tags are
        // separate lists from the ones the selectors return.
        ArrayList daysTag = new ArrayList();
        daysTag.addAll(daySelect.getSelectedDates());
        ArrayList weeksTag = new ArrayList();
        weeksTag.addAll(weekChoose.getSelectedWeeks());
        ArrayList monthsTag = new ArrayList();
        monthsTag.addAll(monthChoose.getSelectedDays());

        daySelect.setTag(daysTag);
        weekChoose.setTag(weeksTag);
        monthChoose.setTag(monthsTag);
    }

    /**
     * 用于判断内容是否被修改过
     * true:修改过
     * false;没有修改过
     */
    protected boolean isViewChanged(View view){
        boolean isChanged = false;
        if(view.getVisibility()==View.VISIBLE){
            Object tag = view.getTag();
            if(tag instanceof String){
                isChanged = !TextUtils.equals((String)tag,((TextView)view).getText().toString());
            }else if(tag instanceof ArrayList){
                ArrayList list1 = (ArrayList)view.getTag();
                ArrayList list2 = new ArrayList();
                // frequencyIndex picks the current selection; any other index leaves list2 empty.
                if(frequencyIndex==0){
                    list2 = daySelect.getSelectedDates();
                }else if(frequencyIndex==1){
                    list2 = weekChoose.getSelectedWeeks();
                }else if(frequencyIndex==2){
                    list2 = monthChoose.getSelectedDays();
                }
                // Order is ignored: each snapshot item only has to appear somewhere in the current
                // list. A snapshot of [1, 3] against a current [3, 1] counts as unchanged, while a
                // size difference always counts as changed.
                if(list1.size()==list2.size()){
                    boolean isItemSame ;
                    for(int i=0;i<list1.size();i++){
                        isItemSame = false;
                        Object item1 = list1.get(i);
                        if(item1 instanceof Integer){
                            for(int j=0;j<list2.size();j++){
                                Object item2 = list2.get(j);
                                // Integer items are compared through their string form, so the
                                // values must parse as int.
                                int value1 = Integer.parseInt(String.valueOf(item1));
                                int value2 = Integer.parseInt(String.valueOf(item2));
                                if(value1==value2){
                                    isItemSame = true;
                                    break;
                                }
                            }
                        }else if(item1 instanceof CalendarDate){
                            for(int j=0;j<list2.size();j++){
                                CalendarDate date1 = (CalendarDate)item1;
                                CalendarDate date2 = (CalendarDate) list2.get(j);
                                // Dates match on year, month and day only.
                                if(date1.year==date2.year&&date1.month==date2.month&&date1.day==date2.day){
                                    isItemSame = true;
                                    break;
                                }
                            }
                        }

                        if(!isItemSame){
                            isChanged = true;
                            break;
                        }
                    }
                }else{
                    isChanged = true;
                }
            }
        }
        return isChanged;
    }

    /**
     * Formats as yyyy-MM-dd in the device's default time zone; this same text is later sent as
     * startTime and endTime, so the format is part of the request.
     */
    protected String formatDate(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(millisecond).toLowerCase();
    }

    /**
     * Does nothing here. updateSelectionText calls it each time it shows a non-empty summary, so a
     * subclass can override it to react.
     */
    protected void onSelectionChanged() {

    }

    //根据选择的信息更新信息提示
    protected void updateSelectionText() {
        // The old summary is cleared first; an empty selection then hides the view instead of
        // leaving stale text.
        selectionText.setText("");
        switch (frequencyIndex) {
            case 0:
                ArrayList<CalendarDate> selectedDates = daySelect.getSelectedDates();
                if (!selectedDates.isEmpty()) {
                    // Sorting puts neighbouring dates in order, so the loop below can leave out a
                    // repeated year or month by looking only at the previous item.
                    Collections.sort(selectedDates, new VisitDateComparator(this)); //将选择的日期做一个排序
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedDates.size(); i++) {
                        CalendarDate item = selectedDates.get(i);
                        if (i == 0) {
                            // CalendarDate keeps month as shown but day 0-based, so day + 1 is
                            // displayed. Sorted dates (y,5,0), (y,5,9), (y,6,2) read as y-year
                            // 5-month 1-day、10-day、6-month 3-day, using the label strings.
                            sb.append(item.year).append(LabelUtils.getTemplateString(this,R.string.year)).append(item.month).append(LabelUtils.getTemplateString(this,R.string.month)).append(item.day + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                        } else {
                            CalendarDate lastItem = selectedDates.get(i - 1); //同一年就不再显示年了
                            if (item.year == lastItem.year) { //同一月下就不再显示月了
                               if (item.month == lastItem.month) {
                                    sb.append("、").append(item.day + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                                } else {
                                    sb.append("、").append(item.month).append(LabelUtils.getTemplateString(this,R.string.month)).append(item.day + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                                }
                            } else {
                                sb.append("、").append(item.year).append(LabelUtils.getTemplateString(this,R.string.year)).append(item.month).append(LabelUtils.getTemplateString(this,R.string.month)).append(item.day + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                            }
                        }
                    }
                    // The joined list replaces the {replace1} placeholder in the localized
                    // template.
                    selectionText.setText(LabelUtils.getTemplateString(this,R.string.everyDay).replace("{replace1}",sb.toString()));
                    selectionText.setVisibility(View.VISIBLE);
                    //添加一个提示选择的个数的回调接口
                    onSelectionChanged();
                } else {
                    selectionText.setVisibility(View.GONE);
                }
                break;
            case 1:
                ArrayList<Integer> selectedWeeks = weekChoose.getSelectedWeeks();
                if (!selectedWeeks.isEmpty()) {
                    // Week indexes are sorted before they are turned into names from the
                    // week_choose array.
                    Collections.sort(selectedWeeks,new VisitIntegerComparator(this)); //将选择的日期做一个排序
                    StringBuilder sb = new StringBuilder();
                    String value ="";
                    String[] weekArray = getResources().getStringArray(R.array.week_choose);

                    for(int i=0;i<selectedWeeks.size();i++){
                        value="";
                        // An index at or beyond the array length yields an empty name, and empty
                        // names are left out of the text.
                        if(weekArray.length>selectedWeeks.get(i)){
                            value = weekArray[selectedWeeks.get(i)];
                        }
                        if(!TextUtils.isEmpty(value)){
                            if (i == 0) {
                                sb.append(value);
                            } else {
                                sb.append("、").append(value);
                            }
                        }
                    }
                    selectionText.setText(LabelUtils.getTemplateString(this,R.string.everyWeek).replace("{replace1}",sb.toString()));
                    selectionText.setVisibility(View.VISIBLE);
                    //添加一个提示选择的个数的回调接口
                    onSelectionChanged();
                } else {
                    selectionText.setVisibility(View.GONE);
                }
                break;
            case 2:
                ArrayList<Integer> selectedMonths = monthChoose.getSelectedDays();
                if (!selectedMonths.isEmpty()) {
                    // Month days are stored 0-based, so [0, 14] is shown as 1-day、15-day.
                    Collections.sort(selectedMonths, new VisitIntegerOrderComparator(this)); //将选择的日期做一个排序
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedMonths.size(); i++) {
                        if (i == 0) {
                            sb.append(selectedMonths.get(i) + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                        } else {
                            sb.append("、").append(selectedMonths.get(i) + 1).append(LabelUtils.getTemplateString(this,R.string.day));
                        }
                    }
                    selectionText.setText(LabelUtils.getTemplateString(this, R.string.everyMonth).replace("{replace1}", sb.toString()));
                    selectionText.setVisibility(View.VISIBLE);
                    //添加一个提示选择的个数的回调接口
                    onSelectionChanged();
                } else {
                    selectionText.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 更新或者初始化"结束时间"
     */
    protected void updateEndDate(int i) {
        int months = 1;
        switch (i){
            case 0:
                months =1;
                break;
            case 1:
                months =3;
                break;
            case 2:
                months =6;
                break;
            case 3:
                months =12;
                break;
             default:
                 months =1;
                 break;
        }
        if (beginCalendar == null) {
            beginCalendar = Calendar.getInstance();

            if(initialTime!=0){
                beginCalendar.setTimeInMillis(initialTime);
            }
            beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
            beginCalendar.set(Calendar.MINUTE, 0);
            beginCalendar.set(Calendar.SECOND, 0);
        }
        endCalendar = Calendar.getInstance();
        // The end is the begin date at midnight plus the months. Calendar.add clamps the day, so a
        // begin of January 31 plus one month ends on the last day of February.
        endCalendar.set(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DAY_OF_MONTH),0,0,0);
        endCalendar.add(Calendar.MONTH, months);
        // These millis are what saveVisitPlan compares to reject an end before the start.
        beginMillis = beginCalendar.getTimeInMillis();
        endMillis = endCalendar.getTimeInMillis();
        endingText.setText(formatDate(endCalendar.getTimeInMillis()));
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.confirm://保存
                saveVisitPlan();

                break;
            case R.id.cancel://取消,新建的这里是返回
                // The five text rows are checked first; if none changed, only the selector for the
                // current frequency is checked. Any change asks for confirmation through
                // VisitPlanBackClickListener, and otherwise the screen closes at once.
                if(isViewChanged(ownerText)||isViewChanged(terminalText) ||isViewChanged(frequencyText)
                ||isViewChanged(beginningText) ||isViewChanged(endingText)){

                    UiHelper.showTwoButtonDialog(this,LabelUtils.getTemplateString(this,R.string.dialog_hint),LabelUtils.getTemplateString(this,R.string.whether_create_confirm_quit),
                        LabelUtils.getTemplateString(VisitPlanCreate.this,R.string.confirm),LabelUtils.getTemplateString(this,R.string.cancel),new VisitPlanBackClickListener(this)).show();
                }else{
                    if(frequencyIndex==0){
                        if(isViewChanged(daySelect)){
                            UiHelper.showTwoButtonDialog(this,LabelUtils.getTemplateString(this,R.string.dialog_hint),LabelUtils.getTemplateString(this,R.string.whether_create_confirm_quit),
                                    LabelUtils.getTemplateString(VisitPlanCreate.this,R.string.confirm),LabelUtils.getTemplateString(this,R.string.cancel),new VisitPlanBackClickListener(this)).show();

                        }else{
                            finish();
                        }
                    }else if(frequencyIndex==1){
                        if(isViewChanged(weekChoose)){
                            UiHelper.showTwoButtonDialog(this,LabelUtils.getTemplateString(this,R.string.dialog_hint),LabelUtils.getTemplateString(this,R.string.whether_create_confirm_quit),
                                    LabelUtils.getTemplateString(VisitPlanCreate.this,R.string.confirm),LabelUtils.getTemplateString(this,R.string.cancel),new VisitPlanBackClickListener(this)).show();

                        }else{
                            finish();
                        }
                    }else{
                        if(isViewChanged(monthChoose)){
                            UiHelper.showTwoButtonDialog(this,LabelUtils.getTemplateString(this,R.string.dialog_hint),LabelUtils.getTemplateString(this,R.string.whether_create_confirm_quit),
                                    LabelUtils.getTemplateString(VisitPlanCreate.this,R.string.confirm),LabelUtils.getTemplateString(this,R.string.cancel),new VisitPlanBackClickListener(this)).show();

                        }else{
                            finish();
                        }
                    }
                }
                break;
            case R.id.terminal://客户
                // Edit mode opens TerminalSelectList with type 4, while create mode opens
                // TerminalSelected; both get the owner id and current terminals and answer under
                // request code 41.
                if(schedule!=null){
                    Intent nextIntent = new Intent(this,TerminalSelectList.class);
                    nextIntent.putExtra("user_id",owner.id);
                    nextIntent.putExtra("terminalList",terminals);
                    nextIntent.putExtra("type",4);
                    startActivityForResult(nextIntent,41);
                }else{
                    Intent nextIntent = new Intent(this,TerminalSelected.class);
                    nextIntent.putExtra("user_id",owner.id);
                    nextIntent.putExtra("terminalList",terminals);
                    startActivityForResult(nextIntent,41);
                }
                break;
            case R.id.owner://负责人
                // The colleague picker answers under request code 11, which onActivityResult reads
                // as the new owner.
                Intent choose_intent = new Intent(this, ColleagueSelect.class);
                choose_intent.putExtra("list_type", 4);
                startActivityForResult(choose_intent, 11);
                break;
            case R.id.beginning://开始时间
                // The picker opens on the current begin date; VisitPlanBeginDateListener receives
                // the chosen date.
                datePickerDialog = new DatePickerDialog(this,new VisitPlanBeginDateListener(this),beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH),
                        beginCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.ending://结束时间
                showEndTimeDialog();
                break;
            case R.id.visit_frequency://频率
                showFrequencyDialog();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Runs checkInput first. For recurring plans it rejects a begin later than the end, while an
     * equal begin and end passes. It then picks the update endpoint in edit mode or the save
     * endpoint otherwise, adds the owner, terminal, frequency and schedule parameters, and sends
     * the request asynchronously.
     */
    protected void saveVisitPlan(){
        if(checkInput()){
            //判断前后时间
            if(frequencyIndex!=0&&beginMillis>endMillis){//新建的时候,即使结束时间和开始时间一样,也是可以的
                LabelUtils.makeLabelToast(this,
                        LabelUtils.getLabelFromApp(R.string.time_alert_toast),
                        Toast.LENGTH_LONG).show();
            }else{
                Url con;
                if(schedule!=null){
                    con = new Url("/mobile/visitPlan/update-visit-plan.action");
                }else{
                    con = new Url("/mobile/visitPlan/save-visit-plan.action");
                }
                // The owner goes out as its uid string, not the numeric id.
                con.addParam("responsibleId",owner.uid);//负责人
                if(schedule!=null){
                    // An update sends only the first terminal as accountId, together with the
                    // plan's id.
                    if(!terminals.isEmpty()){
                        con.addNumberParam("accountId",terminals.get(0).id);
                    }
                    con.addNumberParam("planId",schedule.id);
                }else{
                    // A new plan splits terminals by isSelected into two comma lists. Ids 5
                    // (flagged), 7 (not flagged) and 9 (flagged) give terminalIds "5,9" and
                    // agentIds "7". Each list's leading comma is removed, and an empty list omits
                    // its parameter.
                    StringBuilder sb=new StringBuilder();
                    StringBuilder ags=new StringBuilder();
                    for(int i=0;i<terminals.size();i++){
                        JsonTerminal terminal = terminals.get(i);
                        if(terminal.isSelected){
                            sb.append(",").append(terminal.id);
                        }else{
                            ags.append(",").append(terminal.id);
                        }
                    }
                    if(!TextUtils.isEmpty(sb)){//去掉第一个逗号
                        sb.deleteCharAt(0);
                        con.addParam("terminalIds",sb.toString());//终端
                    }
                    if(!TextUtils.isEmpty(ags)){//去掉第一个逗号
                        ags.deleteCharAt(0);
                        con.addParam("agentIds",ags.toString());//经销商
                    }
                }

                // Index 0 is sent as 0, index 1 as 2 and index 2 as 3, so the value 1 is never
                // sent.
                con.addNumberParam("frequency", frequencyIndex==0?frequencyIndex:frequencyIndex+1);//首先是频率,选择的是具体日期的就是0
                switch (frequencyIndex){
                    case 0:
                        // Dates are sent as year-month-(day+1) without zero padding, joined by
                        // commas; (y, 3, 4) becomes "y-3-5".
                        StringBuilder sb = new StringBuilder();
                        ArrayList<CalendarDate> dates= daySelect.getSelectedDates();
                        int size=dates.size();
                        for(int i=0;i<size;i++){
                            CalendarDate date=dates.get(i);
                            StringBuilder sbItem = new StringBuilder();
                            sbItem.append(date.year).append("-").append(date.month).append("-").append(date.day + 1);
                            if (i == 0) {
                                sb.append(sbItem);
                            } else {
                                sb.append(",").append(sbItem);
                            }
                        }
                        if(schedule!=null){
                            con.addParam("dateTime",sb.toString());//如果选择的是具体日期的,那么参数改变
                        }else{
                            con.addParam("dateTimes",sb.toString());//如果选择的是具体日期的,那么参数改变

                        }


                        break;
                    case 1:
                        sb = new StringBuilder();
                        ArrayList<Integer> weeks= weekChoose.getSelectedWeeks();
                        size=weeks.size();
                        for(int i=0;i<size;i++){
                            if (i == 0) {
                                // Week indexes go back to 1-based, so [0, 2] is sent as "1,3", the
                                // reverse of the parsing in initViews.
                                sb.append(weeks.get(i)+1);
                            } else {
                                sb.append(",").append(weeks.get(i)+1);
                            }
                        }
                        con.addParam("rules",sb.toString());
                        break;
                    case 2:
                        sb = new StringBuilder();
                        ArrayList<Integer> months= monthChoose.getSelectedDays();
                        size=months.size();
                        for(int i=0;i<size;i++){
                            if (i == 0) {
                                sb.append(months.get(i)+1);
                            } else {
                                sb.append(",").append(months.get(i)+1);
                            }
                        }
                        con.addParam("rules",sb.toString());
                        break;
                }

                // Recurring plans send the row text, not beginMillis or endMillis, so whatever
                // formatDate last wrote there is what the server receives.
                if(frequencyIndex!=0){//不是具体日期,就把开始时间,结束时间也传过去
                    con.addParam("startTime",beginningText.getText().toString());//开始时间
                    con.addParam("endTime",endingText.getText().toString());//结束时间
                }
                // The request carries the user's token; VisitPlanSaveTask gets the result of the
                // save or update.
                Request request = new Request(con,new ResponseHandler(JsonScheduleDetail.class), UserPrefs.loadUser().getToken(),0);
                startAsync(R.string.waiting, new IpcResultTask(request), new VisitPlanSaveTask(this, this));
            }
        }
    }

    /**
     * Checks run in order (owner text, terminal text, then a non-empty selection for the current
     * frequency), and only the first failure shows a toast. The terminal check reads the displayed
     * text, so an edited plan with a source name passes.
     */
    private boolean checkInput() {
        boolean result=false;
        if(StringUtils.isEmpty(ownerText.getText().toString())){
            LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this,R.string.owner_members)+LabelUtils.getTemplateString(this,R.string.not_empty),
                    Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(terminalText.getText().toString())){
            LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this,R.string.account)+LabelUtils.getTemplateString(this,R.string.not_empty),
                    Toast.LENGTH_SHORT).show();
        }else if((frequencyIndex==0&&daySelect.getSelectedDates().isEmpty())||
                (frequencyIndex==1&&weekChoose.getSelectedWeeks().isEmpty())||
                (frequencyIndex==2&&monthChoose.getSelectedDays().isEmpty())
                ){
            LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this,R.string.visit_date),
                    Toast.LENGTH_SHORT).show();
        }else{
            result=true;
        }
        return result;
    }

    /**
     * The list opens on endTimeIndex; VisitPlanRepeatDialogListener handles the pick.
     */
    protected void showEndTimeDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.task_detail_text_select_end_time)
                .setSingleChoiceItems(endTimeOptions, endTimeIndex, new VisitPlanRepeatDialogListener(this))
                .create().show();
    }
    /**
     * 显示日期布局
     */
    protected void showDayLayout(){
        divider.setVisibility(View.GONE);
        daySelect.setVisibility(View.VISIBLE);//日期布局
        weekChoose.setVisibility(View.GONE);
        monthLayout.setVisibility(View.GONE);
        cycleTimeText.setVisibility(View.GONE);
        beginningLayout.setVisibility(View.GONE);
        endingLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new VisitPlanInitRunnable(this),200);
    }
    /**
     * 显示周布局
     */
    protected void showWeekLayout(){
        divider.setVisibility(View.VISIBLE);
        daySelect.setVisibility(View.GONE);
        weekChoose.setVisibility(View.VISIBLE);
        monthLayout.setVisibility(View.GONE);
        cycleTimeText.setVisibility(View.VISIBLE);
        beginningLayout.setVisibility(View.VISIBLE);
        endingLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 显示月布局
     */
    protected void showMonthLayout(){
        divider.setVisibility(View.VISIBLE);
        daySelect.setVisibility(View.GONE);
        weekChoose.setVisibility(View.GONE);
        monthLayout.setVisibility(View.VISIBLE);
        cycleTimeText.setVisibility(View.VISIBLE);
        beginningLayout.setVisibility(View.VISIBLE);
        endingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 根据选择的频率重新设置布局
     */
    protected void updateLayoutByFrequency() {
        switch (frequencyIndex) {
            case 0://日期多选
                showDayLayout();
                break;
            case 1://每周
                showWeekLayout();
                break;
            case 2://每月
                showMonthLayout();
                break;
        }
    }

    /**
     * The dialog opens on the current frequencyIndex; VisitPlanTypeDialogListener receives the new
     * choice.
     */
    protected void showFrequencyDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_visit_frequency)
                .setSingleChoiceItems(frequencyOptions, frequencyIndex, new VisitPlanTypeDialogListener(this))
                .create().show();
    }

    /**
     * The picker is seeded from endCalendar, so updateEndDate must already have run, as initViews
     * makes sure.
     */
    protected void showEndDatePicker() {
        datePickerDialog = new DatePickerDialog(this,new VisitPlanEndDateListener(this),endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Asks for visit counts over the day grid's range: computeDate is called with cell indexes 0
     * and 41 for the given month, and each result is turned back into a Calendar with month - 1
     * and day + 1. When there is no month view, the request goes out with no date or user
     * parameters.
     */
    protected void loadVisitCount(Calendar calendar) {
        Url url = new Url("/mobile/visitPlan/visit-count-by-day.action");
        Calendar c = Calendar.getInstance();
        VisitSelectMonthView monthView = daySelect.getMonthView();
        if(monthView!=null){
            DebugLog.logError("monthView","!=null");
            CalendarDate startDate = VisitSelectMonthView.computeDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 0);
            c.set(startDate.year, startDate.month - 1, startDate.day + 1);
            url.addParam("startDate", DateFormatUtils.formatShortYmd(c.getTimeInMillis()));
            CalendarDate endDate = VisitSelectMonthView.computeDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 41);
            c.set(endDate.year, endDate.month - 1, endDate.day + 1);
            url.addParam("endDate", DateFormatUtils.formatShortYmd(c.getTimeInMillis()));
            url.addNumberParam("userId", owner.id);

        }
        Request request = new Request(url,new ResponseHandler(JsonCountByDay.class), UserPrefs.loadUser().getToken(),1);
        // VisitPlanDayCountTask is given the month view that the counts were computed for.
        startAsync(-1, new IpcResultTask(request), new VisitPlanDayCountTask(this, this, monthView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; any other result code, including a cancel, is ignored and
        // does not reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11: {// 负责人
                    if (data != null&&data.hasExtra("user")) {
                        // The returned user replaces owner entirely, so later requests use its uid
                        // and id.
                        owner=(JsonUser)data.getParcelableExtra("user");
                        ownerText.setText(owner.name);
                    }
                    break;
                }
                case 41: {// 客户选择完成后
                    if (data != null&&data.hasExtra("terminalList")) {
                        // The returned list replaces terminals as a whole; the row text is updated
                        // only when that list is not empty.
                        terminals =data.getParcelableArrayListExtra("terminalList");
                        if(!terminals.isEmpty()){
                        if(terminals.size()==1){
                            terminalText.setText(terminals.get(0).name);
                        }else{
                            // {n} is replaced by the count, so three terminals fill in "3".
                            terminalText.setText(LabelUtils.getLabelFromApp(R.string.has_select_some_terminals).replace("{n}",""+terminals.size()));
                        }
                        }
                    }
                    break;
                }
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
