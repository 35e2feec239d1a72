/*
 * Reacts to a selection change in the agent adapter based on owner.type. Type 4 returns the agent
 * titles under "terminalList" with RESULT_OK and finishes at once. Type 2 updates the confirm
 * button instead.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AgentSelectionChangeListener implements TerminalSelectAdapter.OnSelectionChangeListener {

	final TerminalSelectList owner;

	AgentSelectionChangeListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectionChanged(boolean someItemSelected) {
		if (owner.type == 4) {
			Intent resultData = new Intent();
			resultData.putExtra("terminalList",
					owner.agentAdapter.getTitles());
			owner.setResult(TerminalSelectList.RESULT_OK, resultData);
			owner.finish();
		} else if (owner.type == 2) {
			// The count covers both lists. For example, 2 terminals plus 1 agent give the confirm
			// label followed by "(3)", and a total of 0 disables the button.
			int chosenCount = owner.terminalAdapter.getTitles().size()
					+ owner.agentAdapter.getTitles().size();
			owner.confirmButton.setText(LabelUtils
					.getLabelFromApp(R.string.confirm)
					+ "(" + chosenCount + ")");
			if (chosenCount == 0) {
				owner.confirmButton.setEnabled(false);
			} else {
				owner.confirmButton.setEnabled(true);
			}
		}
	}
}
