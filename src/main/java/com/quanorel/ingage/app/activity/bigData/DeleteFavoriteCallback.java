/*
 * When the server accepts a deletion (scode "0"), removes every selected company from the pager's
 * list and reloads that list. It also hides the checkboxes and the select-all, delete and cancel
 * controls, and shows the back and manage controls again. A toast reports how many companies were
 * removed. Any other scode, a cancel or an error changes nothing.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

class DeleteFavoriteCallback extends ResultHandler {

	final CompanyViewPager pager;

	DeleteFavoriteCallback(CompanyViewPager pager, Context context) {
		super(context);
		this.pager = pager;
	}

	@Override
	public void onCancel() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCompanies companies = (JsonCompanies) result;
		if (companies.scode.equals("0")) {
			// Removes through the iterator, because removing from the list inside a for-each loop
			// would throw ConcurrentModificationException.
			Iterator<JsonCompany> it = pager.companies.iterator();
			int deleted = 0;
			while (it.hasNext()) {
				if (it.next().isSelect) {
					it.remove();
					deleted++;
				}
			}
			pager.favoriteAdapter.hideCheckBoxes();
			pager.favoriteAdapter.deselectAll();
			pager.favoriteAdapter.notifyDataSetChanged();
			pager.selectAllText.setVisibility(View.INVISIBLE);
			pager.deleteText.setVisibility(View.INVISIBLE);
			pager.selectAllText.setText(pager
					.getString(R.string.select_all));
			pager.cancelText.setVisibility(View.GONE);
			pager.backButton.setVisibility(View.VISIBLE);
			pager.manageText.setVisibility(View.VISIBLE);
			pager.loadCollectList(1, true);
			String text = LabelUtils.getTemplateString(pager,
					R.string.favorate_deleted_success).replace(
					"{replace1}", ""+deleted);
			Toast.makeText(pager, text, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
