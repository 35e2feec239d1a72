/*
 * Lists every stored business card in an indexed list so the user can pick cards to export to the
 * device contacts. onCreate loads the cards and their letter positions from BusinessCardDbHelper.
 * onSpecialError sets up the header select-all toggle and the export button. onClick either flips
 * the whole selection or starts ExportCardsThread and closes the screen. selectedCards is the
 * shared selection, exposed through getSelectedCards, and updateSelectionView refreshes the count
 * and button after it changes. removeExistingCards drops cards that match a device contact.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.BusinessCardAdapter;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;

import java.util.ArrayList;
import java.util.Iterator;

public class BusinessCardSelect extends ScrollActivity {

	private LinearLayout headerLayout;
	private LinearLayout headerTitleLayout;
	private TextView headerTitleText;

	private TextView confirmText;

	private ArrayList<JsonElementTitle> allCards;

	private TextView exportButton;

	private TextView selectNumText;
	
	private BusinessCardDbHelper cardLoader;
	
	private BusinessCardDbHelper.CardListResult cardListData;

	/**
	 * Holds only JsonBusinessCard entries. Both toggle branches clear it before refilling, so
	 * entries do not pile up.
	 */
	ArrayList<JsonElementTitle> selectedCards = new ArrayList<JsonElementTitle>();

	/**
	 * Set by the select-all branch and cleared by the deselect branch.
	 */
	boolean allSelected = false;
	
	CursorList cursorList;
	
	private BusinessCardAdapter cardAdapter ;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.card_export_select_list);
		
		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		cardLoader = BusinessCardDbHelper.getInstance(this);
		
		// The query result supplies both the card titles and the letter positions handed to
		// cursorList.
		cardListData = cardLoader.queryAllCards();
		allCards = cardListData.titles;
		cursorList.letterPositions = cardListData.titleIndex;
		
		cardAdapter = new BusinessCardAdapter(this, R.layout.card_adapter_item, allCards,
				2);
		cursorList.setAdapter(cardAdapter);
		if (cardAdapter.getItems().isEmpty())
			cardAdapter.setState(3);
		else
			cardAdapter.setState(2);

	}

	public ArrayList<JsonElementTitle> getSelectedCards() {

		return selectedCards;
	}

	/**
	 * Overrides the base hook to set the header title, use the confirm text as the select-all
	 * toggle and label the export button. updateSelectionView runs last because it needs
	 * exportButton and selectNumText to be found first.
	 */
	@Override
	protected void onSpecialError() {

		headerLayout = (LinearLayout) this.findViewById(R.id.new_header);
		headerTitleLayout = (LinearLayout) headerLayout.findViewById(R.id.titleLayout);
		headerTitleText = (TextView) headerTitleLayout.findViewById(R.id.title);
		headerTitleText.setText(LabelUtils.getLabelFromApp(R.string.export_card_to_address));
		confirmText = (TextView) headerLayout.findViewById(R.id.confirm);
		confirmText.setVisibility(View.VISIBLE);
		confirmText.setText(LabelUtils.getLabelFromApp(R.string.select_all));
		confirmText.setOnClickListener(this);

		exportButton = (TextView) this.findViewById(R.id.card_export_sure);
		selectNumText = (TextView) this.findViewById(R.id.card_select_num);

		exportButton.setText(LabelUtils.getLabelFromApp(R.string.export));
		exportButton.setOnClickListener(this);
		updateSelectionView();

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {

		case R.id.confirm:
			// Deselects only when select-all is on and something is selected; every other case
			// selects all, including an empty selection with the flag set. Entries that are not
			// JsonBusinessCard are skipped in both loops.
			if (allSelected && selectedCards.size() != 0) {
				allSelected = false;
				selectedCards.clear();
				for (JsonElementTitle title : allCards) {
					if (title instanceof JsonBusinessCard) {
						title.isSelect = false;
					}
				}

				cardAdapter.notifyDataSetChanged();
				confirmText.setText(LabelUtils
						.getLabelFromApp(R.string.select_all));

			} else {
				allSelected = true;
				selectedCards.clear();
				for (JsonElementTitle title : allCards) {
					if (title instanceof JsonBusinessCard) {
						title.isSelect = true;
						selectedCards.add(title);
					}
				}
				cardAdapter.notifyDataSetChanged();
				confirmText.setText(LabelUtils
						.getLabelFromApp(R.string.cancel_select_all));

			}
			updateSelectionView();
			break;
		case R.id.card_export_sure:

			// The export runs on its own thread, so the toast and finish happen without waiting
			// for it.
			exportSelectedCards();
			LabelUtils.makeResToast(BusinessCardSelect.this, R.string.testSave,
					Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
		}

	private void exportSelectedCards() {

		new ExportCardsThread(this).start();
	}

	/**
	 * Reads each device contact's name and numbers. The first number goes to mobile, the second to
	 * tel, and any later one overwrites mobile. It then removes from readyToSave, in place, every
	 * card whose name, mobile and tel all equal some contact's. For example, a contact with
	 * numbers A and B removes a same-named card with mobile A and tel B, but not one with mobile
	 * B. The same list object is returned.
	 */
	ArrayList<JsonBusinessCard> removeExistingCards(
			ArrayList<JsonBusinessCard> readyToSave) {
			Uri uri = ContactsContract.Contacts.CONTENT_URI;

			ContentResolver reslover = getContentResolver();
			Cursor cursor = reslover.query(uri, null, null, null, null);
			ArrayList<JsonBusinessCard> cards = new ArrayList<JsonBusinessCard>();

			/* 从查询出的数据中取出对应的元素 */
			while (cursor.moveToNext()) {
				JsonBusinessCard card = new JsonBusinessCard();
				/* 取得联系人ID */
				StringBuilder sb = new StringBuilder();
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				card.setName(cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
				/* 取得电话信息 */
				Cursor phones;

				// look up a special contact's all phone numbers
				phones = reslover.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactId, null, null);

				int rowCount = 0;
				while (phones.moveToNext()) {

					String phoneNumber = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					if (rowCount == 0) {
						card.setMobile(phoneNumber);
					} else if (rowCount == 1) {
						card.setTel(phoneNumber);
					} else
						card.setMobile(phoneNumber);

					rowCount++;

				}
				cards.add(card);

				phones.close();

				sb = null;
			}
			cursor.close();

			for (JsonBusinessCard localCard : cards) {
				// A fresh iterator per contact lets ie.remove drop matches while the outer loop
				// keeps walking the contacts.
				Iterator<JsonBusinessCard> ie = readyToSave.iterator();
				while (ie.hasNext()) {
					JsonBusinessCard netCard = ie.next();

					if (TextUtils.equals(netCard.getMobile(),
							localCard.getMobile())
							&& TextUtils.equals(netCard.getTel(),
									localCard.getTel())
							&& TextUtils.equals(netCard.getName(),
									localCard.getName()))
						ie.remove();
				}
			}

			return readyToSave;
		}

	/**
	 * Export is enabled only when at least one card is selected. In the count label, {replace1} is
	 * replaced by the selection size; for example, 3 selected cards put 3 in its place.
	 */
	public void updateSelectionView() {
		if (selectedCards.size() > 0) {
			exportButton.setEnabled(true);
			exportButton.setTextColor(Color.parseColor("#ff6ab5f0"));
		} else {
			exportButton.setEnabled(false);
			exportButton.setTextColor(Color.parseColor("#ffbfc6ca"));
		}
		selectNumText.setTextColor(Color.parseColor("#ffbfc6ca"));
		CharSequence text = LabelUtils.getLabelFromApp(R.string.select_num);
		selectNumText.setText(text.toString().replace("{replace1}",
				selectedCards.size() + ""));
	}

}
