/*
 * Two row kinds are told apart by the same isEnabled test, both when rows are inflated and when
 * they are bound. Only card rows carry a BaseCardHolder tag, so the two methods must agree on that
 * test. The holder handles row and phone-button clicks. In select mode it changes the card's flag
 * and the BusinessCardSelect list together. The phone button fills the activity's one shared
 * bottom dialog.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardPerMain;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardSelect;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.IntentHelper;

import java.util.ArrayList;

/**
 * Rows of the business card case: a letter header (JsonElementTitleHref) before the cards of each
 * initial. cardType 1 opens a card's page on a tap; cardType 2 (export) ticks it into the
 * BusinessCardSelect selection instead.
 */
public class BusinessCardAdapter extends NameValueListAdapter<JsonElementTitle> {
	public static final int TYPE_LIST = 1;
	public static final int TYPE_SELECT = 2;

	/**
	 * A value other than TYPE_LIST or TYPE_SELECT hides both the tick and the phone button, and
	 * taps open the card page.
	 */
	int cardType;
	/**
	 * Stays null until showNoResult is called, so the inherited empty text is used until then.
	 */
	String noResultText;

	public BusinessCardAdapter(Context context, int layoutRes, ArrayList items, int cardType) {
		super(context, layoutRes, items);
		secondLayoutRes = R.layout.item_header;
		this.cardType = cardType;
	}

	/**
	 * Text of the empty footer, which tells which filter found nothing.
	 */
	public void showNoResult(String text) {
		noResultText = text;
	}

	@Override
	public String getEmptyText(Context context, @SuppressWarnings("rawtypes") ListStateAdapter adapter) {
		return noResultText != null ? noResultText : super.getEmptyText(context, adapter);
	}

	@Override
	public String getListName() {
		return "business_cards";
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions at or past the end count as disabled, e.g. with 3 items position 3 returns
		// false.
		return items.size() > position && !(items.get(position) instanceof JsonElementTitleHref);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean shouldClear) {
		View view;
		if (isEnabled(position)) {
			view = inflateLayout(parent);
			// Header views get no tag. bindItemView reads the tag only when isEnabled is true.
			view.setTag(new BaseCardHolder(view));
		} else {
			view = inflateSecondLayout(parent);
		}
		return view;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View view, boolean shouldClear) {
		if (isEnabled(position)) {
			((BaseCardHolder) view.getTag()).bind((JsonBusinessCard) item);
		} else {
			((TextView) view.findViewById(R.id.title)).setText(item.title);
		}
	}

	/**
	 * One card row: name, company and post, a tick in export mode and a phone button that offers
	 * the card's numbers in the screen's bottom dialog (a pick dials, the other action texts).
	 */
	class BaseCardHolder implements View.OnClickListener, BottomDialogNew.ItemClickListener {
		final BusinessCardAdapter adapter = BusinessCardAdapter.this;
		JsonBusinessCard card;
		TextView nameText;
		TextView companyText;
		TextView postText;
		ImageView checkView;
		ImageView telView;

		BaseCardHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name);
			companyText = (TextView) view.findViewById(R.id.company);
			postText = (TextView) view.findViewById(R.id.post);
			checkView = (ImageView) view.findViewById(R.id.check);
			telView = (ImageView) view.findViewById(R.id.tel);
			// Both the row and the phone button use this handler, and onClick tells them apart by
			// view identity.
			view.setOnClickListener(this);
			telView.setOnClickListener(this);
		}

		void bind(JsonBusinessCard card) {
			this.card = card;
			// The span versions are shown when set, and the plain strings otherwise.
			nameText.setText(card.getNameSpan() != null ? card.getNameSpan() : card.getName());
			companyText.setText(card.getCompanySapn() != null ? card.getCompanySapn() : card.getCompany());
			postText.setText(card.getPost());
			checkView.setVisibility(cardType == TYPE_SELECT ? View.VISIBLE : View.GONE);
			// Set on every bind because recycled views still hold the previous card's state.
			checkView.setSelected(card.isSelect);
			boolean hasPhone = !TextUtils.isEmpty(card.getTel()) || !TextUtils.isEmpty(card.getMobile());
			telView.setVisibility(cardType == TYPE_LIST && hasPhone ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			if (v == telView) {
				showPhones();
			} else if (cardType == TYPE_SELECT) {
				// The flag and the activity's list change together. The context must be a
				// BusinessCardSelect, or the cast fails.
				card.isSelect = !card.isSelect;
				BusinessCardSelect select = (BusinessCardSelect) context;
				if (card.isSelect) {
					select.getSelectedCards().add(card);
				} else {
					select.getSelectedCards().remove(card);
				}
				select.updateSelectionView();
				// The rebind redraws the tick from the new flag.
				notifyDataSetChanged();
			} else {
				Intent intent = new Intent(context, BusinessCardPerMain.class);
				intent.putExtra("card_item_json", card);
				context.startActivity(intent);
			}
		}

		private void showPhones() {
			// The dialog is shared by all rows. Setting both listeners again on each tap sends
			// picks to the card that was tapped last.
			BottomDialogNew dialog = (BottomDialogNew) ((Activity) context).findViewById(R.id.bottom_dialog_new);
			// This gives 0 to 2, e.g. both tel and mobile set give 2. It is passed before the
			// items are added.
			int count = (TextUtils.isEmpty(card.getTel()) ? 0 : 1) + (TextUtils.isEmpty(card.getMobile()) ? 0 : 1);
			dialog.setItemClickListener(this);
			dialog.setDismissListener(new BottomDialogItemListener(this));
			dialog.configure(false, "", 0, count);
			if (!TextUtils.isEmpty(card.getTel())) {
				// The landline is always added before the mobile.
				dialog.addPhoneItem(card.getTel(), false);
			}
			if (!TextUtils.isEmpty(card.getMobile())) {
				dialog.addPhoneItem(card.getMobile(), true);
			}
			dialog.setVisibility(View.VISIBLE);
		}

		@Override
		public void onItemClick(Object item) {
			IntentHelper.callNumber(context, (String) item);
		}
	}
}
