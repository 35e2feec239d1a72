/*
 * Handles the result of loading an ObjectMain entity's detail. On success it stores the JsonDetail
 * and updates the shared title. When the detail is OK, it fills the activity-type picker, the
 * header and the counts, then shows either the information tab alone or both tabs. A failed result
 * shows the server code as a toast and closes the screen, unless its error type is 5. It shares
 * the isLoadingMore and isLoadingFeeds flags with ObjectMainFeedsLoadCallback, so pull-to-refresh
 * completes only when the second of the two loads reports.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MainLoadCallback extends ResultHandler {
	final ObjectMain main;

	MainLoadCallback(ObjectMain main,
			Context context) {
		super(context);
		this.main = main;
	}

	public void onCancel() {
		// Cancel sets the list's refresh state to 2, hides progress_loading_1 and shows
		// progress_loading again.
		this.main.listView.setRefreshState(2);
		this.main.findViewById(R.id.progress_loading_1).setVisibility(
				View.INVISIBLE);
		this.main.findViewById(R.id.progress_loading).setVisibility(
				View.VISIBLE);
	}

	protected void onSuccess(JsonElement element) {
		// Setting this flag first means the refresh finishes here only if the feeds load has
		// already set isLoadingFeeds; otherwise ObjectMainFeedsLoadCallback finishes it later.
		this.main.isLoadingMore = true;
		this.main.detail = ((JsonDetail) element);
		if (!TextUtils.isEmpty(this.main.detail.entityName)) {
			// titleView and customizeTitle are static on ObjectMain, so every ObjectMain instance
			// shares the entity name.
			ObjectMain.titleView.setText(this.main.detail.entityName);
			ObjectMain.customizeTitle = this.main.detail.entityName;
		}
		if ((this.main.isLoadingMore)
				&& (this.main.isLoadingFeeds)) {
			// With error type 5 the refresh is not completed here, but both flags are still
			// cleared.
			if (this.main.detail.errorType != 5)
				this.main.listView.onRefreshComplete();
			this.main.isLoadingMore = false;
			this.main.isLoadingFeeds = false;
		}
		this.main.onLoadFinished();
		// A failed result with error type 5 neither shows a toast nor closes the screen, and
		// nothing else is updated.
		if (!this.main.detail.isResultOk()) {
			if (this.main.detail.errorType != 5) {
				// The detail's scode is looked up as a string resource by name and shown as a
				// toast with duration argument 0 before the screen closes.
				LabelUtils.makeLabelToast(getContext(),
						StringResources.getStringByName(getContext(),
								this.main.detail.scode), 0).show();
				this.main.finish();
			}
		} else {
			this.main.countsView.setVisibility(View.VISIBLE);
			this.main.detail.getItems();
			if (this.main.activityTypes != null) {
				BottomDialogActivityTypes types = (BottomDialogActivityTypes) this.main
						.findViewById(R.id.more_feeds);
				int type = this.main.getObjectType();
				long itemId = this.main.objectTitle.id;
				// groupId stays 0 when there is no group or its gid is empty; a non-numeric gid
				// makes Long.valueOf throw NumberFormatException.
				long groupId = 0L;
				if (this.main.detail.group != null)
					if (!TextUtils.isEmpty(this.main.detail.group.gid))
						groupId = Long
								.valueOf(this.main.detail.group.gid).longValue();
				String groupName = "";
				if (this.main.detail.group != null)
					groupName = this.main.detail.group.name;
				types.populateTypes(this.main.activityTypes,
						itemId, type, groupId, groupName);
			}
			this.main.clearInfoViews();
			this.main.onHeaderReady();
			this.main.setCountsLayout(this.main.countsView);
			this.main.setCountsLayout(this.main.countsViewBack);
			this.main.findViewById(R.id.progress_loading_1).setVisibility(
					View.INVISIBLE);
			this.main.findViewById(R.id.progress_loading).setVisibility(
					View.INVISIBLE);
			// A JsonAccountDetail for a user whose getTid() equals this fixed value opens straight
			// on the information tab, and isLoadingFeeds is also set.
			if (((this.main.detail instanceof JsonAccountDetail))
					&& (UserPrefs.loadUser().getTid().equals("163406"))) {
				this.main.isInformationTab = true;
				this.main.isLoadingFeeds = true;
				this.main.setupInfoViews();
			} else if (!TextUtils.isEmpty(this.main.detail.entityKey)) {
				// An entityKey of "target" or "business" also opens straight on the information
				// tab; any other key, or none, shows both tabs and the quick tab.
				if ((this.main.detail.entityKey.equals("target")) || (this.main.detail.entityKey.equals("business"))) {
					this.main.isInformationTab = true;
					this.main.setupInfoViews();
				} else {
					this.main.feedsTab.setVisibility(View.VISIBLE);
					this.main.informationTab.setVisibility(View.VISIBLE);
					this.main.infoView.findViewById(R.id.tab_quick)
							.setVisibility(View.VISIBLE);
				}
			} else {
				this.main.feedsTab.setVisibility(View.VISIBLE);
				this.main.informationTab.setVisibility(View.VISIBLE);
				this.main.infoView.findViewById(R.id.tab_quick).setVisibility(
						View.VISIBLE);
			}
			this.main.adapter.setDetail(this.main.detail);
			// In information-tab mode the feed items are emptied, the footer and both divider
			// lines are hidden, the adapter goes to state 2 (also used when no more feeds remain)
			// and the tab colours mark information as selected.
			if ((this.main.isInformationTab) && (this.main.detail != null)) {

				this.main.footer.setVisibility(View.GONE);
				this.main.lineTop.setVisibility(View.GONE);
				this.main.lineBottom.setVisibility(View.GONE);
				// The editor layout and the empty image are shown only when showEditor is true.
				if(this.main.showEditor == true){
					this.main.editorLayout.setVisibility(View.VISIBLE);
					this.main.emptyImage.setVisibility(View.VISIBLE);
				}else{
					this.main.editorLayout.setVisibility(View.GONE);
					this.main.emptyImage.setVisibility(View.GONE);
				}
				this.main.adapter.setState(2);
				this.main.feedItems.clear();
				this.main.feedsTab.setSelected(false);
				this.main.feedsTab.setTextColor(Color.parseColor("#b2bdc5"));
				this.main.informationTab.setSelected(true);
				this.main.informationTab.setTextColor(Color
						.parseColor("#ffffff"));
				// The holder is cleared first so that repeated loads do not stack info views.
				this.main.informationHolder.removeAllViews();
				this.main.informationHolder.addView(this.main
						.buildInfoView(this.main.detail));
			}
			// The loading state is reported as true only when the error type is 5.
			this.main.onLoadingChanged(this.main.detail.errorType == 5);
			this.main.showEditorLayout();
		}
	}

	protected void onErrorHandled() {
		// Same flag handshake as onSuccess: whichever of the detail and feeds loads ends second
		// completes the refresh and resets both flags.
		this.main.isLoadingMore = true;
		if ((this.main.isLoadingMore) && (this.main.isLoadingFeeds)) {
			this.main.listView.onRefreshComplete();
			this.main.isLoadingFeeds = false;
			this.main.isLoadingMore = false;
		}
	}
}
