/*
 * Row of count items that addItems rebuilds inside the count_back child. With an image list, each
 * entry becomes an icon item; without one, each entry becomes a number item tagged with its
 * position.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class ObjectCounts extends LinearLayout {
	/**
	 * Position of the number item being built; createNumberItemView reads it as the view's tag.
	 */
	private int selectedIndex;

	public ObjectCounts(Context context) {
		super(context);
	}

	public ObjectCounts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public ObjectCounts(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void addItems(ArrayList<Integer> images, ArrayList<String> texts,
			ArrayList<String> counts, ArrayList<OnClickListener> listeners) {
		// Old items are removed first, so each call replaces the whole row.
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.count_back);
		layout.removeAllViews();
		// The other lists are read by the same index, so each must be at least as long as images
		// (or as counts in the second branch).
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Arguments are passed by position: the i-th text fills the count view and the
				// i-th count fills the text view.
				View view = createItemView(images.get(i), texts.get(i),
						counts.get(i), listeners.get(i));
				layout.addView(view);
			}
		} else {
			for (int i = 0; i < counts.size(); i++) {
				// Set before the view is created so its tag equals i. Here too the i-th text goes
				// to the number view and the i-th count to the text view.
				selectedIndex = i;
				View view = createNumberItemView(texts.get(i), counts.get(i),
						listeners.get(i));
				layout.addView(view);
			}
		}
	}

	public View createItemView(int imgResId, String number, String text,
			OnClickListener listener) {
		View view = View.inflate(getContext(),
				R.layout.layout_object_homepage_horizontal_view_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		TextView count = (TextView) view.findViewById(R.id.count);
		TextView textview = (TextView) view.findViewById(R.id.text);
		image.setImageResource(imgResId);
		count.setText(number);
		textview.setText(text);
		view.setOnClickListener(listener);
		return view;
	}

	public View createNumberItemView(String number, String text,
			OnClickListener listener) {
		View view = View.inflate(getContext(),
				R.layout.layout_object_horizontal_view_item_new, null);
		TextView mNumber = (TextView) view.findViewById(R.id.number);
		TextView mText = (TextView) view.findViewById(R.id.text);
		mNumber.setText(number);
		mText.setText(text);
		view.setOnClickListener(listener);
		view.setTag(selectedIndex);
		return view;
	}
}
