// Stands in for the app-monitoring agent's marker interface for traced classes (no members are called).
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
