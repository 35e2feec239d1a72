/*
 * Reports this activity's lifecycle to the NetworkBench agent: onCreate starts a trace named after
 * the activity's simple class name, and it does no other work of its own.
 */
package com.quanorel.ingage.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class WXEntryActivity extends Activity implements TraceFieldInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart and onStop pair up, telling the agent's application-state monitor when the
		// activity becomes visible and when it is hidden, using the same simple class name.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
	}
}
