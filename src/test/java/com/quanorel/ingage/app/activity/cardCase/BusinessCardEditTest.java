/*
 * Tests that editing a business card saves it in the card database as modified and schedules an
 * alarm. When that alarm's broadcast is handled, the card is sent to the card holder and stored
 * again as synchronized. Because BusinessCardSubmit keeps static state, setUp resets it before
 * each test. Another test feeds the submitter a broadcast with no card, and the last checks that
 * the Save bar sits above the form.
 */
package com.quanorel.ingage.app.activity.cardCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Business cards: an edited card is kept in the card database as modified, then sent to the
 * card holder; once the server takes it, it is kept as synchronized.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardEditTest {

	static final String SAVE = "/mobile/businesscard/card-holder-save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() {
		// The submit state is static; each test starts from a fresh process state.
		BusinessCardSubmit.appContext = null;
		// Without this reset, a cardIndex or context left by an earlier test would carry into the
		// next one in the same process.
		BusinessCardSubmit.cardIndex = 0;
	}

	/**
	 * Scans every stored card for an exact name match and returns the first one found, or null
	 * when none has that name.
	 */
	static JsonBusinessCard storedCard(String name) {
		ArrayList<?> cards = BusinessCardDbHelper.getInstance(RuntimeEnvironment.getApplication())
				.queryAllCards().titles;
		for (Object card : cards) {
			if (card instanceof JsonBusinessCard && name.equals(((JsonBusinessCard) card).getName())) {
				return (JsonBusinessCard) card;
			}
		}
		return null;
	}

	@Test
	public void anEditedCardIsSavedThenSentToTheCardHolder() throws Exception {
		server.reply(SAVE, "{\"scode\":\"0\"}");
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("Wang Wei");
		card.setCompany("Acme");
		card.setMobile("13800000000");
		card.setTimeStamp(1700000000000L);
		card.setCurrentLoginUserId(1001);
		// The card starts as synchronized, so the later modified status can only come from the
		// edit being saved.
		card.setStatus(JsonBusinessCard.STATUS_SYNCHRONIZED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardEdit.class);
		intent.putExtra("edit", card);

		BusinessCardEdit edit = Robolectric.buildActivity(BusinessCardEdit.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.card_personal_name).findViewById(R.id.card_edit_content))
				.setText("Wang Wei (Acme)");
		// Confirming both saves the card and closes the screen, which the assertions below check
		// before any upload.
		edit.findViewById(R.id.confirm).performClick();

		assertTrue(edit.isFinishing());
		JsonBusinessCard saved = storedCard("Wang Wei (Acme)");
		assertNotNull(saved);
		assertEquals(JsonBusinessCard.STATUS_MODIFIED, saved.getStatus());

		// The upload runs when the alarm set for it goes off.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// The alarm's pending intent is fired by hand: its saved intent goes straight to the
		// receiver, so no time needs to pass.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		new BusinessCardSubmit.BusinessCardReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
		server.await(SAVE);

		StubServer.Call call = server.request(SAVE);
		assertNotNull(call);
		assertEquals("Wang Wei (Acme)", call.param("name"));
		assertEquals("13800000000", call.param("mobile"));
		// The card's timestamp is sent as createAt, in milliseconds.
		assertEquals("1700000000000", call.param("createAt"));
		// Reading the card again after the server's reply shows its status changed from modified
		// back to synchronized.
		assertEquals(JsonBusinessCard.STATUS_SYNCHRONIZED, storedCard("Wang Wei (Acme)").getStatus());
	}

	/** With no card in the broadcast the batch ends: the index goes back to the start. */
	@Test
	public void aBroadcastWithoutACardEndsTheBatch() {
		BusinessCardSubmit.cardIndex = 2;
		// Begins partway through a batch that is still submitting, so the reset of both values
		// below is visible.
		BusinessCardSubmit.submitting = true;

		// The broadcast carries only an action and no card, which ends the batch without any
		// request to the server.
		BusinessCardSubmit.submitFromIntent(RuntimeEnvironment.getApplication(), new Intent("alarm_action"));

		assertEquals(0, BusinessCardSubmit.cardIndex);
		assertEquals(false, BusinessCardSubmit.submitting);
		assertNull(server.request(SAVE));
	}

	/** The title bar with Save stays on top of the form, not after its last field. */
	@Test
	public void saveIsOnTopOfTheForm() {
		JsonBusinessCard card = new JsonBusinessCard();
		card.setName("Wang Wei");
		BusinessCardEdit edit = Robolectric.buildActivity(BusinessCardEdit.class,
				new Intent(RuntimeEnvironment.getApplication(), BusinessCardEdit.class).putExtra("edit", card)).setup().get();

		int[] save = new int[2], name = new int[2];
		edit.findViewById(R.id.confirm).getLocationInWindow(save);
		edit.findViewById(R.id.card_personal_name).getLocationInWindow(name);
		// Comparing the y positions in the window: a smaller y for Save means it is drawn above
		// the name field.
		assertTrue(save[1] < name[1]);
	}
}
