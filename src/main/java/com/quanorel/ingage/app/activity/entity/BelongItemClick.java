/*
 * Handles a tap on a relation field of an entity form by choosing a selection screen from the
 * item's belongId and property name, then recording which item the shared EntityDataHolder should
 * remember. Each click first clears holder.pickedItem. The belongId branch may set it again, and
 * the last block reads it to decide whether the item becomes holder.linkedItem. Every launch goes
 * through the hosting Activity, so holder.context must be an Activity. Results come back as
 * request codes 25, 115 or 117, or through Selected.startWithEmpty.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;

class BelongItemClick implements View.OnClickListener {
	final JsonItem item;
	final EntityDataHolder holder;

	BelongItemClick(EntityDataHolder holder, JsonItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Cleared first so that a value left by an earlier custom-entity click does not survive;
		// the final block depends on this when it chooses between pickedItem and linkedItem.
		this.holder.pickedItem = null;
		// Five fixed keys map to list types 0, 1, 2, 4 and 8, each started with select type 4 and
		// empty false. Only the first matching branch runs.
		if (this.item.belongId == EntityKeys.idOne.longValue())
			Selected.startWithEmpty((Activity) this.holder.context, 0, 4, false);
		else if (this.item.belongId == EntityKeys.idThree.longValue()) {
			Selected.startWithEmpty((Activity) this.holder.context, 1, 4, false);
		} else if (this.item.belongId == EntityKeys.idTwo.longValue()) {
			Selected.startWithEmpty((Activity) this.holder.context, 2, 4, false);
		} else if (this.item.belongId == EntityKeys.idEleven.longValue()) {
			Selected.startWithEmpty((Activity) this.holder.context, 4, 4, false);
		} else if (this.item.belongId == EntityKeys.idThirtyFive.longValue()) {
			Selected.startWithEmpty((Activity) this.holder.context, 8, 4, false);
		} else if ((AppPreferences.getPcCode() == 200)
				&& (("dbcRelation1".equals(this.item.getEntryPropertyNameOnly()))
						|| ("dbcRelation1".equals(this.item.getEntryPropertyName())))) {

			// Reached only when getPcCode() returns 200 and either property-name form equals
			// dbcRelation1. The search screen opens with an empty search_key and returns under
			// request code 25.
			Intent intent = new Intent(this.holder.context,
					SelectSearch.class);
			intent.putExtra("list_type", 10);

			intent.putExtra("search_key", "");
			intent.putExtra("select_type", 4);
			intent.putExtra("search_url", false);
			intent.putExtra("empty", false);
			intent.putExtra("belongId", this.item.belongId);
			((Activity) this.holder.context).startActivityForResult(intent, 25);
		} else if ((AppPreferences.getPcCode() == 200)
				&& (("dbcRelation3".equals(this.item.getEntryPropertyNameOnly()))
						|| ("dbcRelation3".equals(this.item
								.getEntryPropertyName())))) {
			// Uses the same extras as the dbcRelation1 branch. The inner test below has the same
			// condition as this branch, so here the launch uses request code 115.
			Intent intent = new Intent(this.holder.context,
					SelectSearch.class);
			intent.putExtra("list_type", 10);
			intent.putExtra("search_key", "");
			intent.putExtra("select_type", 4);
			intent.putExtra("search_url", false);
			intent.putExtra("empty", false);
			intent.putExtra("belongId", this.item.belongId);
			if ((AppPreferences.getPcCode() == 200)
					&& (("dbcRelation3".equals(this.item
							.getEntryPropertyNameOnly())) || ("dbcRelation3"
							.equals(this.item.getEntryPropertyName()))))
				((Activity) this.holder.context)
						.startActivityForResult(intent, 115);
			else
				((Activity) this.holder.context).startActivityForResult(intent,
						25);
		} else if (this.item.belongId > 999L) {
			// custom entity: remember the item until the selection returns
			this.holder.pickedItem = this.item;
			// Example: belongId 1000 passes the > 999 test and opens Selected under request code
			// 117. A belongId of 999 or less that matches no earlier branch launches nothing.
			Intent intent = new Intent(this.holder.context, Selected.class);
			intent.putExtra("list_type", 10);
			intent.putExtra("select_type", 4);
			intent.putExtra("empty", false);
			intent.putExtra("belongId", this.item.belongId);
			((Activity) this.holder.context).startActivityForResult(intent, 117);
		}

		// Runs after whichever launch happened above. For a dbcRelation2 item whose dbcRelation1
		// entry, cast to TextView, is empty, it toasts the label with holder.selectedAddress in
		// place of {replace}. Otherwise the item becomes holder.linkedItem, unless the
		// custom-entity branch set pickedItem.
		if ((AppPreferences.getPcCode() == 200)
				&& ((this.item.getEntryPropertyName()
						.equals("dbcRelation2")) || (this.item
						.getEntryPropertyNameOnly().equals("dbcRelation2")))
				&& (TextUtils.isEmpty(((TextView) this.holder.getFieldValues()
						.get(EntityDataHolder.buildParamKey("dbcRelation1")).value)
								.getText().toString())))
			LabelUtils
					.makeLabelToast(
							this.holder.context,
							LabelUtils.getLabelFromApp(R.string.wx_choose_xiaoqu)
									.replace("{replace}",
											this.holder.selectedAddress), 0).show();
		else if (this.holder.pickedItem == null)
			this.holder.linkedItem = this.item;
	}
}
