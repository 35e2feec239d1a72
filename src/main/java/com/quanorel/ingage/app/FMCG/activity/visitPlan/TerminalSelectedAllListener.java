/*
 * Keeps the delete controls of TerminalSelected in step with the adapter's selection. It stores
 * someItemSelected in owner.allSelected and swaps the delete icon between two drawables. It also
 * labels confirmText with the delete string and the number of selected titles, and disables it
 * when that number is 0.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class TerminalSelectedAllListener implements TerminalSelectAdapter.OnSelectionChangeListener {

	final TerminalSelected owner;

	TerminalSelectedAllListener(TerminalSelected owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectionChanged(boolean someItemSelected) {
		owner.allSelected = someItemSelected;
		if (someItemSelected) {
			owner.deleteImage.setImageResource(R.drawable.login_agree);
		} else {
			owner.deleteImage.setImageResource(R.drawable.send_sms_blank);
		}
		int count = owner.adapter.getTitles().size();
		owner.confirmText
				.setText(LabelUtils.getLabelFromApp(R.string.delete) + "("
						+ count + ")");
		if (count == 0) {
			owner.confirmText.setEnabled(false);
		} else {
			owner.confirmText.setEnabled(true);
		}
	}
}
