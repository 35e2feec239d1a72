/*
 * Tests the customer finder in two halves. CustomerSearchCondition turns range bar stops, the
 * listed switch and a picked industry and province into a Url, handed to CompanyList as the
 * search_url extra, which the tests read from the started intent. CompanyList is built with such a
 * Url, sends it with page 1 to the common search endpoint and lists the stubbed companies. Tests
 * there cover ticking, select all, rows recycled while scrolling, companies with convertFlg 1 that
 * cannot be picked, the keyword box and the keyword search endpoint. The pickers are built from
 * the intents the conditions screen starts, and their results are fed back to it.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find customers: the conditions screen builds the search, and the result list pages it. */
@RunWith(RobolectricTestRunner.class)
public class FindCustomersTest {

	static final String SEARCH = "/mobile/smart-search/common-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Sends one touch at half the bar's height, at the x of the given stop; for a bar 500 wide and
	 * 50 high, stop 0 is at x 25, stop 1 at 137.5 and stop 4 at 475.
	 */
	static void touch(View bar, int action, int stop) {
		// Stops sit evenly between half the bar's height from either end; the bar has stops 0 to 4.
		float x = bar.getHeight() / 2f + (bar.getWidth() - bar.getHeight()) * stop / 4f;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
	}

	@Test
	public void movingThePeopleBarNarrowsTheSearch() throws Exception {
		CustomerSearchCondition screen = Robolectric.buildActivity(CustomerSearchCondition.class).setup().get();
		// The bar must be laid out before touch reads its width and height, so the main looper is
		// idled first.
		shadowOf(Looper.getMainLooper()).idle();
		View bar = screen.findViewById(R.id.rangebar1);

		touch(bar, MotionEvent.ACTION_DOWN, 0);
		// Pressing at stop 0 and releasing at stop 1 moves the lower pin one stop, which the
		// search reads as minScale 100 with the upper end open as -1; the untouched capital bar
		// gives minCapital "0".
		touch(bar, MotionEvent.ACTION_UP, 1);
		screen.findViewById(R.id.ll_start).performClick();

		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(CompanyList.class.getName(), started.getComponent().getClassName());
		Url url = started.getParcelableExtra("search_url");
		assertEquals("100", url.get("minScale"));
		assertEquals("-1", url.get("maxScale"));
		assertEquals("0", url.get("minCapital"));
	}

	/** The industry and area rows and the search button are there to see and tap. */
	@Test
	public void pickerRowsAndTheSearchButtonShow() throws Exception {
		CustomerSearchCondition screen = Robolectric.buildActivity(CustomerSearchCondition.class).setup().get();

		for (int id : new int[] { R.id.rl_select_industry, R.id.rl_select_province, R.id.ll_start }) {
			// A floor of 40 pixels checks that each row is big enough to see and tap.
			assertTrue(screen.findViewById(id).getHeight() > 40);
		}
		assertEquals(screen.getString(R.string.search), ((TextView) screen.findViewById(R.id.ll_start)).getText().toString());
	}

	/** Listed only is a small switch at the end of its labelled row; the staff and capital bars have captions above them. */
	@Test
	public void listedOnlySwitchSitsAtItsRowsEnd() throws Exception {
		CustomerSearchCondition screen = Robolectric.buildActivity(CustomerSearchCondition.class).setup().get();
		TextView label = Touch.text(screen, screen.getString(R.string.only_show_listed_company));
		SlideSwitch slide = (SlideSwitch) screen.findViewById(R.id.slideSwitch);

		// The switch must start at or right of the label's right edge and overlap it vertically,
		// so both sit on one row.
		assertTrue(slide.getLeft() >= label.getRight() && slide.getTop() < label.getBottom() && slide.getBottom() > label.getTop());
		assertTrue(Touch.text(screen, screen.getString(R.string.people_count)).getBottom() <= screen.findViewById(R.id.rangebar1).getTop());
		assertTrue(Touch.text(screen, screen.getString(R.string.registered_capital)).getBottom() <= screen.findViewById(R.id.rangebar2).getTop());
		Touch.tap(slide);
		// The switch may change its checked state after the tap and not at once, so the test waits
		// for isChecked before starting the search.
		ServerRule.await(slide::isChecked);
		Touch.tap(screen, screen.getString(R.string.search));

		Url url = shadowOf(screen).getNextStartedActivity().getParcelableExtra("search_url");
		assertEquals("1", url.get("listed"));
	}

