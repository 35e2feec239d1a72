/*
 * Holds a mutable pair of a string value and a long time, both set by the constructor and
 * changeable through setters.
 */
package com.quanorel.ingage.core.ipc.tools;

public class TimedValue {
	private String value;
	private long time;

	public TimedValue(String value, long time) {
		this.value = value;
		this.time = time;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
