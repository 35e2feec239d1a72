/*
 * Opens the release reason picker. It hides the bottom dialog, retitles the shared upper layout
 * and fills it with one item per entry in the detail's release reason list. It then attaches a
 * ReleaseReasonSelectListener to act on the chosen reason. Any exception while building the picker
 * is logged.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ReleaseReasonMoreListener implements View.OnClickListener {

	final TerMinalMain owner;

	ReleaseReasonMoreListener(TerMinalMain terMinalMain) {
		this.owner = terMinalMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		try {
			AnalyticsEvents.trackEvent(owner,
					"event_account_more_return");
			owner.bottomDialog.hide();

			TextView ti = ((TextView) owner.upperLayout
					.findViewById(R.id.up_title));

			ti.setText(LabelUtils.getTemplateString(owner,
					R.string.select_back_to_sea));
			// Items left from an earlier use of the shared layout are cleared first, so the new
			// reasons are not appended to them.
			owner.upperLayout.clearItems();
			// Ends as the releaseId of the last reason with a non-empty dummyType, or 0 if no
			// reason has one; both branches add the reason to the picker. The select listener
			// compares the chosen id against this value.
			long assinPubuser = 0L;
			for (int i = 0; i < owner.detail.releaseReasonList
					.size(); i++) {
				if (!TextUtils
						.isEmpty(owner.detail.releaseReasonList
								.get(i).dummyType)) {
					assinPubuser = owner.detail.releaseReasonList
							.get(i).releaseId;
					owner.upperLayout
							.addItem(
									owner.detail.releaseReasonList
											.get(i).parameterName,
									owner.detail.releaseReasonList
											.get(i).releaseId);
				} else
					owner.upperLayout
							.addItem(
									owner.detail.releaseReasonList
											.get(i).parameterName,
									owner.detail.releaseReasonList
											.get(i).releaseId);

			}
			owner.upperLayout
					.setItemListener(new ReleaseReasonSelectListener(
							this, assinPubuser));

			owner.upperLayout.setOrderCancelVisible(true);
			owner.upperLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e("ReleaseReasonMoreListener",
					"Failed to open release reason picker", e);
		}
	}

}
