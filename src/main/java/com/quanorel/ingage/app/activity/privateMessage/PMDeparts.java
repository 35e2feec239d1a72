/*
 * Shows the leaf departments as a pick list and loads the users of the department the user taps.
 * onCreate wires the adapter to the shared departs list and parses the optional "group" extra into
 * groupId. It then calls initRequest before loadDepartList, because loading reuses the request
 * that initRequest builds. DepartsCallback handles the department reply. A row tap goes through
 * DepartViewHolder to loadDepartUsers, which sends its own request and passes the department name
 * on to DepartUsersCallback.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.JsonElement.JsonUsers;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class PMDeparts extends AsyncBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Backing list passed to the adapter by reference, so items added to it are what the list
	 * displays.
	 */
	ArrayList<JsonDepart> departs = new ArrayList<JsonDepart>();
	DepartAdapter adapter;
	User user;
	com.quanorel.ingage.core.ipc.elements.Request request;
	com.quanorel.ingage.core.ipc.tools.Url url;
	ManualListView listView;
	/**
	 * 0 when no "group" extra is given; a non-numeric extra makes Long.parseLong throw
	 * NumberFormatException during onCreate.
	 */
	long groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_profile_feed);
		user = UserPrefs.loadUser();
		listView = (ManualListView) findViewById(R.id.feed_list);
		adapter = new DepartAdapter(this, R.layout.list_depart_inner, departs);
		// The adapter is put in state 1 before the first load; onItemClick only retries a load
		// when the state is 0.
		adapter.setState(1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshEnabled(false);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_depart_title));
		findViewById(R.id.back).setOnClickListener(this);
		String gid = getIntent().getStringExtra("group");
		if (TextUtils.isEmpty(gid)) {
			groupId = 0;
		} else {
			groupId = Long.parseLong(gid);
		}
		// Order matters: loadDepartList starts the request field, which is null until initRequest
		// has run.
		initRequest();
		loadDepartList();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// a row past the items is the footer; reload when the list is in state 0
		if (position > adapter.getItems().size()) {
			// The loading-more indicator shows on every footer tap, but a new request starts only
			// when the state is 0. It is set to 1 at once, so repeated taps do not queue duplicate
			// loads.
			listView.startLoadingMore();
			if (adapter.getState() == 0) {
				adapter.setState(1);
				loadDepartList();
			}
		}

	}

	/**
	 * Builds the department-list request once; every later load reuses this same request object.
	 */
	public void initRequest() {
		url = new com.quanorel.ingage.core.ipc.tools.Url("/mobile/depart/depart-leaf.action");
		com.quanorel.ingage.core.ipc.parse.ResponseHandler<JsonDeparts> handler = new ResponseHandler<JsonDeparts>(
				JsonDeparts.class);
		request = new com.quanorel.ingage.core.ipc.elements.Request(url, handler, UserPrefs.loadUser().getCredential(),
				1);

	}

	private void loadDepartList() {
		// Sets state 1 on each call, so a retry from onItemClick and the first load leave the
		// adapter in the same state.
		adapter.setState(1);
		startAsync(-1, new IpcResultTask<JsonDeparts>(request), new DepartsCallback(this, this));
	}

	class DepartAdapter extends ListStateAdapter<JsonDepart> {

		public DepartAdapter(Context context, int resId, ArrayList<JsonDepart> array) {
			super(context, resId, array);
		}

		@Override
		protected void bindItemView(int index, JsonDepart item, View convertView, boolean bFling) {

			// The holder comes from the tag set in createItemView; views are reused, so everything
			// below is reset for each item.
			DepartViewHolder holder = (DepartViewHolder) convertView.getTag();
			holder.nameView.setText(item.name);
			// Tagging the name view with the item lets the row's click handler find the department
			// without tracking positions.
			holder.nameView.setTag(item);
			// A count is shown as "(12)" only when positive; 0 or less hides the view, so a reused
			// row never shows an old count.
			if (item.count > 0) {
				holder.countView.setText("(" + item.count + ")");
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.GONE);
			}
		}

		@Override
		protected View createItemView(int index, JsonDepart item, ViewGroup parent, boolean bFling) {
			View convertView = View.inflate(PMDeparts.this, R.layout.list_depart_inner, null);
			convertView.setTag(new DepartViewHolder(convertView));
			return convertView;
		}

		/**
		 * The whole row is the click target, not only the name text.
		 */
		class DepartViewHolder implements View.OnClickListener {
			public TextView nameView;
			public TextView countView;

			public DepartViewHolder(View view) {
				super();
				nameView = (TextView) view.findViewById(R.id.depart_name);
				countView = (TextView) view.findViewById(R.id.count);
				view.setOnClickListener(this);

			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Reads the department from the name view's tag, which bindItemView updates on
				// each bind, so a reused row acts on the item it currently shows.
				JsonDepart depart = (JsonDepart) v.findViewById(R.id.depart_name).getTag();
				loadDepartUsers(depart.id, depart.name);

			}

		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.department);
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.button:
			// Publishing needs a group; without a positive groupId only an error toast appears.
			if (groupId > 0) {
				Intent intent = new Intent();
				intent.setClass(this, FeedPublish.class);
				intent.putExtra("groupId", groupId);
				startActivityForResult(intent, 1);
			} else {
				LabelUtils.makeResToast(this, R.string.err_500, Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	/**
	 * The local url and request hide the fields of the same names, so the department-list request
	 * stays intact for later reloads. A new users request is built on each tap.
	 */
	public void loadDepartUsers(long departId, String departName) {
		Url url = new Url("/mobile/depart/depart-users.action");
		url.putLong("departId", departId);
		ResponseHandler<JsonUsers> handler = new ResponseHandler<JsonUsers>(JsonUsers.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
				0);
		startAsync(R.string.waiting, new IpcResultTask<JsonUsers>(request), new DepartUsersCallback(this, this,
				departName));

	}
}
