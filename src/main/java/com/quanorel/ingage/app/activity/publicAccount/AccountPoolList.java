/*
 * Shows the user's high-sea pools in a pull-to-refresh list. The pools come either from the
 * "values" extra the caller passed in or from a server request whose result goes to PoolsCallback.
 * The "for_select" extra turns on select mode: loading uses a different endpoint, each row's count
 * and arrow are hidden, and a row tap returns the pool's name and id to the caller and closes the
 * screen. Outside select mode a row tap opens AccountHighSeaPoolList with request code 8, and an
 * OK result from it runs loadPools again.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

public class AccountPoolList
	extends ScrollActivity
{
	/**
	 * Built over highSeas itself, so whatever loadPools puts into that list is what the rows show.
	 */
	PoolAdapter poolAdapter;
	ManualListView listView;
	/**
	 * Response holding the pool quota counts; openDetail and the row click read limitNum and
	 * claimedNum from it, and the row click checks it for null first.
	 */
	JsonHighSeaPools pools;
	ArrayList<JsonHighSeaPool> highSeas = new ArrayList();
	/**
	 * Read once from the "for_select" extra in onCreate, then checked again in every row bind and
	 * click, so it must not change while rows exist.
	 */
	boolean selectMode = false;
	boolean initialLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_pool_list);
		this.poolAdapter = new PoolAdapter(this, R.layout.pool_list_item, this.highSeas);

		this.listView = ((ManualListView)findViewById(R.id.list_view));
		this.listView.setAdapter(this.poolAdapter);
		this.listView.setOnRefreshListener(new PoolListRefreshListener(this));

		// Set before loadPools runs, because loadPools picks its endpoint from this flag.
		this.selectMode = getIntent().getBooleanExtra("for_select", false);

		loadPools();
	}

	@Override
	protected void onSpecialError()
	{
		// In select mode the header gets the select title and a cancel button in place of back.
		if (this.selectMode)
		{
			((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.menu_account_pool_for_select));
			findViewById(R.id.back).setVisibility(View.GONE);
			findViewById(R.id.cancel).setVisibility(View.VISIBLE);
			findViewById(R.id.cancel).setOnClickListener(new BackClickListener(this));
		}
		else
		{
			((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.menu_account_pool));
		}
	}

	public void loadPools()
	{
		Intent intent = getIntent();
		ArrayList values = intent.getParcelableArrayListExtra("values");

		// Pools handed over by the caller are shown as they are; otherwise they are loaded from the server
		if ((values != null) && (!values.isEmpty()))
		{
			this.highSeas.clear();
			// The list is cleared first, so calling loadPools again replaces the rows instead of
			// repeating them.
			this.highSeas.addAll(values);
			this.poolAdapter.setState(2);
			this.poolAdapter.updateState(true);
		}
		else
		{
			// While the list is refreshing, the adapter state is left as it is; any other load
			// sets it to 1 before the request starts.
			if (!this.listView.isRefreshing())
			{
				this.poolAdapter.setState(1);
			}
			Url respPools = new Url("/mobile/highsea/list.action");
			// Select mode uses all.action in place of list.action; the response is parsed the same
			// way for both.
			if (this.selectMode)
			{
				respPools = new Url("/mobile/highsea/all.action");
			}
			ResponseHandler responseHandler = new ResponseHandler(JsonHighSeaPools.class);
			// The request carries the saved user's token, and the response body is parsed into a
			// JsonHighSeaPools.
			Request request = new Request(respPools, responseHandler, 
				UserPrefs.loadUser().getToken(), 1);

			// The task runs asynchronously and hands its result to PoolsCallback, which is given
			// this activity twice, as context and as owner.
			startAsync(-1, new IpcResultTask(request), new PoolsCallback(this, this));
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Empties the list shared with the adapter so no rows are left once the screen is
		// destroyed.
		this.highSeas.clear();
		this.poolAdapter.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 is the one used to open AccountHighSeaPoolList,
		// and only an OK result from it reloads the list.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 8:
					loadPools();
			}
		}
	}

	/**
	 * Requires pools to be set and highSeas to hold at least one entry, since it reads both
	 * directly; it opens the first pool under request code 8, the code that onActivityResult
	 * reloads on.
	 */
	public void openDetail()
	{
		Intent intent = new Intent(this, AccountHighSeaPoolList.class);
		intent.putExtra("limitNum", this.pools.limitNum);
		intent.putExtra("claimedNum", this.pools.claimedNum);
		intent.putExtra("high_sea", this.highSeas.get(0));
		intent.putExtra("list_type", 1);
		startActivityForResult(intent, 8);
	}

	public class PoolAdapter extends ListStateAdapter<JsonHighSeaPool>
	{
		/**
		 * Label template loaded once in the constructor rather than on every bind.
		 */
		String poolCountFormat;

		public PoolAdapter(Context context, int resource, ArrayList poolList)
		{
			super(context, resource, poolList);
			this.poolCountFormat = LabelUtils.getTemplateString(context, R.string.pool_count);
		}

		@Override
		protected View createItemView(int position, JsonHighSeaPool item, ViewGroup parent, boolean recycle)
		{
			View view = inflateLayout(parent);

			// The holder is kept as the view's tag so bindItemView can get it back, and it
			// registers itself as the row's click listener.
			view.setTag(new PoolViewHolder(view));
			return view;
		}

		@Override
		protected void bindItemView(int position, JsonHighSeaPool item, View view, boolean recycle)
		{
			AccountPoolList.PoolAdapter.PoolViewHolder viewHolder = (PoolViewHolder)view.getTag();
			viewHolder.bind(item);
		}

		@Override
		public String getListName()
		{
			return LabelUtils.getTemplateString(this.context, R.string.menu_account_pool);
		}

		private class PoolViewHolder
			implements View.OnClickListener
		{
			public TextView nameView;
			public TextView countView;
			ImageView arrowView;
			ImageView selectedView;
			JsonHighSeaPool pool;

			public PoolViewHolder(View view)
			{
				this.nameView = ((TextView)view.findViewById(R.id.name));
				this.countView = ((TextView)view.findViewById(R.id.count));
				this.arrowView = ((ImageView)view.findViewById(R.id.arrow));
				this.selectedView = ((ImageView)view.findViewById(R.id.selected));
				view.setOnClickListener(this);
			}

			public void bind(JsonHighSeaPool highSeaPool)
			{
				// Select mode only ever hides these two views and nothing shows them again, which
				// holds because selectMode is fixed for the screen's life.
				if (AccountPoolList.this.selectMode)
				{
					this.countView.setVisibility(View.GONE);
					this.arrowView.setVisibility(View.GONE);
				}
				this.pool = highSeaPool;
				this.nameView.setText(highSeaPool.name);
				// "N" in the label is replaced by the pool's count
				this.countView.setText(AccountPoolList.PoolAdapter.this.poolCountFormat.replace("N", new StringBuilder().append("").append(highSeaPool.count).toString()));
			}

			@Override
			public void onClick(View view)
			{
				NBSEventTrace.onClickEvent(view);
				// In select mode the row shows its check mark, the pool's name and its id (as a
				// String) are set as an OK result, and the screen finishes.
				if (AccountPoolList.this.selectMode)
				{
					this.selectedView.setVisibility(View.VISIBLE);

					Intent intent = new Intent();
					intent.putExtra("highSea", this.pool.name);
					intent.putExtra("highSeaId", String.valueOf(this.pool.id));
					AccountPoolList.this.setResult(Activity.RESULT_OK, intent);
					AccountPoolList.this.finish();
				}
				else
				{
					Intent intent = new Intent(AccountPoolList.this, AccountHighSeaPoolList.class);
					// The quota counts are only passed once the pools response is in; otherwise
					// the pool detail opens without them.
					if (AccountPoolList.this.pools != null)
					{
						intent.putExtra("limitNum", AccountPoolList.this.pools.limitNum);
						intent.putExtra("claimedNum", AccountPoolList.this.pools.claimedNum);
					}
					intent.putExtra("high_sea", this.pool);
					intent.putExtra("list_type", 1);
					// Request code 8 matches onActivityResult, so an OK result from the pool
					// detail reloads this list.
					AccountPoolList.this.startActivityForResult(intent, 8);
				}
			}
		}
	}
}
