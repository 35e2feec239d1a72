/*
 * Reaches the duplicate screen the way the account form does. The form is stubbed with a name item
 * holding "Acme", the create reply reports "accountName" as a duplicate, Confirm is pressed, and
 * the intent the form started is used to build ScanDataRepeat. changeName opens the edit row on
 * the first click of the modify button and resubmits on the second. Each test counts the recorded
 * requests before acting, so index `before` is the first request that action sends. Tests re-stub
 * CREATE between steps to choose whether the next submit succeeds or is reported duplicate again.
 */
package com.quanorel.ingage.app.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Duplicate check: when the cloud reports a new account's name as a duplicate, the duplicate
 * screen shows that field; the user changes it and the account is created with the new name. A
 * repeated duplicate keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDataRepeatTest {

	static final String OPEN = "/mobile/account/open-create.action";
	static final String CREATE = "/mobile/account/create.action";
	/**
	 * The duplicateItems value names the field by its entryPropertyNameOnly, here accountName.
	 * That is how the duplicate screen knows which form item to show.
	 */
	static final String DUPLICATE = "{\"scode\":\"0\",\"body\":{\"duplicateItems\":\"accountName\"}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Creates "Acme" on the account form; the cloud finds it a duplicate and the duplicate screen opens. */
	ScanDataRepeat openDuplicate() throws Exception {
		// An empty suffix leaves the form with only the name item.
		return openDuplicate("");
	}

	/** The same, with more items after the name on the form. */
	ScanDataRepeat openDuplicate(String moreItems) throws Exception {
		// The extra items are spliced inside the itemList array after the name item, so any
		// non-empty moreItems must begin with a comma.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"account.accountName\",\"entryPropertyNameOnly\":\"accountName\",\"itemValue\":\"Acme\"}" + moreItems + "]}}");
		// Because CREATE answers DUPLICATE, the first confirm on the form opens the duplicate
		// screen. CREATE keeps answering DUPLICATE until a test stubs another reply.
		server.reply(CREATE, DUPLICATE);
		AccountCreate create = Robolectric.buildActivity(AccountCreate.class,
				new Intent().putExtra("from_high_sea", false)).setup().get();
		// Confirm is clicked only after the form rows from OPEN are laid out.
		server.await(() -> create.generalContainer.getChildCount() > 0);
		create.confirmButton.performClick();
		// The test waits both for the request and for the button to be clickable again. It takes
		// the second condition as the sign that the reply has been handled and the next screen
		// started.
		server.await(() -> server.request(CREATE) != null && create.confirmButton.isClickable());
		Intent next = shadowOf(create).getNextStartedActivity();
		assertEquals(ScanDataRepeat.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ScanDataRepeat.class, next).setup().get();
	}

	/**
	 * The first click must reveal modifyLayout (asserted). Only the second click, after the text
	 * is replaced, submits.
	 */
	void changeName(ScanDataRepeat repeat, String name) {
		repeat.findViewById(R.id.modify).performClick();
		assertEquals(View.VISIBLE, repeat.modifyLayout.getVisibility());
		EditText text = (EditText) repeat.modifyLayout.findViewById(R.id.item_type_value);
		text.setText(name);
		repeat.findViewById(R.id.modify).performClick();
	}

	@Test
	public void aDuplicateAccountIsCreatedUnderAChangedName() throws Exception {
		ScanDataRepeat repeat = openDuplicate();
		// The first shown row ends with the duplicated value, "Acme".
		assertTrue(((TextView) repeat.showLayout.getChildAt(0)).getText().toString().endsWith("Acme"));
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"id\":12,\"name\":\"Acme East\"}}");

		int before = server.requests().size();
		changeName(repeat, "Acme East");
		server.await(() -> repeat.isFinishing());

		// The request at index `before` is the one the second modify click sent.
		assertEquals("Acme East", server.requests().get(before).param("paramMap['accountName']"));
		assertEquals(Activity.RESULT_OK, shadowOf(repeat).getResultCode());
		JsonAccountDec created = shadowOf(repeat).getResultIntent().getParcelableExtra("contact");
		assertEquals(12, created.getJsonAccount().id);
	}

	@Test
	public void aSecondDuplicateKeepsTheScreenOpen() throws Exception {
		ScanDataRepeat repeat = openDuplicate();

		int before = server.requests().size();
		// Resubmitting the same name hits the DUPLICATE reply still stubbed from openDuplicate.
		changeName(repeat, "Acme");
		server.await(() -> server.requests().size() > before);
		// There is no finish to wait for here. The loop runs 20 rounds of idling the main looper
		// and sleeping 20 ms, about 400 ms of real time, so the reply is handled before the test
		// asserts that the screen stayed open.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertFalse(repeat.isFinishing());
		assertTrue(repeat.showLayout.getChildCount() > 0);
	}

	/** A second duplicate on another field shows that field; the value typed there is the one sent. */
	@Test
	public void aSecondDuplicateOnAnotherFieldSendsItsNewValue() throws Exception {
		// The suffix adds a Phone item with value 5550100, so a later duplicate reply on "phone"
		// has a field to show.
		ScanDataRepeat repeat = openDuplicate(",{\"id\":2,\"itemName\":\"Phone\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"account.phone\",\"entryPropertyNameOnly\":\"phone\",\"itemValue\":\"5550100\"}");
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"duplicateItems\":\"phone\"}}");
		int before = server.requests().size();
		changeName(repeat, "Acme East");
		// The wait ends only when the rename has been sent and the shown row has switched to the
		// phone value.
		server.await(() -> server.requests().size() > before && ((TextView) repeat.showLayout.getChildAt(0)).getText().toString().endsWith("5550100"));

		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"id\":12,\"name\":\"Acme East\"}}");
		((EditText) repeat.modifyLayout.findViewById(R.id.item_type_value)).setText("5550199");
		repeat.findViewById(R.id.modify).performClick();
		server.await(() -> repeat.isFinishing());

		// Index before + 1 is the second submit. It carries the new phone, and the name "Acme
		// East" from the first change is kept.
		assertEquals("5550199", server.requests().get(before + 1).param("paramMap['phone']"));
		assertEquals("Acme East", server.requests().get(before + 1).param("paramMap['accountName']"));
	}

	/** The duplicate screen's back icon closes it without creating anything. */
	@Test
	public void backLeavesTheDuplicate() throws Exception {
		ScanDataRepeat repeat = openDuplicate();
		int before = server.requests().size();
		// The icon must have a drawable, so the test taps something that is actually visible.
		ImageView back = (ImageView) repeat.findViewById(R.id.back);
		assertNotNull(back.getDrawable());

		Touch.tap(back);
		assertTrue(repeat.isFinishing());
		// An unchanged request count shows that leaving sent nothing.
		assertEquals(before, server.requests().size());
	}
}
