/*
 * Lets the user fill in a task form and posts it to the server, either starting blank or prefilled
 * from a task passed in the launch intent. onCreate builds the action bar and form rows, then
 * reads extras that can fix the related record in advance. Row taps open pickers or dialogs, and
 * their results come back through onActivityResult into the owner, member, related-record and
 * description fields. Every field's starting text is stored as its view tag, so a cancel can tell
 * whether anything changed. On submit the input is checked, turned into query parameters and
 * multipart parts, and sent as an async request.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonElementObject;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonTaskDec;
import com.quanorel.ingage.app.JsonElement.JsonTaskDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.app.widget.LayoutUsersSingleLine;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Form screen for a new task; it also prefills from an existing task when one is passed as the
 * "detail" extra.
 */
public class CreateTask extends AsyncBaseActivity
  implements View.OnClickListener
{
  private static final String LOG_TAG = "TaskCreate";
  public static final int MAX_DESCRIPTION_LENGTH = 500;
  public static final int MAX_NAME_LENGTH = 30;
  public static final short DEFAULT_PRIORITY = 2;
  /**
   * Shared parser for the plan-time text; its pattern matches the formatters that write that text,
   * so the round trip is exact to the minute.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  View addMoreLayout;
  View moreLayout;
  View taskNameRow;
  View ownerRow;
  View sharedRow;
  TextView alertTimeText;
  TextView importanceText;
  TextView planTimeText;
  TextView businessText;
  EditText nameInput;
  Boolean edited;
  TextView descriptionText;
  LayoutUsersSingleLine ownerUsers;
  LayoutUsersSingleLine memberUsers;
  View membersRow;
  DateTimePicker datePicker;
  /**
   * Record picked through ChooseObject; when set, it overrides the intent's belongId and objectId
   * at submit.
   */
  private JsonElement chosenObject;
  /**
   * Position in alarm_time_array; 0 makes the alarm row show blank text and maps to -1 seconds in
   * toAlarmSeconds.
   */
  int alarmIndex;
  /**
   * Preselected row of the importance dialog: 0 for the ordinary label, 1 for the important label.
   */
  int importanceIndex;
  /**
   * Sent as the multipart "priority" part; readIntentExtras sets it to 2.
   */
  private short priority;
  /**
   * Related-record type and id from the intent; submit sends each one only when it is non-empty.
   */
  String belongId = null;
  String objectId = null;
  /**
   * Non-null means the screen prefills from an existing task; the title, owner, plan time, alarm,
   * related record, members and description all branch on it.
   */
  JsonTaskDetail taskDetail;
  JsonUser owner;
  /**
   * Single-entry list holding the current owner, in the shape populateSingleLine expects.
   */
  ArrayList<JsonUser> ownerList = new ArrayList();
  ArrayList<JsonUser> memberList = new ArrayList();
  String presetName;
  Intent launchIntent;
  RoundedImageBinder userAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.task_create);
    // Read before initActionBar and initViews, because both choose their create or edit behaviour
    // from it.
    this.taskDetail = ((JsonTaskDetail)getIntent().getParcelableExtra("detail"));
    this.userAdapter = new RoundedImageBinder();
    this.userAdapter.setTask(new UriImageLoader());
    initActionBar();
    initViews();
    // Runs after initViews so the business row it may hide has already been set up.
    readIntentExtras();
  }

  protected void initActionBar() {
    ((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, this.taskDetail == null ? R.string.task_create : R.string.task_edit));
    // The back arrow is hidden; cancel takes its place so that leaving goes through the
    // unsaved-changes check in onClick.
    findViewById(R.id.back).setVisibility(View.GONE);
    TextView tView = (TextView)findViewById(R.id.cancel);
    tView.setVisibility(View.VISIBLE);
    tView.setOnClickListener(this);

    TextView confirm = (TextView)findViewById(R.id.confirm);
    confirm.setVisibility(View.VISIBLE);
    confirm.setText(LabelUtils.getTemplateString(this, R.string.submit));
    confirm.setOnClickListener(this);
  }

  protected void initViews()
  {
    this.addMoreLayout = findViewById(R.id.add_more_layout);
    this.addMoreLayout.setOnClickListener(this);
    this.moreLayout = findViewById(R.id.more_layout);

    // Preset task name from the "key" extra; it only applies when no task is being edited.
    this.presetName = getIntent().getStringExtra("key");

    this.taskNameRow = findViewById(R.id.task_name);
    // The name row takes typed input, so its choose_now text and arrow are hidden and edit_now is
    // left showing.
    hideChooseRow(this.taskNameRow);
    ImageView deleteImage = (ImageView)this.taskNameRow.findViewById(R.id.delete_all);
    this.taskNameRow.setOnClickListener(this);
    this.nameInput = ((EditText)this.taskNameRow.findViewById(R.id.edit_now));
    this.nameInput.setHint(R.string.must_input);
    TextView title_name = (TextView)this.taskNameRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_info_name));
    if (this.taskDetail != null)
    {
      this.nameInput.setText(this.taskDetail.name);
    } else if (!TextUtils.isEmpty(this.presetName)) {
      this.nameInput.setText(this.presetName);
      // A preset name is locked: the field can neither take focus nor be edited.
      this.nameInput.setFocusable(false);
      this.nameInput.setEnabled(false);
    }
    // The tag keeps the starting name, so isTextUnchanged treats a preset or prefilled name as
    // unchanged.
    this.nameInput.setTag(this.nameInput.getText().toString());

    this.taskNameRow.findViewById(R.id.bottom_line).setVisibility(View.GONE);
    deleteImage.setOnClickListener(new ClearTextClickListener(this));
    this.nameInput.addTextChangedListener(new NameTextWatcher(this));

    this.ownerRow = findViewById(R.id.task_owner);

    ((TextView)this.ownerRow.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_owner));
    this.ownerUsers = ((LayoutUsersSingleLine)this.ownerRow.findViewById(R.id.users));
    // The owner defaults to the logged-in user, built from the saved user's icon, name and uid.
    this.owner = new JsonUser();
    User loginer = UserPrefs.loadUser();
    this.owner.icon = loginer.getIcon();
    this.owner.name = loginer.getName();
    this.owner.uid = loginer.getUid();
    this.ownerList.add(this.owner);
    this.ownerUsers.populateSingleLine(this.ownerList, this.userAdapter, this.ownerRow);
    ((TextView)this.ownerRow.findViewById(R.id.choose_now)).setText(this.owner.name);
    ((TextView)this.ownerRow.findViewById(R.id.choose_now)).setHint(R.string.select_necessary);
    this.ownerRow.findViewById(R.id.edit_now).setVisibility(View.GONE);
    // An edited task whose owner may not be changed gets a listener that is not onClick, so the
    // owner picker does not open.
    if ((this.taskDetail != null) && (!this.taskDetail.canChangeOwner()))
      this.ownerRow.setOnClickListener(new BusinessPermissionClickListener(this));
    else {
      this.ownerRow.setOnClickListener(this);
    }
    if (this.taskDetail != null) {
      ArrayList tmpOwner = new ArrayList();
      tmpOwner.add(this.taskDetail.owner);
      // In edit mode the task's owner replaces the default, and the row is redrawn with that user
      // alone.
      this.owner = this.taskDetail.owner;
      this.ownerUsers.populateSingleLine(tmpOwner, this.userAdapter, this.ownerRow);
      ((TextView)this.ownerRow.findViewById(R.id.choose_now)).setText(this.owner.name);
    }
    // The tag is set after any edit-mode override, so isOwnerUnchanged compares later picks
    // against the owner the form opened with.
    this.ownerUsers.setTag(this.owner);

    this.sharedRow = findViewById(R.id.task_plan_time);
    showChooseRow(this.sharedRow);
    title_name = (TextView)this.sharedRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date));
    this.planTimeText = ((TextView)this.sharedRow.findViewById(R.id.choose_now));
    this.planTimeText.setHint(R.string.select_necessary);
    Calendar nowHourCal = Calendar.getInstance();
    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the default is the next whole hour:
    // 14:37 becomes 15:00, and 23:20 rolls over through the lenient calendar to 00:00 the next
    // day.
    nowHourCal.set(11, nowHourCal.get(11) + 1);
    nowHourCal.set(12, 0);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    this.planTimeText.setText(dateFormat.format(nowHourCal.getTime()));
    this.sharedRow.setOnClickListener(this);
    if (this.taskDetail != null) {
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      // In edit mode the task's stored time (epoch milliseconds) replaces the next-hour default.
      this.planTimeText.setText(df.format(new Date(this.taskDetail.getDate())));
    }
    this.planTimeText.setTag(this.planTimeText.getText().toString());

    this.sharedRow = findViewById(R.id.importance);
    showChooseRow(this.sharedRow);
    title_name = (TextView)this.sharedRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.importance));
    this.importanceText = ((TextView)this.sharedRow.findViewById(R.id.choose_now));
    this.sharedRow.setOnClickListener(this);
    // Importance always starts at the ordinary label, in edit mode too.
    this.importanceText.setText(LabelUtils.getTemplateString(this, R.string.ordinary));
    this.importanceText.setTag(this.importanceText.getText().toString());

    this.sharedRow = findViewById(R.id.alert_time);
    showChooseRow(this.sharedRow);
    title_name = (TextView)this.sharedRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date_alarm));
    this.sharedRow.findViewById(R.id.bottom_line).setVisibility(View.GONE);
    this.alertTimeText = ((TextView)this.sharedRow.findViewById(R.id.choose_now));
    this.sharedRow.setOnClickListener(this);
    if (this.taskDetail != null) {
      // The task's reminder seconds are mapped back to a list position: for example 1800 gives
      // index 4, and any value not in the table gives 0, which shows as blank text.
      int index = toAlarmIndex(this.taskDetail.getAhead_time());
      this.alarmIndex = index;
      String[] arr = LabelUtils.getLabelArray(this, R.array.alarm_time_array);
      this.alertTimeText.setText(index > 0 ? arr[index] : "");
      // Any prefilled optional field (alarm, related record, members or description) expands the
      // "more" section so the value is visible.
      if (index > 0) {
        this.addMoreLayout.setVisibility(View.GONE);
        this.moreLayout.setVisibility(View.VISIBLE);
      }
    }
    this.alertTimeText.setTag(this.alertTimeText.getText().toString());

    this.sharedRow = findViewById(R.id.task_business);
    showChooseRow(this.sharedRow);
    title_name = (TextView)this.sharedRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_detail_business));
    this.businessText = ((TextView)this.sharedRow.findViewById(R.id.choose_now));
    // A task already tied to a source record (sourceId > 0) gets a separate listener, so onClick's
    // ChooseObject picker is not used for this row.
    if ((this.taskDetail != null) && (this.taskDetail.getSourceId() > 0L))
      this.sharedRow.setOnClickListener(new BusinessBindedClickListener(this));
    else {
      this.sharedRow.setOnClickListener(this);
    }
    if (this.taskDetail != null) {
      this.businessText.setText(this.taskDetail.getSourceName());
      if (!TextUtils.isEmpty(this.taskDetail.getSourceName())) {
        this.addMoreLayout.setVisibility(View.GONE);
        this.moreLayout.setVisibility(View.VISIBLE);
      }
    }
    this.businessText.setTag(this.businessText.getText().toString());

    this.membersRow = findViewById(R.id.task_members);
    title_name = (TextView)this.membersRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_participate));
    this.membersRow.setOnClickListener(this);
    this.memberUsers = ((LayoutUsersSingleLine)this.membersRow.findViewById(R.id.users));
    this.membersRow.findViewById(R.id.edit_now).setVisibility(View.GONE);
    if (this.taskDetail != null) {
      this.memberUsers.populateSingleLine(this.taskDetail.getMembers(), this.userAdapter, this.membersRow);
      ((TextView)this.membersRow.findViewById(R.id.choose_now)).setText(UiHelper.joinUserNames(this, this.taskDetail.getMembers()));
      if ((this.taskDetail.getMembers() != null) && (!this.taskDetail.getMembers().isEmpty())) {
        // memberList is replaced only when the task has members; otherwise it stays the empty list
        // created with the field.
        this.memberList = this.taskDetail.getMembers();
        this.addMoreLayout.setVisibility(View.GONE);
        this.moreLayout.setVisibility(View.VISIBLE);
      }
    }
    // The tag holds the starting list reference; isMembersUnchanged compares the current list
    // against it with equals.
    this.memberUsers.setTag(this.memberList);

    this.sharedRow = findViewById(R.id.task_description);
    showChooseRow(this.sharedRow);
    title_name = (TextView)this.sharedRow.findViewById(R.id.title_name);
    title_name.setText(LabelUtils.getTemplateString(this, R.string.task_detail_description));
    this.descriptionText = ((TextView)this.sharedRow.findViewById(R.id.choose_now));
    this.sharedRow.setOnClickListener(this);
    if (this.taskDetail != null) {
      this.descriptionText.setText(this.taskDetail.getDescription());
      if (!TextUtils.isEmpty(this.taskDetail.getDescription())) {
        this.addMoreLayout.setVisibility(View.GONE);
        this.moreLayout.setVisibility(View.VISIBLE);
      }
    }
    this.descriptionText.setTag(this.descriptionText.getText().toString());
  }

  /**
   * Switches a row to tap-to-choose mode: choose_now text shown, the edit_now input hidden.
   */
  protected void showChooseRow(View row) {
    row.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
    row.findViewById(R.id.edit_now).setVisibility(View.GONE);
  }

  /**
   * Used for the name row, which types into edit_now, so the chooser text and arrow are hidden.
   */
  protected void hideChooseRow(View rows) {
    rows.findViewById(R.id.choose_now).setVisibility(View.GONE);
    rows.findViewById(R.id.arrow).setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    switch (v.getId()) {
    case R.id.task_description:
      this.launchIntent = new Intent(this, TaskTitleEdit.class);
      this.launchIntent.putExtra("value", this.descriptionText.getText().toString());
      this.launchIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_description_edit));
      // 500 matches MAX_DESCRIPTION_LENGTH; can_be_null lets the editor return an empty
      // description.
      this.launchIntent.putExtra("max_length", 500);
      this.launchIntent.putExtra("can_be_null", true);
      startActivityForResult(this.launchIntent, 27);
      break;
    case R.id.cancel:
      // Leaves at once when nothing changed; otherwise asks for confirmation, and
      // FinishClickListener handles the answer.
      if (isUnchanged())
        finish();
      else
        UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils.getTemplateString(this, R.string.whether_create_confirm_quit), LabelUtils.getTemplateString(this, R.string.confirm), LabelUtils.getTemplateString(this, R.string.cancel), new FinishClickListener(this));
      break;
    case R.id.confirm:
      submit();
      break;
    case R.id.task_name:
      this.nameInput.requestFocusFromTouch();
      // "input_method" is the input method service; flag 1 is SHOW_IMPLICIT. The cursor is then
      // moved to the end of the current name.
      InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
      imm.showSoftInput(this.nameInput, 1);
      this.nameInput.setSelection(this.nameInput.getText().length());
      break;
    case R.id.task_owner:
      this.launchIntent = new Intent(this, ColleagueSelect.class);
      this.launchIntent.putExtra("list_type", 4);
      // The owner picker and the member editor share request code 11; onActivityResult tells them
      // apart by the "user" or "members" extra in the result.
      startActivityForResult(this.launchIntent, 11);
      break;
    case R.id.task_plan_time:
      hideSoftInput(this);
      // The picker dialog is built once and reused on later taps.
      if (this.datePicker == null) {
        this.datePicker = new DateTimePicker(this);
        this.datePicker.createDialog(new CreateTaskSelectListener(this));
      }
      Date date = null;
      // A non-empty plan time is parsed to seed the picker; if parsing fails, date stays null.
      // Empty text falls back to the next whole hour, as in initViews.
      if (StringUtils.isNotEmpty(this.planTimeText.getText().toString()))
        try {
          date = DATE_FORMAT.parse(this.planTimeText.getText().toString());
        } catch (ParseException e) {
        }
      else {
        Calendar nowHourCal = Calendar.getInstance();
        nowHourCal.set(11, nowHourCal.get(11) + 1);
        nowHourCal.set(12, 0);
        date = nowHourCal.getTime();
      }
      this.datePicker.showWithDate(date);
      break;
    case R.id.alert_time:
      showAlarmDialog();
      break;
    case R.id.importance:
      showImportanceDialog();
      break;
    case R.id.task_business:
      this.launchIntent = new Intent(this, ChooseObject.class);
      this.launchIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
      startActivityForResult(this.launchIntent, 25);
      break;
    case R.id.task_members:
      this.launchIntent = new Intent(this, ScheduleAndTaskMemberEditor.class);
      JsonUser user = new JsonUser();
      user.uid = UserPrefs.loadUser().getUid();
      this.launchIntent.putExtra("user", user);
      // The owner and the current user are both put in shouldNotSelectUsers; if owner is null, the
      // in_charge entry stays an empty JsonUser.
      JsonUser in_charge = new JsonUser();
      if (this.owner != null) {
        in_charge = new JsonUser();
        in_charge.uid = getOwnerId().toString();
        this.launchIntent.putExtra("in_charge", in_charge);
      }
      // The list is made non-null before it goes into the intent as the current selection.
      if (this.memberList == null) this.memberList = new ArrayList();
      this.launchIntent.putExtra("members", this.memberList);
      this.launchIntent.putExtra("mustSelectUsers", new ArrayList());
      ArrayList shouldNotList = new ArrayList();
      shouldNotList.add(user);
      shouldNotList.add(in_charge);
      this.launchIntent.putExtra("shouldNotSelectUsers", shouldNotList);
      this.launchIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_edit_members));
      startActivityForResult(this.launchIntent, 11);
      break;
    case R.id.add_more_layout:
      // Shows the optional rows; isUnchanged only checks those rows while this section is visible.
      this.addMoreLayout.setVisibility(View.GONE);
      this.moreLayout.setVisibility(View.VISIBLE);
    }
  }

  public Long getOwnerId()
  {
    // Parses the owner's uid string with Long.valueOf, so uid must be a decimal number or a
    // NumberFormatException is thrown; a null owner gives null, which validateInput reports.
    return this.owner != null ? Long.valueOf(this.owner.uid) : null;
  }

  private void showAlarmDialog() {
    String[] arr = LabelUtils.getLabelArray(this, R.array.alarm_time_array);
    // The dialog preselects the current alarm position; AlarmOptionClickListener receives the
    // labels together with the click.
    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.task_detail_text_plan_date_alarm).setSingleChoiceItems(arr, this.alarmIndex, new AlarmOptionClickListener(this, arr)).create();

    dialog.show();
  }

  private void showImportanceDialog()
  {
    // Two options only, in the order that matches importanceIndex: ordinary then important.
    String[] arr = { LabelUtils.getTemplateString(this, R.string.ordinary), LabelUtils.getTemplateString(this, R.string.important) };

    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.importance).setSingleChoiceItems(arr, this.importanceIndex, new ImportanceOptionClickListener(this, arr)).create();

    dialog.show();
  }

  /**
   * Writes the business row as a type label, the separator string and the record's name; a type
   * not matched below sets empty text.
   */
  public void showRelatedObject(JsonElement object)
  {
    // Guarded on the field, though the text comes from the argument; both callers pass the chosen
    // object itself.
    if (this.chosenObject != null) {
      String type = "";
      if ((object instanceof JsonAccount)) {
        type += LabelUtils.getTemplateString(this, R.string.menu_account) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonAccount)object).name;
      }
      else if ((object instanceof JsonContact)) {
        type += LabelUtils.getTemplateString(this, R.string.contact) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonContact)object).name;
      }
      else if ((object instanceof JsonOpportunity)) {
        type += LabelUtils.getTemplateString(this, R.string.opportunity) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonOpportunity)object).name;
      }
      else if ((object instanceof JsonLead)) {
        type += LabelUtils.getTemplateString(this, R.string.lead) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonLead)object).name;
      }
      else if ((object instanceof JsonMarket)) {
        type += LabelUtils.getTemplateString(this, R.string.market) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonMarket)object).name;
      }
      else if ((object instanceof JsonTerminal)) {
        // For a terminal record, isSelected chooses the terminal label over the agent label.
        type += LabelUtils.getTemplateString(this, ((JsonTerminal)object).isSelected ? R.string.terminal : R.string.agent) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonTerminal)object).name;
      }

      this.businessText.setText(type);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Only the alarm position and the chosen record are saved; onRestoreInstanceState reads them
    // under the same keys.
    outState.putInt("index", this.alarmIndex);
    outState.putParcelable("chosen_object", this.chosenObject);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    this.alarmIndex = savedInstanceState.getInt("index");
    this.chosenObject = ((JsonElement)savedInstanceState.getParcelable("chosen_object"));
    // Redraws the business row from the restored record; if it is null, showRelatedObject does
    // nothing.
    showRelatedObject(this.chosenObject);
  }

  /**
   * Maps an alarm list position to seconds before the deadline: for example 2 gives 300 and 8
   * gives 86400. Index 0 and unknown positions give -1, and 9 falls out of the switch to 172800.
   */
  public static int toAlarmSeconds(int index) {
    switch (index) {
    case 0:
    default:
      return -1;
    case 1:
      return 0;
    case 2:
      return 300;
    case 3:
      return 600;
    case 4:
      return 1800;
    case 5:
      return 3600;
    case 6:
      return 7200;
    case 7:
      return 21600;
    case 8:
      return 86400;
    case 9:
    }return 172800;
  }

  /**
   * Reverse of toAlarmSeconds for the listed values, so toAlarmIndex(toAlarmSeconds(i)) == i for i
   * from 1 to 9. Unlisted seconds give 0, and 172800 falls out of the switch to 9.
   */
  public static int toAlarmIndex(int seconds)
  {
    switch (seconds)
    {
    default:
      return 0;
    case 0:
      return 1;
    case 300:
      return 2;
    case 600:
      return 3;
    case 1800:
      return 4;
    case 3600:
      return 5;
    case 7200:
      return 6;
    case 21600:
      return 7;
    case 86400:
      return 8;
    case 172800:
    }return 9;
  }

  private void readIntentExtras()
  {
    // Sent as the multipart priority part, alongside the 1/0 "priority" query parameter that
    // submit derives from the importance text.
    this.priority = 2;

    this.belongId = getIntent().getStringExtra("belongId");
    this.objectId = getIntent().getStringExtra("objectId");
    // When the launcher supplies both the record type and id, the related-record row is hidden so
    // the user cannot pick a different one.
    if ((!TextUtils.isEmpty(this.belongId)) && (!TextUtils.isEmpty(this.objectId)))
    {
      View startView = findViewById(R.id.task_business);
      startView.setVisibility(View.GONE);
    }
  }

  private void submit()
  {
    if (validateInput())
    {
      // Scalar fields travel as URL parameters; related record, members, plan date, priority and
      // description travel as multipart parts.
      Url url = new Url("/mobile/task/create.action");
      MultipartEntity requestEntity = new MultipartEntity();
      try {
        url.put("taskName", this.nameInput.getText().toString());
        url.put("ownerId", getOwnerId() + "");
        url.put("reminder", toAlarmSeconds(this.alarmIndex) + "");
        // Importance is decided by comparing the shown text with the important label: equal gives
        // 1, anything else 0.
        url.put("priority", (LabelUtils.getTemplateString(this, R.string.important).equals(this.importanceText.getText().toString()) ? 1 : 0) + "");

        // A record picked on screen replaces any belongId and objectId from the intent, setting
        // the id together with the matching entity key.
        if (this.chosenObject != null) {
          if ((this.chosenObject instanceof JsonAccount)) {
            this.objectId = (((JsonAccount)this.chosenObject).id + "");
            this.belongId = (EntityHelper.EntityKeys.idOne + "");
          }
          else if ((this.chosenObject instanceof JsonContact)) {
            this.objectId = (((JsonContact)this.chosenObject).id + "");
            this.belongId = (EntityHelper.EntityKeys.idTwo + "");
          }
          else if ((this.chosenObject instanceof JsonOpportunity)) {
            this.objectId = (((JsonOpportunity)this.chosenObject).id + "");
            this.belongId = (EntityHelper.EntityKeys.idThree + "");
          }
          else if ((this.chosenObject instanceof JsonLead)) {
            this.objectId = (((JsonLead)this.chosenObject).id + "");
            this.belongId = (EntityHelper.EntityKeys.idEleven + "");
          }
          else if ((this.chosenObject instanceof JsonMarket)) {
            this.objectId = (((JsonMarket)this.chosenObject).id + "");
            this.belongId = (EntityHelper.EntityKeys.idSix + "");
          }
          else if ((this.chosenObject instanceof JsonTerminal)) {
            this.objectId = (((JsonTerminal)this.chosenObject).id + "");
            this.belongId = (((JsonTerminal)this.chosenObject).isSelected ? EntityHelper.EntityKeys.idSixtySeven + "" : EntityHelper.EntityKeys.idSixtySix + "");
          }

        }

        if (!TextUtils.isEmpty(this.belongId)) {
          requestEntity.addPart("belongId", StringBodyFactory.createStringBody(this.belongId));
        }
        if (!TextUtils.isEmpty(this.objectId)) {
          requestEntity.addPart("objectId", StringBodyFactory.createStringBody(this.objectId));
        }

        // Member uids are joined with "-" and the last dash is cut off: uids 5 and 9 give "5-9".
        // The empty check keeps substring from getting a negative end.
        if (!this.memberList.isEmpty()) {
          StringBuilder members = new StringBuilder();
          for (JsonUser user : this.memberList) {
            members.append(user.uid).append("-");
          }
          requestEntity.addPart("memberIds", StringBodyFactory.createStringBody(members.substring(0, members.length() - 1)));
        }

        try
        {
          // The plan time is sent as epoch milliseconds parsed from the row text; if parsing
          // fails, a toast is shown and nothing is sent.
          requestEntity.addPart("planFinishDate", StringBodyFactory.createStringBody(DATE_FORMAT.parse(this.planTimeText.getText().toString()).getTime() + ""));
        } catch (ParseException e) {
          LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date) + LabelUtils.getTemplateString(this, R.string.exception_unknown), 0).show();

          return;
        }requestEntity.addPart("priority", StringBodyFactory.createStringBody(this.priority + ""));
        String description = this.descriptionText.getText().toString();
        // An empty description is still sent, as an empty part.
        if (!TextUtils.isEmpty(description))
          requestEntity.addPart("description", StringBodyFactory.createStringBody(description));
        else
          requestEntity.addPart("description", StringBodyFactory.createStringBody(""));
      } catch (UnsupportedEncodingException e) {
        // After logging, execution falls through, and the request is sent with the parts added
        // before the exception.
        DebugLog.logErrorWithThrowable("TaskCreate", e.getMessage(), e);
      }

      ResponseHandler handler = new ResponseHandler(JsonTaskDec.class);
      // The request carries the logged-in user's credential; JsonTaskDec is the type the response
      // is parsed into.
      Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
      request.multipartEntity = requestEntity;
      IpcResultTask task = new IpcResultTask(request);
      // Runs the request in the background with a waiting message; CreateTaskCallback receives the
      // outcome.
      startAsync(R.string.waiting, task, new CreateTaskCallback(this, this));
    }
  }

  private boolean isUnchanged()
  {
    // Name, plan time, alarm and owner are always compared; importance, related record,
    // description and members count only when the "more" section is visible.
    return isTextUnchanged(this.nameInput) && isTextUnchanged(this.planTimeText) && isTextUnchanged(this.alertTimeText) && isOwnerUnchanged() && ((this.moreLayout.getVisibility() != View.VISIBLE) || ((isTextUnchanged(this.importanceText)) && (isTextUnchanged(this.businessText)) && (isTextUnchanged(this.descriptionText)) && (isMembersUnchanged())));
  }

  private boolean isTextUnchanged(TextView text)
  {
    // Compares against the starting text that initViews stored as the view's tag.
    return text.getText().toString().equals(text.getTag());
  }

  private boolean isOwnerUnchanged() {
    // Two nulls count as unchanged; otherwise the stored starting owner must equal the current one
    // by equals.
    return ((this.owner == null) && (this.ownerUsers.getTag() == null)) || ((this.ownerUsers.getTag() != null) && (this.owner != null) && (this.ownerUsers.getTag().equals(this.owner)));
  }

  /**
   * A newly picked list is a different object, so the result depends on ArrayList.equals comparing
   * the elements pairwise.
   */
  private boolean isMembersUnchanged() {
    return ((this.memberList == null) && (this.memberUsers.getTag() == null)) || ((this.memberUsers.getTag() != null) && (this.memberList != null) && (this.memberUsers.getTag().equals(this.memberList)));
  }

  /**
   * Checks run in order (name, owner, plan time), and the first failure shows a toast and stops;
   * the other fields are optional.
   */
  private boolean validateInput()
  {
    if (StringUtils.isEmpty(this.nameInput.getText().toString())) {
      LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.task_info_name) + LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();

      return false;
    }if (getOwnerId() == null) {
      LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.task_detail_text_owner) + LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();

      return false;
    }if (StringUtils.isEmpty(this.planTimeText.getText().toString())) {
      LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date) + LabelUtils.getTemplateString(this, R.string.not_empty), 0).show();

      return false;
    }

    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves every field as it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode)
      {
      case 25:
        // A category object (JsonElementObject) means only a record type was chosen, so
        // ChooseObject is opened again with that type's title and search URL under the same code
        // 25; a concrete record is stored and shown.
        JsonElement object = (JsonElement)data.getParcelableExtra("chosen_object");
        if ((object instanceof JsonElementObject)) {
          // Any category id not listed in this chain is ignored, and the chosen record stays as it
          // was.
          if (((JsonElementObject)object).id == 1L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.menu_account));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 3L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.contact));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 2L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.menu_sales_opportunity));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 4L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.lead));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 5L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.market));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 7L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.agent));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          } else if (((JsonElementObject)object).id == 8L) {
            Intent subIntent = new Intent(this, ChooseObject.class);
            subIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.terminal));
            subIntent.putExtra("value", TaskDetail.getSourceSearchUrl(((JsonElementObject)object).id));
            startActivityForResult(subIntent, 25);
          }
        }
        else {
          this.chosenObject = object;
          showRelatedObject(object);
        }
        break;
      case 11:
        if (data.hasExtra("user")) {
          this.owner = ((JsonUser)data.getParcelableExtra("user"));
          this.ownerList.clear();
          this.ownerList.add(this.owner);
          this.ownerUsers.populateSingleLine(this.ownerList, this.userAdapter, this.ownerRow);
          // The avatar strip is hidden again after being filled; the owner's name in choose_now is
          // what remains visible.
          this.ownerUsers.setVisibility(View.GONE);
          ((TextView)this.ownerRow.findViewById(R.id.choose_now)).setText(this.owner.name);
          ((TextView)this.ownerRow.findViewById(R.id.choose_now)).setHint(R.string.select_necessary);
        } else if (data.hasExtra("members")) {
          // A null list skips both the owner removal and the drawing, and takes the branch that
          // clears the row.
          this.memberList = data.getParcelableArrayListExtra("members");
          if ((this.owner != null) && (this.memberList != null))
          {
            // the owner is never listed as a member
            for (JsonUser user : this.memberList) {
              // The break ends the loop right after the removal, which avoids a
              // ConcurrentModificationException from the for-each; only the first entry with the
              // owner's uid is removed.
              if (user.uid.equals(this.owner.uid)) {
                this.memberList.remove(user);
                break;
              }
            }
          }

          if ((this.memberList != null) && (!this.memberList.isEmpty())) {
            this.memberUsers.populateSingleLine(this.memberList, this.userAdapter, this.membersRow);
            this.memberUsers.setVisibility(View.GONE);
            ((TextView)this.membersRow.findViewById(R.id.choose_now)).setText(UiHelper.joinUserNames(this, this.memberList));
          } else {
            // With no members left, the avatars and the name text are cleared.
            this.memberUsers.removeAllViews();
            ((TextView)this.membersRow.findViewById(R.id.choose_now)).setText("");
          }
        }
        break;
      case 27:
        // The edited description replaces the row text, including an empty value, since the editor
        // was opened with can_be_null.
        String description = data.getStringExtra("value");
        this.descriptionText.setText(description);
        break;
      }
    }
  }
}
