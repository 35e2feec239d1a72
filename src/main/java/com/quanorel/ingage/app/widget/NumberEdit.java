/*
 * Number entry panel built from child views. initViews finds the text field and the up, down,
 * finish, close and cancel controls, wires each to a listener object that receives this panel, and
 * registers a back handler with the host activity. getValue reads the field as a long.
 * setVisibility keeps the visible flag and the onShow/onHide hooks in step with the view's
 * visibility.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class NumberEdit extends RelativeLayout {
	EditText numberInput;
	View upButton;
	View downButton;
	ValueChangeListener valueListener;
	boolean visible = false;

	public NumberEdit(Context context) {
		super(context);
	}

	public NumberEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setValueListener(ValueChangeListener valueListener) {
		this.valueListener = valueListener;
	}

	public ValueChangeListener getValueListener() {
		return valueListener;
	}

	/**
	 * Must run after the children exist, since it looks them up by id. The context must be a
	 * BaseActivity.
	 */
	public void initViews() {
		((BaseActivity) getContext()).setBackHandler(new NumberEditToggleHandler(this));
		numberInput = (EditText) findViewById(R.id.number_text);
		upButton = findViewById(R.id.up);
		downButton = findViewById(R.id.down);
		upButton.setOnClickListener(new NumberEditIncrementListener(this));
		downButton.setOnClickListener(new NumberEditDecrementListener(this));

		findViewById(R.id.finish).setOnClickListener(
				new NumberEditConfirmListener(this));
		findViewById(R.id.close).setOnClickListener(
				new NumberEditCloseListener(this));
		findViewById(R.id.cancel).setOnClickListener(
				new NumberEditHideListener(this));
		this.setOnTouchListener(new NumberEditTouchListener(this));
	}

	public long getValue() {
		String textValue = numberInput.getText().toString();
		// Empty text reads as 0. Long.valueOf throws NumberFormatException for anything that is
		// not a whole number in long range.
		return Long.valueOf(TextUtils.isEmpty(textValue)||textValue == null ? "0" : textValue);
	}

	public void onHide() {

	}

	public void onShow() {

	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only VISIBLE counts as shown; INVISIBLE and GONE both call onHide.
		if (visibility == View.VISIBLE) {
			onShow();
			visible = true;
		} else {
			onHide();
			visible = false;
		}
	}

	public interface ValueChangeListener {
		public void onValueChanged(long value);
	}
}
