package com.quanorel.ingage.app.activity.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Custom objects: the menu's object opens the list of its records, fetched for that object. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/customize/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theRecordsOfTheChosenObjectAreListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":4,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":1,\"name\":\"Site A\"},{\"id\":2,\"name\":\"Site B\"}]}}");

		CustomizeList list = Robolectric.buildActivity(CustomizeList.class,
				new Intent().putExtra("id", 1001L).putExtra("customizemain_title", "Sites")).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("1001", call.param("belongId"));
		assertEquals(2, list.entries.get(0).items.size());
	}
}
