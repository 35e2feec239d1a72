/*
 * Activity that shows and edits the members of a task, schedule or message, configured from the
 * launching intent's extras. When no members are passed, it opens ColleagueSelect at once with
 * request code 7. The picked list is de-duplicated by uid and then either posted to the task
 * member endpoint when a task id is set, or returned to the caller with RESULT_OK. The members
 * list is shared by the layout, the result intents and the request builders. editMode decides what
 * the layout allows, and network calls run through startAsync with callbacks that receive this
 * activity.
 */
package com.quanorel.ingage.app.activity.schedule;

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
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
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
import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntity;

public class ScheduleAndTaskMemberEditor extends AsyncBaseActivity implements View.OnClickListener{
	/**
	 * Role values passed to the layout as editMode; only ROLE_OWNER and ROLE_NONE are assigned in
	 * this class.
	 */
	public static final int ROLE_MEMBER = 1;
	public static final int ROLE_OWNER = 2;
	public static final int ROLE_NONE = 0;
	int editMode = ROLE_NONE;
	ScheduleAndTaskMemberLayout memberLayout;
	protected long taskId;
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
	ArrayList<JsonUser>excludedUsers = new ArrayList<JsonUser>();
	Url quitUrl;
	ResponseHandler quitParser;
	Request quitRequest;
	Url memberUrl;
	ResponseHandler memberParser;
	Request memberRequest;
	User currentUser;
	JsonUser user,inCharge;
	private JsonGroup group;
	/**
	 * A positive message id skips all handling of the picked list in onActivityResult.
	 */
	private long messageId;
	private String messageTitle;
	private View messageTitleView;
	private boolean empty;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserPrefs.loadUser();
		this.setContentView(R.layout.schedule_member_editor);
		this.findViewById(R.id.back).setOnClickListener(this);
		memberLayout = (ScheduleAndTaskMemberLayout)findViewById(R.id.members);
		memberLayout.setOnTouchListener(new MemberEditorTouchListener(this));
		messageTitleView = findViewById(R.id.message_title);
		messageTitleView.setBackgroundResource(R.drawable.detail_shape);
		((View)messageTitleView.getParent()).setVisibility(View.GONE);
		findViewById(R.id.info_strip).setVisibility(View.GONE);
		if (getIntent() != null) {
			// A missing or empty list leads to the picker being opened straight away below.
			members = getIntent().getParcelableArrayListExtra("members");
			empty = getIntent().getBooleanExtra("empty", false);
			memberLayout.setEmptyEnabled(empty);
			if (members == null) {
				members = new ArrayList<JsonUser>();
			}
			group = getIntent().getParcelableExtra("group");
			messageId = getIntent().getLongExtra("message_id", 0);
			messageTitle = getIntent().getStringExtra("message_title");
			taskId = getIntent().getLongExtra("task_id", 0);
			excludedUsers = getIntent().getParcelableArrayListExtra("shouldNotSelectUsers");
			user = getIntent().getParcelableExtra("user");
			inCharge = getIntent().getParcelableExtra("in_charge");
			if (members.isEmpty()) {
				Intent intent = new Intent(this, ColleagueSelect.class);
				intent.putExtra("recent_action", "action_copy");
				intent.putExtra("empty", empty);
				intent.putExtra("shouldNotSelectUsers", excludedUsers);
				intent.putExtra("selectingList", members);
				intent.putExtra("list_type", 2);
				intent.putExtra("title", getIntent().getStringExtra("title"));
				// Request code 7 is the only case handled in onActivityResult.
				this.startActivityForResult(intent, 7);
			}
			((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.task_info_members));
			// Owner rights go to the current user when its uid matches either the "user" or the
			// "in_charge" extra; this comparison needs both extras to be present.
			if (currentUser.getUid().equals(user.uid) || currentUser.getUid().equals(inCharge.uid)) {
				editMode = ROLE_OWNER;
			} else {
				editMode = ROLE_NONE;
			}
			String title = getIntent().getStringExtra("title");
			if (!TextUtils.isEmpty(title)) {
				((TextView)findViewById(R.id.title)).setText(title);
			}
		}
		// This runs even when the picker was just started, so the layout first shows the passed
		// list, which may be empty.
		memberLayout.setMembers(members, editMode, this.selectedUsers, excludedUsers,inCharge,user);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		memberLayout.clearMembers();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 7:
				if (resultCode == RESULT_OK) {
					// The picker's result replaces the whole member list.
					members = data.getParcelableArrayListExtra("members");
					if (members == null) {
						members = new ArrayList<JsonUser>();
					}
					// keep a single member per uid
					HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();
					// Among equal uids, the last entry wins. HashMap order then replaces the
					// order in which members were picked.
					for(int i = 0; i < members.size();i++){
						userMap.put(String.valueOf(members.get(i).uid), members.get(i));
					
					}
					members = new ArrayList<JsonUser>();
					members.addAll(userMap.values());
					// Recent users are stored under the same "action_copy" key that was given to
					// the picker.
					ColleagueRecentUtils.addRecentUsers(this, "action_copy", members);
					// nothing more is done for message members
					if (members!= null&&!members.isEmpty() && messageId <= 0) {
						// With a task id the list is sent to the server and the callback handles
						// completion. Without one, the layout is refreshed and the list is
						// returned to the caller at once.
						if(taskId > 0){
							
							updateTaskMembers();
						}
						else {
							memberLayout.setMembers(members, editMode, this.selectedUsers, excludedUsers,inCharge,user);
							Intent returnData = new Intent();
							returnData.putExtra("members", members);
							returnData.putExtra("message_title", messageTitle);
							this.setResult(RESULT_OK, returnData);
							this.finish();
						}
					}
				} else if(members == null || members.isEmpty()) {
					// Cancelling the picker while there are no members closes the editor, as there
					// is nothing to show.
					finish();
				}
			break;
			default:
			break;
		}
	}
	
	public void onDataChanged(){
		
	}
	
	/**
	 * Sets the result without finishing; saveAndFinish pairs it with finish.
	 */
	protected void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("members", members);
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * Rebuilds the layout from the current list and sets the result, but leaves the activity open.
	 */
	final void finishWithMembers() {
		memberLayout.rebuildMembers(members,inCharge,user);
		Intent intent = new Intent();
		intent.putExtra("members", members);
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * Posts the member's uid and the group's gid to the quit endpoint; MemberRemoveCallback
	 * receives the removed user. A group extra is needed here.
	 */
	protected void quitMember(final JsonUser user) {
		quitUrl = new Url("/mobile/member/quit.action");
		quitParser = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		quitRequest = new Request(quitUrl,quitParser,UserPrefs.loadUser().getCredential(),0);
		quitRequest.multipartEntity = new MultipartEntity();
		try {
			quitRequest.multipartEntity.addPart("uid", StringBodyFactory.createStringBody(user.uid));
			quitRequest.multipartEntity.addPart("gid", StringBodyFactory.createStringBody(group.gid));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startAsync(R.string.dealing, new IpcResultTask(quitRequest), new MemberRemoveCallback(this, this, user));
	}
	
	protected void updateTaskMembers(){
		memberUrl=new Url("/mobile/task/member.action");
		memberParser=new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		memberRequest=new Request(memberUrl, memberParser, UserPrefs.loadUser().getCredential(), 0);
		memberRequest.multipartEntity = new MultipartEntity();
		// Uids are joined with a trailing comma, so uids 11 and 42 are sent as "11,42,".
		StringBuilder builder = new StringBuilder();
		for (JsonUser member : members) {
			builder.append(member.uid).append(",");
		}
		try {
			memberRequest.multipartEntity.addPart("members", StringBodyFactory.createStringBody(builder.substring(0, builder.length())));
			memberRequest.multipartEntity.addPart("taskId", StringBodyFactory.createStringBody(String.valueOf(this.taskId)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startAsync(R.string.dealing, new IpcResultTask(memberRequest), new MemberEditorResultCallback(this,this));
	}
	
	public void saveAndFinish(){
		returnResult();
		finish();

	}
	
	/**
	 * Sends the same comma-joined uid list with the group's gid to the join endpoint;
	 * MemberSaveCallback handles the outcome.
	 */
	private void addMembers(){
		memberUrl = new Url("/mobile/member/join.action");
		memberParser = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		memberRequest = new Request(memberUrl,memberParser,UserPrefs.loadUser().getCredential(), 0);
		memberRequest.multipartEntity = new MultipartEntity();
		StringBuilder builder = new StringBuilder();
		for (JsonUser member : members) {
			builder.append(member.uid).append(",");
		}
		try {
			memberRequest.multipartEntity.addPart("uids", StringBodyFactory.createStringBody(builder.substring(0, builder.length())));
			memberRequest.multipartEntity.addPart("gid", StringBodyFactory.createStringBody(group.gid));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startAsync(R.string.dealing, new IpcResultTask(memberRequest), new MemberSaveCallback(this, this));
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Only the back button is handled; it closes the screen without setting a result.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