	@Test
	public void bothPinsOnTheLastStopMeanNoLimit() throws Exception {
		CustomerSearchCondition screen = Robolectric.buildActivity(CustomerSearchCondition.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View bar = screen.findViewById(R.id.rangebar1);

		touch(bar, MotionEvent.ACTION_DOWN, 0);
		// Dragging the lower pin from stop 0 to stop 4 puts it on the upper pin; the screen is
		// then expected to send minScale "0" and maxScale "-1" and to show the no-limit label.
		touch(bar, MotionEvent.ACTION_UP, 4);
		screen.findViewById(R.id.ll_start).performClick();

		Url url = shadowOf(screen).getNextStartedActivity().getParcelableExtra("search_url");
		assertEquals("0", url.get("minScale"));
		assertEquals("-1", url.get("maxScale"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_limit).getVisibility());
	}

	@Test
	public void companiesAreLoadedPageByPage() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[{\"id\":\"c1\",\"name\":\"Acme\",\"convertFlg\":0,\"listed\":1}]}}");
		// The minScale 100 put on this Url must reach the server alongside page "1", so
		// CompanyList forwards the conditions it was given.
		Url url = new Url(SEARCH);
		url.putInt("minScale", 100);

		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", url)).setup().get();
		server.await(SEARCH);

		assertEquals("1", server.request(SEARCH).param("page"));
		assertEquals("100", server.request(SEARCH).param("minScale"));
		assertEquals(1, list.companies.size());
		assertEquals("Acme", list.companies.get(0).name);
		assertEquals(2, list.adapter.getState());

		// The company's listed value of 1 is shown as the listed label in its row.
		assertEquals(list.getString(R.string.listed), ((TextView) list.findViewById(R.id.btn_listed)).getText().toString());
		Touch.tap(list, list.getString(R.string.select_all));
		assertEquals(true, list.companies.get(0).isSelect);
	}

	/** A ticked company stays ticked when the list scrolls its row away to show other companies. */
	@Test
	public void aTickedCompanyStaysTickedWhenItsRowScrollsAway() throws Exception {
		StringBuilder companies = new StringBuilder();
		// Thirty companies are more than one screen holds, so scrolling recycles row views.
		for (int i = 0; i < 30; i++) {
			companies.append(i == 0 ? "" : ",").append("{\"id\":\"c" + i + "\",\"name\":\"Firm " + i + "\",\"convertFlg\":0}");
		}
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[" + companies + "]}}");
		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", new Url(SEARCH))).setup().get();
		server.await(SEARCH);

		// The first row is ticked through its own checkbox, so the tick goes from the row view to
		// the model.
		Touch.tap(list.listView.getChildAt(0).findViewById(R.id.checkbox));
		assertEquals(true, list.companies.get(0).isSelect);
		Rect seen = new Rect();
		list.listView.getGlobalVisibleRect(seen);
		// Each drag starts 10 pixels above the list's visible bottom and moves up 300 pixels; two
		// drags scroll the first company out of view.
		Touch.drag(list.getWindow().getDecorView(), seen.exactCenterX(), seen.bottom - 10, 0, -300, 10, 100);
		Touch.drag(list.getWindow().getDecorView(), seen.exactCenterX(), seen.bottom - 10, 0, -300, 10, 100);

