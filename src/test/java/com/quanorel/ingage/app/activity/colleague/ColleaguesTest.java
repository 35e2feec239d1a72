/*
 * Tests the colleague screens against a stub server signed in as user 1001: the list, the picker
 * ColleagueSelect in several modes, and the server-fed display. It also starts new private chats
 * from the home screen's Messages tab. Before each test Bob and Ann are written to the colleague
 * database and the per-user colleague_inited preference is set, so screens read them locally; one
 * test removes that flag to force a first sync. Helpers pick colleagues through the real picker,
 * hand its result back to home by hand, then drive PMDetail to send and return.
 */
package com.quanorel.ingage.app.activity.colleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Colleagues: the synced colleagues (a first sync from the server too) are listed in pinyin order, and a picker returns the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ColleaguesTest {

	/**
	 * The rule's stub server lets tests set replies, wait for a request, count calls to a path and
	 * read a request's parameters.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void signedInWithSyncedColleagues() {
		saveColleagues();
	}

	/** Saves Bob (8) and Ann (7, mobile 13900007) as the demo user's synced colleagues. */
	public static void saveColleagues() {
		// Uids 8 and 7 give mobiles 13900008 and 13900007. Bob is saved before Ann, so the "[Ann,
		// Bob]" order the tests expect comes from the screens' sorting, not from insert order.
		saveColleagues(new String[][] {{"8", "Bob", "bob"}, {"7", "Ann", "ann"}});
	}

	/** Saves the rows (uid, name, pinyin; mobile 1390000 + uid) as the demo user's synced colleagues. */
	static void saveColleagues(String[][] rows) {
		ArrayList<JsonColleague> colleagues = new ArrayList<JsonColleague>();
		for (String[] row : rows) {
			JsonColleague colleague = new JsonColleague();
			colleague.uid = row[0];
			colleague.name = row[1];
			colleague.pinyin = row[2];
			colleague.status = 1;
			colleague.mobile = "1390000" + row[0];
			colleagues.add(colleague);
		}
		ColleagueDbHelper helper = new ColleagueDbHelper(RuntimeEnvironment.getApplication());
		helper.saveColleaguesUpdated(colleagues, 1001);
		helper.close();
		// The key is the user id 1001 followed by colleague_inited; with it set the list uses the
		// stored rows, and the first-sync test removes it to make the list fetch from the server.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001colleague_inited", true).commit();
	}

	/** The names of the colleague rows among items (section titles left out). */
	static String names(Iterable<?> items) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object item : items) {
			if (item instanceof JsonColleague) {
				names.add(((JsonColleague) item).name);
			}
		}
		// Returns the List.toString form, for example "[Ann, Bob]", which tests compare as a
		// string; section titles and other non-colleague items are skipped.
		return names.toString();
	}

	/** The list row (headers counted) of the picker's colleague named name. */
	static int rowOf(ColleagueSelect select, String name) {
		// Starts one past the last title, so an unknown name yields a position beyond every row;
		// if names repeat, the last match wins.
		int position = select.allTitles.size();
		for (int i = 0; i < select.allTitles.size(); i++) {
			if (select.allTitles.get(i) instanceof JsonColleague && name.equals(select.allTitles.get(i).name)) {
				position = i;
			}
		}
		// Header views come before adapter rows in the ListView, so the header count is added;
		// with two headers, Ann at index 1 is ListView row 3.
		return select.cursorList.getListView().getHeaderViewsCount() + position;
	}

	@Test
	public void syncedColleaguesAreListedInOrder() throws Exception {
		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		server.await(() -> list.colleagueAdapter.getState() == 2);

		assertEquals("[Ann, Bob]", names(list.colleagues));
		// The footer only has to contain the count 2 somewhere in its text.
		assertTrue(list.sumFooter.getText().toString().contains("2"));
	}

	@Test
	public void theSearchFindsAColleagueByTheFullPinyinOfTheFirstSyllable() throws Exception {
		JsonColleague zhang = new JsonColleague();
		zhang.uid = "9";
		zhang.name = "张三丰";
		zhang.pinyin = "zhang,san,feng";
		zhang.short_pinyin = "zsf";
		zhang.status = 1;
		ArrayList<JsonColleague> colleagues = new ArrayList<JsonColleague>();
		colleagues.add(zhang);
		ColleagueDbHelper helper = new ColleagueDbHelper(RuntimeEnvironment.getApplication());
		helper.saveColleaguesUpdated(colleagues, 1001);
		helper.close();
		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		server.await(() -> list.colleagueAdapter.getState() == 2);

		// "zhang" is the full first syllable of the pinyin "zhang,san,feng", not the initials
		// "zsf". Only this colleague may remain among the filtered items, so Ann and Bob must drop
		// out.
		list.searchText.setText("zhang");

		assertEquals("[张三丰]", names(list.colleagueAdapter.getItems()));
	}

	@Test
	public void aFirstSyncSavesTheServersColleaguesForTheSignedInUser() throws Exception {
		// With the flag gone, the list fetches base-list from the server, and the reply's one
		// user, Cid, joins the two already stored.
		AppContext.getInstance().getPreferences().edit().remove("1001colleague_inited").commit();
		server.reply("/mobile/colleague/base-list.action", "{\"scode\":\"0\",\"head\":{\"uid\":\"1001\",\"tid\":\"300\",\"isex\":\"0\"},"
				+ "\"body\":{\"users\":[{\"id\":9,\"name\":\"Cid\",\"pinyin\":\"cid\",\"st\":1}]}}");

		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		server.await(() -> names(list.colleagues).contains("Cid"));

		assertEquals("[Ann, Bob, Cid]", names(list.colleagues));
	}

	@Test
	public void thePickerReturnsTheTappedColleague() throws Exception {
		Intent intent = new Intent().putExtra("list_type", 4);
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, intent).setup().get();
		server.await(() -> select.adapter.getState() == 2);
		ListView view = select.cursorList.getListView();

		// The row view is taken straight from the adapter and clicked without layout. The picker
		// must finish with RESULT_OK and the tapped colleague as a JsonUser under "user".
		view.getAdapter().getView(rowOf(select, "Ann"), null, view).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		assertEquals("7", ((JsonUser) shadowOf(select).getResultIntent().getParcelableExtra("user")).uid);
		assertTrue(select.isFinishing());
	}

	/** As the schedule's member list opens it: recent colleagues first, without those it may not select. */
	@Test
	public void theRecentPickerLeavesOutWhomItMayNotSelect() throws Exception {
		JsonUser ann = new JsonUser();
		ann.uid = "7";
		ArrayList<JsonUser> notSelectable = new ArrayList<JsonUser>();
		notSelectable.add(ann);
		Intent intent = new Intent().putExtra("list_type", 2).putExtra("recent_action", "action_copy")
				.putExtra("shouldNotSelectUsers", notSelectable);
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, intent).setup().get();
		server.await(() -> select.adapter.getState() == 2);

		assertEquals("[Bob]", names(select.allTitles));
	}

	/** As a chart's owner chooser opens it: pulling the list to refresh adds no second choose-department row. */
	@Test
	public void refreshingTheDrillDownPickerKeepsOneDepartmentRow() throws Exception {
		String ids = "/mobile/colleague/dim-sales-ids.action";
		server.reply(ids, "{\"scode\":\"0\",\"body\":{\"users\":[{\"id\":7,\"name\":\"Ann\"}]}}");
		Intent intent = new Intent().putExtra("performance_department", true).putExtra("select_sub_sale", true)
				.putExtra("list_type", 4);
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, intent).setup().get();
		server.await(ids);
		ListView list = select.cursorList.getListView();
		int headers = list.getHeaderViewsCount();

		// The list is given a size before the touch events. The drag from y 10 to y 1000 pulls it
		// down, which must start a refresh that requests dim-sales-ids a second time.
		list.layout(0, 0, 600, 1200);
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 1000, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 1000, 0));
		// The second ids request shows the refresh ran; the header count must still equal the one
		// read before the pull.
		ServerRule.await(() -> server.count(ids) == 2);

		assertEquals(2, server.count(ids));
		assertEquals(headers, list.getHeaderViewsCount());
	}

	@Test
	public void theCareSetupRefusesAFifthColleagueWithItsTip() throws Exception {
		// These three plus Ann and Bob make five colleagues, one more than the limit of four in
		// the tip.
		saveColleagues(new String[][] {{"10", "Cid", "cid"}, {"11", "Dan", "dan"}, {"12", "Eve", "eve"}});
		Intent intent = new Intent().putExtra("list_type", 2).putExtra("setting_care", true);
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, intent).setup().get();
		server.await(() -> names(select.allTitles).contains("Eve"));
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = select.cursorList.getListView();
		for (String name : new String[] {"Ann", "Bob", "Cid", "Dan", "Eve"}) {
			// Each row is scrolled to before its tap, so its name is among the list's current
			// children when Touch.tap looks for it.
			list.setSelection(rowOf(select, name));
			shadowOf(Looper.getMainLooper()).idle();
			Touch.tap(select, name);
		}

		// The fifth tap, on Eve, is refused: four stay selected and the limit tip is shown.
		assertEquals(4, select.getSelectedUsers().size());
		assertTrue(Touch.text(select, "You can select at most 4 people").isShown());
	}

	@Test
	public void twoColleaguesPickedForANewMessageOpenTheirGroupChat() throws Exception {
		AsyncFragmentActivity home = Robolectric.buildActivity(AsyncFragmentActivity.class).setup().get();
		Intent chat = newGroupChatWithAnnAndBob(home);

		// The uids parameter lists the picks 7 and 8, then the signed-in user 1001, each followed
		// by a comma. The opened chat is PMDetail with the message id 55 from the
		// create_discuss_group reply.
		assertEquals("7,8,1001,", server.request("/mobile/wx/create_discuss_group.action").param("uids"));
		assertEquals(PMDetail.class.getName(), chat.getComponent().getClassName());
		assertEquals(55, ((JsonPM) chat.getParcelableExtra("message")).id);
	}

	@Test
	public void aNewGroupChatIsInTheMessageListOnReturn() throws Exception {
		server.reply("/mobile/wx/send.action", "{\"scode\":\"0\",\"body\":{\"pmId\":55,\"pmDetailId\":900}}");
		ActivityController<AsyncFragmentActivity> home = Robolectric.buildActivity(AsyncFragmentActivity.class).setup();
		Intent chat = newGroupChatWithAnnAndBob(home.get());
		sendAndGoBack(home, chat, "Hello");

		// After the round trip through the chat, the home screen must show the sent text.
		assertTrue(Touch.text(home.get(), "Hello").isShown());
	}

	@Test
	public void aNewChatWithOneColleagueIsInTheMessageListOnReturn() throws Exception {
		server.reply("/mobile/wx/send.action", "{\"scode\":\"0\",\"body\":{\"pmId\":56,\"pmDetailId\":901}}");
		ActivityController<AsyncFragmentActivity> home = Robolectric.buildActivity(AsyncFragmentActivity.class).setup();
		pickForANewMessage(home.get(), "Ann");
		// The chat is started some time after the pick, so the test polls until the home screen
		// has a started activity to take.
		ServerRule.await(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
		Intent chat = shadowOf(home.get()).getNextStartedActivity();
		sendAndGoBack(home, chat, "Ann, the spare spools are in bay 4");

		// With one colleague, the send carries uids "7,1001", Ann's id then the signed-in user's,
		// with no trailing comma.
		assertEquals("7,1001", server.request("/mobile/wx/send.action").param("uids"));
		// the app's crash handler logs what a thread threw
		assertFalse(new File(home.get().getFilesDir(), "crash.log").exists());
		assertTrue(Touch.text(home.get(), "Ann, the spare spools are in bay 4").isShown());
	}

	/** Sends text in the chat that the home screen opened, goes back, and waits for the home screen to list it. */
	void sendAndGoBack(ActivityController<AsyncFragmentActivity> home, Intent chat, String text) throws Exception {
		// Home is paused and stopped as when the chat covers it, then restarted and resumed on
		// return, so its message list goes through the return lifecycle.
		home.pause().stop();
		PMDetail detail = Robolectric.buildActivity(PMDetail.class, chat).setup().get();
		((EditText) detail.findViewById(R.id.message_content)).setText(text);
		// Idling after setText lets posted text-change work run before the send button is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(detail.findViewById(R.id.button_message));
		server.await("/mobile/wx/send.action");
		Touch.tap(detail.findViewById(R.id.back));
		home.restart().resume();
		// The text can reach the list after resume, so the whole decor view is polled for it.
		ServerRule.await(() -> Touch.find(home.get().getWindow().getDecorView(), text) != null);
	}

	/** From the Messages tab's +, picks Ann and Bob and confirms; returns the started group chat. */
	Intent newGroupChatWithAnnAndBob(AsyncFragmentActivity home) throws Exception {
		// The reply is set before picking, so the create request sent on confirm gets pmId 55.
		server.reply("/mobile/wx/create_discuss_group.action", "{\"scode\":\"0\",\"body\":{\"pmId\":55}}");
		pickForANewMessage(home, "Ann", "Bob");
		server.await("/mobile/wx/create_discuss_group.action");
		return shadowOf(home).getNextStartedActivity();
	}

	/** From the Messages tab's +, picks the named colleagues and confirms. */
	void pickForANewMessage(AsyncFragmentActivity home, String... names) throws Exception {
		Touch.tap(home.findViewById(R.id.tab_message));
		Touch.tap(home.findViewById(R.id.button));
		Intent opened = shadowOf(home).getNextStartedActivity();
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, opened).setup().get();
		server.await(() -> select.adapter.getState() == 2);
		shadowOf(Looper.getMainLooper()).idle();

		// each pick joins the member bar, which is laid out again
		for (String name : names) {
			Touch.tap(select, name);
		}
		Touch.tap(select.findViewById(R.id.members_confirm));
		// The picker was built separately from home, so its result code and intent are handed to
		// home by hand; receiveResult delivers them to home's onActivityResult.
		shadowOf(home).receiveResult(opened, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	@Test
	public void thePickersLetterBarKeepsItsStripBesideTheRows() throws Exception {
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, new Intent().putExtra("list_type", 4)).setup().get();
		server.await(() -> select.adapter.getState() == 2);

		// The letter bar must sit wholly right of the list rows, while the department letter bar
		// and the colleagues tab stay hidden in this picker mode.
		assertTrue(select.findViewById(R.id.side_bar).getLeft() >= select.cursorList.getListView().getRight());
		assertFalse(select.findViewById(R.id.d_side_bar).isShown());
		assertFalse(select.findViewById(R.id.tab_colleagues).isShown());
	}

	@Test
	public void theDisplayListsTheServersColleaguesAndFiltersThem() throws Exception {
		server.reply("/mobile/colleague/list.action", "{\"scode\":\"0\",\"body\":{\"count\":2,\"users\":["
				+ "{\"uid\":\"7\",\"name\":\"Ann\",\"pinyin\":\"ann\"},{\"uid\":\"8\",\"name\":\"Bob\",\"pinyin\":\"bob\"}]}}");
		ColleagueDisplay display = Robolectric.buildActivity(ColleagueDisplay.class).setup().get();
		// Waits for at least the two server colleagues. The filter by "bob" is then taken as done
		// once the adapter's item count differs from the full colleagues list.
		server.await(() -> display.adapter.getItems().size() >= 2);
		assertTrue(display.adapter.getItems().size() >= 2);

		display.searchText.setText("bob");
		server.await(() -> display.adapter.getItems().size() != display.colleagues.size());

		assertEquals("[Bob]", names(display.adapter.getItems()));
	}

	@Test
	public void aColleaguesPhoneIconOffersTheirNumber() throws Exception {
		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		// The phone icon exists only once rows are built, so the test polls for a view with id
		// tel; the first one found must offer 13900007, Ann's saved mobile.
		ServerRule.await(() -> list.findViewById(R.id.tel) != null);

		DetailInfomationsTest.offers(list, list.findViewById(R.id.tel), "13900007");
	}

	@Test
	public void theHeadersOpenTheCompanyDepartmentsAndTheGroupsByTheirWords() throws Exception {
		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		server.await(() -> list.colleagueAdapter.getState() == 2);

		// Header rows are found by their label text. Company department starts a screen with the
		// "department" extra true, and Group starts GroupList.
		Touch.tap(list, "Company department");
		assertTrue(shadowOf(list).getNextStartedActivity().getBooleanExtra("department", false));
		Touch.tap(list, "Group");
		assertEquals(GroupList.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// the title bar shows one back, the list's own, and it closes the list
		assertFalse(list.findViewById(R.id.back_button).isShown());
		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}

	@Test
	public void aColleagueRowIsOneLineOfIconNameAndPhone() throws Exception {
		ColleagueList list = Robolectric.buildActivity(ColleagueList.class).setup().get();
		server.await(() -> list.colleagueAdapter.getState() == 2);
		shadowOf(Looper.getMainLooper()).idle();

		View name = Touch.text(list, "Ann");
		View row = name;
		// Walks up from the name view until reaching the direct child of the ListView, which is
		// the whole row.
		while (row.getParent() != list.colleaguesList.getListView()) {
			row = (View) row.getParent();
		}
		View tel = row.findViewById(R.id.tel);
		assertTrue(row.getHeight() <= 60);
		int[] n = new int[2];
		int[] t = new int[2];
		name.getLocationOnScreen(n);
		tel.getLocationOnScreen(t);
		// The row must be at most 60 pixels tall, and the phone icon must start right of the
		// name's end with its top above the name's bottom, so icon and name share one line.
		assertTrue(tel.isShown() && t[0] > n[0] + name.getWidth() && t[1] < n[1] + name.getHeight());
		// The section letter over Ann (item_header) is one line, not the letter over a blank line.
		View letter = Touch.text(list, "A");
		assertTrue(((View) letter.getParent()).getHeight() < 2 * letter.getHeight());
	}

	@Test
	public void theDisplaysPhoneIconOffersTheNumber() throws Exception {
		// The one server user carries the mobile that the display's phone icon must offer.
		server.reply("/mobile/colleague/list.action", "{\"scode\":\"0\",\"body\":{\"users\":[{\"uid\":\"7\",\"name\":\"Ann\",\"mobile\":\"13900007\"}]}}");
		ColleagueDisplay display = Robolectric.buildActivity(ColleagueDisplay.class).setup().get();
		ServerRule.await(() -> display.findViewById(R.id.tel) != null);

		DetailInfomationsTest.offers(display, display.findViewById(R.id.tel), "13900007");
	}
}
