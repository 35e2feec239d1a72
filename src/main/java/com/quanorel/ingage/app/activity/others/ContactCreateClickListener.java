/*
 * Click listener that opens ContactCreate from the reader in scan mode, passing the reader's
 * userScanKey and initialized value, and waits for the result.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactCreate;

class ContactCreateClickListener implements View.OnClickListener {

	final BizReader reader;

	ContactCreateClickListener(BizReader vthis) {
		this.reader = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// With a null or empty userScanKey the click does nothing, so the scan screen never opens
		// without a key.
		if (!TextUtils.isEmpty(this.reader.userScanKey)) {
			this.reader.launchIntent = new Intent(this.reader,
					ContactCreate.class);
			this.reader.launchIntent.putExtra("should_scan", true);
			this.reader.launchIntent.putExtra("license",
					this.reader.userScanKey);
			this.reader.launchIntent.putExtra("action",
					this.reader.initialized);
			// The intent is kept in the reader's launchIntent field, and the result comes back to
			// the reader with request code 44.
			this.reader.startActivityForResult(this.reader.launchIntent,
					44);
		}
	}

}
