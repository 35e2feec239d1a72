/*
 * Drives the daily-report flow through stubbed server replies. The list loads its info, the
 * write-daily button asks the server to open a form for the Daily type, and the create screen is
 * built from the intent the list started. openDaily is the path both tests start from, so every
 * reply it depends on must be stubbed before it runs. A test may replace a stub first, as the
 * follow-up test does with OPEN.
 */
package com.quanorel.ingage.app.activity.workreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Writing a daily report from the report list: the form opens for the day's type and is submitted to the default reader. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportCreateTest {

	/**
	 * Endpoint paths the stubbed server answers; the OPEN and SUBMIT requests are inspected for
	 * the parameters the screens send.
	 */
	static final String INFO = "/mobile/workreport/index_n.action";
	static final String SMART_VIEWS = "/mobile/workreport/smart-views.action";
	static final String OPEN = "/mobile/workreport/open-create.action";
	static final String SUBMIT = "/mobile/workreport/validate-exist.action";
	static final String FOLLOW_UPS = "/mobile/workreport/list-reports.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// The Daily type's id 11 and the recipient 1002 given here are the values the open and
		// submit requests are later expected to carry.
		server.reply(INFO, "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false,\"recipient\":{\"id\":1002,\"name\":\"Boss\"},"
				+ "\"businessTypes\":[{\"id\":11,\"typeName\":\"Daily\"},{\"id\":12,\"typeName\":\"Weekly\"},{\"id\":13,\"typeName\":\"Monthly\"}]}}");
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":3,\"name\":\"All\",\"count\":0,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[]}}");
		server.reply(SUBMIT, "{\"scode\":\"0\",\"body\":{}}");
	}

	WorkReportCreate openDaily() throws Exception {
		WorkReportList list = Robolectric.buildActivity(WorkReportList.class).setup().get();
		server.await(INFO);
		// Invokes the listener directly on the list's button rather than tapping, then waits for
		// the open request before reading its type id.
		new WriteDailyClickListener(list).onClick(list.findViewById(R.id.button));
		server.await(OPEN);
		assertEquals("11", server.request(OPEN).param("belongTypeId"));
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(WorkReportCreate.class.getName(), open.getComponent().getClassName());
		// The create screen is started from the very intent the list fired, so its extras come
		// from the list's open flow.
		return Robolectric.buildActivity(WorkReportCreate.class, open).setup().get();
	}

	@Test
	public void dailyReportIsSubmittedToTheDefaultReader() throws Exception {
		WorkReportCreate create = openDaily();
		// the reader's row names itself before the reader
		View reader = create.findViewById(R.id.recipient);
		assertTrue(WorkReportDetailTest.standsBefore(reader.findViewById(R.id.title_name), reader.findViewById(R.id.choose_now)));
		Touch.tap(create, "Submit");
		server.await(SUBMIT);

		// 1002 is the recipient from the INFO reply, so the report goes to that reader without one
		// being picked by hand.
		assertEquals("11", server.request(SUBMIT).param("belongTypeId"));
		assertEquals("1002", server.request(SUBMIT).param("paramMap['recipient']"));
		assertNotNull(server.request(SUBMIT).param("paramMap['date']"));
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void aFollowUpFigureShowsAndOpensItsRecords() throws Exception {
		// businessFlg 1 in the open reply makes the create screen ask for follow-ups, and the test
		// awaits that request before tapping.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[],\"businessFlg\":1}}");
		server.reply(FOLLOW_UPS, "{\"scode\":\"0\",\"body\":{\"activityRecords\":[{\"key\":-1,\"value\":\"4\"}]}}");
		WorkReportCreate create = openDaily();
		server.await(FOLLOW_UPS);

		// the day's follow-ups show each figure under its name; a tap on it lists its records
		Touch.tap(create, "4");
		assertEquals(RelatedBusinessList.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
	}
}
