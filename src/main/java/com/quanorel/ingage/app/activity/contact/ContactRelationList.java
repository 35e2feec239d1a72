/*
 * Activity that requests the account tree for the root account named by its extras, then lets the
 * user open and close each account's children in nested rows. onCreate posts the request with
 * ContactRelationLoadCallback as the handler. buildRelationView links the items in itemList into
 * parent-to-child id lists using the map it is given and marks the ancestors of expandedItem as
 * open. RelationItemHolder draws one row and, for an open item, adds a holder for each child found
 * in itemsById, one level deeper.
 */
package com.quanorel.ingage.app.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonRelationItem;
import com.quanorel.ingage.app.JsonElement.JsonRelations;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parent and child accounts around one account ("id", "accountName" extras), shown as a tree that
 * opens level by level. ContactRelationLoadCallback fills it.
 */
public class ContactRelationList extends AsyncBaseActivity {

	View noResultView;
	LinearLayout relationItemsLayout;
	/**
	 * Lookup used by showChildren and findRelationItemById; a child id missing here is skipped,
	 * not drawn.
	 */
	HashMap<Long, JsonRelationItem> itemsById = new HashMap<Long, JsonRelationItem>();
	ArrayList<JsonRelationItem> itemList = new ArrayList<JsonRelationItem>();
	/**
	 * Only id and name are set on the root here, both taken from the launch extras.
	 */
	JsonRelationItem rootItem = new JsonRelationItem();
	JsonRelationItem currentItem;
	/**
	 * Starting point for the climb in buildRelationView; afterwards it holds the topmost ancestor
	 * reached, or stays null if it was null.
	 */
	JsonRelationItem expandedItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relation_list);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.relation_title_name));
		findViewById(R.id.back).setOnClickListener(this);
		noResultView = findViewById(R.id.no_result_text);
		relationItemsLayout = (LinearLayout) findViewById(R.id.content_layout);
		// A missing id extra defaults to 0, and that value is still sent as accountId.
		rootItem.id = getIntent().getLongExtra("id", 0);
		rootItem.name = getIntent().getStringExtra("accountName");
		Url url = new Url("/mobile/account/getAccountTreeById.action");
		url.putLong("accountId", rootItem.id);
		Request request = new Request(url, new ResponseHandler<JsonRelations>(JsonRelations.class),
				UserPrefs.loadUser().getCredential(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new ContactRelationLoadCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	JsonRelationItem findRelationItemById(long id) {
		return itemsById.get(id);
	}

	/**
	 * Links every item to its parent's child ids, then climbs from the root to the top account so
	 * the whole tree shows from there.
	 */
	void buildRelationView(Map<Long, JsonRelationItem> items) {
		for (JsonRelationItem item : itemList) {
			JsonRelationItem parent = items.get(item.parentId);
			// Skips items whose parent is not in the map, an item that names itself as parent, and
			// ids already listed, so a second call adds no duplicates.
			if (parent != null && parent != item && !parent.getSonIdList().contains(item.id)) {
				parent.getSonIdList().add(item.id);
			}
		}
		JsonRelationItem top = expandedItem;
		// Stops at an item whose parent is missing or is itself. Example: C has parent B, B has
		// parent A, A has no parent in the map; the loop marks B, then A, as shown and ends at A.
		// The starting item is not marked by the loop.
		while (top != null && items.get(top.parentId) != null && items.get(top.parentId) != top) {
			top = items.get(top.parentId);
			top.isShow = true;
		}
		expandedItem = top;
	}

	/**
	 * One account row indented by its level, followed by its children while it is open.
	 */
	class RelationItemHolder implements View.OnClickListener {
		final JsonRelationItem item;
		final int level;
		final LinearLayout itemView;
		final LinearLayout childLayout;

		RelationItemHolder(JsonRelationItem item, int level) {
			this.item = item;
			this.level = level;
			itemView = (LinearLayout) View.inflate(ContactRelationList.this, R.layout.relation_list_item, null);
			childLayout = (LinearLayout) itemView.findViewById(R.id.layout);
			View row = itemView.findViewById(R.id.line);
			// Indent grows by dp_20 per level, so a level 2 row starts twice that width from the
			// left.
			row.setPadding(level * getResources().getDimensionPixelSize(R.dimen.dp_20), 0, 0, 0);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			name.setText(item.name);
			name.setOnClickListener(this);
			ImageView arrow = (ImageView) itemView.findViewById(R.id.arrow);
			// INVISIBLE rather than GONE keeps the arrow's space for items with no children.
			arrow.setVisibility(item.getSonIdList().isEmpty() ? View.INVISIBLE : View.VISIBLE);
			row.setOnClickListener(this);
			// An item already open, such as an ancestor marked by buildRelationView, draws its
			// children at once, and each open child does the same in its own constructor.
			if (item.isShow) {
				showChildren();
			}
		}

		void showChildren() {
			// Cleared first so reopening an item does not append a second copy of its children;
			// each opening builds fresh holders.
			childLayout.removeAllViews();
			for (Long id : item.getSonIdList()) {
				JsonRelationItem child = itemsById.get(id);
				if (child != null) {
					childLayout.addView(new RelationItemHolder(child, level + 1).itemView);
				}
			}
			childLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onClick(View v) {
			// The name opens the account detail only when canToDetail is set; otherwise, and for
			// taps on the rest of the row, the row toggles open or closed.
			if (v.getId() == R.id.name && item.canToDetail) {
				JsonAccount account = new JsonAccount();
				account.id = item.id;
				account.name = item.name;
				ObjectMain.startObjectForResult(ContactRelationList.this, account, AccountMain.class);
			} else if (item.isShow) {
				item.isShow = false;
				// Closing only hides the child views; they are rebuilt the next time the row
				// opens.
				childLayout.setVisibility(View.GONE);
			} else {
				item.isShow = true;
				showChildren();
			}
		}
	}
}
