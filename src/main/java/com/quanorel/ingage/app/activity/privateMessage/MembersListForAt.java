/*
 * Activity that lets the user pick one conversation member to mention. It reads the "members"
 * parcelable list from the launching Intent, removes the current user, and shows the rest through
 * MembersAdapter. The adapter is bound to filteredMembers, a separate list seeded with every
 * remaining member. A text watcher and a clear button are attached to the search field. Tapping a
 * row returns that JsonUser as the "user" extra with RESULT_OK and closes the activity.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

public class MembersListForAt extends BaseActivity implements View.OnClickListener {

    MembersAdapter adapter;
    ArrayList<JsonUser> members = new ArrayList<JsonUser>();
    ArrayList<JsonUser> filteredMembers = new ArrayList<JsonUser>();
    ManualListView listView;
    EditText searchText;
    ImageView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_list_for_at);
        initTitleBar();
        initViews();
    }

    protected void initTitleBar() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(LabelUtils.getLabelFromApp(R.string.member_to_at));
        findViewById(R.id.back).setOnClickListener(this);
    }

    protected void initViews() {
        searchText = (EditText) findViewById(R.id.search_text);
        clearButton = (ImageView) findViewById(R.id.clear);
        Intent intent = getIntent();
        // The intent must carry this list, because the loop below iterates it directly.
        members = intent.getParcelableArrayListExtra("members");
        long uid = Long.valueOf(UserPrefs.loadUser().getUid());
		// the current user cannot be mentioned
		Iterator<JsonUser> it = members.iterator();
		// Removing through the iterator avoids a ConcurrentModificationException during the scan.
		// Every entry whose id equals the uid is removed, duplicates included.
		while(it.hasNext()){
			if(uid==it.next().id){
				it.remove();
			}
		}

        listView = (ManualListView) findViewById(R.id.listView);
        // The adapter gets its own list, so members keeps the full set while filteredMembers is
        // shown.
        filteredMembers.addAll(members);
        adapter = new MembersAdapter(this, R.layout.members_item_for_at,  filteredMembers);
		adapter.setState(2);
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

		clearButton.setOnClickListener(new MembersClearClickListener(MembersListForAt.this));
        searchText.addTextChangedListener(new MemberFilterWatcher(MembersListForAt.this));

    }

	public class MembersAdapter extends ListStateAdapter<JsonUser> {
		public MembersAdapter(Context context, int layoutId,  ArrayList<JsonUser> activities) {
			super(context, layoutId, activities);
			// Avatars load through a rounded-image binder that uses two loader threads.
			imageLoader = new RoundedImageBinder();
			imageLoader.setThreadCount(2);
			imageLoader.setTask(new UriImageLoader());
		}

		@Override
		protected void bindItemView(int position, JsonUser item, View convertView, boolean unfocus) {
			// createItemView attached this holder. bind replaces its user each time a recycled row
			// is reused, so a click returns the member currently shown in that row.
			MemberViewHolder holder = (MemberViewHolder) convertView.getTag();
			holder.bind(convertView, item);

		}

		@Override
		protected View createItemView(int position, JsonUser item, ViewGroup parent, boolean unfocus) {
			View convertView = inflateLayout(parent);

			MemberViewHolder holder = new MemberViewHolder(convertView);
			convertView.setTag(holder);
			return convertView;
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(MembersListForAt.this, R.string.members);
		}

		private class MemberViewHolder implements View.OnClickListener {
			JsonUser user;
			ImageView icon;
			TextView nameText;

			public MemberViewHolder(View root) {
				icon = (ImageView) root.findViewById(R.id.icon);
				nameText = (TextView) root.findViewById(R.id.name);
			}

			public void bind(View convertView, JsonUser user) {
				this.user = user;
				imageLoader.displayImage(icon, user.icon, 0, R.drawable.default_face);
				nameText.setText(user.name);
				convertView.setOnClickListener(this);
			}

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				Intent intent = new Intent();
				intent.putExtra("user", user);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

}
