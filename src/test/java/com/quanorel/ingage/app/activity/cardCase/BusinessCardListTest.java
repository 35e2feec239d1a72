package com.quanorel.ingage.app.activity.cardCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Business cards: the card case lists the signed-in user's stored cards; export opens the card
 * selection, where "select all" picks every card and the export confirms and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardListTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
		ArrayList<JsonBusinessCard> cards = new ArrayList<JsonBusinessCard>();
		for (String name : new String[] { "Wang Wei", "Li Na" }) {
			JsonBusinessCard card = new JsonBusinessCard();
			card.setName(name);
			card.setMobile("13800000000");
			card.setTimeStamp(1700000000000L + cards.size());
			card.setCurrentLoginUserId(1001);
			card.setStatus(JsonBusinessCard.STATUS_SYNCHRONIZED);
			cards.add(card);
		}
		BusinessCardDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveCards(cards);
	}

	static int countCards(ArrayList<? extends JsonElementTitle> titles) {
		int count = 0;
		for (JsonElementTitle title : titles) {
			if (title instanceof JsonBusinessCard) {
				count++;
			}
		}
		return count;
	}

	/** The card list as its openers (home, quick actions, FMCG work tab) open it: no extras. */
	static BusinessCardList open() {
		return Robolectric.buildActivity(BusinessCardList.class,
				new Intent(RuntimeEnvironment.getApplication(), BusinessCardList.class)).setup().get();
	}

	@Test
	public void storedCardsAreListedAndAllCanBeSelectedForExport() {
		// As the home menu's card case entry opens it.
		BusinessCardList list = open();
		assertEquals(2, countCards(list.cardItems));

		list.findViewById(R.id.export_card).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(BusinessCardSelect.class.getName(), next.getComponent().getClassName());
		BusinessCardSelect select = Robolectric.buildActivity(BusinessCardSelect.class, next).setup().get();
		select.findViewById(R.id.confirm).performClick();
		assertEquals(2, select.selectedCards.size());
		// each picked card shows its mark
		ListView cards = (ListView) select.findViewById(R.id.list_view);
		shadowOf(cards).populateItems();
		ImageView mark = (ImageView) cards.getChildAt(1).findViewById(R.id.check);
		assertTrue(mark.isShown() && mark.getDrawable() != null && mark.isSelected());

		select.findViewById(R.id.card_export_sure).performClick();
		assertTrue(select.isFinishing());
		assertEquals(LabelUtils.getLabelFromApp(R.string.testSave), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The list opens browsing, not searching: title bar, scan and export show, and the letter index
	 * stands right of the cards. (Native graphics run the window in touch mode, as a phone does.)
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theListOpensWithItsBarsAndTheIndexBesideTheCards() {
		BusinessCardList list = open();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(list.findViewById(R.id.new_header).isShown());
		assertTrue(list.findViewById(R.id.add_card).isShown());
		assertTrue(list.findViewById(R.id.side_bar).getLeft() >= list.findViewById(R.id.list_view).getRight());

		// The search field shows its clear icon.
		ImageView clear = (ImageView) list.findViewById(R.id.clear);
		assertNotNull(clear.getDrawable());
		Touch.tap(clear);
		assertEquals("", list.searchEdit.getText().toString());
	}

	/** A card's phone icon shows beside it and offers the card's number. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCardsPhoneIconOffersItsNumber() {
		BusinessCardList list = open();
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(list.findViewById(R.id.tel));
		assertTrue(list.findViewById(R.id.bottom_dialog_new).isShown());
		assertEquals("13800000000", ((TextView) list.findViewById(R.id.phone_number)).getText().toString());
	}

	/** Typing a card's name pinyin, "l" and on to "lin", lists the card with its first character highlighted. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void typingANamesPinyinListsTheCardHighlighted() {
		BusinessCardDbHelper cards = BusinessCardDbHelper.getInstance(RuntimeEnvironment.getApplication());
		cards.getWritableDatabase().delete(BusinessCardDbHelper.TABLE_NAME, null, null);
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("林小华");
		card.setPinyin("lin,xiao,hua");
		card.setPinyinShort("lxh");
		card.setCurrentLoginUserId(1001);
		cards.saveCard(null, card);
		BusinessCardList list = open();

		Touch.tap(list.searchEdit);
		for (String letters : new String[] { "l", "in" }) {
			for (char letter : letters.toCharArray()) {
				list.searchEdit.append(String.valueOf(letter));
			}
			shadowOf(Looper.getMainLooper()).idle();
			Spanned name = (Spanned) Touch.text(list, "林小华").getText();
			ForegroundColorSpan[] marks = name.getSpans(0, name.length(), ForegroundColorSpan.class);
			assertEquals(1, marks.length);
			assertEquals(0, name.getSpanStart(marks[0]));
			assertEquals(1, name.getSpanEnd(marks[0]));
		}
	}

	/** A keyword with a bracket, as company names have, lists the card with the keyword highlighted. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aKeywordWithABracketHighlightsItInTheCompany() {
		BusinessCardDbHelper cards = BusinessCardDbHelper.getInstance(RuntimeEnvironment.getApplication());
		cards.getWritableDatabase().delete(BusinessCardDbHelper.TABLE_NAME, null, null);
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("李明");
		card.setCompany("华为(深圳)");
		// the first stored card's time stamp, so the next test's stored cards replace this one
		card.setTimeStamp(1700000000000L);
		card.setCurrentLoginUserId(1001);
		cards.saveCard(null, card);
		BusinessCardList list = open();

		Touch.tap(list.searchEdit);
		list.searchEdit.append("华为(");
		shadowOf(Looper.getMainLooper()).idle();

		Spanned company = (Spanned) Touch.text(list, "华为(深圳)").getText();
		ForegroundColorSpan[] marks = company.getSpans(0, company.length(), ForegroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals(0, company.getSpanStart(marks[0]));
		assertEquals(3, company.getSpanEnd(marks[0]));
	}

	/** Capitals, and a space typed after a search, search as the trimmed lowercase text. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void capitalsAndATrailingSpaceSearchAsLowercase() {
		BusinessCardDbHelper cards = BusinessCardDbHelper.getInstance(RuntimeEnvironment.getApplication());
		cards.getWritableDatabase().delete(BusinessCardDbHelper.TABLE_NAME, null, null);
		String[][] people = { { "林小华", "lin,xiao,hua", "lxh" }, { "王伟", "wang,wei", "ww" } };
		for (int i = 0; i < people.length; i++) {
			JsonBusinessCard card = new JsonBusinessCard();
			card.setTimeStamp(1700000000000L + i);
			card.setName(people[i][0]);
			card.setPinyin(people[i][1]);
			card.setPinyinShort(people[i][2]);
			card.setCurrentLoginUserId(1001);
			cards.saveCard(null, card);
		}
		BusinessCardList list = open();

		Touch.tap(list.searchEdit);
		for (String typed : new String[] { "LIN", "lin " }) {
			list.searchEdit.setText("");
			for (char letter : typed.toCharArray()) {
				list.searchEdit.append(String.valueOf(letter));
			}
			shadowOf(Looper.getMainLooper()).idle();
			Touch.text(list, "林小华");
			assertNull(Touch.find(list.getWindow().getDecorView(), "王伟"));
		}
	}

	/** The title drops its filters (all, unlinked, unchecked cards) right under the title bar. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTitleDropsItsFiltersRightUnderTheTitleBar() {
		BusinessCardList list = open();

		Touch.tap(list, LabelUtils.getLabelFromApp(R.string.all_card));

		int[] panel = new int[2];
		list.findViewById(R.id.ios_filter_layout).getLocationInWindow(panel);
		assertEquals(list.findViewById(R.id.new_header).getBottom(), panel[1]);
		assertTrue(Touch.text(list, LabelUtils.getLabelFromApp(R.string.card_no_relevance)).isShown());
	}

	/** A card's first page exports the card to the phone's contacts. */
	@Test
	public void aCardIsExportedToThePhonesContacts() {
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("Wang Wei");
		card.setCompany("Acme");
		card.setMobile("13800000000");
		// As a card row of the card list (BusinessCardAdapter) opens it.
		BusinessCardPerMain page = Robolectric.buildActivity(BusinessCardPerMain.class,
				new Intent(RuntimeEnvironment.getApplication(), BusinessCardPerMain.class).putExtra("card_item_json", card)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(page, LabelUtils.getLabelFromApp(R.string.export_card_to_address));
		assertEquals(LabelUtils.getLabelFromApp(R.string.testSave), ShadowToast.getTextOfLatestToast());
	}

	/** A card's home page opens as written on the card: path and query keep their case. */
	@Test
	public void aCardsHomePageOpensAsWritten() {
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("Wang Wei");
		card.setHomePage("HTTP://www.example.com/Card?Id=AbC");
		BusinessCardPerMain page = Robolectric.buildActivity(BusinessCardPerMain.class,
				new Intent(RuntimeEnvironment.getApplication(), BusinessCardPerMain.class).putExtra("card_item_json", card)).setup().get();

		page.findViewById(R.id.card_personal_web).performClick();
		assertEquals("http://www.example.com/Card?Id=AbC", shadowOf(page).getNextStartedActivity().getDataString());
	}

	/** Scan card opens the card camera, whose modes, shutter and close show and answer a tap. */
	@Test
	public void scanCardOpensTheCameraWithItsControls() {
		BusinessCardList list = open();
		Touch.tap(list, LabelUtils.getLabelFromApp(R.string.scan_card));
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(CameraForCards.class.getName(), next.getComponent().getClassName());
		CameraForCards camera = Robolectric.buildActivity(CameraForCards.class, next).setup().get();

		Touch.tap(camera, LabelUtils.getLabelFromApp(R.string.burst_mode));
		assertEquals(2, camera.shootMode);
		Touch.tap(camera.findViewById(R.id.camera_shutter));
		Touch.tap(camera.findViewById(R.id.close));
		assertTrue(camera.isFinishing());
	}
}
