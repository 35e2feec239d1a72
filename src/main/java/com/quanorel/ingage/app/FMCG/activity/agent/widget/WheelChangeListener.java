package com.quanorel.ingage.app.FMCG.activity.agent.widget;

/**
 * Told when a wheel settles on another row.
 */
public interface WheelChangeListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
