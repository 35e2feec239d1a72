/*
 * Lists accounts fetched page by page from the my-accounts endpoint, limited by range to the
 * passed location when it has nonzero coordinates. Every loadAccounts call increments page before
 * requesting 20 items, so the first request asks for page 1, and SelectedAccountsCallback receives
 * each response. The search box opens SelectSearch with request 61, and an object chosen there
 * becomes this activity's result.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.NearbyAccountAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class QuickSignSelected extends AsyncBaseActivity implements View.OnClickListener {
	public ArrayList<JsonAccount> allAccounts = new ArrayList<JsonAccount>();
	public NearbyAccountAdapter adapter;
	/**
	 * The adapter is bound to this list, so the rows come from it.
	 */
	public ArrayList<JsonAccount> adapterItems = new ArrayList<JsonAccount>();

	public JsonLocation location;
	/**
	 * The last page requested. It starts at 0 and becomes 1 on the first load.
	 */
	public int page = 0;
	public EditText searchText;
	public ManualListView listView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.quick_sign_selected);
		location=(JsonLocation)getIntent().getParcelableExtra("location");
		View header = findViewById(R.id.header);
		((ImageView) header.findViewById(R.id.back)).setOnClickListener(this);
		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.select_person_in_common_account));

		LinearLayout search = (LinearLayout) findViewById(R.id.search);
		search.setOnClickListener(this);
		((TextView) search.findViewById(R.id.search_text)).setText(LabelUtils.getLabelFromApp(R.string.seek_edit));

		listView = (ManualListView) findViewById(R.id.listView);
		adapter = new NearbyAccountAdapter(this, R.layout.create_account_item, adapterItems);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SelectedRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		adapter.setFooterClickListener(new SelectedReloadClickListener(this));
		// The initial load runs after the listeners are attached.
		loadAccounts();
	}

	public void loadAccounts() {
		page++;
		Url url = new Url("/mobile/account/my-accounts.action");
		if(location!=null){
			// Logs in degrees: a stored 120500000 prints as 120.5.
			Log.e("location.latitude", ""+location.latitude/1000000.0);
			Log.e("location.longitude", ""+location.longitude/1000000.0);
		}
		// Zero coordinates count as no location, so the request then carries no position.
		if(location!=null&&location.latitude!=0&&location.longitude!=0){
			url.put("latitude",""+ location.latitude/1000000.0);
			url.put("longitude",""+ location.longitude/1000000.0);			
		}
		// Range, page and size are sent on every request, with or without coordinates.
		url.putInt("range", 5000);
		url.putInt("page", page);
		url.putInt("size", 20);
		ResponseHandler handler = new ResponseHandler<JsonAccounts>(JsonAccounts.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getUid(),
				1);
		DebugLog.logError("url", url.toString());
		startAsync(-1, new IpcResultTask(request), new SelectedAccountsCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search:
			Intent intent = new Intent(this, SelectSearch.class);
			intent.putExtra("list_type", 0);
			intent.putExtra("select_type", 4);
			intent.putExtra("empty", true);
			// The flags combine to 524 (4 + 8 + 512).
			intent.putExtra("allFlag", 4 | 8 | 512);
			startActivityForResult(intent, 61);
			return;
		case R.id.back:
			finish();
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from search with a non-null chosen object closes this screen, passing
		// that object on. Anything else leaves the list open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 61 && data != null) {
				JsonElement item = data.getParcelableExtra("chosen_object");
				if (item != null) {
					Intent intent = new Intent();
					intent.putExtra("chosen_object", item);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
	}
}
