/*
 * Lets the user pick items from a list passed in the Intent, in one of two modes chosen by the
 * "select_type" extra. In single-select mode a ListView backed by SelectItemAdapter shows the
 * JsonSelectItems from the "items" extra. A search bar is added when there are more than 50 of
 * them, and the row whose id equals the "selected" extra shows a check icon. In multi-select mode,
 * rows for the "itemList" JsonCheckItems are inflated into a scroll container, checked ones are
 * collected in selectedItems, and the confirm button returns that list as "itemList" with
 * RESULT_OK. Click, search and clear handling lives in separate listener classes that receive this
 * activity and work on its package-visible fields.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;

import java.util.ArrayList;

public class SelectActivity extends ScrollActivity {
	ArrayList<JsonSelectItem> selectItems;
	ArrayList<JsonCheckItem> checkItems;

	JsonItem item;
	boolean selectMode;
	Long selectedId;
	LinearLayout itemContainer;
	/**
	 * Multi-select result list. It is seeded in fillItemViews from items whose isSelect is true,
	 * and sent back whole on confirm.
	 */
	ArrayList<JsonCheckItem> selectedItems = new ArrayList<JsonCheckItem>();

	SelectItemAdapter adapter;

	ListView listView;
	LinearLayout searchBar;
	String searchKeyword;

	EditText searchText;
	ImageView clearButton;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.select_layout);

		itemContainer = (LinearLayout) findViewById(R.id.select_item);
		searchBar = (LinearLayout) findViewById(R.id.search_bar);
		listView = (ListView) findViewById(R.id.list_view);

		selectMode = getIntent().getBooleanExtra("select_type", false);

		if (selectMode) {
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.mul_scroll_view).setVisibility(View.GONE);

			item = (JsonItem) getIntent().getParcelableExtra("items");
			// Without the parcelable the single-select list has nothing to show, so the activity
			// closes.
			if (item == null) {
				finish();
				return;
			}
			selectItems = item.getSelectItems();
			if (selectItems.size() > 50) {
				searchBar.setVisibility(View.VISIBLE);
				setupSearch();
			} else {
				searchBar.setVisibility(View.GONE);
			}

			// -18 is the default when no "selected" extra is present, so no real id is expected to
			// match it.
			selectedId = getIntent().getLongExtra("selected", -18);

			setupAdapter();
		} else {
			findViewById(R.id.mul_scroll_view).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			searchBar.setVisibility(View.GONE);

			selectedId = getIntent().getLongExtra("selected", -18);

			checkItems = getIntent().getParcelableArrayListExtra("itemList");
			fillItemViews();

		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Set on every start, so the back view always carries a fresh
		// SelectActivityConfirmListener bound to this activity.
		View theView = findViewById(R.id.back);

		theView.setOnClickListener(new SelectActivityConfirmListener(this));
	}

	private void setupSearch() {
		searchText = (EditText) searchBar.findViewById(R.id.search_text);
		clearButton = (ImageView) searchBar.findViewById(R.id.clear);

		// One filter buffer per setup, shared with the search watcher for as long as the activity
		// lives.
		final ArrayList<JsonSelectItem> filerItems = new ArrayList<JsonSelectItem>();

		searchText.addTextChangedListener(new SelectActivitySearchWatcher(this,
				filerItems));

		clearButton.setOnClickListener(new SelectActivityClearListener(this));
	}

	private void setupAdapter() {
		adapter = new SelectItemAdapter(this, selectItems);
		listView.setAdapter(adapter);
	}

	private void fillItemViews() {
		// Cleared first so the result list is rebuilt from the isSelect flags rather than being
		// appended to.
		selectedItems.clear();
		for (JsonCheckItem i : checkItems) {
			View v = View.inflate(this, R.layout.select_item, null);

			TextView titleView = (TextView) v
					.findViewById(R.id.select_content);
			titleView.setText(i.getCheckItemName());

			final ImageView checkImage = (ImageView) v
					.findViewById(R.id.image_selected);

			if (i.isSelect) {
				checkImage.setVisibility(View.VISIBLE);
				selectedItems.add(i);
			}

			v.setOnClickListener(new SelectActivityCheckListener(this,
					checkImage, i));

			itemContainer.addView(v);
		}
	}

	/**
	 * Fills the title from the "title" extra, falling back to a label when the extra is null or
	 * empty. The confirm button is shown and wired only in multi-select mode, where a result list
	 * has to be submitted.
	 */
	@Override
	protected void onSpecialError() {
		String title = getIntent().getStringExtra("title");

		if (TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.title))
					.setText(LabelUtils.getLabelFromApp(R.string.select_activity_title));
		} else {
			((TextView) findViewById(R.id.title)).setText(title);
		}

		if (!selectMode) {
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setText(LabelUtils.getLabelFromApp(R.string.confirm));
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) throws NullPointerException{
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent();
			// Returns the checked JsonCheckItems under the same "itemList" key used for the input.
			intent.putExtra("itemList", selectedItems);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	/**
	 * Binds JsonSelectItems to recycled select_item rows. The outer activity's selectedId decides
	 * which row shows the check icon.
	 */
	class SelectItemAdapter extends BaseAdapter {
		public Context context;
		public ArrayList<JsonSelectItem> items;

		public SelectItemAdapter(Context context,
				ArrayList<JsonSelectItem> items2) {
			this.context = context;
			items = items2;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * The position doubles as the id, so ids change whenever updateItems swaps in a different
		 * list.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Replaces the backing list outright and asks the ListView to rebind every visible row.
		 */
		public void updateItems(ArrayList<JsonSelectItem> items2) {
			items = items2;
			notifyDataSetChanged();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.select_item, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.select_content);
				holder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.image_selected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleView.setText(items.get(position).getSelectItemName());

			if (items.get(position).isSelected) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkedIcon.setVisibility(View.GONE);
			}
			// This check runs after the isSelected one and overwrites its visibility, so the icon
			// ends up visible only when the item id equals selectedId.
			if (items.get(position).getSelectItemId() == selectedId.longValue()) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkedIcon.setVisibility(View.GONE);
			}

			// A new listener per bind, carrying the position; it indexes whatever list the adapter
			// holds at click time.
			convertView.setOnClickListener(new SelectActivityItemClickListener(this,
					position));

			return convertView;
		}
	}

	static class ViewHolder {
		TextView titleView;
		ImageView checkedIcon;
	}
}
