/*
 * Lists lead pools and either opens one or, in select mode, returns one to the caller. Pools come
 * from the "values" intent extra when it is non-empty. Otherwise they come from a request to
 * list.action, or to all.action in select mode, whose reply goes to LeadPoolsCallback. In select
 * mode a tapped pool sets RESULT_OK with its name and its id as a string, then finishes. Otherwise
 * it opens LeadHighSeaPoolList with request code 37 and reloads the pools when that screen returns
 * RESULT_OK.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class LeadPoolList extends ScrollActivity {

	PoolAdapter adapter;
	ArrayList<JsonHighSeaPool> poolItems = new ArrayList<JsonHighSeaPool>();

	/**
	 * Last pools response; its limitNum and claimedNum are passed on when a pool is opened.
	 */
	JsonHighSeaPools poolsResponse;

	ManualListView listView;

	/**
	 * Set from the "for_select" extra and unchanged for the life of the activity.
	 */
	boolean selectMode = false;

	boolean hasMore = true;

	ImageView headerImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_pool_list);

		adapter = new PoolAdapter(this, R.layout.pool_list_item, poolItems);

		listView = (ManualListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new LeadPoolRefreshListener(this));

		// Read before loadPools, which picks its URL from selectMode.
		selectMode = getIntent().getBooleanExtra("for_select", false);

		loadPools();
	}

	@Override
	protected void onSpecialError() {
		if (selectMode) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.menu_leads_pool_for_select));
			findViewById(R.id.back).setVisibility(View.GONE);
			findViewById(R.id.cancel).setVisibility(View.VISIBLE);

			findViewById(R.id.cancel).setOnClickListener(new LeadPoolCloseClickListener(this));
		} else {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.menu_leads_pool));
		}
	}

	@SuppressWarnings("unchecked")
	public void loadPools() {
		ArrayList<JsonHighSeaPool> values = (ArrayList) getIntent().getParcelableArrayListExtra(
				"values");

		// An absent or empty list triggers a request; with intent values present, a reload after
		// code 37 only copies that same list again.
		if (values == null || values.isEmpty()) {

			if (!listView.isRefreshing()) {
				// Shows the loading state only when no pull-to-refresh is already showing
				// progress.
				adapter.setState(1);
			}
			Url url = new Url("/mobile/leadhighsea/list.action");

			if (selectMode) {
				url = new Url("/mobile/leadhighsea/all.action");
			}

			ResponseHandler<JsonHighSeaPools> responseHandler = new ResponseHandler(JsonHighSeaPools.class);
			Request request = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 1);
			IpcResultTask ipcTask = new IpcResultTask(request);
			startAsync(-1, ipcTask, new LeadPoolsCallback(this, this));
		} else {
			poolItems.clear();

			poolItems.addAll(values);
			adapter.setState(2);
			adapter.updateState(true);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		poolItems.clear();

		adapter.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// 37 is the request code used when a pool is opened.
			case 37:
				loadPools();
				break;
			}
		}
	}

	public class PoolAdapter extends ListStateAdapter<JsonHighSeaPool> {

		String countFormat;

		public PoolAdapter(Context pContext, int pLayoutResourceId, ArrayList<JsonHighSeaPool> pItems) {
			super(pContext, pLayoutResourceId, pItems);
			// The count template is read once; bind replaces every "N" in it, so a count of 12
			// fills in "12".
			countFormat = LabelUtils.getTemplateString(pContext, R.string.pool_count);
		}

		@Override
		protected void bindItemView(int position, JsonHighSeaPool item, View itemView, boolean hasMore) {
			PoolViewHolder holder = (PoolViewHolder) itemView.getTag();
			holder.bind(item);
		}

		@Override
		protected View createItemView(int position, JsonHighSeaPool jsonObject, ViewGroup parent, boolean hasMore) {
			View view = inflateLayout(parent);
			view.setTag(new PoolViewHolder(view));
			return view;
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.menu_leads_pool);
		}

		private class PoolViewHolder implements OnClickListener {

			public TextView nameView;

			public TextView countView;
			ImageView arrowView;
			ImageView selectedView;
			JsonHighSeaPool pool;

			public PoolViewHolder(View itemView) {
				nameView = (TextView) itemView.findViewById(R.id.name);
				countView = (TextView) itemView.findViewById(R.id.count);
				arrowView = (ImageView) itemView.findViewById(R.id.arrow);
				selectedView = (ImageView) itemView.findViewById(R.id.selected);
				itemView.setOnClickListener(this);
			}

			public void bind(JsonHighSeaPool item) {
				// Select mode hides count and arrow; since selectMode never changes, recycled rows
				// need no reset.
				if (selectMode) {
					countView.setVisibility(View.GONE);

					arrowView.setVisibility(View.GONE);

				}
				pool = item;
				nameView.setText(item.name);
				countView.setText(countFormat.replace("N", item.count + ""));
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (selectMode) {

					selectedView.setVisibility(View.VISIBLE);
					Intent intent = new Intent();
					intent.putExtra("highSea", pool.name);
					// The id goes back as a string, so id 7 is returned as "7".
					intent.putExtra("highSeaId", pool.id + "");
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(LeadPoolList.this, LeadHighSeaPoolList.class);
					// poolsResponse stays null when the caller handed the pools over.
					if (poolsResponse != null) {
						intent.putExtra("limitNum", poolsResponse.limitNum);
						intent.putExtra("claimedNum", poolsResponse.claimedNum);
					}
					intent.putExtra("high_sea", (Parcelable) pool);
					intent.putExtra("list_type", 1);
					startActivityForResult(intent, 37);

				}

			}
		}

	}

}
