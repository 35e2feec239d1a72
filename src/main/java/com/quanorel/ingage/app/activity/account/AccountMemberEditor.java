/*
 * Shows and edits a list of colleagues attached to a task, work report, schedule, object list or
 * other caller, which is identified by the class name passed in the "from" extra. onCreate reads
 * the members and related users from the launching intent, picks an edit mode and, when the list
 * is empty, opens ColleagueSelect with request code 7. onActivityResult merges the picker's result
 * and either posts it to the task member endpoint or hands it back to the caller as this
 * activity's result. MemberLayout draws the shared members list, and server calls go through
 * startAsync with multipart bodies and callbacks that receive this activity.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.CreateTask;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.activity.workreport.WorkReportCreate;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public class AccountMemberEditor extends AsyncBaseActivity implements
		View.OnClickListener {

	public static final int MODE_NONE = 0;
	public static final int MODE_READ = 1;
	public static final int MODE_EDIT = 2;

	/**
	 * Passed to MemberLayout.layoutMembers, and onCreate sets it to MODE_EDIT or MODE_NONE.
	 */
	int memberMode = MODE_NONE;

	/**
	 * Fully qualified class name of the caller. Every is*Class helper calls equals on it, so the
	 * "from" extra must be present.
	 */
	private String fromClass;
	private JsonGroup group;
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();

	private long messageId;

	private String messageTitle;
	
	protected long taskId;


	private View messageTitleView;
		
	
	Url requestUrl ;
	ResponseHandler responseHandler ;
	Request request ;
	
	Url quitUrl ;
	ResponseHandler quitHandler ;
	Request quitRequest ;
	
	private String detailUrl;


	MemberLayout memberLayout;

	User currentUser;
	JsonUser user;
	JsonUser inCharge;
	
	private String inChargeId;
	
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		currentUser = UserPrefs.loadUser();
		
		setContentView(R.layout.member_editor);
		findViewById(R.id.back).setOnClickListener(this);
		
		memberLayout = (MemberLayout) findViewById(R.id.members);
		
		memberLayout.setOnTouchListener(new AccountMemberTouchListener(this));
		
		
		messageTitleView = findViewById(R.id.message_title);
		messageTitleView.setBackgroundResource(R.drawable.detail_shape);
		
		View parentView = (View) messageTitleView.getParent();
		parentView.setVisibility(View.GONE);
		findViewById(R.id.info_strip).setVisibility(View.GONE);		

		
		if (getIntent() != null) {
			fromClass = getIntent().getStringExtra("from");
			detailUrl = getIntent().getStringExtra("detail_url");
			// A missing "members" extra becomes an empty list, so the emptiness checks below never
			// see null.
			members = getIntent().getParcelableArrayListExtra("members");
			if (members == null)
				members = new ArrayList<JsonUser>();
			group = getIntent().getParcelableExtra("group");
			messageId = getIntent().getLongExtra("message_id", 0);
			messageTitle = getIntent().getStringExtra("message_title");
			
			taskId = getIntent().getLongExtra("task_id", 0);
			user = getIntent().getParcelableExtra("user");
			inCharge = getIntent().getParcelableExtra("in_charge");
			inChargeId = getIntent().getStringExtra("in_charge_id");

			title = getIntent().getStringExtra("title");

			if (isTaskClass(fromClass)) {
				if(members.isEmpty()){

					// For task callers the picker opens with the in-charge user as its initial
					// member list.
					Intent i = new Intent(AccountMemberEditor.this,
							ColleagueSelect.class);
					
					i.putExtra("recent_action", "action_copy");

					if(inCharge != null){
						ArrayList<JsonUser> jsonUsers = new ArrayList<JsonUser>();
						jsonUsers.add(inCharge);
						i.putExtra("members", jsonUsers);
					}
					
					i.putExtra("list_type", 2);
					startActivityForResult(i, 7);
				}
				
				if (inCharge != null) {
					// The in-charge user is appended only after the empty check above, so it opens
					// the picker and also appears in the layout.
					members.add(inCharge);
				}
				
				((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.task_info_members));
				
				// Only the creator (user) or the in-charge user may edit. user must be non-null
				// here.
				if(currentUser.getUid().equals(user.uid) || (inCharge != null && currentUser.getUid().equals(inCharge.uid))){
					memberMode = MODE_EDIT;
				}else{
					memberMode = MODE_NONE;
				}
				
				}else if(isWorkReportClass(fromClass)){
					if(members.isEmpty()){


						Intent intent = new Intent(AccountMemberEditor.this,
								ColleagueSelect.class);
						intent.putExtra("recent_action", "action_copy");
						intent.putExtra("members", members);
						
						intent.putExtra("list_type", 2);
						startActivityForResult(intent, 7);
						
				}
					((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.copy_members));
					// Work report, schedule and object-list callers allow self-deletion, and all
					// three are put in edit mode.
					memberLayout.setAllowSelfDelete(true);
					memberMode = MODE_EDIT;
				}else if(isScheduleCreateClass(fromClass) || isScheduleDetailClass(fromClass)){
					if(members.isEmpty()){
						Intent intent = new Intent(AccountMemberEditor.this,
								ColleagueSelect.class);
						intent.putExtra("recent_action", "action_copy");
						intent.putExtra("members", members);
						
						intent.putExtra("list_type", 2);
						startActivityForResult(intent, 7);
						
					}

					((TextView) findViewById(R.id.title))
							.setText(LabelUtils.getTemplateString(this, R.string.task_info_members));
					memberLayout.setAllowSelfDelete(true);
					memberMode = MODE_EDIT;
			}else {
			
				// Any other caller is always editable.
				memberMode = MODE_EDIT;
			}

			// A non-empty "title" extra overrides whichever heading the branches above set.
			if(!TextUtils.isEmpty(title)){
				((TextView) findViewById(R.id.title)).setText(title);
			}
		}
		
		if(isObjectListClass(fromClass)){
			memberLayout.setAllowSelfDelete(true);
		}

		memberLayout.layoutMembers(members, fromClass, memberMode, inChargeId);

	
		// When there are still no members and no picker was opened above, the picker opens with
		// the in-charge user marked as not selectable.
		if ((members != null && !members.isEmpty()) || isTaskClass(fromClass)
				|| isWorkReportClass(fromClass) || isScheduleCreateClass(fromClass)
				|| isScheduleDetailClass(fromClass)) {
			

		} else {

			Intent intent = new Intent(AccountMemberEditor.this,
					ColleagueSelect.class);
			intent.putExtra("members", members);
			intent.putExtra("in_charge", inCharge);
			if(!TextUtils.isEmpty(title)){
				intent.putExtra("title", title);
			}
			
			
			if(inCharge != null){
				ArrayList<JsonUser> jsonUsers = new ArrayList<JsonUser>();
				jsonUsers.add(inCharge);
				intent.putExtra("shouldNotSelectUsers", jsonUsers);
			}
			
			intent.putExtra("list_type", 2);
			startActivityForResult(intent, 7);
		}


		
		
		// The layout's in-charge user is read again straight from the intent, independent of the
		// copy held in this activity.
		memberLayout.inCharge = getIntent().getParcelableExtra("in_charge");
		
		if(!TextUtils.isEmpty(title) && memberLayout != null){
			memberLayout.title = title;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The layout is reset after the superclass teardown has run.
		memberLayout.reset();
	}



	/**
	 * Matches by exact fully qualified name, so subclasses of these activities do not match.
	 */
	private boolean isTaskClass(String zClass) {
		return zClass.equals(CreateTask.class.getName())
				|| zClass.equals(TaskDetail.class.getName());
	}
	
	private boolean isWorkReportClass(String zClass) {
		return zClass.equals(WorkReportCreate.class.getName());
	}

	private boolean isScheduleCreateClass(String zClass) {
		return zClass.equals(ScheduleCreate.class.getName());
	}
	
	private boolean isObjectListClass(String zClass) {
		return zClass.equals(ObjectList.class.getName());
	}
	
	private boolean isScheduleDetailClass(String zClass) {
		return zClass.equals(ScheduleDetail.class.getName());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// True when the list was null or empty before the picker's result replaces it.
				boolean oldMembersEmpty = members != null
						&& !members.isEmpty() ? false : true;
				// The picker's list replaces the current one outright, and a success result is
				// expected to carry an intent.
				members = data.getParcelableArrayListExtra("members");
				if (members == null) {
					members = new ArrayList<JsonUser>();
					
				}
				
				if(user != null){

					if (!isTaskClass(fromClass)) {
						// For non-task callers every entry with the user's uid is removed, with
						// i-- re-checking the shifted slot, and the user is then appended. For
						// example, [A, U, U, B] becomes [A, B, U].
						for (int i = 0; i < members.size(); i++) {
							JsonUser jsonUser = members.get(i);
							if (jsonUser.uid.equals(user.uid)) {
								members.remove(i);
								i--;
							}
						}
						
					members.add(user);
					}
				}


				if (members != null && !members.isEmpty()) {
					// A message id leads to nothing further here, a task id saves the list on the
					// server, and otherwise the list is redrawn and returned.
					if(messageId > 0){

						
					}else if(taskId > 0){
						
						addTaskMembers();
						
					}else{
						

						memberLayout.layoutMembers(members, fromClass, memberMode, inChargeId);
						
						Intent intent = new Intent();
						intent.putExtra("members", members);
						intent.putExtra("message_title", messageTitle);
						setResult(RESULT_OK, intent);
						// Closes right away only when the editor started with no members, so the
						// picker alone served as the editing step.
						if (oldMembersEmpty)
							finish();
					}
				}
				
				
			} else if (members == null || members.isEmpty()) {
				finish();
			}
			// Task and schedule callers then close unless the editor was launched with a non-empty
			// member list.
			if (isTaskClass(fromClass)) {
				closeIfEmptyAfterTask();
			}
			if(isScheduleCreateClass(fromClass) || isScheduleDetailClass(fromClass)){
				closeIfEmptyAfterSchedule();
				
			}
		}
	}


	public void onMembersChanged() {
	}

	protected void setResultMembers() {
		Intent intent = new Intent();
		intent.putExtra("members", members);
		setResult(RESULT_OK, intent);
		
	}

	/**
	 * Redraws the layout, returns the list as the result and sends at most one refresh broadcast.
	 * The detail URL's path picks account, opportunity or contact, tested in that order.
	 */
	final void notifyRefresh() {
		memberLayout.updateMembers(members);
		Intent intent = new Intent();
		intent.putExtra("members", members);
		setResult(RESULT_OK, intent);
		if (detailUrl != null) {
			if (detailUrl.contains("/mobile/account/detail.action")) {
				sendBroadcast(new Intent("refresh_account"));
				
			} else if (detailUrl.contains("/mobile/opportunity/detail.action")) {
				sendBroadcast(new Intent("refresh_opportunity"));
				
			}
			else if (detailUrl.contains("/mobile/contact/detail.action")) {
				sendBroadcast(new Intent("refresh_contact"));
				
			}

		}

	}


	protected void removeMember(final JsonUser user) {
		
		// Needs a non-null group, since its gid is sent together with the user's uid.
		quitUrl = new Url("/mobile/member/quit.action");
		quitHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		quitRequest = new Request(quitUrl, quitHandler, UserPrefs.loadUser()
				.getCredential(), 0);
		
		
		
		MultipartEntity multipartEntity = new MultipartEntity();
		quitRequest.entity = multipartEntity;
		try {
			multipartEntity.addPart("uid", StringBodyFactory.createStringBody(user.uid));
			multipartEntity.addPart("gid", StringBodyFactory.createStringBody(group.gid));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The dealing label is shown while the request runs, and RemoveMemberCallback receives the
		// user being removed.
		startAsync(R.string.dealing, new IpcResultTask(quitRequest),
				new RemoveMemberCallback(this, this, user));
	}

	protected void addTaskMembers() {
		requestUrl = new Url("/mobile/task/member.action");
		responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		request = new Request(requestUrl, responseHandler,
				UserPrefs.loadUser().getCredential(), 0);
		MultipartEntity multipartEntity = new MultipartEntity();
		request.entity = multipartEntity;
		
		// Joins uids with a trailing comma, so "a" and "b" give "a,b,". The substring below covers
		// the whole builder, so the trailing comma is sent too.
		StringBuilder builder = new StringBuilder();
		for (final JsonUser jsonUser : members) {
			builder.append(jsonUser.uid).append(",");
		}
		
		try {
			multipartEntity.addPart("members", StringBodyFactory.createStringBody(builder.substring(0, builder.length())));
			// The task id is sent as its decimal string.
			multipartEntity.addPart("taskId", StringBodyFactory.createStringBody(String.valueOf(taskId)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		startAsync(R.string.dealing, new IpcResultTask(request),
				new AccountSaveCallback(this, this));
	}


	
	/**
	 * Always sets the result first, then stays open only when members is non-empty and the launch
	 * intent also carried a non-empty list.
	 */
	public void closeIfEmptyAfterTask() {
		
		setResultMembers();

		if (members != null && !members.isEmpty()) {
			ArrayList<JsonUser> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("members");
			if(parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()){
			

			} else {

				finish();
			}
		} else {
			finish();
		}
	}
	
	/**
	 * Uses the same stay-or-close rule as the task version but sets no result.
	 */
	public void closeIfEmptyAfterSchedule() {
		
		if (members != null && !members.isEmpty()) {
			ArrayList<JsonUser> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("members");
			if(parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()){
			} else {
				finish();
			}
		} else {
			finish();
		}
	}


	/**
	 * Sets the members as the result before finishing, so the caller receives them.
	 */
	public void saveAndClose() {

		setResultMembers();
		finish();
	}
	
	private void addGroupMembers() {
		// Uses the same comma-joined uid body as addTaskMembers, with the group's gid and
		// AccountRefreshCallback.
		requestUrl = new Url("/mobile/member/join.action");
		responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		request = new Request(requestUrl, responseHandler,
				UserPrefs.loadUser().getCredential(), 0);
		MultipartEntity multipartEntity = new MultipartEntity();
		request.entity = multipartEntity;
		
		StringBuilder builder = new StringBuilder();
		for (final JsonUser jsonUser : members) {
			builder.append(jsonUser.uid).append(",");
		}
		
		try {
			multipartEntity.addPart("uids", StringBodyFactory.createStringBody(builder.substring(0, builder.length())));
			multipartEntity.addPart("gid", StringBodyFactory.createStringBody(group.gid));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		startAsync(R.string.dealing, new IpcResultTask(request),
				new AccountRefreshCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		// The click is recorded by the tracing agent before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}






}
