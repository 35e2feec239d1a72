/*
 * Reacts to a selection change in the terminal adapter. For owner.type 4 it returns the terminal
 * titles under "terminalList" with RESULT_OK and finishes. For type 2 it calls
 * owner.refreshConfirmButton. Any other type does nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;

class TerminalSelectionChangeListener implements TerminalSelectAdapter.OnSelectionChangeListener {

	final TerminalSelectList owner;

	TerminalSelectionChangeListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectionChanged(boolean someItemSelected) {
		if (owner.type == 4) {
			Intent resultData = new Intent();
			resultData.putExtra("terminalList",
					owner.terminalAdapter.getTitles());
			owner.setResult(TerminalSelectList.RESULT_OK, resultData);
			owner.finish();
		} else if (owner.type == 2) {
			owner.refreshConfirmButton();
		}
	}
}
