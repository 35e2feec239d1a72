/*
 * Registers an otherwise empty activity with the NBS monitoring agent. onCreate starts a trace
 * named after the class's simple name, and onStart and onStop report the activity becoming visible
 * and hidden to the application state monitor, each after the framework's own callback.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class Notice extends Activity implements TraceFieldInterface{

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The simple class name serves as the trace name here and in the start and stop reports.
        NBSTraceEngine.startTracing(getClass().getSimpleName());
    }
    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }
    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }
}
