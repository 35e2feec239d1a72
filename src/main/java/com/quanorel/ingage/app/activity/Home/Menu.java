/*
 * Activity with no content of its own that reports its lifecycle to the performance-tracing agent.
 * Tracing starts in onCreate, and onStart and onStop report the activity as started and stopped
 * under its simple class name.
 */
package com.quanorel.ingage.app.activity.Home;

import android.app.Activity;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class Menu extends Activity implements TraceFieldInterface {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate and is keyed by the class's simple name.
        NBSTraceEngine.startTracing(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    }
}
