/*
 * Settings screen for one conversation passed in the pm extra, with a member grid, a title,
 * show-names, pin-to-top and do-not-disturb switches, and a quit button. Edits are made on the
 * JsonPM object and handed back through returnResult, which sets the activity result with the
 * conversation, any pending message and a display title. Quitting, adding members and removing
 * members each build a Request and run it through startAsync with a callback. Pinning is stored
 * locally through PrivateMessageDbHelper. Which rows show depends on the conversation type and id,
 * and is worked out again on every resume.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntity;

public class PMMemberEditor extends AsyncBaseActivity implements
		View.OnClickListener {
	/**
	 * Member display modes, stored in memberMode and memberLayout.mode.
	 */
	public static final int MODE_NONE = 0, MODE_PARTIAL = 1, MODE_FULL = 2;
	/**
	 * Prefix of the per-conversation preference key; for conversation id 42 the key is
	 * whether_show_names42.
	 */
	public static final String SHOW_NAMES_PREF_KEY = "whether_show_names";

	User currentUser;
	private View titleRow;

	ImageView backButton;
	com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonMessageAction> joinRequest;
	com.quanorel.ingage.core.ipc.elements.Request joinTask;
	Url joinUrl;
	PMMemberLayout memberLayout;
	JsonPM conversation;
	/**
	 * Starts at MODE_NONE; onCreate sets MODE_FULL for conversations the user can manage and
	 * MODE_PARTIAL for all others.
	 */
	int memberMode = MODE_NONE;
	ArrayList<JsonUser> selectedMembers = new ArrayList<JsonUser>();

	/**
	 * Message returned under request code 3 and passed back to the caller by returnResult; it may
	 * be null.
	 */
	JsonMessage pendingMessage;

	SharedPreferences preferences;

	TextView quitButton;
	Boolean showNames;
	View noDisturbRow;
	View showNamesRow;
	View stickRow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserPrefs.loadUser();
		setContentView(R.layout.pm_member_editor);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setImageResource(R.drawable.login_back_xml);
		memberLayout = (PMMemberLayout) findViewById(R.id.members);
		findViewById(R.id.message_search).setOnClickListener(
				new PMMemberEditorSearchClickListener(this));
		((TextView) findViewById(R.id.title))
				.setText(LabelUtils.getTemplateString(this,
						R.string.owner_members));
		memberLayout.setOnTouchListener(new MemberTouchListener(this));
		if (getIntent() != null) {
			// From here on conversation is read without a null check (id, mute, canManage, title),
			// so the activity needs the pm extra.
			conversation = (JsonPM) getIntent().getParcelableExtra("pm");
			new Thread(new LoadConversationTask(this)).start();
		}
		quitButton = (TextView) findViewById(R.id.quit_the_group);
		quitButton.setOnClickListener(new QuitClickListener(this));
		quitButton.setText(LabelUtils.getLabelFromApp(R.string.quit_the_group));
		showNamesRow = findViewById(R.id.show_the_names);
		showNamesRow.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		((TextView) showNamesRow.findViewById(R.id.text_name)).setText(LabelUtils
				.getTemplateString(this, R.string.show_the_names));
		SlideSwitch showNamesSwitcher = (SlideSwitch) showNamesRow
				.findViewById(R.id.slideSwitch);
		showNamesSwitcher.setVisibility(View.VISIBLE);
		SharedPreferences p = AppContext.getInstance().getPreferences();
		// The show-names setting is read from the app preferences under a per-conversation key and
		// defaults to off.
		showNames = p.getBoolean(SHOW_NAMES_PREF_KEY + conversation.id, false);
		showNamesSwitcher.setCheckedAndNotify(showNames);
		showNamesSwitcher.setOnSwitchListener(new ShowNamesSwitchListener(
				this, p));

		stickRow = findViewById(R.id.stick);
		((TextView) stickRow.findViewById(R.id.text_name))
				.setText(LabelUtils.getLabelFromApp(R.string.stick_top));
		stickRow.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		SlideSwitch stickRowSwitcher = (SlideSwitch) stickRow
				.findViewById(R.id.slideSwitch);
		stickRowSwitcher.setVisibility(View.VISIBLE);
		// The pin switch is first reset to off, then turned on when the conversation's top is
		// positive. This matches setStickTop, which stores a timestamp to pin and 0 to unpin.
		stickRowSwitcher.setCheckedAndNotify(false);
		if (conversation != null) {
			stickRowSwitcher.setCheckedAndNotify(conversation.top > 0);
		}
		stickRowSwitcher.setOnSwitchListener(new StickSwitchListener(this));

		noDisturbRow = findViewById(R.id.no_disturb);
		((TextView) noDisturbRow.findViewById(R.id.text_name))
				.setText(LabelUtils.getLabelFromApp(R.string.no_disturb_text));
		SlideSwitch switcher = (SlideSwitch) noDisturbRow
				.findViewById(R.id.slideSwitch);
		switcher.setVisibility(View.VISIBLE);
		switcher.setCheckedAndNotify(conversation.mute == 1);
		// Mute settings are kept in a preferences file whose name is the current uid followed by
		// mute_list.
		preferences = getSharedPreferences(UserPrefs.loadUser().getUid()
				+ "mute_list", Context.MODE_PRIVATE);
		switcher.setOnSwitchListener(new NoDisturbSwitchListener(this));
		((TextView) findViewById(R.id.title))
				.setText(LabelUtils.getTemplateString(this,
						R.string.message_info));
		// This first assignment is replaced at once: MODE_FULL when the conversation can be
		// managed, MODE_PARTIAL otherwise.
		memberMode = MODE_PARTIAL;

		if (!conversation.canManage()) {
			memberMode = MODE_PARTIAL;
		} else {
			memberMode = MODE_FULL;
		}
		titleRow = findViewById(R.id.message_title);
		titleRow.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.info_value)).setHint(R.string.change_title);
		((TextView) findViewById(R.id.info_value)).setText(conversation.title);
		titleRow.setOnClickListener(new TitleClickListener(this));

	}

	public JsonPM getConversation() {
		return conversation;
	}

	/**
	 * Sends the conversation id to the quit-chat endpoint while a waiting dialog shows;
	 * QuitCallback handles the result.
	 */
	protected void quitGroup() {
		Url u = new Url("/mobile/private-msg/quit-chat.action");
		u.putLong("pmId", conversation.id);
		ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request r = new Request(u, responseHandler, currentUser.getCredential(), 0);
		startAsync(R.string.waiting, new IpcResultTask(r),
				new QuitCallback(this, this));

	}

	/**
	 * Pinning stores the current time in milliseconds as top, and unpinning stores 0. Either value
	 * is written through PrivateMessageDbHelper under the pm id and the current user id as a
	 * string, and the helper is closed after each write. A null pm changes nothing.
	 */
	public static void setStickTop(Context context, JsonPM pm, boolean stickTop) {
		if (pm != null) {
			if (stickTop) {
				pm.top = Calendar.getInstance().getTimeInMillis();
				PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
						context);
				dbHelper.setPmTop(pm.id, "" + UserPrefs.loadUser().getUidAsLong(), pm.top);
				dbHelper.close();
			} else {
				pm.top = 0;
				PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
						context);
				dbHelper.setPmTop(pm.id, "" + UserPrefs.loadUser().getUidAsLong(), pm.top);
				dbHelper.close();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		memberLayout.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshRowVisibility();
	}

	/**
	 * Private chats hide the title and show-names rows and blank the title. Group chats always
	 * show the title row, and show the pin, mute, show-names and quit controls only when the
	 * conversation id is positive. A conversation whose createdAt is not positive and that has
	 * more than one user switches the member layout to full mode and refreshes it.
	 */
	public void refreshRowVisibility() {
		if (conversation.type == JsonPM.TYPE_PRIVATE) {
			findViewById(R.id.message_title).setVisibility(View.GONE);
			showNamesRow.setVisibility(View.GONE);
			findViewById(R.id.line_1).setVisibility(View.VISIBLE);
			findViewById(R.id.line_2).setVisibility(View.GONE);
			conversation.title = "";
		} else {
			findViewById(R.id.message_title).setVisibility(View.VISIBLE);
			if (conversation.id > 0) {
				stickRow.setVisibility(View.VISIBLE);
				noDisturbRow.setVisibility(View.VISIBLE);
				quitButton.setVisibility(View.VISIBLE);
				showNamesRow.setVisibility(View.VISIBLE);
			} else {
				stickRow.setVisibility(View.GONE);
				noDisturbRow.setVisibility(View.GONE);
				quitButton.setVisibility(View.GONE);
				showNamesRow.setVisibility(View.GONE);
			}
		}
		if (conversation.createdAt <= 0 && conversation.users.size() > 1) {
			memberLayout.mode = MODE_FULL;
			memberLayout.refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 returns a title value and possibly a message. A returned message becomes the
		// conversation preview, prefixed by its sender's name and a label, and sets lastTime to
		// its send time. Without a message, a non-empty title that differs from the old one sets
		// lastTime to now. In both cases the title is set to the returned value.
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				pendingMessage = (JsonMessage) data
						.getParcelableExtra("message");
				String value = data.getStringExtra("value");
				if (pendingMessage != null) {
					conversation.content = (pendingMessage.sender != null ? pendingMessage.sender.name
							+ LabelUtils.getLabelFromApp(R.string.keep) : "")
							+ pendingMessage.content;
					conversation.lastTime = pendingMessage.sendTime;
				} else if (!TextUtils.isEmpty(value)
						&& !TextUtils.equals(conversation.title, value)) {
					conversation.lastTime = System.currentTimeMillis();
				}
				conversation.title = value;
				((TextView) findViewById(R.id.info_value)).setText(conversation.title);
				updateTitle();
				returnResult();
			}
		} else if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				selectedMembers = data
						.getParcelableArrayListExtra("members");
				if (selectedMembers == null) {
					selectedMembers = new ArrayList<JsonUser>();
				}
				if (selectedMembers != null && !selectedMembers.isEmpty()) {
					if (conversation.createdAt > 0) {
						joinMembers();
					} else {
						memberLayout.setData(conversation, selectedMembers,
								memberMode);
						String members = "";
						if (TextUtils.isEmpty(members)) {

							for (JsonUser u : selectedMembers) {
								members = members + u.uid + ",";
							}
							if (members.length() > 0) {
								members = members.substring(0,
										members.length() - 1);
							}
						}
						conversation.members = members;
						returnResult();
					}
				}
				conversation.users = selectedMembers;
				if (conversation.users.size() > 2) {
					conversation.type = JsonPM.TYPE_GROUP;
				}
			}
		}
	}

	/**
	 * Only sets the result; the caller receives it when this activity finishes, so a later call
	 * replaces an earlier one.
	 */
	protected void returnResult() {
		Intent i = new Intent();
		i.putExtra("pm", conversation);
		i.putExtra("message", pendingMessage);
		i.putExtra("title", JsonPM.buildDisplayTitle(conversation));
		setResult(RESULT_OK, i);
	}

	/**
	 * Runs UpdateTitleTask on a new thread, away from the UI thread.
	 */
	final void updateTitle() {
		new Thread(new UpdateTitleTask(this)).start();
	}

	private void joinMembers() {
		joinUrl = new Url("/mobile/wx/join-v3.0.action");
		joinRequest = new com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonMessageAction>(
				JsonMessageAction.class);
		joinTask = new com.quanorel.ingage.core.ipc.elements.Request(joinUrl,
				joinRequest, UserPrefs.loadUser().getCredential(), 0);
		joinTask.multipartEntity = new MultipartEntity();
		// The uid list keeps its trailing comma, so uids 5 and 9 give 5,9, in both the multipart
		// part and the url parameter.
		StringBuilder sb = new StringBuilder();
		for (JsonUser u : selectedMembers) {
			sb.append(u.uid).append(",");
		}
		try {
			joinTask.multipartEntity.addPart("uids", StringBodyFactory
					.createStringBody(sb.substring(0, sb.length())));
			joinTask.multipartEntity.addPart("pmId", StringBodyFactory
					.createStringBody(String.valueOf(conversation.id)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The same uids and pmId also go on the url, in addition to the multipart body.
		joinUrl.put("uids", sb.substring(0, sb.length()));
		joinUrl.put("pmId", String.valueOf(conversation.id));
		startAsync(R.string.dealing, new IpcResultTask(joinTask),
				new JoinCallback(this, this));
	}

	/**
	 * Sends an empty multipart body with uid and pmId on the url; RemoveCallback receives the uid
	 * along with the result.
	 */
	public void removeMember(String uid) {
		Url removeMemberUrl = new Url("/mobile/wx/remove-member.action");
		com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonActionResult> getOtherUid = new com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		com.quanorel.ingage.core.ipc.elements.Request removeMemberTask = new com.quanorel.ingage.core.ipc.elements.Request(
				removeMemberUrl, getOtherUid, UserPrefs.loadUser()
						.getCredential(), 0);
		removeMemberTask.multipartEntity = new MultipartEntity();
		removeMemberUrl.put("uid", uid);
		removeMemberUrl.put("pmId", String.valueOf(conversation.id));
		startAsync(R.string.dealing, new IpcResultTask(removeMemberTask),
				new RemoveCallback(this, this, uid));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the back button is handled here; the other controls use their own listeners set in
		// onCreate.
		switch (v.getId()) {
		case R.id.back:
			finish();
			return;
		}
	}
}
