/*
 * Handles one page of opportunities loaded for a list entry. With scode "0" it merges the page
 * into the entry's items and copies them to the screen's list. It then sets the left-slide hint
 * image, ends the refresh, scrolls to the row matching fromHash when that is positive, updates the
 * total amount and sets the footer state. Any other code, or a handled error, sets state 4 and
 * steps the page back.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.entity.ObjectList.ListEntry;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class OpportunityLoadCallback extends ResultHandler {

	final OpportunityList opportunityList;
	final ListEntry listEntry;
	final long fromHash;

	OpportunityLoadCallback(OpportunityList opportunityList, Context context,
			ListEntry listEntry, long fromHash) {
		super(context);
		this.opportunityList = opportunityList;
		this.listEntry = listEntry;
		this.fromHash = fromHash;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		if (opportunityList.loadMode == 4) {
			opportunityList.loadMode = 1;
		}
		opportunityList.hideLoading();
		// The reply is stored on the screen before the code check, so the error branch can read
		// its scode.
		opportunityList.entities = (JsonEntities) jsonElement;
		if (opportunityList.entities.scode.equals("0")) {
			if (listEntry.items == null) {
				listEntry.items = new ArrayList<>();
			}
			// Page 1 replaces the entry's items and later pages append; for example, 20 rows then
			// a second page of 20 gives 40.
			if (listEntry.page == 1) {
				listEntry.items.clear();
			}
			opportunityList.onEntitiesChanged(opportunityList.entities);
			listEntry.items.addAll(opportunityList.entities.getList());
			opportunityList.items.clear();
			opportunityList.items.addAll(listEntry.items);
			
			ObjectList.sharedImage = (ImageView) opportunityList
					.findViewById(R.id.user_lead_image);
			ObjectList.sharedImage.setVisibility(View.GONE);

			// The hint image is shown only while the per-user preference is true (default true),
			// the app id is not 524, the list is not sorted by saleStageId and it has items.
			if (AppContext.getInstance().getPreferences()
					.getBoolean("newLeadLeftSlide_" + UserPrefs.loadUser().getUid(), true)
					&& opportunityList.getAppId() != 524) {
				// 左滑引导
				if (!("saleStageId".equals(opportunityList.getSortField()))
						&& !opportunityList.items.isEmpty()) {
					ObjectList.sharedImage.setVisibility(View.VISIBLE);
				}
			}

			opportunityList.listView.onRefreshComplete();
			
			
			// 加载成功后，定位到对应的条目位置
			if (fromHash > 0) {
				int selectPosition = 0;
				// The scan goes over the adapter's items and matches only title elements, and the
				// last match wins. Position 0 counts as not found, so a match at the top causes no
				// scroll.
				for (int i = 0; i < opportunityList.listAdapter.getItems().size(); i++) {
					if (opportunityList.listAdapter.getItems().get(i) instanceof JsonElementTitle) {
						JsonElementTitle item = (JsonElementTitle) opportunityList.listAdapter.getItems()
								.get(i);
						if (item.id == fromHash) {
							selectPosition = i;
						}
					}
				}
				// 查找要选择的对象成功
				if (selectPosition > 0) {
					// Posted with a 200 ms delay on a Handler for the current thread; when it
					// runs, the task passes the selection to the UI thread.
					Runnable task = new ScrollToPositionTask (this, selectPosition);
					// 200毫秒后定位
					new Handler().postDelayed(task, 200);
				}
			}
			opportunityList.updateWinMoney(((JsonOpportunities) opportunityList.entities).totalAmount);
			// A page of 20 or more rows gives state 0 and loaded true. A shorter page gives state
			// 3 if the entry has no items, else state 2, and loaded false in both cases.
			if (opportunityList.entities.getList() != null
					&& !opportunityList.entities.getList().isEmpty()
					&& opportunityList.entities.getList().size() >= 20) {
				opportunityList.listAdapter.setState(0);
				listEntry.loaded = true;
			} else {
				if (listEntry.items.isEmpty()) {
					opportunityList.listAdapter.setState(3);
					listEntry.loaded = false;
				} else {
					opportunityList.listAdapter.setState(2);
					listEntry.loaded = false;
				}
			}
		} else {

			LabelUtils.makeLabelToast(opportunityList,
					StringResources.getStringByName(getContext(),
							opportunityList.entities.scode), Toast.LENGTH_SHORT)
					.show();
			onErrorHandled();
		}
	}

	
	
	@Override
	public void onCancel() {
	}

	@Override
	protected void onErrorHandled() {
		opportunityList.listAdapter.setState(4);
		opportunityList.listView.onRefreshComplete();
		// For example, a failed load of page 3 leaves the entry at page 2.
		listEntry.page--;
	}
}
