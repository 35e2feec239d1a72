package com.quanorel.ingage.app.FMCG.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FMCG attendance: once work was started today, starting again is not offered. */
@RunWith(RobolectricTestRunner.class)
public class FmcgAttendanceDatailTest {

	static final String DETAIL = "/mobile/attendance/fmcg-detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void startedWorkIsShown() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"firstTime\":\"" + System.currentTimeMillis() + "\"}}");

		FmcgAttendanceDatail screen = Robolectric.buildActivity(FmcgAttendanceDatail.class).setup().get();
		String started = LabelUtils.getLabelFromApp(R.string.sign_start_work_already);
		server.await(() -> started.equals(screen.startWorkButton.getText().toString()));

		assertNotNull(server.request(DETAIL));
		assertEquals(started, screen.startWorkButton.getText().toString());
	}
}
