/*
 * Drives an account picker list. Rows holding JsonAccount entries are bound through
 * AccountViewHolder, and JsonElementTitleHref rows are shown as plain header rows. Tapping an
 * account whose phone has at least 11 characters does one of two things: in multi-select mode it
 * toggles the account in the base adapter's selected titles, and in single-choice mode it returns
 * the account to the calling activity and finishes. Each data change and each toggle calls
 * updateSelectionUi, which rewrites the hosting activity's selected-count text, arrow, confirm
 * button and title. Reaching 20 selections shows a tip that blocks touches, and
 * AccountPickerTipTimer with AccountPickerTipHideTask hides it 2 seconds later. The context must
 * be an Activity, since several methods cast it.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.MarketSMSAccount;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class AccountPickerAdapter extends NameValueListAdapter<JsonElementTitle>
{

	/**
	 * When true, bindData picks a separate name colour for accounts whose phone text is empty.
	 */
	public boolean grayEmptyPhone = false;
	/**
	 * Copied into each holder's showCheck whenever a row is bound.
	 */
	private boolean showStatus;
	private JsonAccount currentAccount;
	/**
	 * Decides what a row tap does. True toggles selection; false together with singleChoice
	 * returns the tapped account. When false it also hides every check icon.
	 */
	public boolean multiSelectMode = true;
	public boolean singleChoice;
	public String searchText = "";
	/**
	 * When true, showMoreThan20Tip never shows the 20-selection tip.
	 */
	public boolean limitDismissed;
	public ManualListView listView;

	public AccountPickerAdapter(Context context, int itemLayoutId, ArrayList list,ManualListView listView) {
		super(context, itemLayoutId, list);
		this.secondLayoutRes = R.layout.item_header_search;
		allEnabled = false;

		this.limitDismissed = limitDismissed;
		this.singleChoice = singleChoice;
		this.listView = listView;

	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View view, boolean first) {
		// This must follow the same isEnabled split used in createItemView, because the view tag
		// is cast to the holder type created there.
		if (isEnabled(position))
		{
			JsonAccount detail = (JsonAccount) item;
			AccountViewHolder holder = (AccountViewHolder) view.getTag();
			holder.account = detail;
			holder.bindData(position);
		} else {
			TitleViewHolder holder = (TitleViewHolder) view.getTag();
			holder.titleText.setText(item.title);
		}
	}

	public void updateSelectionUi() {
		// titles holds the entries currently selected through addTitle and removeTitle, and every
		// piece of UI below keys off this count.
		int selectedCount = titles.size();
		View v = ((Activity) context).findViewById(R.id.selected);
		if (v != null) {
			TextView text = (TextView) v.findViewById(R.id.selected_text);
			if (text != null) {
				// The template's N placeholder is replaced by the count, so 3 selections turn N
				// into 3.
				text.setText(LabelUtils.getTemplateString(context, R.string.account_sms_more_selected).replace("N",
						"" + selectedCount));
				// The selected bar opens the selected list and shows its arrow only when something
				// is selected. At zero the listener is removed, so tapping it does nothing.
				if (selectedCount > 0) {
					v.setOnClickListener(new SelectedOpenListener(this));
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
				} else {
					v.setOnClickListener(null);
					((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
				}
			}
		}
		// confirm button
		TextView confirm = (TextView) ((Activity) context).findViewById(R.id.confirm);
		if (confirm != null) {
			if (selectedCount > 0) {
				confirm.setEnabled(true);
			} else {
				confirm.setEnabled(false);
			}
		}
		// When the picker runs inside MultiSelectedList, that screen's title is kept in step with
		// the count too.
		if (context instanceof MultiSelectedList) {
			((MultiSelectedList) context).setTitle(titles.size());
		}
	}

	/**
	 * Returns true only when the tip view was found and shown. With fewer than 20 selections, the
	 * limit dismissed, or no such view, it does nothing and returns false.
	 */
	public boolean showMoreThan20Tip() {
		boolean isTrue = false;
		if (titles.size() >= 20 && !limitDismissed) {
			View v = ((Activity) context).findViewById(R.id.more_than_20);
			if (v != null) {
				isTrue = true;
				v.setVisibility(View.VISIBLE);
				// The listener consumes touches, so taps on the tip do not reach the list behind
				// it.
				v.setOnTouchListener(new ConsumeTouchListener(this));
				// The Handler binds to the calling thread's looper, so this must run on a thread
				// that has one, as the click path does. After 2000 ms the timer hides the view.
				new Handler().postDelayed(new AccountPickerTipTimer(this, v), 2000);
			}
		}
		return isTrue;
	}

	@Override
	public void notifyDataSetChanged() {
		// Refreshing after every change keeps the count, arrow and confirm button in step with the
		// selected titles.
		super.notifyDataSetChanged();
		updateSelectionUi();
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean first) {
		View view;
		// Header rows (JsonElementTitleHref) get the second layout with a TitleViewHolder; all
		// other rows get the account layout with an AccountViewHolder.
		if (isEnabled(position)) {
			view = inflateLayout(parent);
			view.setTag(new AccountViewHolder(view, limitDismissed, (Activity) context, singleChoice));
		} else {
			view = inflateSecondLayout(parent);
			view.setTag(new TitleViewHolder(view));
		}
		return view;
	}

	private class TitleViewHolder {
		public TextView titleText;

		public TitleViewHolder(View view) {
			titleText = (TextView) view.findViewById(R.id.title);
		}
	}

	/**
	 * Holds the views of one account row and serves as the click listener for both the row and its
	 * attention switch.
	 */
	public class AccountViewHolder implements View.OnClickListener {
		public TextView nameText;// 姓名
		public TextView partakeText;// 参与状态
		public JsonAccount account;
		long innerGroupId;
		boolean selectable = false;
		public boolean showCheck;
		public ImageView checkIcon;
		public ImageView attentionSwitch;
		Activity activity;
		boolean singleChoiceMode = false;

		public AccountViewHolder(View view, boolean selectable, Activity activity, boolean singleChoice) {
			this.selectable = selectable;
			this.activity = activity;
			nameText = (TextView) view.findViewById(R.id.text);
			partakeText = (TextView) view.findViewById(R.id.text_modification);
			checkIcon = (ImageView) view.findViewById(R.id.is_selected);
			attentionSwitch = (ImageView) view.findViewById(R.id.attention_switch);
			attentionSwitch.setOnClickListener(this);
			view.setOnClickListener(this);
			// In the SMS account screen, each row's check icon is handed to the activity and the
			// row's delete label is set to the remove text. The layout must then contain a delete
			// view.
			if (activity instanceof MarketSMSAccount){
				((MarketSMSAccount)activity).addImageView(checkIcon);
			}
			TextView deleteText = (TextView) view.findViewById(R.id.delete);
			if (activity instanceof MarketSMSAccount) {
				deleteText.setText(LabelUtils.getLabelFromApp(R.string.remove));
			}
			singleChoiceMode = singleChoice;

		}

		public void bindData(int position) {
			nameText.setText(account.name);
			if (TextUtils.isEmpty(account.phone + "") && grayEmptyPhone) {
				// 名称为灰色
				nameText.setTextColor(Color.parseColor("#FFCFCFCF"));
			} else {
				nameText.setTextColor(Color.parseColor("#FF333333"));

			}
			this.showCheck = showStatus;
			this.innerGroupId = account.innerGroupId;
			if (!TextUtils.isEmpty(account.partakeStatus)) {
				String temp = account.partakeStatus;
				// Statuses over 9 characters are cut to their first 8 plus "...". A 10-character
				// status shows 8 characters and the ellipsis, while a 9-character one is shown
				// whole.
				if (account.partakeStatus.length() > 9){
					temp = account.partakeStatus.substring(0, 8) + "...";
				}
				partakeText.setText(temp);
			} else {
				partakeText.setText(account.partakeStatus);
			}

			checkIcon.setVisibility(View.VISIBLE);
			attentionSwitch.setVisibility(View.GONE);
			checkIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);
			// A phone of at least 11 characters marks an account as selectable here, in onClick
			// and in the name colour below.
			if (singleChoiceMode) {
				checkIcon.setVisibility(View.GONE);
				partakeText.setVisibility(View.GONE);
			} else {
				if (this.account.phone.length() >= 11) {
					checkIcon.setVisibility(View.VISIBLE);
					if (account.isSelected == true) {
						checkIcon.setImageResource(R.drawable.login_agree);
					} else {
						checkIcon.setImageResource(R.drawable.send_sms_blank);
					}
				} else {
					checkIcon.setVisibility(View.GONE);
				}
			}

			// This block runs last and decides the final check icon visibility: the icon shows
			// only in multi-select mode for phones of 11 or more characters.
			if (multiSelectMode) {
				if (this.account.phone.length() >= 11) {
					checkIcon.setVisibility(View.VISIBLE);
				} else {
					checkIcon.setVisibility(View.GONE);
				}
			} else {
				checkIcon.setVisibility(View.GONE);
			}

			if (this.account.phone.length() >= 11) {
				nameText.setTextColor(Color.parseColor("#292f33"));
			} else {
				nameText.setTextColor(Color.parseColor("#999999"));
			}
			// Each bind refreshes the activity's selection UI, so scrolling also rewrites the
			// count text.
			updateSelectionUi();
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The icon is first reset to the current state. Rows with phones shorter than 11
			// characters stop here and stay unchanged.
			checkIcon.setImageResource(account.isSelected ? R.drawable.login_agree : R.drawable.send_sms_blank);
			if (account.phone.length() >= 11) {
				// Multi-select takes precedence: singleChoiceMode is only checked when
				// multiSelectMode is false.
				if (multiSelectMode) {
					if (account.isSelected == true) {
						checkIcon.setImageResource(R.drawable.send_sms_blank);
						account.isSelected = false;
						removeTitle(account);
					} else {
						checkIcon.setImageResource(R.drawable.login_agree);
						account.isSelected = true;
						addTitle(account);
						// The tip check runs after the add, so the 20th selection is the first one
						// that can trigger it.
						showMoreThan20Tip();
					}
					updateSelectionUi();
				} else if (singleChoiceMode) {
					updateSelectionUi();
					Intent intent = new Intent();
					// The chosen account is handed back under chosen_object with RESULT_OK, and
					// the picker closes.
					intent.putExtra("chosen_object", account);
					((Activity) context).setResult(Activity.RESULT_OK, intent);
					((Activity) context).finish();

				}
			}
		}
	}

	@Override
	public void addTitle(JsonElementTitle title) {
		// After the base adapter records the title, every JsonAccount row with the same id is
		// marked selected, so repeated rows of one account all show as checked. The list and the
		// selection UI are then refreshed.
		super.addTitle(title);
		for (JsonElementTitle item : getItems()) {
			if (item instanceof JsonAccount) {
				if (item.id == title.id) {
					((JsonAccount) item).isSelected = true;
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the end of items are treated as enabled; only JsonElementTitleHref header
		// rows are disabled.
		if (position < items.size()) {
			if (items.get(position) instanceof JsonElementTitleHref) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String getListName(){
		return LabelUtils.getTemplateString(context, R.string.account);
	}
}
