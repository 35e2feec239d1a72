/*
 * Checks which saved visit VisitRecordDatabase reports as running. A pending record dated today is
 * returned by queryTodayRecordId. One dated on another day gives -1, and queryPendingRecord
 * returns null for it.
 */
package com.quanorel.ingage.app.FMCG.visitrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A visit left open counts as running only on the day it started. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordDatabaseTest {

	VisitRecordDatabase db;

	@Before
	public void signedIn() {
		ServerRule.signIn();
		// Sign-in runs first, then the cached instance is cleared so getInstance builds a new
		// database rather than reusing the one from the previous test.
		VisitRecordDatabase.instance = null;
		db = VisitRecordDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void visitStartedTodayIsRunning() {
		// The date comes from the current clock through the app's own DateTimeFormatter, so it is
		// today's date in that formatter's form.
		db.save(42L, 7L, "Shop", new JsonVisitEntityList(), "{}", "{}",
				DateTimeFormatter.formatDate(System.currentTimeMillis()), VisitRecordDatabase.STATUS_PENDING);

		assertEquals(42L, db.queryTodayRecordId());
	}

	@Test
	public void visitLeftOpenOnAnotherDayIsDropped() {
		db.save(43L, 7L, "Shop", new JsonVisitEntityList(), "{}", "{}", "2001-01-01",
				VisitRecordDatabase.STATUS_PENDING);

		// A fixed past date never matches today, so the record counts as dropped: -1 here and no
		// pending record below.
		assertEquals(-1L, db.queryTodayRecordId());
		assertNull(db.queryPendingRecord());
	}
}
