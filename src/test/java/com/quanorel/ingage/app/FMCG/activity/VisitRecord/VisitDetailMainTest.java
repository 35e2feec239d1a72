/*
 * Builds VisitDetailMain in two ways. From a sent visit's id, the screen fetches the detail and
 * fills the store name, sign-in address and duration from the reply. For a finished visit saved in
 * the local VisitRecordDatabase, confirming the delete dialog must start the store screen exactly
 * once.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Visit detail: a sent visit shows its store and where it was signed in, and how long it took. */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailMainTest {

	static final String DETAIL = "/mobile/visit/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void sentVisitIsShown() throws Exception {
		// The period item's value 35 must be shown with a minutes suffix, so the screen formats it
		// rather than copying it.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":42,\"accountName\":\"Corner Shop\",\"itemList\":["
				+ "{\"entryPropertyName\":\"visit.addressIn\",\"entryPropertyNameOnly\":\"addressIn\",\"itemValue\":\"1 Main St\"},"
				+ "{\"entryPropertyName\":\"visit.period\",\"entryPropertyNameOnly\":\"period\",\"itemValue\":\"35\"}]}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitDetailMain.class).putExtra("visitRecordId", 42L);

		VisitDetailMain main = Robolectric.buildActivity(VisitDetailMain.class, intent).setup().get();
		// Waiting on visitDetail, and not only on the request, makes sure the reply was parsed
		// before the views are read.
		server.await(() -> main.visitDetail != null);

		assertEquals("42", server.request(DETAIL).param("id"));
		assertEquals("Corner Shop", main.storeName.getText().toString());
		assertEquals("1 Main St", main.arriveAddress.getText().toString());
		assertEquals("35 Minute(s)", main.takeTime.getText().toString());
	}

	@Test
	public void deletingAnUnsentVisitOpensItsStoreOnce() throws Exception {
		// Clearing the static instance makes getInstance open the database afresh for this test.
		VisitRecordDatabase.instance = null;
		// The record's id 7 and tenant 9 match the visitRecordId and tenant extras of the intent.
		VisitRecordDatabase.getInstance(RuntimeEnvironment.getApplication()).save(7L, 9L, "Corner Shop", new JsonVisitEntityList(),
				"{}", "{}", "2001-01-01", JsonVisitRecord.TYPE_FINISHED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitDetailMain.class).putExtra("visitRecordId", 7L)
				.putExtra("visit_finish_no_submit", true).putExtra("from_visit", true).putExtra("name", "Corner Shop").putExtra("tenant", 9L);
		VisitDetailMain main = Robolectric.buildActivity(VisitDetailMain.class, intent).setup().get();

		main.findViewById(R.id.confirm).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		// getNextStartedActivity takes each started intent off the queue as it returns it, so the
		// null that follows proves that only one screen was started.
		assertEquals(TerMinalMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
