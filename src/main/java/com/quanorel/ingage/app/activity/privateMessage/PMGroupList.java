/*
 * Lists local group conversations, either to open one or, when started with "pm_forward" true, to
 * forward message "pm_detail_id" into it. PMGroupListLoadTask loads the groups on a background
 * thread into the shared groups list. Each row binds avatars, a title and a member count. A tap
 * calls PMForward.forwardMessage or opens PMDetail for result with code 10. onActivityResult
 * passes a forward success flag or the returned message on to this screen's caller.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.MessageIcons;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.util.ArrayList;

public class PMGroupList extends AsyncBaseActivity {
	ArrayList<JsonPM> groups = new ArrayList<JsonPM>();
	/**
	 * Decides what a row tap does: forward into the group, or open the conversation.
	 */
	boolean forward=false;
	long pmDetailId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_group_message);
		TextView cancel=(TextView)findViewById(R.id.cancel);
		cancel.setText(LabelUtils.getTemplateString(this, R.string.cancel));
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new PMGroupListCloseListener(this));
		findViewById(R.id.back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_local_group));
		GroupListAdapter adapter = new GroupListAdapter(this, R.layout.list_local_group_inner, groups);
		((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
		// Replaces the state 2 that the GroupListAdapter constructor sets.
		adapter.setState(1);
		new Thread(new PMGroupListLoadTask(this, adapter)).start();
		forward=getIntent().getBooleanExtra("pm_forward", false);
		// 0 when the extra is missing; it is only used on the forward path.
		pmDetailId=getIntent().getLongExtra("pm_detail_id", 0);

	}

	public class GroupListAdapter extends ListStateAdapter<JsonPM> {
		PMGroupList pmGroupList = PMGroupList.this;
		User user = UserPrefs.loadUser();
		Context hostContext;
		public GroupListAdapter(Context context, int resId, ArrayList<JsonPM> array) {
			super(context, resId, array);
			hostContext = context;
			setState(2);
			imageLoader = new PMGroupListAvatarCallback(this, PMGroupList.this);
			setImageTask(new UriImageLoader());
			// One image thread, so avatars load one at a time.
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

			GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
			holder.bind(item);

		}

		@Override
		protected View createItemView(int index, JsonPM item, ViewGroup parent, boolean bFling) {

			View convertView = inflateLayout(parent);
			convertView.setTag(new GroupViewHolder(convertView));
			return convertView;
		}

		class GroupViewHolder implements View.OnClickListener, View.OnLongClickListener {
			GroupListAdapter groupListAdapter = GroupListAdapter.this;
			MessageIcons icons;
			TextView topic;
			TextView count;
			JsonPM pm;
			GroupViewHolder(View v) {
				icons = (MessageIcons) v.findViewById(R.id.icons);
				icons.setImageLoader(imageLoader);
				topic = (TextView) v.findViewById(R.id.topic);
				count=(TextView)v.findViewById(R.id.count);
				v.setOnClickListener(this);
			}

			public void bind(JsonPM pm) {
				// Title falls back to buildDisplayTitle when empty. The count shows the user
				// count, e.g. "(4)", or "(0)" for null or empty users. The null check covers
				// layouts without a count view.
				icons.bindIcons(null, pm, pm.users, pm.members, pm.type);

				if (!TextUtils.isEmpty(pm.title)) {
					topic.setText(pm.title);
				} else {

					topic.setText(JsonPM.buildDisplayTitle(pm));

				}
				if (count != null) {

					if (pm.users != null && pm.users.size() > 0) {
						count.setText("(" + pm.users.size() + ")");
					} else {
						count.setText("(0)");
					}
				}
				this.pm = pm;
			}

			@Override
			public boolean onLongClick(View v) {
				return false;
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(forward){
					// The group's own id is the target, so an empty user list is passed; PMForward
					// reads it only when the id is 0 or less.
					PMForward.forwardMessage(PMGroupList.this, pm.id, pm.compareId, pmDetailId, new ArrayList<JsonUser>(), new PMGroupListSendListener(this));
				}else{

					// context is the adapter's context; the Activity cast relies on onCreate
					// building the adapter with this activity.
					Intent intent = new Intent(context, PMDetail.class);
					intent.putExtra("message", pm);
					intent.putExtra("title", JsonPM.buildDisplayTitle(pm));
					((Activity) context).startActivityForResult(intent, 10);
				}
				
			}
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.local_group);
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A forward success flag is checked first, regardless of request code or result code.
		if(data != null && data.getBooleanExtra("pm_forward_success", false)){
			Intent result= new Intent();
			result.putExtra("pm_forward_success", true);
			setResult(RESULT_OK, result);
			finish();
			finish();
		}else{

			if (resultCode == RESULT_OK) {
				// Request code 10 comes from opening PMDetail on a row tap; the returned message
				// is copied into this screen's result.
				if (requestCode == 10) {
					Intent message = new Intent();
					message.putExtra("message", (Parcelable) data.getParcelableExtra("message"));
					setResult(RESULT_OK, message);
					finish();
				}
			}
		
		}
	}
	
}
