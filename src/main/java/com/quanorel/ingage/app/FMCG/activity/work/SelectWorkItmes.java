/*
 * Lets the user choose and reorder the shortcut entries shown on the work screen. loadItems builds
 * the candidate entries from the enabled-menu flags and merges in the saved selection passed
 * through the intent. buildDisplayList turns that into one flat list with section header rows, and
 * SetItemAdapter renders that list for the drag-and-drop view. Selecting, removing and dragging
 * are handled by listener classes built with this activity. When the screen finishes, finish reads
 * the selected rows back in display order, numbers them, and stores them as JSON in preferences
 * under a per-user key.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.Fragment.FmcgWorkFragment;
import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DragAndDropListView;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectWorkItmes extends AsyncBaseActivity {

	/**
	 * Comma-separated text read from the same per-user preference key that finish writes; it is
	 * split into names for smartView.order.
	 */
	String savedOrder;
	/**
	 * Saved selection received from the intent; loadItems merges it into the candidates, and
	 * finish rewrites its list in the new order before persisting it.
	 */
	JsonSetItemList setItemList;
	/**
	 * All candidate entries with the selected ones first; the header counter in getView uses its
	 * size as the total.
	 */
	ArrayList<JsonSetItem> allItems;
	/**
	 * Display list backing the adapter: an optional 'added' header (setType -1), the selected
	 * rows, an optional 'not added' header (setType -2), then the unselected rows. It is cleared
	 * and refilled in place, so the adapter, which was built on this same list object, sees the
	 * new contents.
	 */
	ArrayList<JsonSetItem> selectedItems = new ArrayList<JsonSetItem>();
	private DragAndDropListView listView;
	SetItemAdapter adapter;
	/**
	 * Number of selected rows; it starts as the size of the saved list, and finish uses it to know
	 * how many display positions to read.
	 */
	int selectedCount;
	String workIds;
	JsonSmartView smartView;
	private DragAndDropListView.DragMoveListener dragListener = new WorkItemDragCallback(
			this);
	private DragAndDropListView.DragDropListener dropListener = new WorkItemRemoveCallback(
			this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.filter_item_setting);
		listView = (DragAndDropListView) findViewById(R.id.list_view);
		setItemList = (JsonSetItemList) getIntent().getParcelableExtra(
				"fmcgworkset");
		// Fills allItems with the candidates and the saved selection first; both the ordering
		// block below and buildDisplayList work from it.
		loadItems();
		// Any exception in this block is caught and ignored, so the display list is still built in
		// the order loadItems produced.
		try {
			savedOrder = AppContext
					.getInstance()
					.getPreferences()
					.getString(
							"fmcgworkset_" + UserPrefs.loadUser().getUid() + "",
							null);
			List<String> defaults = new ArrayList<String>();
			// A null or empty workIds leaves defaults empty, so no item is marked defaultShow.
			if (!TextUtils.isEmpty(workIds)) {
				defaults = Arrays.asList(workIds.split(","));
			}
			// Marks every smartView item whose id, as text, equals one of the split ids; e.g.
			// workIds "3,7" flags the items with ids 3 and 7.
			for (int i = 0; i < defaults.size(); i++) {
				for (int j = 0; j < smartView.items.size(); j++) {
					JsonItem old = smartView.items.get(j);
					if (defaults.get(i).equals(old.id + "")) {
						old.defaultShow = true;
					}
				}
			}
			List<String> names = new ArrayList<String>();
			if (!TextUtils.isEmpty(savedOrder)) {
				names = Arrays.asList(savedOrder.split(","));
			}
			smartView.order(names);
		} catch (Exception e) {
		}

		// Needs allItems from loadItems and also sets the draggable range on the list view, so it
		// runs before the drag listeners and adapter are attached.
		buildDisplayList();
		// The octal literal 00000000 is just 0, giving a transparent cache colour hint.
		listView.setCacheColorHint(00000000);
		listView.setDivider(null);
		listView.setDragMoveListener(dragListener);
		listView.setDragDropListener(dropListener);
		WorkItemDragListener touchListener = new WorkItemDragListener(this);
		listView.setOnItemDragListener(touchListener);
		// Created after buildDisplayList, so the adapter wraps the already filled selectedItems
		// list.
		adapter = new SetItemAdapter();
		listView.setAdapter(adapter);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		// Cancel gets a listener but is hidden, as is the back control; only the Done button is
		// shown in the title bar.
		cancel.setVisibility(View.GONE);
		cancel.setOnClickListener(new SelectWorkCancelClickListener(this));
		findViewById(R.id.back).setVisibility(View.GONE);
		TextView done = (TextView) findViewById(R.id.confirm);
		done.setVisibility(View.VISIBLE);
		done.setText(LabelUtils.getLabelFromApp(R.string.finish));
		done.setOnClickListener(new SelectWorkDoneClickListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getLabelFromApp(R.string.set_quick_items));
	}

	/**
	 * Saves the selection whenever the activity finishes, then returns RESULT_OK; the new
	 * selection travels through preferences, not through a result intent.
	 */
	@Override
	public void finish() {
		allItems = selectedItems;
		setItemList.setItemArrayList.clear();
		// Reads display positions 0 to selectedCount: position 0 is the 'added' header and the
		// next selectedCount positions are the selected rows, so selectedCount must equal the
		// number of selected rows. With none selected, only position 0 is read, which is the 'not
		// added' header, and it is skipped.
		for (int i = 0; i < selectedCount + 1; i++) {
			JsonSetItem json = adapter.getSetItem(i);
			if (json.setType >= 0) {
				// Seriation becomes the display position, so the first selected row gets 1, not 0;
				// when it is read back, loadItems appends any seriation that points past the end.
				json.seriation = i;
				setItemList.setItemArrayList.add(json);
			}
		}
		DebugLog.logError("json", setItemList.getJsonString());
		// Written under the same per-user key that onCreate reads; commit writes synchronously
		// before the activity closes.
		if (setItemList.setItemArrayList != null) {
			AppContext
					.getInstance()
					.getPreferences()
					.edit()
					.putString(
							"fmcgworkset_" + UserPrefs.loadUser().getUid() + "",
							setItemList.getJsonString()).commit();
		}
		setResult(RESULT_OK);
		super.finish();
	}

	/**
	 * Rebuilds selectedItems from allItems. E.g. with A and C selected and B and D not, allItems
	 * becomes [A, C, B, D] and the display list becomes [added header, A, C, not-added header, B,
	 * D], with draggable positions 1 to 2.
	 */
	public void buildDisplayList() {
		ArrayList<JsonSetItem> items = new ArrayList<JsonSetItem>();

		// Two passes make a stable partition: selected entries keep their relative order, and
		// unselected ones follow in theirs.
		for (int i = 0; i < allItems.size(); i++) {
			JsonSetItem item = allItems.get(i);
			if (item.selected) {
				items.add(item);
			}
		}

		for (int i = 0; i < allItems.size(); i++) {
			JsonSetItem item = allItems.get(i);
			if (!item.selected) {
				items.add(item);
			}
		}

		allItems = items;

		selectedItems.clear();
		// only the selected rows, between the two headers, can be dragged
		listView.firstDraggablePosition = 1;

		for (int i = 0; i < allItems.size(); i++) {
			JsonSetItem element = allItems.get(i);
			if (element.selected) {
				selectedItems.add(element);
			}
		}

		// Taken from the count before the header is inserted: with n selected rows, they sit at
		// positions 1 to n once the header takes position 0.
		listView.lastDraggablePosition = selectedItems.size();

		// Each header is added only when its section has rows, so an empty section shows no
		// header.
		if (selectedItems.size() > 0) {
			JsonSetItem addedLabel = new JsonSetItem();
			addedLabel.setItemName = LabelUtils.getLabelFromApp(R.string.added);
			// A negative setType marks a header row; getView and finish both test setType < 0 to
			// tell headers from entries.
			addedLabel.setType = -1;
			selectedItems.add(0, addedLabel);
		}
		boolean hasUncheckItems = false;
		for (int i = 0; i < allItems.size(); i++) {
			if (!allItems.get(i).selected) {
				hasUncheckItems = true;
				break;
			}
		}
		if (hasUncheckItems) {
			JsonSetItem unAddedLabel = new JsonSetItem();
			unAddedLabel.setItemName = LabelUtils
					.getLabelFromApp(R.string.no_added);
			unAddedLabel.setType = -2;
			selectedItems.add(unAddedLabel);
		}

		for (int i = 0; i < allItems.size(); i++) {
			JsonSetItem element = allItems.get(i);
			if (!element.selected) {
				selectedItems.add(element);
			}
		}
	}

	/**
	 * Rebuilds the candidates from scratch, one entry per enabled menu type in a fixed order. The
	 * saved selection then replaces any matching candidate and is placed in front.
	 */
	private void loadItems() {
		allItems = new ArrayList<JsonSetItem>();
		allItems.clear();
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_VISIT)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.visit), ObjectMenuFragment.TYPE_VISIT, 121));
		}
		if (FmcgWorkFragment.menuEnabled
				.get(ObjectMenuFragment.TYPE_ATTENDANCE_RECORD)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.attendance),
					ObjectMenuFragment.TYPE_ATTENDANCE_RECORD, 122));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_SCHEDULE)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.schedule), ObjectMenuFragment.TYPE_SCHEDULE, 123));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_ORDER)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.order), ObjectMenuFragment.TYPE_ORDER, 124));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_TASK)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.task), ObjectMenuFragment.TYPE_TASK, 125));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_APPROVAL)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.not_yet_approval),
					ObjectMenuFragment.TYPE_APPROVAL, 126));
		}

		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_RES_CENTER)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.knowledge),
					ObjectMenuFragment.TYPE_RES_CENTER, 127));
		}

		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_COLLEAGUE)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.menu_address_book_college),
					ObjectMenuFragment.TYPE_COLLEAGUE, 128));
		}

		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_SCAN)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.card_business), ObjectMenuFragment.TYPE_SCAN, 134));
		}
		if (FmcgWorkFragment.menuEnabled
				.get(ObjectMenuFragment.TYPE_WORK_REPORT)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.work_report),
					ObjectMenuFragment.TYPE_WORK_REPORT, 129));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_PRODUCT)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.product), ObjectMenuFragment.TYPE_PRODUCT, 130));
		}
		// Inventory is added with no menu-flag check.
		allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
				R.string.inventory), ObjectMenuFragment.TYPE_STOCK, 133));
		// Expense appears if either expense flag is on, and it always uses the TYPE_EXPENSE type.
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_EXPENSE)
				|| FmcgWorkFragment.menuEnabled
						.get(ObjectMenuFragment.TYPE_EXPENSE_ACCOUNT)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.expense_name), ObjectMenuFragment.TYPE_EXPENSE,
					131));
		}
		if (FmcgWorkFragment.menuEnabled.get(ObjectMenuFragment.TYPE_CONTACT)) {
			allItems.add(new JsonSetItem(LabelUtils.getTemplateString(this,
					R.string.contact), ObjectMenuFragment.TYPE_CONTACT, 137));
		}

		ArrayList<JsonSetItem> preSelectedItems = new ArrayList<JsonSetItem>();
		selectedCount = setItemList.setItemArrayList.size();

		// For each saved entry, removes every candidate with the same setType so the type is not
		// listed twice; j-- re-checks the index that the removal shifted into.
		for (JsonSetItem savedItem : setItemList.setItemArrayList) {
			for (int j = 0; j < allItems.size(); j++) {
				JsonSetItem localCopy = allItems.get(j);
				if (localCopy.setType == savedItem.setType) {
					allItems.remove(j);
					j--;
				}
			}
			savedItem.selected = true;
			// Inserts the saved entry at its seriation, or appends it when that points past the
			// end. E.g. entries a, b, c with seriations 2, 0, 1 give [a], then [b, a], then [b, c,
			// a].
			if (savedItem.seriation > preSelectedItems.size()) {
				preSelectedItems.add(preSelectedItems.size(), savedItem);
			} else {
				preSelectedItems.add(savedItem.seriation, savedItem);
			}
		}
		// Saved entries, now marked selected, go before the remaining candidates; they are kept
		// even when no enabled candidate has their type.
		allItems.addAll(0, preSelectedItems);
	}

	/**
	 * Renders selectedItems. Each getView call inflates a fresh view, so visibility changes made
	 * for one row never carry over to another.
	 */
	class SetItemAdapter extends ArrayAdapter<JsonSetItem> {
		final SelectWorkItmes owner = SelectWorkItmes.this;

		@Override
		public JsonSetItem getItem(int position) {
			return getSetItem(position);
		}

		public SetItemAdapter() {
			super(SelectWorkItmes.this, R.layout.filter_item_setting_item,
					selectedItems);
		}

		public JsonSetItem getSetItem(int position) {
			return super.getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (null == view) {
				getLayoutInflater().inflate(
						R.layout.filter_item_setting_item, parent, false);
			}
			JsonSetItem item = getSetItem(position);
			// Header rows use the header layout; the 'added' header also shows selectedCount over
			// the candidate total, e.g. label(3/12).
			if (item.setType < 0) {
				view = getLayoutInflater().inflate(
						R.layout.item_header_setting, parent, false);
				TextView sideLabel = (TextView) view.findViewById(R.id.title);
				if (item.setType == -1) {
					sideLabel.setText(item.setItemName + "("
							+ selectedCount + "/" + allItems.size() + ")");
				} else {
					sideLabel.setText(item.setItemName);
				}
			} else {
				view = getLayoutInflater().inflate(
						R.layout.filter_item_setting_item, parent, false);
				// Hides the divider on the last row of a section, that is, when the next row is a
				// header.
				if (selectedItems.size() > position + 1
						&& selectedItems.get(position + 1).setType < 0) {
					view.findViewById(R.id.line).setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.line).setVisibility(View.VISIBLE);
				}
				TextView text = (TextView) view.findViewById(R.id.text);
				ImageView selected = (ImageView) view
						.findViewById(R.id.selected);
				// For these four setType values a selected entry cannot be removed: its remove
				// icon is hidden and made unclickable, though it still receives the deselect
				// listener below.
				if ((item.setType == 121
						|| item.setType == 122
						|| item.setType == 123 || item.setType == 126)
						&& item.selected) {
					selected.setVisibility(View.INVISIBLE);
					selected.setClickable(false);
				}

				View smell = view
						.findViewById(R.id.quick_set_smell_icon);
				smell.setVisibility(View.GONE);

				// Selected rows show the remove icon and the drag handle, and unselected rows show
				// the add icon without a handle, matching the draggable range set in
				// buildDisplayList.
				if (item.selected) {
					selected.setImageResource(R.drawable.filter_delete);
					view.findViewById(R.id.move).setVisibility(View.VISIBLE);
					selected.setOnClickListener(new WorkItemDeselectClickListener(this,item));
				} else {
					selected.setImageResource(R.drawable.filter_add);
					view.findViewById(R.id.move).setVisibility(View.GONE);
					selected.setOnClickListener(new WorkItemSelectClickListener(this,item));
				}
				text.setText(item.setItemName);
			}
			return view;
		}
	}
}
