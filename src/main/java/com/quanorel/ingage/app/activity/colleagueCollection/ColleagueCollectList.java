/*
 * Shows the signed-in user's colleague collections as a paged list loaded from the favorites list
 * endpoint. loadPage bumps page before each request, and LoadCollectionsCallback then replaces the
 * rows for page 1, appends them for later pages, and sets the adapter's footer state.
 * CollectionScrollListener asks for the next page when scrolling stops at the end, while
 * pull-to-refresh and reload set page back to 0. A delete goes through a confirmation dialog and
 * then DeleteCollectionCallback, which reloads the list on success. Creating a collection opens
 * CollectCreate, and the collection it returns is put at the top of the list without a refetch.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.JsonElement.JsonCollections;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 同事收藏夹
 */
public class ColleagueCollectList extends AsyncBaseActivity {

	ImageView addButton;

	ManualListView listView;

	CollectListAdapter adapter;

	JsonRecordResult deleteResult;

	JsonCollections response;

	boolean listEmpty;

	ArrayList<JsonCollection> collections = new ArrayList<JsonCollection>();

	/**
	 * Read from the "from_team_member" extra: when true the add button is hidden and the adapter
	 * is put into pick mode.
	 */
	boolean fromTeamMember = false;

	/**
	 * Number of the last page requested, where 0 means none yet. Callbacks and listeners change it
	 * directly, which is why it is public.
	 */
	public int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_list);

		fromTeamMember = getIntent().getBooleanExtra("from_team_member", false);

		TextView title = (TextView) this.findViewById(R.id.title);

		title.setText(LabelUtils.getLabelFromApp(R.string.colleague_collection));

		addButton = (ImageView) this.findViewById(R.id.button);
		addButton.setImageResource(R.drawable.object_add);

		if (this.fromTeamMember) {
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}

		addButton.setOnClickListener(this);

		listView = (ManualListView) this.findViewById(R.id.list_view);
		adapter = new CollectListAdapter(this, R.layout.list_collect_inner, collections, listView);
		adapter.setPickMode(fromTeamMember);
		listView.setAdapter(adapter);
		// This is the same refresh state that LoadCollectionsCallback.onCancel restores.
		listView.setRefreshState(2);

		listView.setOnScrollListener(new CollectionScrollListener(this));

		listView.setOnRefreshListener(new ListRefreshListener(this));

		loadPage();

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		switch (v.getId()) {
		case R.id.button:
			openCreate();
			break;
		}
	}

	public void loadPage() {
		Url url = new Url("/mobile/favorites/favorites_list.action");
		// Pre-increment means the first call sends page=1. After reload resets page to 0, the
		// request is for page 1 again, and that is the value the callback uses to clear the old
		// rows.
		url.putInt("page", ++page);

		JsonResponseHandler handler = new JsonResponseHandler(JsonCollections.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		this.startAsync(-1, new IpcResultTask(request), new LoadCollectionsCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A result for request code 41 discards the current rows and fetches again from page
			// 1.
			case 41:
				reload();
				break;
			// Code 77 matches openCreate. The returned collection goes in at index 0 locally, so
			// it stays at the top until the next reload fetches the server's order.
			case 77:
				JsonCollection newCollection = data.getParcelableExtra("object");
				if (newCollection != null) {
					collections.add(0, newCollection);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	public void openCreate() {
		Intent intent = new Intent(this, CollectCreate.class);
		// CollectCreate passes this flag on unchanged to its member editor.
		intent.putExtra("empty", true);
		this.startActivityForResult(intent, 77);
	}

	/**
	 * The first listener (cancel) only records the click. Only the second one, delete, sends the
	 * request.
	 */
	public void confirmDelete(final JsonCollection collection) {
		UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils.getTemplateString(this, R.string.whether_delete_the_collect),
				LabelUtils.getTemplateString(this, R.string.delete), LabelUtils.getTemplateString(this, R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						deleteCollection(collection);
					}
				});
	}

	private void deleteCollection(JsonCollection collection) {
		Url url = new Url("/mobile/favorites/delete_favorites.action");
		url.putLong("favoritesId", collection.id);

		JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		// Unlike loadPage, which passes -1, this shows the R.string.wait message while the request
		// runs.
		this.startAsync(R.string.wait, new IpcResultTask(request), new DeleteCollectionCallback(this, this));
	}

	/**
	 * Does the same thing as pull-to-refresh: the next request is for page 1, so the callback
	 * replaces the list instead of appending to it.
	 */
	final void reload() {
		page = 0;
		loadPage();
	}
}
