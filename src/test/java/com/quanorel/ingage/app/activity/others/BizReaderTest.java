/*
 * Launches the card reader directly for a signed-in user who may create leads, varying only the
 * stored scan value. With 3 the add button starts lead creation in scan mode with a licence built
 * from that value, and an OK result carrying action true closes the reader. With 0 the same click
 * starts nothing and shows no dialog.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Card reader entry (nothing in the program opens it; launched directly): with the card-scan
 * licence a lead is created from a scanned card, and the reader closes when that screen asks it
 * to; without a scan licence nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BizReaderTest {

	/**
	 * Each test needs the signed-in user and the lead create right stored under the 1001 prefix
	 * before the reader is built.
	 */
	@Before
	public void signedIn() {
		ServerRule.signIn();
		AppContext.getInstance().getPreferences().edit().putBoolean("1001lead" + JsonMenuItem.CREATEABLE, true).commit();
	}

	@Test
	public void aScannedCardBecomesALead() {
		AppContext.getInstance().getPreferences().edit().putLong("1001scan", 3L).commit();
		BizReader reader = Robolectric.buildActivity(BizReader.class).setup().get();

		reader.findViewById(R.id.add_lead_contact).performClick();
		Intent scan = shadowOf(reader).getNextStartedActivity();
		assertEquals(LeadsCreate.class.getName(), scan.getComponent().getClassName());
		assertTrue(scan.getBooleanExtra("should_scan", false));
		// The licence pairs the 1001 prefix with the stored scan value, so 3 gives "1001_3".
		assertEquals("1001_3", scan.getStringExtra("license"));

		// Only an OK result whose action extra is true is sent back here, and the reader must
		// finish on it.
		shadowOf(reader).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("action", true));
		assertTrue(reader.isFinishing());
	}

	@Test
	public void withoutAScanLicenceNothingOpens() {
		AppContext.getInstance().getPreferences().edit().putLong("1001scan", 0L).commit();
		BizReader reader = Robolectric.buildActivity(BizReader.class).setup().get();

		reader.findViewById(R.id.add_lead_contact).performClick();

		// Both the next started activity and the latest dialog are checked, so the click neither
		// navigates nor asks anything.
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
