/*
 * Base holder for one expense list row. The constructor looks up the row's views once and sets up
 * a two-thread rounded image loader, and bind fills those views from the hooks that subclasses
 * supply. Each bind stores the element, sets text, images and visibilities from the abstract
 * getters, and attaches new click listeners to the selected icon and the checkbox, which call back
 * into onNameClick and onSelectedClick. The selected icon and checkbox share
 * getSelectedVisibility, and the extra image and user text share getItemVisibility.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.EntityLayoutWithActions;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public abstract class ExpenseItemView {
	/**
	 * Display width in pixels, read once in the constructor from the hosting activity's default
	 * display.
	 */
	int screenWidth;
	public LinearLayout monthLayout;
	public LinearLayout layout;
	public LinearLayout nameLayout;
	public ImageView selectedIcon;
	public RelativeLayout typeLayout;
	public ImageView leftImage;
	public ImageView extraImage;
	public TextView nameText;
	public ImageView typeImage;
	public TextView timeText;
	public ImageView rightArrow;
	public TextView moneyText;
	public ImageView selectedBox;
	public TextView companyText;
	public TextView userText;
	public EntityLayoutWithActions actionLayout;
	public ImageView pictureImage;
	public JsonElementTitle element;
	/**
	 * Set to two threads with a UriImageLoader task in the constructor, before any view lookup.
	 */
	ImageLoader imageLoader = new RoundedImageBinder();

	public ExpenseItemView(View view) {
		this.imageLoader.setThreadCount(2);
		this.imageLoader.setTask(new UriImageLoader());
		this.monthLayout = ((LinearLayout) view
				.findViewById(R.id.layout_month));
		this.layout = ((LinearLayout) view
				.findViewById(R.id.layout));
		this.nameLayout = ((LinearLayout) view
				.findViewById(R.id.layout_name));
		this.selectedIcon = ((ImageView) view
				.findViewById(R.id.layout_selected));
		this.typeLayout = ((RelativeLayout) view
				.findViewById(R.id.relativeLayout));
		// The type image and money text are searched inside their parent layouts, so those parents
		// must be found first.
		this.typeImage = ((ImageView) this.typeLayout
				.findViewById(R.id.type_image));
		this.nameText = ((TextView) view
				.findViewById(R.id.name));
		this.pictureImage = ((ImageView) view
				.findViewById(R.id.picture_image));
		this.moneyText = ((TextView) this.nameLayout
				.findViewById(R.id.text_money));
		this.companyText = ((TextView) view
				.findViewById(R.id.text_company));
		this.timeText = ((TextView) view
				.findViewById(R.id.text_time));
		this.rightArrow = ((ImageView) view
				.findViewById(R.id.image_right));
		this.actionLayout = ((EntityLayoutWithActions) view
				.findViewById(R.id.entity_layout));
		this.selectedBox = ((ImageView) view
				.findViewById(R.id.selected));
		this.userText = ((TextView) view
				.findViewById(R.id.text_user));
		this.extraImage = ((ImageView) view
				.findViewById(R.id.imageView));
		// The cast requires the row view to be inflated with an Activity context; any other
		// context throws ClassCastException here.
		this.screenWidth = ((Activity) view.getContext())
				.getWindowManager().getDefaultDisplay().getWidth();
	}

	public abstract void onItemBound(View view);

	public void bind(final ManualListView listView,
			final ListStateAdapter adapter,
			JsonElementTitle element) {
		this.element = element;
		leftImage.setVisibility(View.GONE);
		this.monthLayout.setVisibility(getMonthVisibility());
		this.selectedIcon.setVisibility(getSelectedVisibility());
		// A new listener is created on each bind, replacing the previous element's listener when a
		// row view is reused.
		this.selectedIcon.setOnClickListener(new ExpenseItemNameClickListener(
				this));
		this.typeImage.setImageResource(getTypeImageResource());
		// Appending an empty string turns a null getter result into the text "null" instead of
		// passing null to setText.
		this.moneyText.setText(getMoneyText() + "");
		this.companyText.setText(getCompanyText());
		this.timeText.setText(getTimeText() + "");
		this.nameText.setText(getNameText());
		this.rightArrow.setVisibility(getArrowVisibility());
		this.pictureImage.setVisibility(getPictureVisibility());
		this.selectedBox.setVisibility(getSelectedVisibility());
		this.selectedBox
				.setOnClickListener(new ExpenseItemSelectClickListener(this));
		this.extraImage.setVisibility(getItemVisibility());
		this.userText.setVisibility(getItemVisibility());
		this.userText.setText(getUserText());
		// Delete mode follows isSelectable, which returns true unless a subclass overrides it.
		this.actionLayout.setDeleteMode(isSelectable());
	}

	protected abstract String getUserText();

	protected abstract int getItemVisibility();

	public boolean isSelectable() {
		return true;
	}

	protected abstract int getSelectedVisibility();

	protected abstract void onSelectedClick();

	protected abstract void onNameClick();

	public abstract int getMonthVisibility();

	public abstract int getTypeImageResource();

	public abstract String getMoneyText();

	public abstract String getCompanyText();

	public abstract String getTimeText();

	protected abstract String getNameText();

	public abstract int getArrowVisibility();

	public abstract int getPictureVisibility();

	public abstract void release();

	public abstract boolean isExpandable();

	public abstract ArrayList<View.OnClickListener> getClickListeners();

	public abstract ArrayList<Integer> getSelectedIds();
}
