/*
 * Shows the members of one collection in an indexed list, and gives a menu for editing or deleting
 * the collection. The collection comes from the "object" extra. Without it, loadItems finishes the
 * activity; with it, LoadItemsRunnable fills items on a background thread. The more button
 * rebuilds the two-entry menu on each tap. An edit result with code 41 replaces the collection and
 * loads again. When changed is set, finish returns RESULT_OK so the caller can refresh.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏夹具体内容列表
 */
public class CollectItemList extends AsyncBaseActivity {

	ImageView moreButton;

	TextView titleView;

	CursorList cursorList;

	/**
	 * The rows shared with ColleagueAdapter and filled in by LoadItemsRunnable.
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();

	HashMap<String, Integer> indexMap = new HashMap<String, Integer>();

	ColleagueAdapter itemAdapter;

	JsonCollection collection;

	JsonRecordResult deleteResult;

	/**
	 * Set only when an edit result brings back a collection, and read only by finish.
	 */
	boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_item_list);

		if (this.getIntent() != null) {
			collection = this.getIntent().getParcelableExtra("object");
		}

		// Runs after collection is read, because the title is taken from the collection's name.
		bindViews();

		cursorList = (CursorList) this.findViewById(R.id.cursor_list);

		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		itemAdapter = new ColleagueAdapter(this, R.layout.list_colleague_inner, items, 1);

		itemAdapter.setCustomTitle(LabelUtils.getTemplateString(this, R.string.collect_alter_no_member));

		itemAdapter.setState(1);
		cursorList.setAdapter(itemAdapter);

		// A null collection ends the activity here instead of showing an empty list.
		loadItems(collection);

	}

	public void loadItems(JsonCollection collection) {
		if (collection != null) {
			Thread t = new Thread(new LoadItemsRunnable(this, collection));
			t.start();
		} else {
			finish();
		}
	}

	public void bindViews() {
		moreButton = (ImageView) this.findViewById(R.id.button);
		moreButton.setImageResource(R.drawable.detail_action_more);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.title);
		// Falls back to the generic colleague_collection label when there is no collection or its
		// name is empty.
		String title = (collection == null || TextUtils.isEmpty(collection.name)) ? LabelUtils.getLabelFromApp(R.string.colleague_collection) : collection.name;
		titleView.setText(title);

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button:
			// Cleared on every tap so repeated taps do not pile up duplicate entries. The title at
			// each index goes with the listener at the same index.
			menuTitles.clear();
			menuListeners.clear();

			menuTitles.add(LabelUtils.getLabelFromApp(R.string.edit));
			menuListeners.add(editListener);

			menuTitles.add(LabelUtils.getLabelFromApp(R.string.delete));
			menuListeners.add(deleteListener);


			ItemPopupWindow.showItemsBelow(this, menuTitles, menuListeners, moreButton, null, 0, true);
			break;
		}

	}

	/**
	 * These fields are set when the instance is created, so the menu listeners already exist
	 * before onCreate runs.
	 */
	ArrayList<String> menuTitles = new ArrayList<String>();

	ArrayList<View.OnClickListener> menuListeners = new ArrayList<View.OnClickListener>();

	View.OnClickListener editListener = new EditCollectClickListener(this);

	View.OnClickListener deleteListener = new DeleteClickListener(this);

	void deleteCollection(JsonCollection collection) {
		Url url = new Url("/mobile/favorites/delete_favorites.action");
		url.putLong("favoritesId", collection.id);

		JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		// DeleteCallback receives the reply, and R.string.wait is shown while the request runs.
		this.startAsync(R.string.wait, new IpcResultTask(request), new DeleteCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The field is assigned before the null check, so a result without an object leaves
			// collection null, with changed and the list untouched.
			case 41:
				collection = data.getParcelableExtra("object");
				if (collection != null) {
					this.changed = true;
					loadItems(collection);
				}
				break;
			}
		}
	}

	@Override
	public void finish() {

		if (changed) {
			// The intent is empty; only the result code tells the caller that the collection was
			// edited.
			this.setResult(RESULT_OK, new Intent());
		}

		super.finish();
	}

}
