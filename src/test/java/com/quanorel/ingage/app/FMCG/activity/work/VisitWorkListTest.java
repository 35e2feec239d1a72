/*
 * Three tests of visit work answer today's schedule request with an empty body and, where needed,
 * the visit record search. With no plan, the empty view must show and the one record must be
 * listed, then laid out with rows on the "Visit record" tab. Tapping "Add temporary visit" must
 * finish the screen with RESULT_OK. A record's check-in and check-out coordinates must survive
 * parsing to within 1e-9.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Visit work (from the FMCG work menu): with no visit planned today the empty view offers a visit, and my visit records are listed and shown on their tab. */
@RunWith(RobolectricTestRunner.class)
public class VisitWorkListTest {

	static final String TODAY = "/mobile/schedule/index-today-list.action";
	static final String RECORDS = "/mobile/visit/my-visit-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void noPlanTodayAndMyRecordsListed() throws Exception {
		// An empty body means no schedule items, which brings up the no-schedule view.
		server.reply(TODAY, "{\"scode\":\"0\",\"body\":{}}");
		// Records arrive under "customizes"; the entry's "id" becomes recordId.
		server.reply(RECORDS, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":7,\"accountId\":42,\"accountName\":\"Corner Shop\",\"createdBy\":{\"id\":1001,\"name\":\"Ann\"}}]}}");

		VisitWorkList work = Robolectric.buildActivity(VisitWorkList.class).setup().get();
		server.await(TODAY);
		server.await(RECORDS);

		// The first search asks for page 1.
		assertEquals("1", server.request(RECORDS).param("page"));
		assertEquals(0, work.scheduleItems.size());
		assertEquals(View.VISIBLE, work.findViewById(R.id.no_schedule).getVisibility());
		assertEquals(1, work.recordItems.size());
		assertEquals(7L, ((JsonVisitRecord) work.recordItems.get(0)).recordId);
		TextView recordsTab = (TextView) work.findViewById(R.id.right_tab);
		assertEquals("Visit record", recordsTab.getText().toString());
		// Idling after the tab click lets pending layout run before the list is measured.
		recordsTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A positive height and at least one child mean the records are displayed, not just
		// loaded.
		assertTrue(work.recordsListView.getHeight() > 0);
		assertTrue(work.recordsListView.getChildCount() > 0);
	}

	@Test
	public void aTemporaryVisitIsStartedFromTheBottomButton() throws Exception {
		server.reply(TODAY, "{\"scode\":\"0\",\"body\":{}}");
		VisitWorkList work = Robolectric.buildActivity(VisitWorkList.class).setup().get();
		server.await(TODAY);

		Touch.tap(work, "Add temporary visit");

		// The screen itself only returns RESULT_OK and finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(work).getResultCode());
		assertTrue(work.isFinishing());
	}

	@Test
	public void aListedRecordKeepsItsExactCheckInAndCheckOutPlaces() throws Exception {
		server.reply(TODAY, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(RECORDS, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":7,\"accountId\":42,\"accountName\":\"Corner Shop\","
				+ "\"latitudeIn\":31.2304,\"longitudeIn\":121.4737,\"latitudeOut\":31.2311,\"longitudeOut\":121.4745}]}}");

		VisitWorkList work = Robolectric.buildActivity(VisitWorkList.class).setup().get();
		server.await(RECORDS);

		JsonVisitRecord record = (JsonVisitRecord) work.recordItems.get(0);
		// A float cannot hold 31.2304 within 1e-9 (its step near 31 is about 2e-6), so float
		// storage or rounding would fail here.
		assertEquals(31.2304, record.latitudeIn, 1e-9);
		assertEquals(121.4737, record.longitudeIn, 1e-9);
		assertEquals(31.2311, record.latitudeOut, 1e-9);
		assertEquals(121.4745, record.longitudeOut, 1e-9);
	}
}
