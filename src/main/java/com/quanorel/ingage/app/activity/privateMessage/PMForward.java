/*
 * Lets the user pick the conversation that one message, given by "pm_detail_id", is forwarded to.
 * The main list shows conversations that PMForwardLoadTask loads on a background thread into
 * pmList, under a header with a "new" entry. A search box feeds matches to a PMListAdapter in
 * forward mode over searchResults. A row tap calls the static forwardMessage, which builds the
 * forward request and starts it through the calling activity's async helper; PMForwardSendCallback
 * handles the reply. onActivityResult closes this screen with RESULT_OK when a child screen
 * reports success.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.MessageIcons;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class PMForward extends AsyncBaseActivity {
	/**
	 * Conversations for the main list, filled by the background load task through the adapter.
	 */
	ArrayList<JsonPM> pmList = new ArrayList<JsonPM>();
	/**
	 * Search matches shown in the second list view.
	 */
	ArrayList<JsonPM> searchResults = new ArrayList<JsonPM>();
	ListView listView;
	ListView searchListView;
	FragmentSearchHelper searchHelper;
	/**
	 * Id of the message being forwarded; 0 if the extra is missing. It is passed to the search
	 * adapter and to every forwardMessage call.
	 */
	long pmDetailId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_forward_group_message);
		listView = (ListView) findViewById(R.id.list_view);
		searchListView = (ListView) findViewById(R.id.list_view_search);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		cancel.setText(LabelUtils.getTemplateString(this, R.string.cancel));
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new PMForwardCloseListener(this));
		findViewById(R.id.back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose));
		ForwardAdapter adapter = new ForwardAdapter(this, R.layout.list_local_group_inner, pmList);
		listView.setAdapter(adapter);
		View header = View.inflate(this, R.layout.pm_forward_title, null);
		listView.addHeaderView(header);
		// Replaces the state 2 that the ForwardAdapter constructor sets.
		adapter.setState(1);
		pmDetailId = getIntent().getLongExtra("pm_detail_id", 0);
		PMListAdapter listAdapter = new PMListAdapter(this, R.layout.list_message_inner, searchResults,
				(ManualListView) searchListView, null, null);
		listAdapter.forwardMode = true;
		listAdapter.forwardId = pmDetailId;
		searchListView.setAdapter(listAdapter);
		// The load runs on a plain thread and receives the adapter and the header, so it can
		// update both once data arrives.
		new Thread(new PMForwardLoadTask(this, adapter, header)).start();

		header.findViewById(R.id.forward_new).setOnClickListener(new PMForwardNewClickListener(this));
		EditText editText = (EditText) findViewById(R.id.search_text);
		editText.addTextChangedListener(new PMForwardSearchWatcher(this, editText, listAdapter));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 10) {
				Intent message = new Intent();
				data.getParcelableExtra("message");
				setResult(RESULT_OK, message);
				finish();
			}
			// A success flag from any child screen is passed on to this screen's caller as
			// pm_forward_success true.
			if (data != null && data.getBooleanExtra("pm_forward_success", false)) {
				Intent result = new Intent();
				result.putExtra("pm_forward_success", true);
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}

	public class ForwardAdapter extends ListStateAdapter<JsonPM> {
		PMForward pmForward = PMForward.this;
		User user = UserPrefs.loadUser();
		Context hostContext;

		public ForwardAdapter(Context context, int resId, ArrayList<JsonPM> array) {
			super(context, resId, array);
			hostContext = context;
			setState(2);
			// Avatars go through the activity-bound callback. The image task has one thread, so
			// images are fetched one at a time.
			imageLoader = new PMForwardAvatarCallback(this, PMForward.this);
			setImageTask(new UriImageLoader());
			getImageLoader().setThreadCount(1);
		}

		@Override
		public void execute() {
			super.execute();
			// Drops the context reference once execution has run, so the adapter no longer holds
			// the activity.
			hostContext = null;
		}

		@Override
		protected void bindItemView(int index, JsonPM item, View convertView, boolean bFling) {

			ForwardViewHolder holder = (ForwardViewHolder) convertView.getTag();
			holder.bind(item);

		}

		@Override
		protected View createItemView(int index, JsonPM item, ViewGroup parent, boolean bFling) {

			View convertView = inflateLayout(parent);
			convertView.setTag(new ForwardViewHolder(convertView));
			return convertView;
		}

		class ForwardViewHolder implements View.OnClickListener, View.OnLongClickListener {
			ForwardAdapter forwardAdapter = ForwardAdapter.this;
			MessageIcons icons;
			TextView topic;
			TextView count;
			JsonPM pm;

			ForwardViewHolder(View v) {
				icons = (MessageIcons) v.findViewById(R.id.icons);
				icons.setImageLoader(imageLoader);
				topic = (TextView) v.findViewById(R.id.topic);
				count = (TextView) v.findViewById(R.id.count);
				// Only a click listener is registered on the row.
				v.setOnClickListener(this);

			}

			public void bind(JsonPM pm) {
				// Title falls back to buildDisplayTitle when the conversation has none. The count
				// shows the number of users, e.g. 3 users give "(3)", and null or empty users give
				// "(0)". The null check covers layouts without a count view.
				icons.bindIcons(null, pm, pm.users, pm.members, pm.type);

				if (!TextUtils.isEmpty(pm.title)) {
					topic.setText(pm.title);
				} else {
					topic.setText(JsonPM.buildDisplayTitle(pm));
				}
				this.pm = pm;
				if (count != null) {

					if (pm.users != null && pm.users.size() > 0) {
						count.setText("(" + pm.users.size() + ")");
					} else {
						count.setText("(0)");
					}
				}

			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The row already names a conversation, so the user selection is empty;
				// forwardMessage reads it only when pm.id is 0 or less.
				forwardMessage(PMForward.this, pm.id, pm.compareId, pmDetailId, new ArrayList<JsonUser>(),
						new PMForwardSendListener(this));

			}

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.local_group);
		}

	}

	/**
	 * Static so other screens, such as PMGroupList, can forward through the same request.
	 * chatStamp is pmCompareId when positive, otherwise the current time. A positive pmId sends
	 * pmId and chatStamp. Otherwise the selected uids are joined with commas, e.g. users 7 and 9
	 * give "7,9", and null selecteds give "". msgStamp is always the current time.
	 */
	public static void forwardMessage(AsyncBaseActivity context, long pmId, long pmCompareId, long pmDetailId,
			ArrayList<JsonUser> selecteds, ForwardCallback listener) {
		long time = System.currentTimeMillis();
		long chatStamp = time;
		if (pmCompareId > 0) {
			chatStamp = pmCompareId;
		}
		Url sendPmUrl = new Url("/mobile/wx/forward.action");

		sendPmUrl.putLong("pmDetailId", pmDetailId);
		if (pmId > 0) {
			sendPmUrl.putLong("pmId", pmId);
			sendPmUrl.putLong("chatStamp", chatStamp);
		} else {
			String uids = "";
			if (selecteds != null) {
				for (int i = 0; i < selecteds.size(); i++) {
					uids += selecteds.get(i).uid;
					if (i < selecteds.size() - 1) {
						uids += ",";
					}
				}
			}
			sendPmUrl.put("uids", uids);
			sendPmUrl.putLong("chatStamp", chatStamp);
		}
		sendPmUrl.putLong("msgStamp", time);
		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		com.quanorel.ingage.core.ipc.elements.Request request = new com.quanorel.ingage.core.ipc.elements.Request(sendPmUrl,
				handler, UserPrefs.loadUser().getCredential(), 0);

		context.startAsync(R.string.waiting, new IpcResultTask<JsonActionResult>(request), new PMForwardSendCallback(
				context, listener, context));
	}

	/**
	 * Passed through to PMForwardSendCallback together with the request.
	 */
	public interface ForwardCallback {
		public void onComplete();
	}
}
