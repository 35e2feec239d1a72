/*
 * Creates or edits a colleague collection, which is a name plus a list of users picked in
 * ScheduleAndTaskMemberEditor. With the "edit" extra it needs a JsonCollection under "object" and
 * finishes at once without one; otherwise it fills in the name and starts LoadMembersRunnable on a
 * background thread. Tapping the member row opens the editor with the current selection, and the
 * editor's result replaces members and redraws the row. Save checks the name and the member count,
 * joins the uids into a comma-separated string, and sends them to the modify endpoint (with the
 * id) or the save endpoint, with CollectSaveCallback handling the reply.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.LayoutUsersSingleLine;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

/**
 * 创建收藏夹
 */
public class CollectCreate extends AsyncBaseActivity {

	LinearLayout nameHolder, memberHolder;

	TextView confirmButton, titleView;

	EditText nameEdit;

	LayoutUsersSingleLine membersView;
	RoundedImageBinder memberImageLoader;

	/**
	 * Optional heading from the intent. When it is empty, the create_collect label is shown
	 * instead.
	 */
	String title;
	/**
	 * Chooses the modify endpoint over the save endpoint, and requires an incoming collection.
	 */
	boolean edit = false;

	/**
	 * Not used here except to be passed on as the editor's "empty" extra.
	 */
	boolean empty;

	/**
	 * In edit mode this is the received object; in create mode it stays null until confirm builds
	 * a new one.
	 */
	JsonCollection collection;

	/**
	 * The current selection. The editor's result replaces the whole list, so it can become null,
	 * and the null checks in onClick allow for that.
	 */
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();

