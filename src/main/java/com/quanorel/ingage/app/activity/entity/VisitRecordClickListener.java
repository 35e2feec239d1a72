/*
 * Opens the visit-record list for the object shown in ObjectMain, sending its objectTitle as the
 * "object" extra with request code 77, as the inventory listener does.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitRecordListInObject;

class VisitRecordClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	VisitRecordClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main,
				VisitRecordListInObject.class);
		intent.putExtra("object",main. objectTitle);
		main.startActivityForResult(intent, 77);
	}
}
