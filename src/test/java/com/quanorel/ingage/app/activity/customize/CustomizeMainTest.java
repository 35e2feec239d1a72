/*
 * Tests CustomizeMain for record 3 of object 2001, opened through ObjectMain.startCustomizeObject
 * as the record list does. open() grants edit rights, queues the detail reply, launches the screen
 * and waits for the detail request; more and items splice extra fields into that reply. The tests
 * tap the member page, the information tab, the edit button and the relation counts. They then
 * follow each started intent into ModifyAccount, AddMoreItem, CustomizeListForObject or
 * OpportunityListInObject and check the parameters those screens send. parcelled copies intents
 * the way a device passes them between screens.
 */
package com.quanorel.ingage.app.activity.customize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.entity.AddMoreItem;
import com.quanorel.ingage.app.activity.opportunity.OpportunityListInObject;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.entity.TeamMemberActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Custom objects: a tapped record opens its detail, its team, and its editor from the edit button. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeMainTest {

	/**
	 * Paths the stub server answers; each test registers replies for the ones its screens call.
	 */
	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/customize/detail.action";
	static final String OPEN_UPDATE = "/mobile/customize/open-update.action";
	static final String LIST = "/mobile/customize/adv-search.action";
	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String OPPORTUNITIES = "/mobile/opportunity/adv-search.action";
	static final String UPDATE = "/mobile/customize/update.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** The intent as the other screen gets it on a device: copied through a parcel, not shared. */
	static Intent parcelled(Intent intent) {
		// Obtains a pooled parcel; it is recycled once the copy has been read.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds to the start, otherwise createFromParcel would read from the end of the written
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	/**
	 * Extra detail items appended inside the itemList array; each must begin with a comma, and a
	 * test sets it before open().
	 */
	String items = ""; // further detail fields

	/** Opens record 3 of object 2001 the way the record list does, with edit rights. */
	CustomizeMain open() throws Exception {
		return open("");
	}

	/**
	 * more is inserted into the body before the group field, so it must end with a comma.
	 */
	CustomizeMain open(String more) throws Exception {
		// The preference key joins 1001, object 2001 and UPDATEABLE, which gives the record edit
		// rights for the edit test.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001" + "2001" + JsonMenuItem.UPDATEABLE, true).commit();
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		// Detail reply: name Site C, owner item with user 1001 named Demo, team group gid 77, and
		// one member, uid 12.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":3,\"permission\":{\"update\":true}," + more
				+ "\"group\":{\"gid\":\"77\",\"name\":\"Site C team\"},\"members\":[{\"uid\":\"12\",\"name\":\"Bo\"}],"
				+ "\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"name\",\"itemValue\":\"Site C\"},"
				+ "{\"id\":2,\"itemName\":\"Owner\",\"entryPropertyName\":\"ownerId\",\"itemValue\":\"1001\",\"user\":{\"uid\":\"1001\",\"name\":\"Demo\"}}" + items + "]}}");
		JsonCustomize record = new JsonCustomize();
		record.id = 3;
		record.name = "Site";
		// A bare Activity launches the record as the list would, and the intent it starts is used
		// to build CustomizeMain.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		ObjectMain.startCustomizeObject(list, record, CustomizeMain.class, 2001L, 2001, "Sites");
		CustomizeMain main = Robolectric.buildActivity(CustomizeMain.class, shadowOf(list).getNextStartedActivity()).setup().get();
		server.await(DETAIL);
		return main;
	}

	@Test
	public void theRecordDetailIsShownAndItsTeamOpens() throws Exception {
		CustomizeMain main = open();

		assertEquals("3", server.request(DETAIL).param("id"));
		// Shows the reply's name Site C, not the name Site from the intent's record.
		assertEquals("Site C", ((TextView) main.memberPage.findViewById(R.id.tv_name)).getText().toString());
		main.memberPage.findViewById(R.id.member_click).performClick();
		Intent team = shadowOf(main).getNextStartedActivity();
		assertEquals(TeamMemberActivity.class.getName(), team.getComponent().getClassName());
		assertEquals("77", team.getStringExtra("gid"));
		// The owner passed to the team screen is the user from the detail's Owner item.
		assertEquals("Demo", ((JsonUser) team.getParcelableExtra("owners")).name);
	}

	@Test
	public void aRecordWithoutAParentIsShown() throws Exception {
		// The detail carries an explicit null accountParent, and the name must still be shown.
		CustomizeMain main = open("\"accountParent\":null,");

		assertEquals("Site C", ((TextView) main.memberPage.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void anEmptyRelationFieldIsShownEmptyOnPcCode200() throws Exception {
		AppPreferences.setPcCode(200);
		// A relation field whose value is an empty JSON array must be shown as an empty string.
		items = ",{\"id\":3,\"itemName\":\"Campus\",\"entryPropertyName\":\"dbcRelation1\",\"itemValue\":\"[]\"}";
		CustomizeMain main = open();
		main.informationTab.performClick();

		// Touch.text finds the label showing Campus; its parent is the information row that holds
		// the value view.
		View row = (View) Touch.text(main, "Campus").getParent();
		assertEquals("", ((TextView) row.findViewById(R.id.info_value)).getText().toString());
	}

	@Test
	public void anEditedRecordIsSavedWithAFieldAddedFromAddMore() throws Exception {
		server.reply(OPEN_UPDATE, "{\"scode\":\"0\",\"body\":{\"id\":3,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":1,\"entryPropertyName\":\"customize.name\",\"entryPropertyNameOnly\":\"name\"},"
				+ "{\"id\":5,\"itemName\":\"Note\",\"itemTypeEntry\":1,\"entryPropertyName\":\"customize.note\",\"entryPropertyNameOnly\":\"note\"}]}}");
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{\"id\":3}}");
		CustomizeMain main = open();
		main.informationTab.performClick();
		// the edit button, shown with its text, is tapped where it is on the screen
		TextView button = (TextView) ((ViewGroup) main.findViewById(R.id.edit_layout)).getChildAt(0);
		assertEquals(main.getString(R.string.edit), button.getText().toString());
		// Runs pending layout so the button has a size and position in the window before it is
		// touched.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// A down and an up event are sent through the decor view at the button's centre, so
		// whatever view receives touches there handles them as a real tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			main.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
		}
		// The edit button fetches the update form first; the ModifyAccount intent is read after
		// that reply.
		server.await(OPEN_UPDATE);
		Intent edit = shadowOf(main).getNextStartedActivity();
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, edit).setup().get();
		// Name shows Site C although the open-update reply gives that field no itemValue.
		assertEquals("Site C", ((EditText) modify.generalContainer.findViewById(R.id.edit_now)).getText().toString());

		View more = modify.findViewById(R.id.add_more_layout);
		// The down and up share one time and the point 1,1 inside the view, so together they form
		// a tap on add_more_layout.
		long now = SystemClock.uptimeMillis();
		more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent addIntent = shadowOf(modify).getNextStartedActivity();
		// AddMoreItem receives a parcelled copy of the intent, as it would on a device.
		AddMoreItem add = Robolectric.buildActivity(AddMoreItem.class, parcelled(addIntent)).setup().get();
		ListView options = (ListView) add.findViewById(R.id.list_view);
		// Lays out the list's rows so getChildAt(0) exists to be clicked.
		shadowOf(options).populateItems();
		options.getChildAt(0).performClick();
		add.findViewById(R.id.confirm).performClick();
		// The result reaches ModifyAccount as a parcelled copy, together with the original request
		// intent.
		shadowOf(modify).receiveResult(addIntent, Activity.RESULT_OK, parcelled(shadowOf(add).getResultIntent()));
		((TextView) modify.dataHolder.getFieldValues().get("paramMap['note']").value).setText("Near river");
		modify.confirmButton.performClick();
		server.await(UPDATE);

		// The update carries the record id 3 together with both the loaded name and the added
		// note.
		assertEquals("3", server.request(UPDATE).param("id"));
		assertEquals("Site C", server.request(UPDATE).param("paramMap['name']"));
		assertEquals("Near river", server.request(UPDATE).param("paramMap['note']"));
	}

	@Test
	public void aRelatedObjectCountOpensItsRecordsOfThisRecord() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":8,\"name\":\"Visit 1\"},{\"id\":9,\"name\":\"Visit 2\"}]}}");
		// One relation, object 2002 named Visits, with count 2 and condition item 41.
		CustomizeMain main = open("\"relationBelongs\":[{\"id\":2002,\"name\":\"Visits\",\"count\":\"2\",\"item\":41}],");
		((ViewGroup) main.infoView.findViewById(R.id.count_back)).getChildAt(0).performClick();
		// Tapping the first count under count_back starts the related record list, which is then
		// built from that intent.
		CustomizeListForObject records = Robolectric.buildActivity(CustomizeListForObject.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		server.await(LIST);

		assertEquals("3", server.request(LIST).param("instanceId"));
		assertEquals("2002", server.request(LIST).param("belongId"));
		// The conditions parameter is a JSON array; its first condition filters item 41 by the
		// value 3, the id of this record.
		JSONObject condition = new JSONArray(server.request(LIST).param("conditions")).getJSONObject(0);
		assertEquals("41", condition.getString("item"));
		assertEquals("3", condition.getString("value"));
		assertEquals(2, records.customizes.size());
	}

	@Test
	public void aTerminalRelationSearchesTheTerminalsOfThisRecord() throws Exception {
		String terminals = "/mobile/customize_terminal/adv-search.action";
		server.reply(terminals, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":8,\"name\":\"Shop 1\"}]}}");
		// A relation with id 67 is expected to search the customize_terminal path and to pass the
		// record id as terminalId rather than instanceId.
		CustomizeMain main = open("\"relationBelongs\":[{\"id\":67,\"name\":\"Terminals\",\"count\":\"1\",\"item\":43}],");
		((ViewGroup) main.infoView.findViewById(R.id.count_back)).getChildAt(0).performClick();
		Robolectric.buildActivity(CustomizeListForObject.class, shadowOf(main).getNextStartedActivity()).setup();
		server.await(terminals);

		assertEquals("3", server.request(terminals).param("terminalId"));
		assertEquals("67", server.request(terminals).param("belongId"));
		assertEquals("43", new JSONArray(server.request(terminals).param("conditions")).getJSONObject(0).getString("item"));
	}

	@Test
	public void anOpportunityRelationListsTheOpportunitiesOfThisRecord() throws Exception {
		// Grants opportunity create rights with the same key form as the edit right in open().
		AppContext.getInstance().getPreferences().edit().putBoolean("1001" + "opportunity" + JsonMenuItem.CREATEABLE, true).commit();
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":4,\"name\":\"All\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(OPPORTUNITIES, "{\"scode\":\"0\",\"body\":{\"currencyUnit\":\"\",\"opportunities\":[{\"id\":21,\"name\":\"Roof deal\",\"money\":\"100\"}]}}");
		// A relation with id 3 is expected to open OpportunityListInObject, filtered by item 42.
		CustomizeMain main = open("\"relationBelongs\":[{\"id\":3,\"name\":\"Opportunities\",\"count\":\"1\",\"item\":42}],");
		((ViewGroup) main.infoView.findViewById(R.id.count_back)).getChildAt(0).performClick();
		OpportunityListInObject list = Robolectric.buildActivity(OpportunityListInObject.class,
				parcelled(shadowOf(main).getNextStartedActivity())).setup().get();
		// Pumps the main looper for up to 400 rounds of 20 ms, about 8 seconds, until the
		// opportunity search has been sent; server.await then covers its reply.
		for (int i = 0; i < 400 && server.request(OPPORTUNITIES) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		server.await(OPPORTUNITIES);

		// The record id 3 is sent as relationId on this path.
		assertEquals("3", server.request(OPPORTUNITIES).param("relationId"));
		assertEquals("42", new JSONArray(server.request(OPPORTUNITIES).param("conditions")).getJSONObject(0).getString("item"));
		// The single opportunity from the reply appears in the current tab.
		assertEquals(1, list.tabs.get(list.currentTab).items.size());
		assertEquals("Roof deal", list.tabs.get(list.currentTab).items.get(0).name);
	}
}
