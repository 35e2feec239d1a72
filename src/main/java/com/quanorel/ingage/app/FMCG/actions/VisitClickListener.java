/*
 * Runs the visit action of a nearby terminal row and picks the target screen from the terminal's
 * visit record type. Types 0 and 4 start visit preparation, type 2 opens the running visit, and
 * types 1 and 3 open the recorded visit's detail. Any other type does nothing. Every screen except
 * preparation receives the terminal's first visit record id as "visitRecordId".
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitPrepare;
import com.quanorel.ingage.app.FMCG.map.MapCircumStore;

class VisitClickListener implements OnClickListener {
	final NearbyTerminalAdapter.TerminalHolder holder;
	final JsonTerminal terminal;

	VisitClickListener(NearbyTerminalAdapter.TerminalHolder holder, JsonTerminal terminal) {
		this.holder = holder;
		this.terminal = terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (terminal.visitRecordType == JsonVisitRecord.TYPE_2) {
			Intent intent = new Intent(holder.owner.context, VisitMain.class);
			intent.putExtra("name", terminal.name);
			intent.putExtra("visit_finish_running", true);
			intent.putExtra("visitRecordId", terminal.firstVisitRecordId);
			holder.owner.context.startActivity(intent);
		} else if (terminal.visitRecordType == JsonVisitRecord.TYPE_0) {
			// On the map screen, preparation is delegated to that screen; anywhere else
			// VisitPrepare is started for a result with request code 41, which requires the
			// context to be an Activity.
			if (holder.owner.context instanceof MapCircumStore)
				((MapCircumStore) holder.owner.context)
						.startVisitPrepare(terminal);
			else {
				Intent intent = new Intent(holder.owner.context,
						VisitPrepare.class);
				intent.putExtra("object", terminal);
				((Activity) holder.owner.context).startActivityForResult(intent,
						41);
			}
		} else if (terminal.visitRecordType == JsonVisitRecord.TYPE_1) {
			Intent intent = new Intent(holder.owner.context,
					VisitDetailMain.class);
			intent.putExtra("visitRecordId", terminal.firstVisitRecordId);
			// This branch differs from type 3 only by the extra "visit_finish_no_submit" flag set
			// to true.
			intent.putExtra("visit_finish_no_submit", true);
			holder.owner.context.startActivity(intent);
		} else if (terminal.visitRecordType == JsonVisitRecord.TYPE_3) {
			Intent intent = new Intent(holder.owner.context,
					VisitDetailMain.class);
			intent.putExtra("visitRecordId", terminal.firstVisitRecordId);
			holder.owner.context.startActivity(intent);
		} else if (terminal.visitRecordType == JsonVisitRecord.TYPE_4) {
			// Handled the same way as type 0, including delegation to the map screen and request
			// code 41.
			if (holder.owner.context instanceof MapCircumStore)
				((MapCircumStore) holder.owner.context)
						.startVisitPrepare(terminal);
			else {
				Intent intent = new Intent(holder.owner.context,
						VisitPrepare.class);
				intent.putExtra("object", terminal);
				((Activity) holder.owner.context).startActivityForResult(intent,
						41);
			}
		}
	}
}
