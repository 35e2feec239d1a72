/*
 * Drives the account detail screen under Robolectric against a stubbed server. Each test sets the
 * fields below, calls open() to register the type and detail replies and launch AccountMain for
 * account 9, then taps, swipes or measures views and checks the request parameters sent or the
 * activity started. Rights are boolean preferences keyed by user id, object type and a
 * JsonMenuItem flag, and each test that needs one writes it before open(). Feed-row tests take
 * rows straight from the list adapter and measure them at a width of 320 px to judge their layout.
 */
package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.approval.ApprovalProcess;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.colleague.ColleaguesTest;
import com.quanorel.ingage.app.activity.entity.TeamMemberActivity;
import com.quanorel.ingage.app.activity.order.OrderListForObject;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Account detail: the tapped account is shown, opened for editing, and deleted from the header's "More" menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainTest {

	/**
	 * Server paths stubbed or checked below; the detail and edit requests both carry the account
	 * id as accountId.
	 */
	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/account/detail.action";
	static final String OPEN_EDIT = "/mobile/account/open-create.action";
	static final String DELETE = "/mobile/account/delete.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Spliced into the detail reply as canDelete and canTransfer, so they must be set before
	 * open() to affect the screen.
	 */
	boolean deletable;
	boolean transferable;
	/**
	 * Appended after canTransfer inside the detail body, so a non-empty value must begin with a
	 * comma; the empty default leaves the JSON valid.
	 */
	String more = ""; // further detail fields
	/**
	 * Appended after the two fixed item rows, so it too must begin with a comma when set.
	 */
	String fields = ""; // further rows of the item list

	/**
	 * Registers the replies before the activity is built, so they are already in place for any
	 * request made during setup. The detail has a name field "Acme Ltd" and a phone field, then
	 * whatever the fields above add.
	 */
	AccountMain open() throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"},{\"id\":\"2\",\"name\":\"Note\",\"category\":\"-11\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"Acme Ltd\"},"
				+ "{\"id\":2,\"itemName\":\"Phone\",\"entryPropertyName\":\"account.phone\",\"itemValue\":\"5550100\"}" + fields + "],\"canDelete\":" + deletable + ",\"canTransfer\":" + transferable + more + "}}");
		// Only id 9 matters to the requests; the name "Acme" differs from the detail's "Acme Ltd"
		// on purpose.
		JsonAccount account = new JsonAccount();
		account.id = 9;
		account.name = "Acme";
		AccountMain main = Robolectric.buildActivity(AccountMain.class, new Intent().putExtra("object", account))
				.setup().get();
		// The title shows "Acme Ltd", which only the detail reply supplies, so this wait ends once
		// the detail has been applied rather than when the extra's "Acme" is shown.
		server.await(() -> "Acme Ltd".equals(main.titleText.getText().toString()));
		return main;
	}

	@Test
	public void theDetailOfTheTappedAccountIsShown() throws Exception {
		AccountMain main = open();

		// The account id passed in the intent extra reaches the detail request as accountId.
		assertEquals("9", server.request(DETAIL).param("accountId"));
		assertEquals("Acme Ltd", main.titleText.getText().toString());
		// The call icon is checked by the resource it was created from, not by its pixels.
		assertEquals(R.drawable.top_page_call, shadowOf(main.callIcon.getDrawable()).getCreatedFromResId());
		// The detail list (pager, counts, tabs, fields) fills the room under the title bar.
		assertTrue(main.listView.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
	}

	/** An account without a parent still shows the fields that follow its parent field. */
	@Test
	public void anAccountWithoutAParentShowsTheFieldsAfterTheParentField() throws Exception {
		// The parent field has an empty value and the website field follows it; the test passes
		// only if the website value is found after the empty parent.
		fields = ",{\"id\":3,\"itemName\":\"Parent\",\"entryPropertyName\":\"account.parentAccountId\",\"itemValue\":\"\"},"
				+ "{\"id\":4,\"itemName\":\"Website\",\"entryPropertyName\":\"account.url\",\"itemValue\":\"acme.example\"}";
		AccountMain main = open();
		// The fields sit under the "Details" tab, so it is opened before the lookup; Touch.text
		// finding the value is the whole check, no assertion follows.
		Touch.tap(main, "Details");

		Touch.text(main, "acme.example");
	}

	@Test
	public void anActivityRecordRowShowsItsAuthorAndTextCompactly() throws Exception {
		// One plain record by Ann; its date is the epoch-millisecond value the row shows as
		// "2023-11".
		server.reply("/mobile/feed/account.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":21,"
				+ "\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Met the buyer\",\"date\":1700000000000,\"system\":0}]}}");
		AccountMain main = open();
		server.await("/mobile/feed/account.action");

		// Skips the header rows until the first feed item; the record row is looked up by type
		// because the header's row count is not fixed here.
		int position = 0; // the record's row, under the detail's header
		while (!(main.listView.getItemAtPosition(position) instanceof JsonFeedItem)) position++;
		View row = main.listView.getAdapter().getView(position, null, main.listView);
		// Exact width, unspecified height: the row takes its natural height, which the check below
		// compares to the text's line height.
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		TextView content = (TextView) row.findViewById(R.id.feed_content);
		assertEquals("Met the buyer", content.getText().toString());
		// a record of an earlier year is headed by its year and month
		assertEquals("2023-11", ((TextView) row.findViewById(R.id.day_time)).getText().toString());
		// date, author line, text and a few short lines: no column of every part the row may hold
		assertTrue(row.getMeasuredHeight() + " px", row.getMeasuredHeight() < 8 * content.getMeasuredHeight());
		assertCommentIconAndCountBesideTheTime(row);
	}

	/** The comment icon, with room, and its count stand on the author's line beside the time, not as a bare number over the text. */
	static void assertCommentIconAndCountBesideTheTime(View row) {
		// Measures again so the widths are valid even when the caller has not measured the row;
		// the icon and count must share the time's parent, and a width above 1 px means the icon
		// was given room.
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		View line = (View) row.findViewById(R.id.feed_time).getParent();
		assertEquals(line, row.findViewById(R.id.comment_count).getParent());
		assertEquals(line, row.findViewById(R.id.comment_image).getParent());
		assertTrue(row.findViewById(R.id.comment_image).getMeasuredWidth() > 1);
	}

	@Test
	public void aStreamRowAndAFinishedTaskRowAreCompact() throws Exception {
		// Two records: a stream entry with system 1001 and a stream action, then an entry with
		// typeCategroy -10, which the comment below calls the task row.
		server.reply("/mobile/feed/account.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":["
				+ "{\"id\":31,\"type\":1,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Acme\",\"date\":1700000000000,\"system\":1001,\"stream\":{\"action\":1}},"
				+ "{\"id\":32,\"type\":1,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Close the deal\",\"date\":1700000000000,\"typeCategroy\":-10}]}}");
		AccountMain main = open();
		server.await("/mobile/feed/account.action");

		int position = 0; // the stream row, then the task row, under the detail's header
		while (!(main.listView.getItemAtPosition(position) instanceof JsonFeedItem)) position++;
		// Both rows must stay under eight times the height of their own time line.
		for (int at = position; at < position + 2; at++) {
			View row = main.listView.getAdapter().getView(at, null, main.listView);
			row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
			assertTrue(row.getMeasuredHeight() + " px", row.getMeasuredHeight() < 8 * row.findViewById(R.id.feed_time).getMeasuredHeight());
		}
		// The icon check runs on the second, task, row only.
		assertCommentIconAndCountBesideTheTime(main.listView.getAdapter().getView(position + 1, null, main.listView));
	}

	@Test
	public void aLongActivityRecordDrawsAndASameDayRecordHidesItsDate() throws Exception {
		// The first record has ten lines of text; both records share the same date, so the second
		// follows a record of its own day.
		server.reply("/mobile/feed/account.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":["
				+ "{\"id\":21,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Notes\\n2\\n3\\n4\\n5\\n6\\n7\\n8\\n9\\n10\",\"date\":1700000000000,\"system\":0},"
				+ "{\"id\":22,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Met the buyer\",\"date\":1700000000000,\"system\":0}]}}");
		AccountMain main = open();
		server.await("/mobile/feed/account.action");

		int position = 0; // the long record's row, then the same day's second row
		while (!(main.listView.getItemAtPosition(position) instanceof JsonFeedItem)) position++;
		View row = main.listView.getAdapter().getView(position, null, main.listView);
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// Laid out and drawn into a 320-wide bitmap before the check, so a visibility set while
		// laying out or drawing is already in place.
		row.layout(0, 0, 320, row.getMeasuredHeight());
		row.draw(new Canvas(Bitmap.createBitmap(320, row.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.show_all_text).getVisibility());
		row = main.listView.getAdapter().getView(position + 1, null, main.listView);
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// The second record follows one of the same day, so its date takes no height.
		assertEquals(0, row.findViewById(R.id.day_time).getMeasuredHeight()); // its date is hidden
	}

	@Test
	public void aTypedRecordIsSentWithTheSendButton() throws Exception {
		server.reply("/mobile/activity-record-new/add.action", "{\"scode\":\"0\",\"body\":{}}");
		AccountMain main = open();
		// The record types come from the types reply; sending is tried only once they are loaded.
		server.await(() -> main.activityTypes != null);

		((TextView) main.findViewById(R.id.message_content)).setText("Called the buyer");
		// Runs pending main-thread work after the text change, so the send button sees the typed
		// text when tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(main.findViewById(R.id.button_message)); // the send button beside the typed text
		server.await("/mobile/activity-record-new/add.action");

		// The record is tied to the account through arItemId, carrying the account id 9.
		assertEquals("9", server.request("/mobile/activity-record-new/add.action").param("arItemId"));
	}

	@Test
	public void theTeamRowOpensTheTeamMembers() throws Exception {
		// The update right for accounts, keyed by the signed-in user's id; the detail below also
		// says canUpdate and names group 77.
		AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + "account" + JsonMenuItem.UPDATEABLE, true).commit();
		more = ",\"canUpdate\":true,\"group\":{\"gid\":\"77\",\"name\":\"Acme\"}";
		AccountMain main = open();

		// Switches to page 1 without smooth scrolling, then idles so the page's views are built
		// before the arrow is tapped.
		main.topViewPager.setCurrentItem(1, false); // the header's team page
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(main.memberView.findViewById(R.id.arrow_right));

		// The team screen receives the group id from the detail, not the account id.
		Intent team = shadowOf(main).getNextStartedActivity();
		assertEquals(TeamMemberActivity.class.getName(), team.getComponent().getClassName());
		assertEquals("77", team.getStringExtra("gid"));
	}

	@Test
	public void theApprovalStatusOpensTheApprovalProcess() throws Exception {
		// Approval status 1 with one approval in the process list; the tapped label is built from
		// the same two resources, joined by a colon.
		more = ",\"showApprovalStatus\":true,\"approvalStatus\":1,\"processList\":{\"approvals\":[{\"id\":3}]}";
		AccountMain main = open();

		Touch.tap(main, LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
				+ LabelUtils.getLabelFromApp(R.string.approval_dealing));

		Intent process = shadowOf(main).getNextStartedActivity();
		assertEquals(ApprovalProcess.class.getName(), process.getComponent().getClassName());
	}

	@Test
	public void editOpensTheEditorWithTheShownValues() throws Exception {
		// The editor form has only the name item, with no value; the check below expects the shown
		// "Acme Ltd" to have been filled into its last item.
		server.reply(OPEN_EDIT, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":1,\"entryPropertyName\":\"account.accountName\"}]}}");
		AccountMain main = open();

		// The edit action is called directly; peek leaves the started intent in place, so
		// getNextStartedActivity below still returns it.
		main.onEditorClick();
		server.await(() -> shadowOf(main).peekNextStartedActivity() != null);

		assertEquals("9", server.request(OPEN_EDIT).param("accountId"));
		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(ModifyAccount.class.getName(), editor.getComponent().getClassName());
		JsonDetail form = editor.getParcelableExtra("entity_detail");
		assertEquals("Acme Ltd", form.getItems().get(form.getItems().size() - 1).getItemValue());
		// the editor shows the name row once
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, editor).setup().get();
		assertEquals("Acme Ltd", ((TextView) modify.generalContainer.findViewById(R.id.edit_now)).getText().toString());
	}

	@Test
	public void aDeletedAccountClosesTheDetail() throws Exception {
		server.reply(DELETE, "{\"scode\":\"0\",\"body\":{}}");
		// Both the stored delete right and canDelete from the detail are set for this test.
		AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + "account" + JsonMenuItem.DELETEABLE, true).commit();
		deletable = true;
		AccountMain main = open();

		// header "More" button, its menu's "More" row, then the appended delete row
		main.moreButton.performClick();
		LinearLayout rows = (LinearLayout) main.loadingDialog.getContentView().findViewById(R.id.pop_holder);
		// The first click on the last row opens the menu's "More" row, which appends the delete
		// row that the next lines read and click.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		assertEquals(LabelUtils.getLabelFromApp(R.string.delete_the_account), ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.pop_item_text)).getText().toString());
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		// Deleting asks for confirmation first; the request is sent only after the dialog's
		// confirm button.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		server.await(main::isFinishing);

		// Deletion sends the id under accountIds, and the closed screen returns the account marked
		// as deleted in its result.
		assertEquals("9", server.request(DELETE).param("accountIds"));
		assertTrue(main.isFinishing());
		JsonAccount back = shadowOf(main).getResultIntent().getParcelableExtra("object");
		assertTrue(back.deleted);
	}

	@Test
	public void transferToAColleagueAsksThenSendsTheTransfer() throws Exception {
		server.reply("/mobile/account/transfer.action", "{\"scode\":\"0\",\"body\":{}}");
		// Stores the colleague list the picker shows, so it has rows to choose from.
		ColleaguesTest.saveColleagues();
		// Unlike the other rights, this key uses the literal uid prefix "1001", so it takes effect
		// only while the signed-in user has that uid.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001account" + JsonMenuItem.TRANSFERABLE, true).commit();
		transferable = true;
		AccountMain main = open();

		// header "More", its menu's "More" row, then the appended "Transfer to other" row
		main.moreButton.performClick();
		LinearLayout rows = (LinearLayout) main.loadingDialog.getContentView().findViewById(R.id.pop_holder);
		// As with deletion: the first click opens the "More" row, the second hits the appended
		// transfer row.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		// The picker is built from the intent the detail started, so it gets the same extras the
		// app passes.
		ColleagueSelect select = Robolectric.buildActivity(ColleagueSelect.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) select.findViewById(R.id.list_view);
		// More than three rows are awaited so the section title and colleague rows are loaded
		// before the search.
		server.await(() -> list.getCount() > 3);
		int ann = 0; // the first colleague row, Ann (7), under its section title
		while (!(list.getItemAtPosition(ann) instanceof JsonColleague)) ann++;
		list.getAdapter().getView(ann, null, list).performClick();
		// Picking a colleague brings up a confirmation; the transfer request is sent only after
		// confirm.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		server.await("/mobile/account/transfer.action");

		// The account id goes as accountIds and the picked colleague's uid 7 as target.
		assertEquals("9", server.request("/mobile/account/transfer.action").param("accountIds"));
		assertEquals("7", server.request("/mobile/account/transfer.action").param("target"));
	}

	/** With six counts the row is wider than the screen: a swipe brings Document and Order, after the fourth, into view, and each opens its list. */
	@Test
	public void theCountsAfterTheFourthAreSwipedIntoViewAndOpenTheAccountsDocumentsAndOrders() throws Exception {
		// Create rights for four object types; the test's comment above ties them to six counts in
		// the row.
		SharedPreferences.Editor rights = AppContext.getInstance().getPreferences().edit();
		for (String type : new String[] {"opportunity", "contact", "approval", "order"}) {
			rights.putBoolean(UserPrefs.loadUser().getUid() + type + JsonMenuItem.CREATEABLE, true);
		}
		rights.commit();
		// Six counts, from opportunity to orderSum; Document and Order lie past the fourth and
		// start out of view.
		more = ",\"sum\":{\"opportunity\":\"1\",\"contact\":\"2\",\"task\":\"3\",\"approval\":\"4\",\"file\":\"5\",\"orderSum\":\"6\"}";
		AccountMain main = open();
		TextView document = Touch.find(main.countsView, LabelUtils.getTemplateString(main, R.string.document));
		TextView order = Touch.find(main.countsView, LabelUtils.getTemplateString(main, R.string.order));

		// a finger drags the count row from its right end to the left, rests, then lifts
		Rect seen = new Rect();
		// The count row itself must be on screen; its visible rect gives the drag's start point,
		// 10 px in from its right end.
		assertTrue(main.countsView.getGlobalVisibleRect(seen));
		Touch.drag(main.getWindow().getDecorView(), seen.right - 10, seen.exactCenterY(), -200, 0, 10, 200);
		// Idles for a second so the drag and any scroll that follows settle before the rects are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		for (View count : new View[] {(View) document.getParent(), (View) order.getParent()}) {
			assertTrue(count.getGlobalVisibleRect(seen));
			// A visible width equal to the full width means no part of the count is clipped at the
			// screen's edge.
			assertEquals("the whole count is in view", count.getWidth(), seen.width());
		}
		Touch.tap(document);
		Intent documents = shadowOf(main).getNextStartedActivity();
		assertEquals(ResourceList.class.getName(), documents.getComponent().getClassName());
		// Documents are listed by the account's id as a long extra, orders by the account object
		// itself.
		assertEquals(9L, documents.getLongExtra("objectId", 0));
		Touch.tap(order);
		Intent orders = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderListForObject.class.getName(), orders.getComponent().getClassName());
		assertEquals(9L, ((JsonAccount) orders.getParcelableExtra("object")).id);
	}

	/** The add-record sheet lies on a white panel over a dimmed detail. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theRecordTypesLieOnAWhitePanelOverADimmedDetail() throws Exception {
		// Native graphics mode lets the sheet's colors be read from real drawables.
		AccountMain main = open();
		// Waits for at least one type key, so the sheet has a "Visit" entry to show.
		server.await(() -> main.activityTypes != null && main.activityTypes.typeKeys.length > 0);

		// Opens the add-record sheet; finding "Visit" confirms the types are listed before its
		// colors are read.
		Touch.tap(main.findViewById(R.id.send_others));
		Touch.text(main, "Visit");
		View sheet = main.findViewById(R.id.more_feeds);
		// The sheet is black at alpha 0x99 of 0xFF, dimming the detail, while the button part
		// beneath the types is opaque white.
		assertEquals(0x99000000, ((ColorDrawable) sheet.getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) sheet.findViewById(R.id.button_part).getBackground()).getColor());
	}
}