	JsonRecordResult saveResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_create);

		memberImageLoader = new RoundedImageBinder();
		memberImageLoader.setTask(new UriImageLoader());

		titleView = (TextView) this.findViewById(R.id.title);

		edit = getIntent().getBooleanExtra("edit", false);
		title = getIntent().getStringExtra("title");

		empty = getIntent().getBooleanExtra("empty", false);

		if (edit) {
			collection = getIntent().getParcelableExtra("object");
			// Returning here skips all view binding, so no field below is set up for an activity
			// that is already finishing.
			if (collection == null) {
				this.finish();
				return;
			}
		}

		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText(LabelUtils.getLabelFromApp(R.string.create_collect));
		}

		confirmButton = (TextView) this.findViewById(R.id.confirm);
		confirmButton.setText(LabelUtils.getLabelFromApp(R.string.save));
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);

		nameHolder = (LinearLayout) this.findViewById(R.id.collect_name_holder);
		TextView name = (TextView) nameHolder.findViewById(R.id.title_name);
		name.setText(LabelUtils.getTemplateString(this, R.string.collection_name));
		// The name row reuses a shared row layout: the chooser text and the arrow are hidden and
		// the text field is kept for typing.
		nameHolder.findViewById(R.id.choose_now).setVisibility(View.GONE);
		nameHolder.findViewById(R.id.arrow).setVisibility(View.GONE);
		nameEdit = (EditText) nameHolder.findViewById(R.id.edit_now);
		nameHolder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		nameHolder.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);

		memberHolder = (LinearLayout) this.findViewById(R.id.collect_member_holder);
		memberHolder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		memberHolder.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		memberHolder.setOnClickListener(this);
		TextView memName = (TextView) memberHolder.findViewById(R.id.title_name);
		memName.setText(LabelUtils.getTemplateString(this, R.string.screen_members));
		membersView = (LayoutUsersSingleLine) memberHolder.findViewById(R.id.users);
		// The member row does the opposite of the name row: the text field is hidden and
		// choose_now shows the selected names.
		memberHolder.findViewById(R.id.edit_now).setVisibility(View.GONE);
		// The tag holds the list object that exists now. When onActivityResult later assigns a new
		// list to members, the tag does not change.
		membersView.setTag(members);

		if (collection != null) {

			if (!TextUtils.isEmpty(collection.name)) {
				nameEdit.setText(collection.name);
			}

			// Members of an existing collection are loaded off the UI thread by
			// LoadMembersRunnable.
			Thread t = new Thread(new LoadMembersRunnable(this));
			t.start();
		}

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		switch (v.getId()) {
		case R.id.collect_member_holder:
			Intent intent = new Intent(this, ScheduleAndTaskMemberEditor.class);

			// This JsonUser carries only the signed-in uid. It is sent as "user" and put in the
			// exclusion list, together with mustUser, a blank JsonUser. mustSelectUsers is sent
			// empty.
			JsonUser user = new JsonUser();
			user.uid = UserPrefs.loadUser().getUid();
			intent.putExtra("user", user);

			JsonUser mustUser = new JsonUser();
			// Makes sure the "members" extra is never null, even after an editor result that
			// carried no list.
			if (members == null) {
				members = new ArrayList<JsonUser>();
			}

			intent.putExtra("members", members);

			intent.putExtra("empty", empty);

			ArrayList<JsonUser> mustSelectUsers = new ArrayList<JsonUser>();

			intent.putExtra("mustSelectUsers", mustSelectUsers);

			ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
			shouldNotSelectUsers.add(user);
			shouldNotSelectUsers.add(mustUser);

			intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);

			intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_edit_members));

			// Request code 11 is the one onActivityResult checks for.
			this.startActivityForResult(intent, 11);
			break;
		case R.id.confirm:
			// Trimmed before checking, so "  ab " counts as "ab" and a name of only spaces counts
			// as empty.
			String collectName = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(collectName)) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.collect_name_empty), Toast.LENGTH_SHORT).show();
			} else if (collectName.length() > 30) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.collect_name_too_mach), Toast.LENGTH_SHORT).show();
			} else if (members == null || members.size() == 0) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.collect_member_empty), Toast.LENGTH_SHORT).show();
			} else if (members.size() > 30) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.collect_member_too_mach), Toast.LENGTH_SHORT).show();
			} else {
				// For uids 5, 8 and 13 this builds "5,8,13". The separator is skipped after the
				// last entry, so there is no trailing comma.
				StringBuffer memberIds = new StringBuffer();
				for (int i = 0; i < members.size(); i++) {
					memberIds.append(members.get(i).uid);

					if (i != members.size() - 1) {
						memberIds.append(",");
					}
				}

				// In edit mode the received collection is changed in place, so its id is still
				// there for the modify request.
				if (edit) {
					if (collection != null) {
						collection.memberIds = memberIds.toString();
						collection.name = collectName;
						collection.memberIds = memberIds.toString();
					}
				} else {
					// A new collection gets only a name and memberIds. The save endpoint does not
					// send an id.
					collection = new JsonCollection();
					collection.memberIds = memberIds.toString();
					collection.name = collectName;
				}

				saveCollection(collection);
			}

			break;
		}

	}

	public void saveCollection(JsonCollection collection) {
		Url url = null;
		if (edit) {
			url = new Url("/mobile/favorites/modify_favorites.action");
			url.putLong("favoritesId", collection.id);
		} else {
			url = new Url("/mobile/favorites/save_favorites.action");
		}

		// Repeats the empty-name check for callers that reach this method without going through
		// the confirm path.
		if (TextUtils.isEmpty(collection.name)) {
			LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.collect_name_empty), Toast.LENGTH_SHORT).show();
		} else {

			url.put("name", collection.name);
			url.put("userIdsAdded", collection.memberIds);

			JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
			Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
			// The collection is handed to CollectSaveCallback together with the activity, and
			// R.string.waiting is shown while the request runs.
			this.startAsync(R.string.waiting, new IpcResultTask(request), new CollectSaveCallback(this, this, collection));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 11:
				// The list replaces members as a whole. When it is null or empty, showMembers
				// clears the row.
				members = data.getParcelableArrayListExtra("members");
				showMembers(members);
				break;
			}
		}
	}

	public void showMembers(ArrayList<JsonUser> users) {
		if (users == null || users.isEmpty()) {
			membersView.removeAllViews();
			TextView chooseNow = (TextView) memberHolder.findViewById(R.id.choose_now);
			chooseNow.setText("");
		} else {
			// The avatar line is filled in and then hidden, so the row shows only the joined names
			// in choose_now.
			membersView.populateSingleLine(users, memberImageLoader, memberHolder);
			membersView.setVisibility(View.GONE);

			TextView chooseNow = (TextView) memberHolder.findViewById(R.id.choose_now);
			chooseNow.setText(UiHelper.joinUserNames(this, users));
		}
	}

}
