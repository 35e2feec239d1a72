package com.quanorel.ingage.app.FMCG.activity.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.quanorel.ingage.app.FMCG.activity.agent.widget.adapters.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker wheel over the rows of a WheelArrayAdapter, built on the platform NumberPicker.
 * Every changing listener hears each move as (wheel, old row, new row).
 */
public class WheelView extends NumberPicker implements NumberPicker.OnValueChangeListener {

	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	private int visibleItems = 5;

	public WheelView(Context context) {
		super(context);
		setOnValueChangedListener(this);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnValueChangedListener(this);
	}

	/**
	 * Shows the adapter's rows; the wheel goes back to the first row.
	 */
	public void setViewAdapter(WheelArrayAdapter adapter) {
		String[] items = adapter.getItems();
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(items.length - 1, 0));
		setDisplayedValues(items.length == 0 ? null : items);
		setWrapSelectorWheel(false);
		setValue(0);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return getValue();
	}

	/**
	 * Moves to the row without telling the listeners, as a scroll by the user would.
	 */
	public void setCurrentItem(int index) {
		setValue(index);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		for (WheelChangeListener listener : changingListeners) {
			listener.onChanged(this, oldVal, newVal);
		}
	}
}
