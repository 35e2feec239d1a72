/*
 * Screen that lists colleagues, or members of one group when the intent carries a positive "group"
 * id, in an indexed CursorList with a search box. onCreate must bind views before loading, because
 * loadColleagues uses the cursorList bound in initTitle. Empty or blank search text restores the
 * full list; any other text starts a ColleagueDisplayFilterTask on a new thread. The request is
 * built once and reused for each reload.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ColleagueDisplay extends ScrollActivity implements
		View.OnClickListener {
	EditText searchText;
	CursorList cursorList;
	ColleagueAdapter adapter;

	View clearButton;

	/**
	 * Backing list handed to the adapter on first load; a blank search puts it back into the
	 * adapter.
	 */
	ArrayList<JsonElementTitle> colleagues;
	Url url;
	Request requestElement;

	JsonResponseHandler jsonHandler;

	/**
	 * initViews, initTitle and loadColleagues must keep this order, since loading reads cursorList
	 * and adapter state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ColleagueDbHelper.initColleagues(this);
		ColleagueDbHelper.refreshColleagues(this);
		setContentView(R.layout.list_simple_cursor);
		initViews();
		initTitle();
		loadColleagues();
	}

	/**
	 * Uses the "title" extra, or the address-book label when it is missing or empty, then binds
	 * the cursor list and its pull-refresh listener.
	 */
	protected void initTitle() {
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = LabelUtils.getTemplateString(this,
					R.string.menu_address_book_college);
		}
		TextView t = (TextView) findViewById(R.id.title);
		t.setText(title);
		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		((ManualListView) cursorList.getListView())
				.setOnRefreshListener(new ColleagueRefreshListener(this));
	}

	private void initViews() {
		searchText = (EditText) findViewById(R.id.search_text);
		clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(this);
		clearButton.setVisibility(View.GONE);
		searchText.addTextChangedListener(new RecipientWatcher(this));
	}

	/**
	 * The clear button follows the raw text, but the list reset also treats whitespace: with "  "
	 * the button shows and the full list is restored.
	 */
	public void onSearchTextChanged(String searchText) {

		if (TextUtils.isEmpty(searchText)) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(searchText)
				|| TextUtils.isEmpty(searchText.trim())) {
			adapter.setItems(colleagues);
			adapter.notifyDataSetChanged();
		} else
			(new Thread(new ColleagueDisplayFilterTask(this, searchText))).start();
	}

	final void loadColleagues() {

		// Only the first call builds the list, adapter and request; later calls resend the same
		// request.
		if (colleagues == null) {
			colleagues = new ArrayList<JsonElementTitle>();
			adapter = new ColleagueAdapter(this, R.layout.list_colleague_inner,
					colleagues, 1);
			cursorList.setAdapter(adapter);

			// A group id of 42 requests group members with gid=42; 0 or no extra falls back to the
			// full colleague list.
			long id = getIntent().getLongExtra("group", 0);
			if (id > 0) {
				url = new Url("/mobile/group/members.action");
				url.putLong("gid", id);
			} else
				url = new Url("/mobile/colleague/list.action");
			jsonHandler = new JsonResponseHandler<JsonColleagues>(
					JsonColleagues.class, new SortResultForCursorList());
			requestElement = new Request(url, jsonHandler,
					UserPrefs.loadUser().getCredential(), 1);

		}

		// Adapter state 1 is set only when the list is not already in pull-to-refresh.
		if (!((ManualListView) cursorList.getListView()).isRefreshing())
			adapter.setState(1);

		// The response is delivered to ColleagueDisplayLoadCallback.
		startAsync(-1, new IpcResultTask(requestElement),
				new ColleagueDisplayLoadCallback(this, this));
	}

	@Override
	protected void onSpecialError() {

	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.clear:
			// Emptying the text fires the RecipientWatcher added in initViews.
			searchText.setText("");
			break;

		case R.id.back:
			finish();
			break;
		}
	}

}
