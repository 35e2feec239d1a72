/*
 * Builds a full-screen filter menu as a PopupWindow whose content is a vertical LinearLayout.
 * Callers append text items, dividers and a mask in the order they should appear. Each text item
 * carries a long tag. Tapping an item dismisses the popup and passes its tag to the
 * OnItemSelectedListener, while clicks on the container dismiss through FilterDismissListener.
 * Every update overload ignores exceptions thrown by the base PopupWindow.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Root of the content view; children are stacked top to bottom in the order the add methods
	 * are called.
	 */
	public LinearLayout container;
	private OnItemSelectedListener listener;
	/**
	 * Collects every item view added by addFilterItem; nothing in this class reads it back.
	 */
	private ArrayList<TextView> textViews = new ArrayList<TextView>();

	public FilterPopupWindow(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		setContentView(container);

		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// A background drawable together with focusable and outside-touchable settings lets the
		// popup react to touches outside its content.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		container.setOnClickListener(new FilterDismissListener(this));
	}

	/**
	 * 添加滤镜文本
	 */
	public void addFilterItem(String text, long tag) {
		//通过inflate方法直接获取了TextView
		TextView tv = (TextView) View.inflate(getContentView().getContext(), R.layout.list_filter_text, null);
		tv.setText(text);
		container.addView(tv);
		// The tag is boxed as a Long because onClick casts getTag back to long; any other tag type
		// would throw there.
		tv.setTag(Long.valueOf(tag));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
				.LayoutParams.MATCH_PARENT, getContentView().getContext().getResources()
				.getDimensionPixelSize(R.dimen.dp_50));
		params.setMargins(0, 0, 0, 0);
		tv.setLayoutParams(params);


		textViews.add(tv);
		// Items route clicks to this popup's onClick rather than to the container's dismiss
		// listener.
		tv.setOnClickListener(this);
	}

	/**
	 * 分割线
	 */
	public void addDivider() {
		ImageView iv = new ImageView(getContentView().getContext());
		iv.setBackgroundColor(Color.parseColor("#FFDEDEDE"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
				.LayoutParams.MATCH_PARENT, 1);
		iv.setLayoutParams(params);
		container.addView(iv);
	}

	/**
	 * 半透明蒙层
	 */
	public void addMask() {
		ImageView iv = new ImageView(getContentView().getContext());
		iv.setBackgroundColor(Color.parseColor("#A0000000"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
				.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		iv.setLayoutParams(params);
		container.addView(iv);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tag is read before dismissing, and the listener is called after, so the popup is
		// already closing when the selection is handled.
		long tag = (long) v.getTag();
		dismiss();
		if (listener != null) {
			listener.onItemSelected(tag);
		}
	}

	public interface OnItemSelectedListener {
		void onItemSelected(long type);
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void update() {
		// Exceptions from the base update are discarded, leaving the popup as it was; the same
		// holds for every overload below.
		try {
			super.update();
		} catch (Exception e) {
		}
	}

	@Override
	public void update(int x, int y) {
		try {
			super.update(x, y);
		} catch (Exception e) {
		}
	}

	@Override
	public void update(int x, int y, int width, int height) {
		try {
			super.update(x, y, width, height);
		} catch (Exception e) {
		}
	}

	@Override
	public void update(int x, int y, int width, int height, boolean force) {
		try {
			super.update(x, y, width, height, force);
		} catch (Exception e) {
		}
	}

	@Override
	public void update(View anchor, int xoff, int yoff) {
		try {
			super.update(anchor, xoff, yoff);
		} catch (Exception e) {
		}
	}

	@Override
	public void update(View anchor, int xoff, int yoff, int width, int height) {
		try {
			super.update(anchor, xoff, yoff, width, height);
		} catch (Exception e) {
		}
	}
}
