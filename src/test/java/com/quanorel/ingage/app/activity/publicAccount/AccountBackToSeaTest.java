package com.quanorel.ingage.app.activity.publicAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Returning a record to the public pool: the pool and reason go back to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackToSeaTest {

	AccountBackToSea open(long highSeaId, String highSeaName) {
		JsonAccountDetail account = new JsonAccountDetail();
		account.highSeaId = highSeaId;
		account.highSeaName = highSeaName;
		Intent intent = new Intent().putExtra("account", account).putExtra("reason.id", 3L)
				.putExtra("address", true).putExtra("value", "No budget");
		return Robolectric.buildActivity(AccountBackToSea.class, intent).setup().get();
	}

	@Test
	public void theRecordGoesBackToItsPoolWithTheReason() {
		AccountBackToSea screen = open(4, "East");

		Touch.tap(screen, "Confirm");

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent data = shadowOf(screen).getResultIntent();
		assertEquals("4", data.getStringExtra("highSeaId"));
		assertEquals("No budget", data.getStringExtra("value"));
		assertEquals(3L, data.getLongExtra("reason.id", 0));
	}

	@Test
	public void aRecordWithoutAPoolWaitsForOneToBeChosen() {
		AccountBackToSea screen = open(0, null);

		Touch.tap(screen, "Confirm");

		assertFalse(screen.isFinishing());
		// the pool row, showing its ask to choose a pool, opens the account pools to pick from
		Touch.tap(screen.findViewById(R.id.value));
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(AccountPoolList.class.getName(), picker.getComponent().getClassName());
		assertTrue(picker.getBooleanExtra("for_select", false));
	}

	/** A record whose pool may be changed keeps its pool after the picker is left without a choice, and goes back to it. */
	@Test
	public void leavingThePoolPickerWithoutAChoiceKeepsTheRecordsPool() {
		JsonAccountDetail account = new JsonAccountDetail();
		account.highSeaId = 4;
		account.highSeaName = "East";
		account.transferRule = "1";
		ActivityController<AccountBackToSea> controller = Robolectric.buildActivity(AccountBackToSea.class,
				new Intent().putExtra("account", account)).setup();
		AccountBackToSea screen = controller.get();

		Touch.tap(screen.findViewById(R.id.value));
		Intent picker = shadowOf(screen).getNextStartedActivity();
		// the picker covers the screen, then closes by its back
		controller.pause().saveInstanceState(new Bundle()).stop().restart();
		shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
		controller.resume();
		Touch.tap(screen, "Confirm");

		assertTrue(screen.isFinishing());
		assertEquals("4", shadowOf(screen).getResultIntent().getStringExtra("highSeaId"));
	}
}
