/*
 * Robolectric tests for the DetailInfomations screen, opened on a contact or account detail
 * parcelled into the launching intent, with a ServerRule stub answering network calls. The main
 * round trip: the details render, the confirm button starts ModifyAccount, the edited name is
 * posted to the update endpoint, and the editor's result intent is fed back so the screen redraws
 * with the saved value. The items helper builds the reply JSON and shows searches a view tree for
 * an exact text. offers is public static and checks the bottom sheet that a tapped row raises,
 * including the number in its first row.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Record details: a contact's details are shown, edited in the record editor, and shown again as saved. */
@RunWith(RobolectricTestRunner.class)
public class DetailInfomationsTest {

	/**
	 * The stub server is keyed by this path twice: the queued reply is served for it, and the
	 * posted parameters are read back under it.
	 */
	static final String UPDATE = "/mobile/contact/update-contact.action";

	/**
	 * JUnit builds a new test instance, and so a new rule, for each test method, so replies and
	 * recorded requests never carry over between tests.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void signedInWithEditRight() {
		// Stores true under a key built from a fixed prefix and JsonMenuItem.UPDATEABLE. It runs
		// before each test, and commit writes synchronously, so the flag is in place before any
		// activity is built.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001contact" + JsonMenuItem.UPDATEABLE, true).commit();
	}

	/**
	 * Builds an scode "0" reply for contact 5: a section item (itemTypeEntry 8) and a name item
	 * whose itemValue is the given name. The same shape serves as the initial detail and as the
	 * update reply. The name is pasted in unescaped, so it must contain no quote or backslash.
	 */
	static String items(String name) {
		return "{\"scode\":\"0\",\"body\":{\"contactId\":5,\"canUpdate\":true,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"contact.basic\"},"
				+ "{\"id\":2,\"itemName\":\"Name\",\"itemTypeEntry\":99,\"entryPropertyName\":\"contact.contactName\","
				+ "\"entryPropertyNameOnly\":\"contactName\",\"itemValue\":\"" + name + "\"}]}}";
	}

	/**
	 * Depth-first search that returns true as soon as any TextView in the subtree shows exactly
	 * this text. Substrings do not match, and a view that is neither a TextView nor a ViewGroup
	 * yields false.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void anEditedContactIsShownAsSaved() throws Exception {
		// The update reply is queued before the screen opens and already carries the new name, so
		// the saved record that the editor hands back holds it.
		server.reply(UPDATE, items("Ann Smith"));
		JsonContactDetail detail = new JsonContactDetail();
		detail.setJson(new JSONObject(items("Ann Lee")));
		JsonContact contact = new JsonContact();
		contact.id = 5;
		// as ObjectMain.openDetailInfo opens it
		DetailInfomations info = Robolectric.buildActivity(DetailInfomations.class,
				new Intent().putExtra("detail", detail).putExtra("object", contact)).setup().get();
		// Before any edit, the name from the initial detail is on screen.
		assertTrue(shows(info.infoContainer, "Ann Lee"));

		// The click only records the started intent, so the test builds ModifyAccount from that
		// same intent to keep the extras exactly as the detail screen set them.
		info.findViewById(R.id.confirm).performClick();
		Intent edit = shadowOf(info).getNextStartedActivity();
		assertEquals(ModifyAccount.class.getName(), edit.getComponent().getClassName());
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, edit).setup().get();
		((TextView) modify.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("contact.contactName")).value)
				.setText("Ann Smith");
		// Saving is asynchronous; the wait ends once the editor starts finishing, which is after
		// the update reply is handled.
		modify.submitForm();
		server.await(modify::isFinishing);
		// The id comes from the contact (5), and the field key wraps the item's
		// entryPropertyNameOnly, contactName, in paramMap['...'].
		assertEquals("5", server.request(UPDATE).param("contactId"));
		assertEquals("Ann Smith", server.request(UPDATE).param("paramMap['contactName']"));

		// Feeds the editor's result intent back against the same request intent. This makes the
		// detail screen reload infoContainer with the saved name.
		shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertTrue(shows(info.infoContainer, "Ann Smith"));
		// the title bar's back icon closes the screen
		View back = info.findViewById(R.id.back);
		// The back icon must measure at least 24 by 24 pixels to be a usable tap target.
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);
		Touch.tap(back);
		assertTrue(info.isFinishing());
	}

	/** Taps tapped: the screen's bottom sheet shows, its first row offering number. */
	public static void offers(Activity screen, View tapped, String number) {
		// The click must make the sheet visible, and its phone_number text must equal the number
		// exactly.
		tapped.performClick();
		assertTrue(screen.findViewById(R.id.bottom_dialog_new).isShown());
		assertEquals(number, ((TextView) screen.findViewById(R.id.phone_number)).getText().toString());
	}

	@Test
	public void aTappedMobileRowOffersCallAndSms() throws Exception {
		JsonContactDetail detail = new JsonContactDetail();
		// A single mobile item with no itemTypeEntry, so it renders as an ordinary value row.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"contactId\":5,\"itemList\":[{\"id\":3,"
				+ "\"itemName\":\"Mobile\",\"entryPropertyName\":\"contact.mobile\",\"itemValue\":\"13800001111\"}]}}"));
		DetailInfomations info = Robolectric.buildActivity(DetailInfomations.class,
				new Intent().putExtra("detail", detail).putExtra("object", new JsonContact())).setup().get();
		// The sheet exists in the layout from the start but stays hidden until a row is tapped.
		View sheet = info.findViewById(R.id.bottom_dialog_new);
		assertFalse(sheet.isShown());

		// The info_value text sits inside the row, so its parent is the view that takes the click.
		offers(info, (View) info.findViewById(R.id.info_value).getParent(), "13800001111");
		assertTrue(shows(sheet, "Call"));
		sheet.findViewById(R.id.message).performClick();
		// one composer, started for its result
		ShadowActivity.IntentForResult sms = shadowOf(info).getNextStartedActivityForResult();
		// The message action starts an smsto: URI built from the row's number, with request code
		// 100. The null check after it proves that only one activity was started for a result.
		assertEquals("smsto:13800001111", sms.intent.getDataString());
		assertEquals(100, sms.requestCode);
		assertNull(shadowOf(info).getNextStartedActivityForResult());
	}

	/** An account with no parent account (no accountParent in the reply) shows its details. */
	@Test
	public void anAccountWithoutAParentIsShown() throws Exception {
		// The parent-account item has no itemValue, and the screen must still render. The phone
		// item's value then proves the items after it were laid out.
		JsonAccountDetail detail = new JsonAccountDetail();
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"accountId\":8,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"account.basic\"},"
				+ "{\"id\":2,\"itemName\":\"Parent account\",\"entryPropertyName\":\"account.parentAccountId\"},"
				+ "{\"id\":3,\"itemName\":\"Phone\",\"entryPropertyName\":\"account.phone\",\"itemValue\":\"010-5550\"}]}}"));
		DetailInfomations info = Robolectric.buildActivity(DetailInfomations.class,
				new Intent().putExtra("detail", detail).putExtra("object", new JsonAccount())).setup().get();

		assertTrue(shows(info.infoContainer, "010-5550"));
	}
}
