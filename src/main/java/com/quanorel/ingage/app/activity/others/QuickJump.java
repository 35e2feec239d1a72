/*
 * Shows a paged grid of shortcut buttons, two here (create a task and send a message), inside a
 * slide show with one page per six shortcuts. initPages builds the JumpItem list and lays out each
 * page as rows of two cells. It also adds one index dot per page and wires the close button. Each
 * cell's image carries its item's click listener. onActivityResult handles request code 7 by
 * joining the returned colleagues' mobile numbers into one string and opening an SMS with them.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.IntentHelper;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.SlideShowOneByOne;

import java.util.ArrayList;
import java.util.List;

public class QuickJump extends BaseActivity {
	LinearLayout indexLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quick_jump);
		initPages();
	}
	
	/**
	 * List order sets position: item k goes on page k / 6, row (k % 6) / 2, in the left cell when
	 * k is even.
	 */
	ArrayList<JumpItem> items = new ArrayList<JumpItem>();

	public void initPages() {
		// Leaves a right-hand gap equal to the slider menu width minus its shadow width.
		findViewById(R.id.whole).setPadding(0, 0, 
				ActivitySlider.menuWidth - ActivitySlider.shadowWidth, 0);
		
		indexLayout = (LinearLayout) findViewById(R.id.index);
		SlideShowOneByOne slideShow = (SlideShowOneByOne) findViewById(R.id.slide);
		slideShow.setOnItemSelectedListener(new QuickJumpSelectListener(this));

		
		{
			QuickJumpCreateTaskClickListener createTaskClickListener = new QuickJumpCreateTaskClickListener(this);
			
			JumpItem createTaskItem = new JumpItem(R.string.task_create,
					R.drawable.quick_create_task, 
					R.drawable.jump_view_back_task,
					createTaskClickListener);
			items.add(createTaskItem);
		}
		
		{
			QuickJumpSendSmsClickListener sendSmsClickListener = new QuickJumpSendSmsClickListener(this);
			JumpItem sendSmsItem = new JumpItem(R.string.quick_send_message, 
					R.drawable.quick_message_send, 
					R.drawable.jump_view_back_message,
					sendSmsClickListener);
			items.add(sendSmsItem);
		}
		
		// six items per page, two per row
		int mPageNumber = items.size() % 6 > 0 ? items.size() / 6 + 1
				: items.size() / 6;

		for (int i = 0; i < mPageNumber; i++) {

			// Full pages hold 6 and the last partial page holds size % 6, so 8 items give 6 on
			// page 0 and 2 on page 1.
			int mPageItemNumber = items.size() / 6 > i ? 6 : items.size() % 6;

			LinearLayout page = new LinearLayout(this);
			android.view.ViewGroup.LayoutParams layoutParam = new android.view.ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			page.setLayoutParams(layoutParam);
			page.setGravity(Gravity.CENTER);

			LinearLayout tablePage = new LinearLayout(this);
			android.view.ViewGroup.LayoutParams tablePageLayoutParams = new android.view.ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tablePage.setOrientation(LinearLayout.VERTICAL);

			tablePage.setLayoutParams(tablePageLayoutParams);
			
			
			// Turns the item count into a row count. An even count is halved, so 2 items make 1
			// row. An odd count becomes count + 1, so 3 makes 4 rows, and rows past the last item
			// are hidden by the GONE branch below.
			if (mPageItemNumber % 2 > 0) {
				mPageItemNumber = mPageItemNumber + 1;
			} else {
				mPageItemNumber = mPageItemNumber / 2;
			}

			for (int j = 0; j < mPageItemNumber; j++) {
				View jumpView = View.inflate(this, R.layout.jump_view, null);

				View jumpViewLeft = jumpView.findViewById(R.id.item_left);
				View jumpViewRight = jumpView.findViewById(R.id.item_right);
				
				// The left cell takes item i * 6 + j * 2, and when that item does not exist the
				// whole row is hidden.
				if (items.size() > i * 6 + j * 2) {
					JumpItem item = items.get(i * 6 + j * 2);
					ImageView jumpViewLeftImage = (ImageView) jumpViewLeft.findViewById(R.id.image);
					TextView jumpViewLeftText = (TextView) jumpViewLeft.findViewById(R.id.text);
					jumpViewLeftImage.setImageResource(item.iconRes);
					jumpViewLeftImage.setBackgroundResource(item.backgroundRes);
					jumpViewLeftText.setText(LabelUtils.getTemplateString(QuickJump.this, item.textRes));
					jumpViewLeftImage.setOnClickListener(item.clickListener);
				} else {
					jumpView.setVisibility(View.GONE);
				}
				
				if (items.size() > i * 6 + j * 2 + 1) {
					JumpItem item = items.get(i * 6 + j * 2 + 1);
					ImageView jumpViewRightImage = (ImageView) jumpViewRight.findViewById(R.id.image);
					TextView jumpViewRightText = (TextView) jumpViewRight.findViewById(R.id.text);
					jumpViewRightImage.setImageResource(item.iconRes);
					jumpViewRightImage.setBackgroundResource(item.backgroundRes);
					jumpViewRightImage.setOnClickListener(item.clickListener);
					jumpViewRightText.setText(LabelUtils.getTemplateString(QuickJump.this, item.textRes));
				} else {
					// INVISIBLE rather than GONE keeps the empty cell's space, so a lone left item
					// stays in the left column.
					jumpViewRight.setVisibility(View.INVISIBLE);
				}
				
				
				tablePage.addView(jumpView);
			}
			
			page.addView(tablePage);
			slideShow.addView(page);
			
			// Adds one index dot per page, dp_7 square with dp_5 margins on each side; no image is
			// set on it here.
			ImageView index = new ImageView(this);
			int indexSize = getResources().getDimensionPixelSize(R.dimen.dp_7);
			int indexMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indexSize, indexSize);
			lp.leftMargin = indexMargin;
			lp.rightMargin = indexMargin;
			indexLayout.addView(index, lp);

			// Runs once per page, so the slide show ends up on the first page.
			slideShow.setCurrentScreen(0);
		}

		// The index strip is made visible only when there is more than one page, which means more
		// than six items.
		if (indexLayout.getChildCount() > 1) {
			indexLayout.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.close).setOnClickListener(new QuickJumpCloseClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case 7:
				// Nothing happens unless the pick succeeded and returned data.
				if (resultCode == RESULT_OK && data != null) {
					List<JsonColleague> repeatContacts = data.getParcelableArrayListExtra("members");
					if (repeatContacts != null) {
						String phoneNumbers = "";
						for (JsonColleague contact : repeatContacts) {
							String phoneNumber = contact.mobile;
							if (!TextUtils.isEmpty(phoneNumber)) {
								// Each non-empty number gets a trailing semicolon, so mobiles 111
								// and 222 give "111;222;". Colleagues without a mobile are
								// skipped, and sendSms is still called with an empty string when
								// none has one.
								phoneNumbers += phoneNumber + ";";
							}
						}
						IntentHelper.sendSms(QuickJump.this, phoneNumbers, "");
					}
				}
				break;
		}
		
		// The base handler runs after the switch for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Holds one shortcut's string, icon and background resource ids and its click listener;
	 * initPages resolves the string through LabelUtils when it builds the page.
	 */
	public class JumpItem {
		public int textRes;
		public int iconRes;
		public int backgroundRes;
		public View.OnClickListener clickListener;
		public JumpItem(int textRes, int iconRes, int backgroundRes, View.OnClickListener clickListener) {
			super();
			this.textRes = textRes;
			this.iconRes = iconRes;
			this.backgroundRes = backgroundRes;
			this.clickListener = clickListener;
		}
		
		
	}

}
