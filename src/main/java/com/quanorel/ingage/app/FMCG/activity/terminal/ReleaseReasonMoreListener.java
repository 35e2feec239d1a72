package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * Opens the "back to sea" reason picker built from terminalDetail.releaseReasonList.
 */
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
			owner.morePopup.dismiss();

			TextView ti = ((TextView) owner.reasonLayout
					.findViewById(R.id.up_title));

			ti.setText(LabelUtils.getTemplateString(owner,
					R.string.select_back_to_sea));
			// Items are cleared first so opening the picker again does not stack duplicate
			// reasons.
			owner.reasonLayout.clearItems();
			long assinPubuser = 0L;
			// Every reason is added either way. An entry with a non-empty dummyType also records
			// its releaseId, and the last such entry wins. With none, assinPubuser stays 0.
			for (int i = 0; i < owner.terminalDetail.releaseReasonList
					.size(); i++) {
				if (!TextUtils
						.isEmpty(owner.terminalDetail.releaseReasonList
								.get(i).dummyType)) {
					assinPubuser = owner.terminalDetail.releaseReasonList
							.get(i).releaseId;
					owner.reasonLayout
							.addItem(
									owner.terminalDetail.releaseReasonList
											.get(i).parameterName,
									owner.terminalDetail.releaseReasonList
											.get(i).releaseId);
				} else
					owner.reasonLayout
							.addItem(
									owner.terminalDetail.releaseReasonList
											.get(i).parameterName,
									owner.terminalDetail.releaseReasonList
											.get(i).releaseId);

			}
			// The recorded id goes to the select listener, which treats that reason specially.
			owner.reasonLayout
					.setItemListener(new ReleaseReasonSelectListener(
							this, assinPubuser));

			owner.reasonLayout.setOrderCancelVisible(true);
			owner.reasonLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

}
