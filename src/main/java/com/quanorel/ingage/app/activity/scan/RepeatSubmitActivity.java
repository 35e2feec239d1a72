/*
 * Base for scan screens that send a create-or-update request again. A subclass calls submitRequest
 * with a URL and the expected response class, and it implements onSuccess and onDuplicate for the
 * two outcomes.
 */
package com.quanorel.ingage.app.activity.scan;

import android.os.Bundle;

import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

public abstract class RepeatSubmitActivity extends AsyncBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void submitRequest(Url url, Class clazz) {
		// A new submitter is built on each call, bound to this activity and the given URL.
		ScanSubmitter scanSubmitter = new ScanSubmitter(this, url);
		scanSubmitter.sendRequest(clazz);
	}

	public abstract void onSuccess(JsonBase jsonBase);

	public abstract void onDuplicate(JsonBase jsonBase);
}
