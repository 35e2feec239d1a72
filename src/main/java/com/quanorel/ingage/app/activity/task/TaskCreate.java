/*
 * Screen for creating a task: it collects a name, owner, plan time, reminder choice, related
 * business object, members and description, then posts them as one multipart request. onCreate
 * loads the current user, builds the header, binds every field row and reads the optional
 * belongId/objectId extras, in that order. Tapping a row either opens a dialog or starts a picker
 * activity under request code 11 (owner or members), 25 (related object) or 27 (description), and
 * onActivityResult writes each result back into the fields. The confirm button runs submitTask,
 * which validates, builds the parts and hands the request to an async task with
 * TaskCreateCallback. notifyTaskCreated starts a background AlarmCreateTask when a reminder is
 * set.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonElementObject;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonTaskDec;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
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

import org.apache.http.entity.mime.MultipartEntity;

public class TaskCreate extends AsyncBaseActivity implements View.OnClickListener {
	private static final String TAG = "TaskCreate";
	/**
	 * Shared pattern for the plan-time text: submitTask parses it into epoch millis for
	 * planFinishDate, and the picker's initial date is parsed from it.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Assigned in readIntentExtras; no code in this class changes priority afterwards, so every
	 * submitted task carries this value.
	 */
	public static final short PRIORITY_DEFAULT = 2;
	/**
	 * Enforced on the name field by an InputFilter; MAX_DESCRIPTION_LENGTH is handed to
	 * TaskTitleEdit as max_length.
	 */
	public static final int MAX_NAME_LENGTH = 30;
	public static final int MAX_DESCRIPTION_LENGTH = 500;
	private ImageView backButton;

	private EditText taskNameInput;
	private TextView ownerView;

	TextView planTimeView;
	/**
	 * Position in alarm_time_array; it starts at 0, which alarmIndexToSeconds maps to -1, meaning
	 * no reminder. It survives recreation through the saved instance state.
	 */
	int alarmIndex;
	TextView alertTimeView;
	private TextView businessView;
	private TextView membersView;
	private TextView descriptionView;

	/**
	 * Null until an owner is picked under request 11, and validateInput blocks submission while it
	 * is null.
	 */
	private JsonUser inCharge;
	/**
	 * Replaced wholesale by the member editor's result, with the owner stripped out.
	 */
	private ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	/**
	 * Set only from a concrete record returned under request 25, never from a category entry, and
	 * kept across recreation.
	 */
	private JsonElement chosenObject;
	private short priority;

	private DateTimePicker dateTimePicker;
	private User currentUser;

	/**
	 * Come from the launching intent; submitTask overwrites them when chosenObject is a known
	 * record type.
	 */
	String belongId = null;
	String objectId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_task);
		currentUser = UserPrefs.loadUser();
		setupHeader();
		bindViews();
		readIntentExtras();
	}

	private void bindViews() {
		View nameView = findViewById(R.id.task_name);
		taskNameInput = (EditText) nameView.findViewById(R.id.item_type_value);
		InputFilter[] inputFilter = new InputFilter[1];
		inputFilter[0] = new InputFilter.LengthFilter(MAX_NAME_LENGTH);
		taskNameInput.setFilters(inputFilter);
		taskNameInput.setHint(R.string.must_input);
		((TextView) nameView.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_info_name));
		// Tapping anywhere on the name row brings up the keyboard for the input.
		nameView.setOnClickListener(new ShowKeyboardClickListener(this));

		View ownerParent = findViewById(R.id.task_owner);
		// The value views are declared as TextView but cast to EditText, so item_type_value must
		// be an EditText in the row layout; the row click is routed to onClick by id.
		ownerView = (EditText) ownerParent.findViewById(R.id.item_type_value);
		ownerView.setHint(R.string.must_input);
		((TextView) ownerParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_info_owner));
		ownerParent.setOnClickListener(this);
		ownerView.setOnTouchListener(new OwnerTouchForwarder(this));
		View planTimeParent = findViewById(R.id.task_plan_time);
		planTimeView = (EditText) planTimeParent.findViewById(R.id.item_type_value);
		planTimeView.setHint(R.string.must_input);
		((TextView) planTimeParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date));
		planTimeParent.setOnClickListener(this);
		planTimeView.setOnTouchListener(new PlanTimeTouchForwarder(this));
		
		View alertTimeParent = findViewById(R.id.task_alert_time);
		alertTimeView = (EditText) alertTimeParent.findViewById(R.id.item_type_value);
		alertTimeView.setHint(R.string.task_alarm_hint);
		((TextView) alertTimeParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_detail_text_plan_date_alarm));
		alertTimeParent.setOnClickListener(this);
		alertTimeView.setOnTouchListener(new AlertTimeTouchForwarder(this));
		
		View businessParent = findViewById(R.id.task_business);
		businessView = (EditText) businessParent.findViewById(R.id.item_type_value);
		businessView.setHint(R.string.task_business_hint);
		businessView.setSingleLine();
		((TextView) businessParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_detail_business));
		businessParent.setOnClickListener(this);
		businessView.setOnTouchListener(new BusinessTouchForwarder(this));
		
		View membersParent = findViewById(R.id.task_members);
		membersView = (EditText) membersParent.findViewById(R.id.item_type_value);
		membersView.setHint(R.string.task_members_hint);
		membersView.setSingleLine();
		((TextView) membersParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_info_members));
		membersParent.setOnClickListener(this);
		membersView.setOnTouchListener(new MembersTouchForwarder(this));

		View descriptionParent = findViewById(R.id.task_description);
		descriptionView = (EditText) descriptionParent.findViewById(R.id.item_type_value);
		descriptionView.setHint(R.string.task_description_hint);
		descriptionView.setSingleLine(true);
		((TextView) descriptionParent.findViewById(R.id.item_type_key))
				.setText(LabelUtils.getTemplateString(this, R.string.task_info_desc));
		descriptionParent.setOnClickListener(this);
		descriptionView.setOnTouchListener(new DescriptionTouchForwarder(this));
		
		View addMore = findViewById(R.id.add_more);
		addMore.setOnClickListener(new ShowMoreClickListener(this));
	}

	private void readIntentExtras() {
		priority = PRIORITY_DEFAULT;
		
		belongId = getIntent().getStringExtra("belongId");
		objectId = getIntent().getStringExtra("objectId");
		
		// When the caller already supplies both ids, the task is bound to that object, so the
		// business row and its divider line are hidden and the intent values are submitted as they
		// are.
		if(!TextUtils.isEmpty(belongId) && !TextUtils.isEmpty(objectId)) {
			findViewById(R.id.bussiness_line).setVisibility(View.GONE);
			findViewById(R.id.task_business).setVisibility(View.GONE);
		}
	}

	protected void setupHeader() {
		View header = findViewById(R.id.cancel_submit_head);
		backButton = (ImageView) header.findViewById(R.id.back);
		backButton.setImageResource(R.drawable.login_back_xml);
		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(
				this, R.string.task_create));
		backButton.setOnClickListener(this);
		TextView confirmView = (TextView) this.findViewById(R.id.confirm);
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are applied; super is called in every case afterwards.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Code 11 is shared by the owner picker, which returns "user", and the member editor,
			// which returns "members", so each extra is checked before use.
			case 11:
				if (data.hasExtra("user")) {
					inCharge = (JsonUser) data.getParcelableExtra("user");
					if (inCharge != null) {
						ownerView.setText(inCharge.name);
					}
				}
				if (data.hasExtra("members")) {
					members = data.getParcelableArrayListExtra("members");
					// the owner is not listed among the members
					if (inCharge != null && members != null) {
						// The loop breaks right after remove so the for-each iterator never
						// advances over the modified list. Only the first entry matching the
						// owner's uid is dropped.
						for (JsonUser user : members) {
							if (user.uid.equals(inCharge.uid)) {
								members.remove(user);
								break;
							}
						}
					}
					if (members != null && !members.isEmpty()) {
						StringBuilder sb = new StringBuilder();
						for (JsonUser user : members) {
							sb.append(user.name).append(",");
						}
						// Joins names and drops the trailing comma, so members "A" and "B" show as
						// "A,B".
						membersView.setText(sb.substring(0, sb.length() - 1));
					} else {
						membersView.setText("");
					}
				}
				break;
			case 25:
				// ChooseObject returns either a category entry (JsonElementObject) or a concrete
				// record.
				JsonElement je = data.getParcelableExtra("chosen_object");
				if (je instanceof JsonElementObject) {
					Intent intent;
					JsonElementObject jeo = (JsonElementObject) je;
					// A category reopens ChooseObject under the same code 25 with a matching title
					// and a search URL from TaskDetail.getSourceSearchUrl, so the concrete pick
					// comes back through this branch. Category ids other than 1, 2, 3, 4, 7 and 8
					// are ignored.
					if (jeo.id == 1L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.menu_account));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} else if (jeo.id == 3L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.contact));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} else if (jeo.id == 2L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.menu_sales_opportunity));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} else if (jeo.id == 4L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.lead));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} else if (jeo.id == 7L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.agent));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} else if (jeo.id == 8L) {
						intent = new Intent(this, ChooseObject.class);
						intent.putExtra("title",
								LabelUtils.getTemplateString(this, R.string.terminal));
						intent.putExtra("value",
								TaskDetail.getSourceSearchUrl(jeo.id));
						startActivityForResult(intent, 25);
					} 
				} else {
					// Any non-category element becomes the related object.
					chosenObject = je;
					showChosenObject(je);
				}
				break;
			case 27:
				String text = data.getStringExtra("value");
				descriptionView.setText(text);
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows "type label + separator + name" for accounts, contacts, opportunities and leads. Other
	 * types set the text to an empty string, and nothing changes while chosenObject is null.
	 */
	public void showChosenObject(JsonElement je) {
		if (chosenObject != null) {
			String value = "";
			if (je instanceof JsonAccount) {
				value = LabelUtils.getTemplateString(this, R.string.menu_account)
						+ LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonAccount) je).name;
			} else if (je instanceof JsonContact) {
				value = LabelUtils.getTemplateString(this, R.string.contact)
						+ LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonContact) je).name;
			} else if (je instanceof JsonOpportunity) {
				value = LabelUtils.getTemplateString(this, R.string.opportunity)
						+ LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonOpportunity) je).name;
			} else if (je instanceof JsonLead) {
				value = LabelUtils.getTemplateString(this, R.string.lead)
						+ LabelUtils.getTemplateString(this, R.string.maohao)
						+ ((JsonLead) je).name;
			}
			businessView.setText(value);
		}
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the NBS event trace library before any handling.
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.confirm:
			submitTask();
			break;
		case R.id.task_owner:
			intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("list_type", 4);
			startActivityForResult(intent, 11);
			break;
		case R.id.task_plan_time:
			// The picker and its confirm listener are created once on first use and reused
			// afterwards.
			if (dateTimePicker == null) {
				dateTimePicker = new DateTimePicker(this);
				dateTimePicker.createDialog(new PlanTimeConfirmListener(this));
			}
			Date date = null;
			// An unparsable text leaves date null, and that null is passed to showWithDate.
			if (StringUtils.isNotEmpty(planTimeView.getText().toString())) {
				try {
					date = DATE_FORMAT.parse(planTimeView.getText().toString());
				} catch (ParseException e) {
					;
				}
			} else {
				// With no text, the default is the next whole hour, e.g. 14:37 becomes 15:00. At
				// 23:xx the hour becomes 24, which a lenient Calendar rolls over to 00:00 the next
				// day.
				Calendar now = Calendar.getInstance();
				now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1);
				now.set(Calendar.MINUTE, 0);
				date = now.getTime();
			}
			dateTimePicker.showWithDate(date);
			break;
		case R.id.task_alert_time:
			showAlarmDialog();
			break;
		case R.id.task_business:
			intent = new Intent(this, ChooseObject.class);
			intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
			startActivityForResult(intent, 25);
			break;
		case R.id.task_members:
			intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
			
			// The current user and the owner are sent as JsonUser objects with only uid set;
			// without an owner, the owner's uid is "". Both go into shouldNotSelectUsers.
			JsonUser user1 = new JsonUser();
			user1.uid = currentUser.getUid();
			intent.putExtra("user", user1);
			
			JsonUser user2 = new JsonUser();
			user2.uid = getInChargeId() != null ? getInChargeId().toString() : "";
			intent.putExtra("in_charge", user2);
			
			intent.putExtra("members", members);
			
			intent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
			ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
			shouldNotSelectUsers.add(user1);
			shouldNotSelectUsers.add(user2);
			intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);
			
			intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_edit_members));
			// The editor reuses request code 11, so its "members" result goes through the same
			// branch as the owner picker.
			startActivityForResult(intent, 11);
			break;
		case R.id.task_description:
			intent = new Intent(this, TaskTitleEdit.class);
			intent.putExtra("value", descriptionView.getText().toString());
			intent.putExtra("title",
					LabelUtils.getTemplateString(this, R.string.task_description_edit));
			intent.putExtra("max_length", MAX_DESCRIPTION_LENGTH);
			// The description may be cleared; the result returns under code 27.
			intent.putExtra("can_be_null", true);
			startActivityForResult(intent, 27);
			break;
		default:
			break;
		}
	}
	
	private void showAlarmDialog() {
		String[] items = LabelUtils.getLabelArray(this, R.array.alarm_time_array);
		
		// The current alarmIndex is pre-checked; ChoiceDialogListener receives the same label
		// array.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.task_detail_text_plan_date_alarm).setSingleChoiceItems(items, alarmIndex,
				new ChoiceDialogListener(this, items)).create();
		dialog.show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the alarm index and the chosen object go into the bundle.
		outState.putInt("index", alarmIndex);
		outState.putParcelable("chosen_object", chosenObject);
	}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		alarmIndex = state.getInt("index");
		chosenObject = state.getParcelable("chosen_object");
		// Re-renders the business text from the restored object.
		showChosenObject(chosenObject);
	}

	/**
	 * Parses the owner's uid string, so a non-numeric uid throws NumberFormatException; returns
	 * null when no owner is set.
	 */
	public Long getInChargeId() {
		return inCharge != null ? Long.valueOf(inCharge.uid) : null;
	}
	
	/**
	 * Maps a dialog position to reminder seconds before the plan time, e.g. 4 gives 1800 and 1
	 * gives 0. Index 0 or anything outside 1..9 gives -1, meaning no reminder.
	 */
	public static int alarmIndexToSeconds(int index) {
		int result = -1;
		switch(index) {
		case 1:
			result = 0;
			break;
		case 2:
			result = 5 * 60;
			break;
		case 3:
			result = 10 * 60;
			break;
		case 4:
			result = 30 * 60;
			break;
		case 5:
			result = 60 * 60;
			break;
		case 6:
			result = 120 * 60;
			break;
		case 7:
			result = 6 * 60 * 60;
			break;
		case 8:
			result = 24 * 60 * 60;
			break;
		case 9:
			result = 2 * 24 * 60 * 60;
			break;
		default:
			break;
		}
		
		return result;
	}
	
	/**
	 * Inverse of alarmIndexToSeconds, e.g. 3600 gives 5 and 5 gives back 3600. Any value without a
	 * mapping, including -1, gives 0.
	 */
	public static int secondsToAlarmIndex(int seconds) {
		int result = 0;
		switch (seconds) {
		case 0:
			result = 1;
			break;
		case 5 * 60:
			result = 2;
			break;
		case 10 * 60:
			result = 3;
			break;
		case 30 * 60:
			result = 4;
			break;
		case 60 * 60:
			result = 5;
			break;
		case 120 * 60:
			result = 6;
			break;
		case 6 * 60 * 60:
			result = 7;
			break;
		case 24 * 60 * 60:
			result = 8;
			break;
		case 2 * 24 * 60 * 60:
			result = 9;
			break;
		default:
			break;
		}
		
		return result;
	}

	private void submitTask() {
		if (validateInput()) {
			Url url = new Url("/mobile/task/create.action");
			MultipartEntity mpe = new MultipartEntity();
			try {
			mpe.addPart("taskName", StringBodyFactory.createStringBody(taskNameInput.getText().toString()));
			// ownerId is non-null here because validateInput checks it first.
			mpe.addPart("ownerId", StringBodyFactory.createStringBody(getInChargeId() + ""));
			
			// Sent as -1 when no reminder is chosen.
			mpe.addPart("reminder", StringBodyFactory.createStringBody(alarmIndexToSeconds(alarmIndex) + ""));
			
			// A chosen record overrides the intent's ids with its own id and the EntityHelper key
			// for its type. Any other type keeps the intent values.
			if (chosenObject != null) {
				if (chosenObject instanceof JsonAccount) {
					objectId = ((JsonAccount)chosenObject).id + "";
					belongId = EntityHelper.EntityKeys.idOne + "";
				} else if (chosenObject instanceof JsonContact)  {
					objectId = ((JsonContact)chosenObject).id + "";
					belongId = EntityHelper.EntityKeys.idTwo + "";
				} else if (chosenObject instanceof JsonOpportunity)  {
					objectId = ((JsonOpportunity)chosenObject).id + "";
					belongId = EntityHelper.EntityKeys.idThree + "";
				} else if (chosenObject instanceof JsonLead)  {
					objectId = ((JsonLead)chosenObject).id + "";
					belongId = EntityHelper.EntityKeys.idEleven + "";
				}
			}
			
			// belongId and objectId are sent only when non-empty, so a task with no related object
			// omits both parts.
			if(!TextUtils.isEmpty(belongId)) 
				mpe.addPart("belongId", StringBodyFactory.createStringBody(belongId));
			
			if(!TextUtils.isEmpty(objectId))
				mpe.addPart("objectId", StringBodyFactory.createStringBody(objectId));
			
			// Member uids are joined with "-", e.g. 10 and 12 give "10-12"; the part is omitted
			// when there are no members.
			if(!members.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (JsonUser user : members) {
					sb.append(user.uid).append("-");
				}
				mpe.addPart("memberIds", StringBodyFactory.createStringBody(sb.substring(0, sb.length() - 1)));
			}
			
			try {
				// If the plan time fails to parse, a toast is shown and nothing is sent.
				mpe.addPart("planFinishDate", StringBodyFactory.createStringBody(DATE_FORMAT.parse(planTimeView.getText().toString()).getTime() + ""));
			} catch (ParseException e) {
				LabelUtils
						.makeLabelToast(
								this,
								LabelUtils.getTemplateString(this,
										R.string.task_detail_text_plan_date)
										+ LabelUtils.getTemplateString(this,
												R.string.exception_unknown),
								Toast.LENGTH_SHORT).show();
				return;
			}
			mpe.addPart("priority", StringBodyFactory.createStringBody(priority + ""));
			String description = descriptionView.getText().toString();
			// A description part is always sent, as "" when blank.
			if (!TextUtils.isEmpty(description)) {
				mpe.addPart("description", StringBodyFactory.createStringBody(description));
			} else {
				mpe.addPart("description", StringBodyFactory.createStringBody(""));
			}
			} catch (UnsupportedEncodingException e) {
				DebugLog.logErrorWithThrowable(TAG, e.getMessage(), e);
			}
			ResponseHandler<JsonTaskDec> handler = new ResponseHandler<JsonTaskDec>(
					JsonTaskDec.class);
			Request r = new Request(url, handler, UserPrefs.loadUser()
					.getCredential(), 0);
			r.multipartEntity = mpe;
			// Shows the waiting message while IpcResultTask runs the request; TaskCreateCallback
			// receives the result.
			startAsync(R.string.waiting, new IpcResultTask(r), new TaskCreateCallback(this, this));
		}
	}

	void notifyTaskCreated(JsonTaskDec task) {
		// only when an alarm time was picked
		if (alarmIndexToSeconds(alarmIndex) >= 0) {
			new Thread(new AlarmCreateTask(this, task)).start();
		}
	}

	/**
	 * Checks the name, then the owner, then the plan time, and stops at the first failure with a
	 * single toast. Members, description and related object are optional.
	 */
	private boolean validateInput() {
		boolean validate = true;
		if (StringUtils.isEmpty(taskNameInput.getText().toString())) {
			LabelUtils
					.makeLabelToast(
							this,
							LabelUtils.getTemplateString(this, R.string.task_info_name)
									+ LabelUtils.getTemplateString(this, R.string.not_empty),
							Toast.LENGTH_SHORT).show();
			validate = false;
		} else if (getInChargeId() == null) {
			LabelUtils
					.makeLabelToast(
							this,
							LabelUtils.getTemplateString(this, R.string.task_info_owner)
									+ LabelUtils.getTemplateString(this, R.string.not_empty),
							Toast.LENGTH_SHORT).show();
			validate = false;
		} else if (StringUtils.isEmpty(planTimeView.getText().toString())) {
			LabelUtils
					.makeLabelToast(
							this,
							LabelUtils.getTemplateString(this,
									R.string.task_detail_text_plan_date)
									+ LabelUtils.getTemplateString(this, R.string.not_empty),
							Toast.LENGTH_SHORT).show();
			validate = false;
		}
		
		return validate;
	}

	private void closeActivity() {
		finish();
	}
}
