/*
 * Static factory for form row views. Each method inflates one layout into the given parent and
 * adds whatever hint or listeners that row kind needs. Text, textarea, select and checkbox rows
 * take a mustFill flag, and only the value 1 sets the must_input hint on their item_type_value
 * view. Textarea and select values pass their touches to the view two levels up. The watcher
 * variant of the object edit row also wires focus handling and the clear icon to its field.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

public final class ItemViews {

	/**
	 * The class holds only static members, so it is not instantiated.
	 */
	private ItemViews() {}

	public static final int TYPE_TEXT_LAYOUT = R.layout.item_type_text;
	public static final int TYPE_TEXTAREA_LAYOUT = R.layout.item_type_textarea;
	public static final int TYPE_SELECT_LAYOUT = R.layout.item_type_select;
	public static final int TYPE_CHECKBOX_LAYOUT = R.layout.item_type_checkbox;
	public static final int TYPE_LINE_LAYOUT = R.layout.item_type_line;
	public static final int OBJECT_EDIT_LAYOUT = R.layout.item_object_edit;
	public static final int OBJECT_EDIT_1_LAYOUT = R.layout.item_object_edit_1;

	public static ViewGroup createTextItem(Context context, ViewGroup parent, int mustFill) {
		// With a non-null parent, View.inflate attaches the layout to it and returns the parent
		// itself. The listener and lookups below then act on the parent; with a null parent they
		// act on the new row.
		ViewGroup textGroup = (ViewGroup) View.inflate(context, TYPE_TEXT_LAYOUT, parent);
		textGroup.setOnClickListener(new FocusEditClickListener());
		// Any mustFill value other than 1 keeps the hint the layout already has.
		if (mustFill == 1) {
			TextView textView = (TextView) textGroup.findViewById(R.id.item_type_value);
			textView.setHint(R.string.must_input);
		}

		return textGroup;
	}

	public static ViewGroup createTextareaItem(Context context, ViewGroup parent, int mustFill) {
		ViewGroup textareaGroup = (ViewGroup) View.inflate(context, TYPE_TEXTAREA_LAYOUT, parent);
		TextView textView = (TextView) textareaGroup.findViewById(R.id.item_type_value);
		if (mustFill == 1) {
			textView.setHint(R.string.must_input);
		}
		// ParentTouchListener returns the result of the grandparent's onTouchEvent for each touch
		// on the value.
		textView.setOnTouchListener(new ParentTouchListener());

		return textareaGroup;
	}

	public static ViewGroup createSelectItem(Context context, ViewGroup parent, int mustFill) {
		ViewGroup selectGroup = (ViewGroup) View.inflate(context, TYPE_SELECT_LAYOUT, parent);

		TextView textView = (TextView) selectGroup.findViewById(R.id.item_type_value);
		if (mustFill == 1) {
			textView.setHint(R.string.must_input);
		}
		// SelectItemParentTouchListener does the same as ParentTouchListener: it passes touches to
		// the grandparent and returns that result.
		textView.setOnTouchListener(new SelectItemParentTouchListener());

		return selectGroup;
	}

	public static ViewGroup createCheckboxItem(Context context, ViewGroup parent, int mustFill) {
		ViewGroup checkboxGroup = (ViewGroup) View.inflate(context, TYPE_CHECKBOX_LAYOUT, parent);

		if (mustFill == 1) {
			TextView textView = (TextView) checkboxGroup.findViewById(R.id.item_type_value);
			textView.setHint(R.string.must_input);
		}

		return checkboxGroup;
	}

	public static ViewGroup createLineItem(Context context, ViewGroup parent) {
		ViewGroup lineGroup = (ViewGroup) View.inflate(context, TYPE_LINE_LAYOUT, parent);

		return lineGroup;
	}

	public static ViewGroup createObjectEditWithWatcher(Context context, ViewGroup parent) {
		ViewGroup objectEditGroup = (ViewGroup) View.inflate(context, OBJECT_EDIT_LAYOUT, parent);
		
		EditText editNow = (EditText) objectEditGroup.findViewById(R.id.edit_now);
		// While the field is focused and holds text, the focus listener shows delete_all; the
		// click listener below clears the field.
		editNow.setOnFocusChangeListener(new DeleteButtonFocusListener(editNow, objectEditGroup));
	
		ImageView deleteAll = (ImageView) objectEditGroup.findViewById(R.id.delete_all);
		deleteAll.setOnClickListener(new ClearTextClickListener(editNow));
		
		return objectEditGroup;
	}

	/**
	 * Uses the same layout as createObjectEditWithWatcher but adds no focus or clear handling.
	 */
	public static ViewGroup createObjectEditItem(Context context, ViewGroup parent) {
		ViewGroup objectEditGroup = (ViewGroup) View.inflate(context, OBJECT_EDIT_LAYOUT, parent);
		
		return objectEditGroup;
	}

}
