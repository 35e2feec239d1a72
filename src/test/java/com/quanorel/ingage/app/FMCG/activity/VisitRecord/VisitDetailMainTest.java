package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Visit detail: a sent visit shows its store and where it was signed in, and how long it took. */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailMainTest {

	static final String DETAIL = "/mobile/visit/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void sentVisitIsShown() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":42,\"accountName\":\"Corner Shop\",\"itemList\":["
				+ "{\"entryPropertyName\":\"visit.addressIn\",\"entryPropertyNameOnly\":\"addressIn\",\"itemValue\":\"1 Main St\"},"
				+ "{\"entryPropertyName\":\"visit.period\",\"entryPropertyNameOnly\":\"period\",\"itemValue\":\"35\"}]}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitDetailMain.class).putExtra("visitRecordId", 42L);

		VisitDetailMain main = Robolectric.buildActivity(VisitDetailMain.class, intent).setup().get();
		server.await(() -> main.visitDetail != null);

		assertEquals("42", server.request(DETAIL).param("id"));
		assertEquals("Corner Shop", main.storeName.getText().toString());
		assertEquals("1 Main St", main.arriveAddress.getText().toString());
		assertEquals("35 Minute(s)", main.takeTime.getText().toString());
	}
}