		// A first visible position above 3 confirms that the first row scrolled away and its view
		// may now show another company, yet the tick must still be held by the model.
		assertTrue(list.listView.getFirstVisiblePosition() > 3);
		assertEquals(true, list.companies.get(0).isSelect);
	}

	/** A company that cannot be picked shows no tick, also in a row that a ticked company showed before, and takes none. */
	@Test
	public void aCompanyThatCannotBePickedShowsNoTick() throws Exception {
		StringBuilder companies = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			// Companies 0 to 9 have convertFlg 0 and can be picked; companies 10 to 29 have
			// convertFlg 1.
			companies.append(i == 0 ? "" : ",").append("{\"id\":\"c" + i + "\",\"name\":\"Firm " + i + "\",\"convertFlg\":" + (i < 10 ? 0 : 1) + "}");
		}
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[" + companies + "]}}");
		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", new Url(SEARCH))).setup().get();
		server.await(SEARCH);
		// Select all ticks the ten pickable companies; three drags then scroll them off, so
		// recycled rows that showed ticks now show companies with convertFlg 1.
		Touch.tap(list, list.getString(R.string.select_all));
		Rect seen = new Rect();
		list.listView.getGlobalVisibleRect(seen);
		for (int i = 0; i < 3; i++) {
			Touch.drag(list.getWindow().getDecorView(), seen.exactCenterX(), seen.bottom - 10, 0, -300, 10, 100);
		}

		View row = list.listView.getChildAt(1);
		CheckBox box = (CheckBox) row.findViewById(R.id.checkbox);
		// Confirms that the row under test shows a company with convertFlg 1 before its box is
		// checked.
		assertEquals(1, ((JsonCompany) list.listView.getItemAtPosition(list.listView.getPositionForView(row))).convertFlg);
		assertFalse(box.isChecked());
		Touch.tap(box);
		assertFalse(box.isChecked());
	}

	/** Ticking by hand every company that can be picked reads as all picked, so the button offers to deselect all. */
	@Test
	public void tickingEachCompanyThatCanBePickedReadsAsAll() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[{\"id\":\"c1\",\"name\":\"Acme\",\"convertFlg\":0},"
				+ "{\"id\":\"c2\",\"name\":\"Beta\",\"convertFlg\":1}]}}");
		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", new Url(SEARCH))).setup().get();
		server.await(SEARCH);

		// The three getParent calls climb from the name text to the row that holds the checkbox,
		// so this depends on how the row layout is nested.
		Touch.tap(((View) Touch.text(list, "Acme").getParent().getParent().getParent()).findViewById(R.id.checkbox));

		// Only the first company has convertFlg 0, so ticking it alone counts as all picked, and
		// the button switches to the deselect-all label.
		assertEquals(list.getString(R.string.cancel_select_all), ((TextView) list.findViewById(R.id.tv_select)).getText().toString());
	}

	/** Typing a keyword shows the clear icon beside the box; tapping it empties the box. */
	@Test
	public void theClearIconEmptiesTheKeywordBox() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[]}}");
		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", new Url(SEARCH))).setup().get();
		server.await(SEARCH);

		list.searchEdit.setText("Acme");
		// The typed text shows the clear icon, and tapping the icon must empty the box.
		Touch.tap(list.findViewById(R.id.iv_clear));

		assertEquals("", list.searchEdit.getText().toString());
	}

	/** The list's search key sends the typed keyword. */
	@Test
	public void searchingAKeywordSendsIt() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[]}}");
		CompanyList list = Robolectric.buildActivity(CompanyList.class, new Intent().putExtra("search_url", new Url(SEARCH))).setup().get();
		server.await(SEARCH);

		list.searchEdit.requestFocus();
		// Robolectric's activity keeps its own focus field; on a device getCurrentFocus is the
		// window's focus, which clearing the box's focus hands on at the manifest's target.
		shadowOf(list).setCurrentFocus(list.getWindow().getCurrentFocus());
		list.searchEdit.setText("Acme");
		// The search action goes to the smart-search endpoint instead of common search, carrying
		// the typed text as key.
		list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		server.await("/mobile/smart-search/smart-search.action");

		assertEquals("Acme", server.request("/mobile/smart-search/smart-search.action").param("key"));
	}

	@Test
	public void pickedIndustryAndProvinceGoIntoTheSearch() throws Exception {
		server.reply("/mobile/smart-search/smart-views.action", "{\"scode\":\"0\",\"body\":{\"filters\":{"
				+ "\"type\":[{\"id\":12,\"name\":\"Retail\"}],\"area\":[{\"id\":31,\"name\":\"Zhejiang\"}]}}}");
		CustomerSearchCondition screen = Robolectric.buildActivity(CustomerSearchCondition.class).setup().get();
		// Polls up to 150 times at 20 ms, about 3 seconds, for the filters request. It then sleeps
		// 200 ms so the reply can be handled, and idles the main looper so the reply reaches the
		// screen before the pickers open.
		for (int i = 0; i < 150 && server.request("/mobile/smart-search/smart-views.action") == null; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();

		screen.findViewById(R.id.rl_select_industry).performClick();
		Intent toIndustry = shadowOf(screen).getNextStartedActivity();
		CustomerSelectIndustry industry = Robolectric.buildActivity(CustomerSelectIndustry.class, toIndustry).setup().get();
		Touch.tap(industry, "Retail");
		// The picker's result intent is delivered to the conditions screen as the result of the
		// intent that started the picker, as happens when a real activity returns.
		shadowOf(screen).receiveResult(toIndustry, Activity.RESULT_OK, shadowOf(industry).getResultIntent());
		screen.findViewById(R.id.rl_select_province).performClick();
		Intent toProvince = shadowOf(screen).getNextStartedActivity();
		CustomerSelectProvince province = Robolectric.buildActivity(CustomerSelectProvince.class, toProvince).setup().get();
		Touch.tap(province, "Zhejiang");
		shadowOf(screen).receiveResult(toProvince, Activity.RESULT_OK, shadowOf(province).getResultIntent());
		screen.findViewById(R.id.ll_start).performClick();

		Url url = shadowOf(screen).getNextStartedActivity().getParcelableExtra("search_url");
		// The search carries the ids 12 and 31 from the filters reply, not the names.
		assertEquals("12", url.get("industry"));
		assertEquals("31", url.get("province"));
	}

	/** A picker's title bar has its back word, which closes the picker without a choice. */
	@Test
	public void aPickerClosesByItsBackWord() throws Exception {
		CustomerSelectProvince province = Robolectric.buildActivity(CustomerSelectProvince.class).setup().get();

		Touch.tap(province, province.getString(R.string.back));

		assertTrue(province.isFinishing());
	}
}
