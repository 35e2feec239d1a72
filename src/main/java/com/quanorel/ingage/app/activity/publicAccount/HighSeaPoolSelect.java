/*
 * Lists high-sea pools fetched from the server and lets the user pick one, returning it to the
 * caller. onCreate sets the layout and calls setupViews. setupViews builds the header, the
 * pull-to-refresh list and the adapter over highSeas, then calls loadHighSeas. loadHighSeas sends
 * the request and passes its result to SelectPoolsCallback. Tapping a row marks it, sets an OK
 * result with the pool's name and id, and finishes; Cancel goes through SelectCloseClickListener.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

public class HighSeaPoolSelect extends AsyncBaseActivity
{
	ManualListView listView;
	HighSeaSelectAdapter adapter;
	/**
	 * Shared with the adapter, so any change made here is what the rows show.
	 */
	ArrayList<JsonHighSeaPool> highSeas = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_high_sea_select);

		setupViews();
	}

	protected void setupViews()
	{
		((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.high_sea_select));
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);
		findViewById(R.id.cancel).setOnClickListener(new SelectCloseClickListener(this));

		this.listView = ((ManualListView)findViewById(R.id.list));
		// White list background, which the adapter's loading view below is given to match.
		this.listView.setListBackgroundColor(Color.parseColor("#FFFFFFFF"));
		this.listView.setOnRefreshListener(new SelectRefreshListener(this));

		// The adapter has to exist before loadHighSeas runs, because loadHighSeas sets its state.
		this.adapter = new HighSeaSelectAdapter(this, R.layout.high_sea_select_item, this.highSeas);
		this.listView.setAdapter(this.adapter);
		loadHighSeas();
	}

	public void loadHighSeas()
	{
		// A pull-to-refresh load leaves the adapter state alone; every other load sets it to 1
		// first.
		if (!this.listView.isRefreshing())
		{
			this.adapter.setState(1);
		}

		Url respHighSeas = new Url("/mobile/highsea/all.action");
		ResponseHandler responseHandler = new ResponseHandler(JsonHighSeaPools.class);
		// The request carries the saved user's token, and the response body is parsed into a
		// JsonHighSeaPools.
		Request request = new Request(respHighSeas, responseHandler, 
			UserPrefs.loadUser().getToken(), 1);

		// The async result goes to SelectPoolsCallback, which is given this activity both as
		// context and as owner.
		startAsync(-1, new IpcResultTask(request), new SelectPoolsCallback(this, this));
	}

	public class HighSeaSelectAdapter extends ListStateAdapter<JsonHighSeaPool>
	{
		public HighSeaSelectAdapter(Context context, int resource, ArrayList highSeaList)
		{
			super(context, resource, highSeaList);
			// loadingView comes from ListStateAdapter and gets the same white as the list.
			this.loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		}

		@Override
		protected View createItemView(int position, JsonHighSeaPool item, ViewGroup parent, boolean recycle)
		{
			View view = inflateLayout(parent);
			// The holder is kept as the view's tag so bindItemView can get it back for recycled
			// rows.
			view.setTag(new HighSeaSelectViewHolder(view));
			return view;
		}

		@Override
		protected void bindItemView(int position, JsonHighSeaPool item, View view, boolean recycle)
		{
			HighSeaSelectViewHolder viewHolder = (HighSeaSelectViewHolder)view.getTag();
			viewHolder.bind(item);
		}

		@Override
		public String getListName()
		{
			return LabelUtils.getTemplateString(this.context, R.string.high_sea_select);
		}

		private class HighSeaSelectViewHolder
			implements View.OnClickListener
		{
			public TextView nameView;
			JsonHighSeaPool pool;

			public HighSeaSelectViewHolder(View view)
			{
				this.nameView = ((TextView)view.findViewById(R.id.content));

				view.setOnClickListener(this);
			}

			public void bind(JsonHighSeaPool highSeaPool)
			{
				this.pool = highSeaPool;
				this.nameView.setText(highSeaPool.name);
			}

			@Override
			public void onClick(View view)
			{
				NBSEventTrace.onClickEvent(view);
				// The row's added_item mark is shown just before the result is set and the screen
				// closes.
				view.findViewById(R.id.added_item).setVisibility(View.VISIBLE);

				Intent intent = new Intent();
				// Same result keys as AccountPoolList's select mode, with the id sent as a String.
				intent.putExtra("highSea", this.pool.name);
				intent.putExtra("highSeaId", String.valueOf(this.pool.id));
				HighSeaPoolSelect.this.setResult(Activity.RESULT_OK, intent);
				HighSeaPoolSelect.this.finish();
			}
		}
	}
}
