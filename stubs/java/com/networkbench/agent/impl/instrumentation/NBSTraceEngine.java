// Stands in for the app-monitoring agent's trace engine: it traces nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

	public static void startTracing(String name) {
	}
}
